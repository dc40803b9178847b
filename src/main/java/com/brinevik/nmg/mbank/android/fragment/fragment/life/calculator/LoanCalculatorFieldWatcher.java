/*
 * Text watcher on daikuanlilv: every change reformats the rate input, sets vtype to 1 and reruns
 * calculate with the current rtype.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class LoanCalculatorFieldWatcher implements TextWatcher {

  final LoanCalculatorFragment fragment;

  LoanCalculatorFieldWatcher(LoanCalculatorFragment loancalculatorfragment) {
    fragment = loancalculatorfragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    return;
  }

  @Override
  public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    return;
  }

  @Override
  public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    // All the work happens in onTextChanged; the other two callbacks return at once.
    ViewFormatter.formatRateInput(fragment.daikuanlilv);
    fragment.vtype = 1;
    fragment.calculate(fragment.rtype,
        fragment.vtype);
  }
}
