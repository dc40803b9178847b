/*
 * On a tap, opens a date picker preset to the fragment's year, month and day, and reports the
 * choice to dateListener; no check is made here.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * 存款试算 选择起期监听
 */
final class DepositCalculatorStartDateListener implements View.OnClickListener {
    final  DepositCalculatorFragment fragment;

    DepositCalculatorStartDateListener(DepositCalculatorFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
		DatePickerDialog dateDig = new DatePickerDialog(fragment.activity,
				fragment.dateListener, fragment.year, fragment.month, fragment.day);
		dateDig.show();

	}
}
