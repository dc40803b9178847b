/*
 * Each click shows a new date picker that starts at the fragment's saved year, month and day and
 * reports the selection through fragment.dateSetListener.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * 日期选择按钮
 */
final class SaveEndDateListener implements View.OnClickListener {
    final LumpsumSaveFragment fragment;

    SaveEndDateListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new DatePickerDialog(fragment.hostActivity, fragment.dateSetListener,
                fragment.year, fragment.month, fragment.day).show();
    }
}
