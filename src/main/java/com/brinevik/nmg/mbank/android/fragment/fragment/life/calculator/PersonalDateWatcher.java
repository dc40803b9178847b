/*
 * Reacts to edits of extractDaysInput. It updates withinRange from the fragment's day count,
 * reformats the field with a limit of 10, recomputes the results, and zeroes both result views
 * when the count is out of range.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

/**
 * 日期输入监听
 */
final class PersonalDateWatcher implements TextWatcher {
    final PersonalFinaceFragment fragment;

    PersonalDateWatcher(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (fragment.getExtractDays() < 1L) {
            fragment.withinRange = false;
            fragment.tempIndex++;
        } else {
            fragment.withinRange = true;
        }
        ViewFormatter.formatAmountInputLimited(fragment.extractDaysInput, 10);
        ViewFormatter.refreshInput(fragment.extractDaysInput);
        fragment.refreshMoneySum();
        // Zeroing runs after refreshMoneySum, so it overrides whatever that call wrote whenever
        // the day count is below one.
        if (!fragment.withinRange) {
            fragment.setResultText(R.id.lixi, "0.00");
            fragment.setResultText(R.id.moneySum, "0.00");
        }
    }

}
