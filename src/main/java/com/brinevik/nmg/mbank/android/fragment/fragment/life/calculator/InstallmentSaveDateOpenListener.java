/*
 * On click, opens a DatePickerDialog on the fragment's hostActivity, set to the fragment's year,
 * month and day; the chosen date is reported to fragment.dateListener.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.view.View;

final class InstallmentSaveDateOpenListener implements android.view.View.OnClickListener {

  final InstallmentSaveCalculatorFragment fragment;

  InstallmentSaveDateOpenListener(
      InstallmentSaveCalculatorFragment rateDepositCalculatorFragment) {
    fragment = rateDepositCalculatorFragment;
  }

  @Override
  public final void onClick(View view) {
    (new DatePickerDialog(fragment.hostActivity, fragment.dateListener, fragment.year,
        fragment.month, fragment.day)).show();
  }
}
