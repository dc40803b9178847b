/*
 * Records the withdrawal date picked in the dialog and compares it with the deposit date shown in
 * storeDate. It sets firstLoad from that comparison and then redraws the date and the sum.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Date;

/**
 * 活期计算器 选择取款日期
 */
final class DemandDepositDateSetListener implements DatePickerDialog.OnDateSetListener {
    final  DemandDepositFragment fragment;

    DemandDepositDateSetListener(DemandDepositFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

		// month arrives zero-based from DatePicker, which matches what Calendar.set expects on the
		// next line.
		fragment.extractYear = year;
		fragment.extractMonth = month;
		fragment.extractDay = dayOfMonth;

		fragment.myCalExtract.set(year, month, dayOfMonth);

		String extractDate = (String) fragment.storeDate.getText().toString().trim();

		// 将字符类型转换为Date
		Date accde;

		try {
			accde = fragment.myFmt.parse(extractDate);
			fragment.myCalStore.setTime(accde);
			// A deposit date strictly later than the withdrawal date sets firstLoad to false; the
			// same date or an earlier one sets it to true.
			if (fragment.myCalStore.after(fragment.myCalExtract)) {
				fragment.firstLoad = false;
			} else {
				fragment.firstLoad = true;
			}
		} catch (ParseException e) {
			// If the storeDate text does not parse with myFmt, firstLoad and myCalStore keep their
			// old values, but the label and sum below are still refreshed.
			e.printStackTrace();
		}
		DemandDepositFragment.showExtractDate(fragment);
		fragment.refreshMoneySum();
	}
}
