/*
 * After the rate field's text changes, reformats aprInput and recomputes the money sum unless the
 * rate text is blank.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

import org.apache.commons.lang.StringUtils;

/**
 * 利率文本变化后监听
 */
final class PersonalPeriodAfterWatcher implements TextWatcher {
    final PersonalFinaceFragment fragment;

    PersonalPeriodAfterWatcher(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ViewFormatter.formatRateInput(fragment.aprInput);
        StringUtils.isBlank(fragment.moneyInput.getText().toString().replaceAll(",", ""));
        // Whitespace-only text counts as blank. An empty rate skips refreshMoneySum, so the result
        // views keep their last values.
        if (!StringUtils.isBlank(fragment.aprInput.getText().toString())) {
            fragment.refreshMoneySum();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

}
