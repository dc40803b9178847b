/*
 * Shows a date picker on each click that starts at the fragment's stored year, month and day; the
 * result goes to the fragment's dateListener, not to this class.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.view.View;

final class InstallmentSaveDatePickerListener implements android.view.View.OnClickListener {
  final InstallmentSaveCalculatorFragment fragment;

  InstallmentSaveDatePickerListener(
      InstallmentSaveCalculatorFragment rateDepositCalculatorFragment) {
    fragment = rateDepositCalculatorFragment;
  }

  @Override
  public final void onClick(View view) {
    (new DatePickerDialog(fragment.hostActivity, fragment.dateListener, fragment.year,
        fragment.month, fragment.day)).show();
  }
}
