/*
 * Handles taps on the withdrawal date field by opening the main activity's date picker for
 * R.id.extractDate. It passes the fragment's rootView and the activity, so the picker works on
 * that fragment's layout.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.basic.R;

/**
 * 计算器-活期存款-取款时间输入框点击时触发的事件（选择日期）
 */
final class ExtractDateClickListener implements View.OnClickListener {

    /**
     * 计算器-活期存款Fragment对象
     */
    private final CalculatorCurrentDepositFragment fragment;

    ExtractDateClickListener(CalculatorCurrentDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mainActivity.showDatePicker(R.id.extractDate, fragment.rootView, fragment.mainActivity);// 弹出日期的对话框
    }
}
