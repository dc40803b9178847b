/*
 * Calls the current-deposit fragment's showCapitalInterest on every text change of the field it is
 * attached to. This keeps the shown capital and interest in step with the input; the before and
 * after callbacks are left empty.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 计算器-活期存款-输入框数据变化时重新计算
 */
final class DepositPeriodWatcher implements TextWatcher { /**
     * 计算器-活期存款Fragment对象
     */
    private final CalculatorCurrentDepositFragment fragment;

    DepositPeriodWatcher(
            CalculatorCurrentDepositFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        this.fragment.showCapitalInterest();
    }

}
