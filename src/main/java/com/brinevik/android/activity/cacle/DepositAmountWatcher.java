/*
 * Recalculates the current-deposit result on every edit of the deposit amount. onTextChanged
 * passes the fragment's moneyField to ViewFormatter.formatAmountInputLimited with 10 and then
 * calls showCapitalInterest; the other two callbacks do nothing.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 计算器-活期存款-存款金额输入框数据变化的监听
 */
final class DepositAmountWatcher implements TextWatcher { /**
     * 计算器-活期存款Fragment对象
     */
    private final CalculatorCurrentDepositFragment fragment;

    DepositAmountWatcher(CalculatorCurrentDepositFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Formatting runs before showCapitalInterest, so the result is computed from the adjusted
     * field text.
     */
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        ViewFormatter.formatAmountInputLimited(fragment.moneyField, 10);
        this.fragment.showCapitalInterest();
    }

}
