/*
 * Applies a period picked in a dialog. On confirm the header takes the picker's text, and the
 * calendar jumps to the picker's year and month before reloading.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.activity.calendar.PeriodPickerView;

// 选择日历的监听
final class MBooksActivityPickConfirmListener implements DialogInterface.OnClickListener {

	MBooksActivityPickConfirmListener(MBooksActivity mbooksactivity,
			PeriodPickerView periodpickerview) {
		booksActivity = mbooksactivity;
		periodPickerView = periodpickerview;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		booksActivity.dateText.setText(periodPickerView.getDateText());
		// The year and month come back as strings and are parsed here. Non-numeric text throws
		// NumberFormatException.
		booksActivity.calendar.setYearMonth(Integer.valueOf(
				periodPickerView.getYearValue()).intValue(), Integer.valueOf(
				periodPickerView.getMonthValue()).intValue());
		// Runs after setYearMonth, so the refresh uses the new month.
		booksActivity.refreshCalendar();
	}

	private final MBooksActivity booksActivity;
	private final PeriodPickerView periodPickerView;
}
