/*
 * Formats the personal-loan rate field with ViewFormatter.formatRateInput on every text change.
 * Unlike TermChangeWatcher, it does not call calculate, so a rate edit alone does not refresh the
 * totals.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class RateChangeWatcher implements TextWatcher {

    private final CalculatorPersonalLoansFragment fragment;

    RateChangeWatcher(CalculatorPersonalLoansFragment calculatorPersonalLoansFragment) {
        fragment = calculatorPersonalLoansFragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(
                                    CharSequence charsequence, int i, int j, int k) {
        ViewFormatter.formatRateInput(fragment.rateInput);
    }

}
