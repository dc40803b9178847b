/*
 * Recomputes the personal-finance result on each text change and overwrites both result views with
 * 0.00 when withinRange is false.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;

/**
 * 文本变化时刷新计算结果
 */
final class PersonalResultWatcher implements TextWatcher {
    final PersonalFinaceFragment fragment;

    PersonalResultWatcher(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.refreshMoneySum();
        // The reset comes after refreshMoneySum, so the zeroes replace any values that call has
        // just written.
        if (!fragment.withinRange) {
            fragment.setResultText(R.id.moneySum, "0.00");
            fragment.setResultText(R.id.lixi, "0.00");
        }
    }

}
