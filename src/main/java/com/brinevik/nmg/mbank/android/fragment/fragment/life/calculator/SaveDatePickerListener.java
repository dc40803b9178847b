/*
 * On click, opens a date picker preset to the fragment's stored year, month and day, and passes
 * the chosen date to fragment.dateSetListener.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * 日期选择按钮
 */
final class SaveDatePickerListener implements View.OnClickListener {
    final LumpsumSaveFragment fragment;

    SaveDatePickerListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new DatePickerDialog(fragment.hostActivity, fragment.dateSetListener,
                fragment.year, fragment.month, fragment.day).show();
    }
}
