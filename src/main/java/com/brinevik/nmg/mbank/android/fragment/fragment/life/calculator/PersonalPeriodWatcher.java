/*
 * Reacts to edits of the personal-finance amount field. It reformats moneyInput and recomputes the
 * money sum only while the fragment reports at least one extraction day.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 文本变化监听
 */
final class PersonalPeriodWatcher implements TextWatcher {
    final PersonalFinaceFragment fragment;

    PersonalPeriodWatcher(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // withinRange is set before formatting. Below one day, tempIndex is also incremented and
        // the recalculation is skipped, which leaves the previous result in place.
        if (fragment.getExtractDays() < 1L) {
            fragment.withinRange = false;
            fragment.tempIndex++;
        } else {
            fragment.withinRange = true;
        }
        ViewFormatter.formatAmountInput(fragment.moneyInput);
        ViewFormatter.refreshInput(fragment.moneyInput);
        if (fragment.withinRange) {
            fragment.refreshMoneySum();
        }
    }

}
