/*
 * Formats the personal-loan amount input as it changes and, once the edit is complete, flags the
 * amount as the changed input with subMode 1 and recalculates using the fragment's calcMode.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class PersonalLoanAmountWatcher implements TextWatcher
{
    final CalculatorPersonalLoansFragment fragment;
    PersonalLoanAmountWatcher(CalculatorPersonalLoansFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        ViewFormatter.formatAmountInputLimited(fragment.loanAmountInput, 10);
        // subMode is written to the fragment before calculate, replacing the value 2 set by the
        // click listener; calculate is static and takes the fragment explicitly.
        fragment.subMode = 1;
        CalculatorPersonalLoansFragment.calculate(fragment, fragment.calcMode, fragment.subMode);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        ViewFormatter.formatAmountInputLimited(fragment.loanAmountInput, 10);
    }
}
