/*
 * Back button handler for the loan calculator. It pops the host activity's fragment back stack
 * and, if a view in the activity still has focus, hides the soft keyboard from that view's window.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoanCalculatorBackListener implements android.view.View.OnClickListener {

  final LoanCalculatorFragment fragment;

  LoanCalculatorBackListener(
      LoanCalculatorFragment parent) {
    fragment = parent;
  }

  @Override
  public final void onClick(View view) {
    fragment.hostActivity.getSupportFragmentManager().popBackStack();
    if (fragment.activity.getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) fragment.activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hiding is skipped when the input method manager reports that no input is active.
      if (imm.isActive())
        imm.hideSoftInputFromWindow(
            fragment.activity.getCurrentFocus().getWindowToken(), 0);
    }
  }
}
