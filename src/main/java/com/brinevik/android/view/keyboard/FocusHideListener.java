/*
 * Focus listener on the EditText that posts the hide task when the field loses focus. Gaining
 * focus does nothing here; TouchShowListener handles showing.
 */
package com.brinevik.android.view.keyboard;

import android.view.View;

//失去焦点时 隐藏键盘
final class FocusHideListener implements View.OnFocusChangeListener {
  final KeyboardView keyboard;

  FocusHideListener(KeyboardView keyboarView) { this.keyboard = keyboarView; }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      this.keyboard.hideKeyboard();
    }
  }
}
