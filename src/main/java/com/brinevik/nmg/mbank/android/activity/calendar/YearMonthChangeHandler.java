/*
 * When the calendar changes month, it shows "year年month月" without padding as the title, empties
 * dataList and reloads events.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

final class YearMonthChangeHandler implements MCalendar.OnMonthChangeListener {

	final CalendarActivity activity;

	YearMonthChangeHandler(final CalendarActivity calendarActivity) {
		this.activity = calendarActivity;
	}

	@Override
	public final void onMonthChanged(final int year, final int month) {
		this.activity.tv.setText(year + "年" + month  + "月");
		
		 // Clearing first matters because EventListCallback compares new items against whatever
		 // dataList already holds.
		 this.activity.dataList.clear();
		 this.activity.loadEvents();
	}
}
