/*
 * Keeps the lump-sum fragment's amount field formatted and its total current by reformatting and
 * recalculating on every text change, while the before and after callbacks do nothing.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

final class LumpSumAmountWatcher implements TextWatcher
{
    final CalculatorLumpSumFragment fragment;

    LumpSumAmountWatcher(CalculatorLumpSumFragment fragment)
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
        // The field is formatted with the limit argument 10 first, so calculateFullAmount runs
        // only after the reformat.
        ViewFormatter.formatAmountInputLimited(fragment.amountField, 10);
        fragment.calculateFullAmount();
    }
}
