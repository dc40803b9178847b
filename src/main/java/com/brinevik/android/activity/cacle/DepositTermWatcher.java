/*
 * Calls the current-deposit fragment's showCapitalInterest on each text change of the field it
 * watches, so the shown capital and interest follow every edit. Only onTextChanged does any work
 * here.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 计算器-活期存款-输入框数据变化时重新计算
 */
final class DepositTermWatcher implements TextWatcher { /**
     * 计算器-活期存款Fragment对象
     */
    private final CalculatorCurrentDepositFragment fragment;

    DepositTermWatcher(CalculatorCurrentDepositFragment calculatorCurrentFragment) {
        this.fragment = calculatorCurrentFragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        this.fragment.showCapitalInterest();
    }
}
