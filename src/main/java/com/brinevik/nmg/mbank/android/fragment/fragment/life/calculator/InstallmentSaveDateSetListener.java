/*
 * Stores the date chosen in the installment-savings dialog on the fragment and then redraws the
 * date label.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 分期存款 选择日期对话框
 */
final class InstallmentSaveDateSetListener implements DatePickerDialog.OnDateSetListener {
    final  InstallmentSaveCalculatorFragment fragment;

    InstallmentSaveDateSetListener(InstallmentSaveCalculatorFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		fragment.year = year;
		fragment.month = month;
		fragment.day = dayOfMonth;
		// The label is redrawn only after all three fields are set, so it never mixes old and new
		// parts; month stays zero-based as DatePicker supplies it.
		fragment.updateDateLabel();
	}
}
