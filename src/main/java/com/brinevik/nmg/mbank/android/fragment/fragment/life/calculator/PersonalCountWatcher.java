/*
 * Watches a field of the personal-finance screen and recomputes the result on each text change,
 * but only when the fragment reports at least one extraction day.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 文本变化时校验天数并重新计算
 */
final class PersonalCountWatcher implements TextWatcher {
    final PersonalFinaceFragment fragment;

    PersonalCountWatcher(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Below one day, withinRange is cleared, tempIndex is incremented and no recalculation
        // runs, so the shown result stays as it was. Otherwise the rate field is reformatted
        // before refreshMoneySum reads it.
        if (fragment.getExtractDays() < 1L) {
            fragment.withinRange = false;
            fragment.tempIndex++;
        } else {
            fragment.withinRange = true;
            ViewFormatter.formatRateInput(fragment.aprInput);
            fragment.refreshMoneySum();
        }
    }

}
