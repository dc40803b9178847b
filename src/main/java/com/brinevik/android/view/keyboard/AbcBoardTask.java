/*
 * Runnable that queues ShowBoardTask with mode 1 on the keyboard's Handler, so the letter pad
 * appears one handler message later.
 */
package com.brinevik.android.view.keyboard;

final class AbcBoardTask implements Runnable {
  final KeyboardView keyboard;

  AbcBoardTask(KeyboardView keyboarView) { keyboard = keyboarView; }

  @Override
  public final void run() {
    this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 1));
  }
}
