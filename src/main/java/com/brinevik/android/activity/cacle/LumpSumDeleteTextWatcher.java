/*
 * On each text change, reformats the lump-sum fragment's rateField with
 * ViewFormatter.formatRateInput and then recalculates the full amount.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class LumpSumDeleteTextWatcher implements TextWatcher
{
    final CalculatorLumpSumFragment fragment;
    LumpSumDeleteTextWatcher(CalculatorLumpSumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The before and after callbacks are empty, so all the work happens during the change
        // itself.
        ViewFormatter.formatRateInput(fragment.rateField);
        fragment.calculateFullAmount();
    }
}
