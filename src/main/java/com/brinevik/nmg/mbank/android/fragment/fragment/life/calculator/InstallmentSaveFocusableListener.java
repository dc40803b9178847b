/*
 * When the watched view gains focus, the fragment's saveDateInput is made non-focusable so it
 * cannot take keyboard input; losing focus changes nothing.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

final class InstallmentSaveFocusableListener implements android.view.View.OnFocusChangeListener {

  final InstallmentSaveCalculatorFragment fragment;

  InstallmentSaveFocusableListener(
      InstallmentSaveCalculatorFragment rateDepositCalculatorFragment) {
    fragment = rateDepositCalculatorFragment;
  }

  @Override
  public final void onFocusChange(View view, boolean flag) {
    if (flag) {
      fragment.saveDateInput.setFocusable(false);
    }
  }
}
