package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class LoanCalculatorRecalcWatcher implements TextWatcher {

  final LoanCalculatorFragment fragment;

  LoanCalculatorRecalcWatcher(LoanCalculatorFragment loancalculatorfragment) {
    fragment = loancalculatorfragment;
  }

  /**
   * Formats the amount, then recalculates with resultMode 1 and the current repayType.
   */
  @Override
  public final void afterTextChanged(Editable editable) {
    ViewFormatter.formatAmountInput(fragment.loanAmount);
    ViewFormatter.adjustTextSize(fragment.loanAmount);
    fragment.resultMode = 1;
    LoanCalculatorFragment.calculateRepayment(fragment, fragment.repayType,
        fragment.resultMode);
  }

  @Override
  public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    return;
  }

  @Override
  public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    return;
  }
}
