/*
 * After each edit of the loan term, it limits the field through
 * ViewFormatter.formatAmountInputLimited with 3 and recalculates the personal loan with the
 * current calcMode.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class TermChangeWatcher implements TextWatcher {

    private final CalculatorPersonalLoansFragment fragment;

    TermChangeWatcher(CalculatorPersonalLoansFragment calculatorPersonalLoansFragment) {
        fragment = calculatorPersonalLoansFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ViewFormatter.formatAmountInputLimited(fragment.termInput, 3);

        // Resetting subMode to 1 makes a term edit refresh only the totals, without switching to
        // the per-period list.
        fragment.subMode = 1;

        CalculatorPersonalLoansFragment.calculate(fragment, fragment.calcMode, fragment.subMode);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

}
