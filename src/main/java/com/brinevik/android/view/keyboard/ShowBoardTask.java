/*
 * Final step of every pad switch. It hides the letter, sign and number pads, then makes one
 * visible and configures the number pad's bottom row, point key, letter switch and shared clear
 * key for the given code. 0 shows the full number pad; 1 and unknown codes show letters; 3 shows
 * signs. 2, 7 and 9 show the number pad with a clear key, and 11 shows it with a "." key.
 */
package com.brinevik.android.view.keyboard;

import android.view.View;
import com.brinevik.basic.R;

final class ShowBoardTask implements Runnable {
  final KeyboardView keyboard;
  /**
   * Pad code posted by AbcBoardTask (1), SignBoardTask (3) and NumberBoardTask (0, 7, 9, 10, 11).
   */
  private final int mode;

  ShowBoardTask(KeyboardView keyboarView, int mode) {
    this.keyboard = keyboarView;
    this.mode = mode;
  }

  @Override
  public final void run() {
    // All pads are hidden first, so only one ends up visible.
    this.keyboard.abcPad.setVisibility(View.GONE);
    this.keyboard.signPad.setVisibility(View.GONE);
    this.keyboard.numPad.setVisibility(View.GONE);
    // Code 0 shows the number pad with its bottom row, point key and letter switch, and hides the
    // clear key.
    if (this.mode == 0) {
      this.keyboard.numPad.setVisibility(View.VISIBLE);
      this.keyboard.bottomView.setVisibility(View.VISIBLE);
      this.keyboard.pointButton.setVisibility(View.VISIBLE);
      this.keyboard.clearButton.setVisibility(View.GONE);
      this.keyboard.abcSwitchButton.setVisibility(View.VISIBLE);
    } else {
      // Code 1 returns early, leaving bottomView, pointButton, clearButton and abcSwitchButton as
      // the last number-pad setup left them.
      if (this.mode == 1) {
        this.keyboard.abcPad.setVisibility(View.VISIBLE);
        return;
      }
      // Code 2 turns the clear key into a white-text clear button. Each run attaches a new
      // ClearButtonListener, replacing whatever listener the key had.
      if (this.mode == 2) {//只有数字的键盘
        this.keyboard.numPad.setVisibility(View.VISIBLE);
        this.keyboard.bottomView.setVisibility(View.GONE);
        this.keyboard.pointButton.setVisibility(View.GONE);
        this.keyboard.clearButton.setVisibility(View.VISIBLE);
        this.keyboard.abcSwitchButton.setVisibility(View.GONE);
        this.keyboard.clearButton.setClickable(true);
        this.keyboard.clearButton.setText("清 空");
        this.keyboard.clearButton.setTextColor(this.keyboard.activity
            .getResources().getColor(R.color.white));
        this.keyboard.clearButton.setBackgroundResource(R.drawable.key_changenum_bg_select);
        this.keyboard.clearButton.setOnClickListener(new ClearButtonListener(this));
      } else {
        // Code 3 only reveals the sign pad. Which sign page shows is managed by
        // ControlClickListener.
        if (this.mode == 3) {
          this.keyboard.signPad.setVisibility(View.VISIBLE);
        } else {
          // Codes 9 and 7 give the same clear-key look as code 2 but attach ClearAllListener. Both
          // listeners reset the count and buffer the same way.
          if (this.mode == 9 || this.mode == 7) {
            this.keyboard.numPad.setVisibility(View.VISIBLE);
            this.keyboard.bottomView.setVisibility(View.GONE);
            this.keyboard.pointButton.setVisibility(View.GONE);
            this.keyboard.clearButton.setVisibility(View.VISIBLE);
            this.keyboard.clearButton.setText("清 空");
            this.keyboard.clearButton.setTextColor(this.keyboard.activity
                .getResources().getColor(R.color.white));
            this.keyboard.clearButton.setClickable(true);
            this.keyboard.clearButton.setBackgroundResource(R.drawable.key_changenum_bg_select);
            this.keyboard.clearButton.setOnClickListener(new ClearAllListener(this));
            this.keyboard.abcSwitchButton
                .setVisibility(View.GONE);
          } else {
            // Code 11 turns the clear key into a "." key with black text and the normal key
            // background. It is bound to dotListener, so DotKeyListener's one-dot rule applies,
            // and this mode has no clear key.
            if (this.mode == 11) {
              this.keyboard.numPad.setVisibility(View.VISIBLE);
              this.keyboard.bottomView.setVisibility(View.GONE);
              this.keyboard.pointButton.setVisibility(View.GONE);
              this.keyboard.abcSwitchButton.setVisibility(View.GONE);
              this.keyboard.clearButton.setVisibility(View.VISIBLE);
              this.keyboard.clearButton.setText(".");
              this.keyboard.clearButton
                  .setTextColor(this.keyboard.activity.getResources().getColor(R.color.black));
              this.keyboard.clearButton.setClickable(true);
              this.keyboard.clearButton.setBackgroundResource(R.drawable.key_bg_select);
              this.keyboard.clearButton.setOnClickListener(this.keyboard.dotListener);
            } else {
              // 其他类型显示字母键盘
              this.keyboard.abcPad.setVisibility(View.VISIBLE);
            }
          }
        }
      }
    }
  }
}
