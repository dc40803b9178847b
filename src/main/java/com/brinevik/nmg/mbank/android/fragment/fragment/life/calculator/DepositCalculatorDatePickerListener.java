/*
 * Opens a date picker preset to the fragment's year, month and day, and passes the user's choice
 * to the fragment's dateListener.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.view.View;

final class DepositCalculatorDatePickerListener implements View.OnClickListener {
	final DepositCalculatorFragment fragment;

	DepositCalculatorDatePickerListener(DepositCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		DatePickerDialog dateDig = new DatePickerDialog(fragment.activity,
				fragment.dateListener, fragment.year, fragment.month, fragment.day);

		dateDig.show();
	}
}
