/*
 * Click handler that ShowBoardTask puts on the clear key in mode 2. It resets typedCount to 0 and
 * empties the static buffer, which every keyboard instance shares.
 */
package com.brinevik.android.view.keyboard;

import android.view.View;

final class ClearButtonListener implements View.OnClickListener {
  final ShowBoardTask task;

  ClearButtonListener(ShowBoardTask task) { this.task = task; }

  @Override
  public final void onClick(View view) {
    this.task.keyboard.typedCount = 0;
    this.task.keyboard.inputBuffer.setLength(0);
    // In listener mode the empty buffer and count 0 are passed on. Otherwise both the visible text
    // and the tag are cleared, so a later showKeyboard reloads nothing from either.
    if (this.task.keyboard.useListener) {
      this.task.keyboard.digitListener.updateDigitNumber(this.task.keyboard.inputBuffer,
          this.task.keyboard.typedCount, this.task.keyboard.encrypted);
    } else {
      this.task.keyboard.editText.setText("");
      this.task.keyboard.editText.setTag("");
    }
  }
}
