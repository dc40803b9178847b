/*
 * Watches daikuanjiner. After each edit it reformats the amount, adjusts its text size, sets vtype
 * to 1 and recalculates with the current rtype.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class LoanCalculatorRecalcWatcher implements TextWatcher {

  final LoanCalculatorFragment fragment;

  LoanCalculatorRecalcWatcher(LoanCalculatorFragment loancalculatorfragment) {
    fragment = loancalculatorfragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Working in afterTextChanged means the formatter sees the finished edit; beforeTextChanged
    // and onTextChanged do nothing.
    ViewFormatter.formatAmountInput(fragment.daikuanjiner);
    ViewFormatter.adjustTextSize(fragment.daikuanjiner);
    fragment.vtype = 1;
    fragment.calculate(fragment.rtype,
        fragment.vtype);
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
