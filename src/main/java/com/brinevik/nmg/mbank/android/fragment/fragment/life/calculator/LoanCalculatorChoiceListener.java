/*
 * Handles a pick in the loan-term dialog. It shows the chosen label in txtnianxian, updates the
 * rate by index and stores the index in sel. It then sets vtype to 1, recalculates, closes the
 * dialog and makes the term view clickable again.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.DialogInterface;

final class LoanCalculatorChoiceListener implements android.content.DialogInterface.OnClickListener {

  final LoanCalculatorFragment fragment;
  private final String[] items;

  LoanCalculatorChoiceListener(
      LoanCalculatorFragment loancalculatorfragment, String[] as) {
    fragment = loancalculatorfragment;
    items = as;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    // i indexes the same array the dialog was built from, so it is in range of items.
    fragment.txtnianxian.setText(items[i]);
    fragment.setRateByYears(i);
    fragment.sel = i;
    fragment.vtype = 1;
    fragment.calculate(fragment.rtype,
        fragment.vtype);
    dialoginterface.dismiss();
    fragment.txtnianxian.setClickable(true);
  }
}
