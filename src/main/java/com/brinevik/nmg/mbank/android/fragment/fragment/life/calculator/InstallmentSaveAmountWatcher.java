/*
 * On each edit of the installment-save amount field, reformats and resizes the text. Then either
 * recalculates the totals, when the amount reaches the fragment's baseRate, or shows 0.00 in both
 * total views.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

import org.apache.commons.lang.StringUtils;

final class InstallmentSaveAmountWatcher implements TextWatcher {

  final InstallmentSaveCalculatorFragment fragment;

  InstallmentSaveAmountWatcher(
      InstallmentSaveCalculatorFragment rateDepositCalculatorFragment) {
    fragment = rateDepositCalculatorFragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {}

  @Override
  public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

  @Override
  public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    ViewFormatter.formatAmountInput(fragment.saveAmtInput);
    ViewFormatter.adjustTextSize(fragment.saveAmtInput);

    String amountStr = fragment.saveAmtInput.getText().toString();
    // Thousands separators are removed so Float.valueOf can parse the text, e.g. "1,200.00"
    // becomes 1200.00; a blank field counts as 0.00.
    amountStr = amountStr.replaceAll(",", "");
    if (StringUtils.isBlank(amountStr)) {
      amountStr = "0.00";
    }
    // Any other non-numeric text is not caught here, so Float.valueOf's NumberFormatException
    // leaves the listener.
    if (Float.valueOf(amountStr).floatValue() >= fragment.baseRate) {
      fragment.calculateTotal();
    } else {
      fragment.setViewText(Integer.valueOf(R.id.tvTotalAmt), "0.00");
      fragment.setViewText(Integer.valueOf(R.id.tvFullAmt), "0.00");
    }
  }
}
