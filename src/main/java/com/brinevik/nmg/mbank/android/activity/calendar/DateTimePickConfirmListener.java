/*
 * Confirms the date-and-time wheel dialog on CalendarAddEvent by turning the five wheel positions
 * into a "yyyy-MM-dd HH:mm" label on dateButton, then dismisses the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.Dialog;
import android.view.View;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateTimePickConfirmListener implements android.view.View.OnClickListener {

	final CalendarAddEvent event;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	private final Dialog dialog;

	DateTimePickConfirmListener(final CalendarAddEvent calendarAddEvent, final WheelView mYear, final WheelView mMonth, final WheelView mDay, final WheelView mHour, final WheelView mMinute, final Dialog mDialog) {
		this.event = calendarAddEvent;
		this.yearWheel = mYear;
		this.monthWheel = mMonth;
		this.dayWheel = mDay;
		this.hourWheel = mHour;
		this.minuteWheel = mMinute;
		this.dialog = mDialog;
	}

	@Override
	public final void onClick(final View view) {
		DecimalFormat m = new DecimalFormat("00");

		// time is the current moment as yyyyMMddHHmm digits; time2 builds the picked moment in the
		// same shape.
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
		String time = dateFormat.format(date);
		
		// Year adds startYear to the wheel index, month and day add 1 to a zero-based index, and
		// hour and minute use the index as is; month index 0, day index 8, hour 7 and minute 5
		// give "01", "09", "07" and "05".
		String time2 = String.valueOf(this.yearWheel.getCurrentItem() + CalendarAddEvent.startYear) + m.format(this.monthWheel.getCurrentItem() + 1) 
				+ m.format(this.dayWheel.getCurrentItem() + 1) + m.format(this.hourWheel.getCurrentItem()) + m.format(this.minuteWheel.getCurrentItem());
	
		// The regex strips dashes, whitespace and colons so the digit string parses as a long.
		long time3 = Long.valueOf(time.replaceAll("[-\\s:]", ""));
		long time4 = Long.valueOf(time2.replaceAll("[-\\s:]", ""));
			this.event.dateButton.setText(String.valueOf(this.yearWheel.getCurrentItem() + CalendarAddEvent.startYear) + "-" 
			  + m.format(this.monthWheel.getCurrentItem() + 1) + "-" + m.format(this.dayWheel.getCurrentItem() + 1)  + " " + m.format(this.hourWheel.getCurrentItem()) + ":" + m.format(this.minuteWheel.getCurrentItem()));
		
			this.dialog.dismiss();
		
	}
}
