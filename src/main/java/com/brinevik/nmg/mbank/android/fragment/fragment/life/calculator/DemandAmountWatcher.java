/*
 * Reacts to each edit of the demand-deposit amount field by reformatting it and then either
 * recomputing the money sum or showing 0.00. The fragment's day count decides whether firstLoad is
 * set. The calculation runs only when firstLoad is true and the amount is at least 50000.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

/**
 * 文本变化监听
 */
final class DemandAmountWatcher implements TextWatcher {
    final DemandDepositFragment fragment;

    DemandAmountWatcher(DemandDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A day count below 1 clears firstLoad and increments pendingValue, so the result below is
        // forced to 0.00.
        if (fragment.getDayCount() < 1L) {
            fragment.firstLoad = false;
            fragment.pendingValue++;
        } else {
            fragment.firstLoad = true;
        }
        ViewFormatter.formatAmountInput(fragment.moneyInput);
        ViewFormatter.refreshInput(fragment.moneyInput);
        // Formatting runs first, so the value tested is the reformatted text. For example, 60000
        // with firstLoad true recalculates, while 49999.99 shows 0.00.
        if (fragment.firstLoad && Double.parseDouble(ViewFormatter.getAmountText(fragment.moneyInput)) >= 50000.0) {
            fragment.refreshMoneySum();
        } else {
            fragment.setViewText(R.id.moneySum, "0.00");
        }
    }

}
