/*
 * Reacts to the calendar moving to another month by retitling the header and reloading the bills.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.nmg.mbank.android.activity.calendar.MCalendar;

// 月份改变的监听
final class MBooksActivityMonthChangeListener implements MCalendar.OnMonthChangeListener {

	MBooksActivityMonthChangeListener(MBooksActivity mbooksactivity) {
		booksActivity = mbooksactivity;
	}

	@Override
	public void onMonthChanged(int year, int month) {
		// The header is the year, a fixed character, the month number, then another fixed
		// character.
		booksActivity.dateText.setText((new StringBuilder(String.valueOf(year)))
				.append("\u5E74").append(month).append("\u6708").toString());
		// The list is cleared first, so the previous month's bills are gone before refreshCalendar
		// runs.
		booksActivity.eventList.clear();
		booksActivity.refreshCalendar();
	}

	private final MBooksActivity booksActivity;
}
