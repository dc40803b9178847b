/*
 * Focus handler for the installment-save amount field. On gaining focus it makes the date field
 * non-focusable and shows a toast when the amount is under 5. On losing focus it rewrites the
 * amount as padded money with thousands separators.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

final class InstallmentSaveMinDepositListener implements android.view.View.OnFocusChangeListener {

  final InstallmentSaveCalculatorFragment fragment;

  InstallmentSaveMinDepositListener(
      InstallmentSaveCalculatorFragment rateDepositCalculatorFragment) {
    fragment = rateDepositCalculatorFragment;
  }

  @Override
  public final void onFocusChange(View view, boolean flag) {
    if (flag) {
      fragment.saveDateInput.setFocusable(false);
      String str = fragment.saveAmtInput.getText().toString();
      // Commas are removed before parsing; an empty or non-numeric field makes Double.parseDouble
      // throw NumberFormatException here.
      Double amountDouble = Double.valueOf(Double.parseDouble(str.replace(",", "")));
      if (amountDouble.doubleValue() < 5D) {
        ToastUtil.show(fragment.activity, "5元起存");

      }
    } else {
      // Blank text is read as zero, so leaving an empty field writes a formatted zero back into
      // it.
      String s = ViewFormatter.getTextOrZero(fragment.saveAmtInput);
      s = ViewFormatter.toPaddedMoney(s);
      s = ViewFormatter.addThousandsSeparators(s);
      fragment.saveAmtInput.setText(s);
    }
  }
}
