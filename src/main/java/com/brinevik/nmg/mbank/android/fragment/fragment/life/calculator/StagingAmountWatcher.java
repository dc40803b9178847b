/*
 * After each edit of repaymentInput, reformats and refreshes the field, then recomputes the
 * staging fees through StagingFragment.calculateFees.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

import org.apache.commons.lang.StringUtils;

final class StagingAmountWatcher implements TextWatcher {

    final StagingFragment fragment;

    StagingAmountWatcher(StagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Formatting runs before calculateFees so the fees are based on the reformatted amount. If
        // formatting changes the text, this method is called again.
        ViewFormatter.formatAmountInput(fragment.repaymentInput);
        ViewFormatter.refreshInput(fragment.repaymentInput);
        StringUtils.isBlank(fragment.repaymentInput.getText().toString().replaceAll(",", ""));
        StagingFragment.calculateFees(fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
