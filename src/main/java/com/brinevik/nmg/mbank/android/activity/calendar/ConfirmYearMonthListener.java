/*
 * Applies a year and month picked in a dialog to CalendarActivity: the title shows the picker's
 * text, the calendar jumps to that month, and events are loaded again.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.DialogInterface;

final class ConfirmYearMonthListener implements DialogInterface.OnClickListener {

	final CalendarActivity activity;
	private final PeriodPickerView dateInfo;

	ConfirmYearMonthListener(final CalendarActivity calendarActivity, final PeriodPickerView periodPickerView) {
		this.activity = calendarActivity;
		this.dateInfo = periodPickerView;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.tv.setText(this.dateInfo.getDateText());
		// Integer.valueOf throws NumberFormatException if the picker returns text that is not a
		// plain integer.
		this.activity.calendar.setYearMonth(Integer.valueOf(this.dateInfo.getYearValue()), Integer.valueOf(this.dateInfo.getMonthValue()));
		this.activity.loadEvents();
	 
	}
}
