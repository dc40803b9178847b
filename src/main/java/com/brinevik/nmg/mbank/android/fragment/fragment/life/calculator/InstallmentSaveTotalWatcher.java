/*
 * Watches the rate field: each change reformats the rate input. The amount field is then compared
 * with the fragment's baseRate to either recalculate the totals or reset both total views to 0.00.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

import org.apache.commons.lang.StringUtils;

final class InstallmentSaveTotalWatcher implements TextWatcher {

  final InstallmentSaveCalculatorFragment fragment;

  InstallmentSaveTotalWatcher(
      InstallmentSaveCalculatorFragment rateDepositCalculatorFragment) {
    fragment = rateDepositCalculatorFragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {}

  @Override
  public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

  @Override
  public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    fragment.rateInput.getText().toString().equals("");
    ViewFormatter.formatRateInput(fragment.rateInput);

    // The check below reads saveAmtInput, not the rate that changed, so a rate edit recalculates
    // only while the amount is at or above baseRate.
    String amountStr = fragment.saveAmtInput.getText().toString();
    amountStr = amountStr.replaceAll(",", "");
    // A blank amount counts as 0, which is below baseRate whenever baseRate is positive.
    if (StringUtils.isBlank(amountStr)) {
      amountStr = "0";
    }
    if (Float.valueOf(amountStr).floatValue() >= fragment.baseRate) {
      fragment.calculateTotal();
    } else {
      fragment.setViewText(Integer.valueOf(R.id.tvTotalAmt), "0.00");
      fragment.setViewText(Integer.valueOf(R.id.tvFullAmt), "0.00");
    }
  }
}
