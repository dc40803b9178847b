/*
 * Confirm button of the date and time picker dialog: it reads the year, month, day, hour and
 * minute wheels, writes the chosen moment onto CalendarUpdateEvent's date button, and closes the
 * dialog.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.Dialog;
import android.view.View;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateConfirmListener implements View.OnClickListener
{

	final CalendarUpdateEvent owner;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	private final Dialog dialog;

	DateConfirmListener(CalendarUpdateEvent event, WheelView wvYear, WheelView wvMonth, WheelView wvDay, WheelView wvHour, WheelView wvMinute, Dialog dialog)
	{
		super();
		owner = event;
		yearWheel = wvYear;
		monthWheel = wvMonth;
		dayWheel = wvDay;
		hourWheel = wvHour;
		minuteWheel = wvMinute;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		DecimalFormat df = new DecimalFormat("00");
		SimpleDateFormat formate = new SimpleDateFormat("yyyyMMddHHmm");
		String currentDate = formate.format(new Date()); // 当前日期
		// Wheel indexes map to values by offset: year adds minYear, month and day add 1, and hour
		// and minute are used as they are. DecimalFormat("00") pads to two digits, so month index
		// 2 and day index 8 become "03" and "09".
		String selectDate = (yearWheel.getCurrentItem() + CalendarUpdateEvent.minYear) + df.format(monthWheel.getCurrentItem() + 1)
				+ df.format(dayWheel.getCurrentItem() + 1) + df.format(hourWheel.getCurrentItem())
				+ df.format(minuteWheel.getCurrentItem()); // 选择的日期
		currentDate = currentDate.replaceAll("[-\\s:]", "");
		selectDate = selectDate.replaceAll("[-\\s:]", "");
		Long.valueOf(currentDate);
		Long.valueOf(selectDate);
		// Hour index 9 and minute index 5 show as "09:05", giving text like "<year>-03-09 09:05".
		owner.dateButton.setText((yearWheel.getCurrentItem() + CalendarUpdateEvent.minYear) + "-" + df.format(monthWheel.getCurrentItem() + 1) + "-"
				+ df.format(dayWheel.getCurrentItem() + 1) + " " + df.format(hourWheel.getCurrentItem()) + ":"
				+ df.format(minuteWheel.getCurrentItem()));
		dialog.dismiss();
	}
}
