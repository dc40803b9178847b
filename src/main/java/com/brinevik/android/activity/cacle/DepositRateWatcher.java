/*
 * Recalculates the current-deposit result on every edit of the rate. onTextChanged first passes
 * the fragment's aprField to ViewFormatter.formatRateInput and then calls showCapitalInterest, so
 * the recalculation sees the formatted rate text.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 计算器-活期存款-利率输入框数据变化的监听
 */
final class DepositRateWatcher implements TextWatcher { /**
     * 计算器-活期存款Fragment对象
     */
    private final CalculatorCurrentDepositFragment fragment;

    DepositRateWatcher(CalculatorCurrentDepositFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        ViewFormatter.formatRateInput(fragment.aprField);
        this.fragment.showCapitalInterest();
    }

}
