/*
 * When daikuanlilv loses focus and its text starts with '.', the text is replaced by "0", e.g.
 * ".5" becomes "0"; the empty check comes first so charAt(0) is never called on empty text.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

final class LoanCalculatorDotFocusListener implements android.view.View.OnFocusChangeListener {

  final LoanCalculatorFragment fragment;

  LoanCalculatorDotFocusListener(LoanCalculatorFragment loancalculatorfragment) {
    fragment = loancalculatorfragment;
  }

  @Override
  public final void onFocusChange(View view, boolean flag) {
    if (!flag) {
      String s = fragment.daikuanlilv.getText().toString();
      if (!"".equals(s) && s.charAt(0) == '.') {
        fragment.daikuanlilv.setText("0");
      }
    }
  }
}
