/*
 * Runnable that queues ShowBoardTask with mode 3, showing the sign pad one handler message later.
 */
package com.brinevik.android.view.keyboard;

final class SignBoardTask implements Runnable {
  final KeyboardView keyboard;

  SignBoardTask(KeyboardView keyboarView) { this.keyboard = keyboarView; }

  @Override
  public final void run() {
    this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 3));
  }
}
