package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;

final class CalendarDateSelectHandler implements MCalendar.OnDayClickListener {

	final CalendarActivity activity;

	CalendarDateSelectHandler(final CalendarActivity calendarActivity) {
		this.activity = calendarActivity;
	}

	@Override
	public final void onDayClick(final String date) {
		// Reads the month between the first and last dash, e.g. "05" from a "yyyy-MM-dd" string
		// gives 5.
		int i = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
		// Taps on days of the previous or next month shown in the grid are ignored. The -11 covers
		// the year wrap, e.g. current month 1 and tapped month 12 gives 1 - 12 = -11.
		if (this.activity.calendar.getMonth() - i == 1 || this.activity.calendar.getMonth() - i == -11) {
			// 上一个月
		} else if (i - this.activity.calendar.getMonth() == 1 || i - this.activity.calendar.getMonth() == -11) {
			// 下一个月
		} else {
			this.activity.calendar.clearTags();
			this.activity.calendar.addTag(date);
			this.activity.selectedDate = date;

			// The tapped day is selected even when it has no event. The detail screen opens for
			// first loaded item found on that day.
			for (int j =0; j<this.activity.dataList.size(); j++) {
				if (this.activity.dataList.get(j).getId().substring(0, 10).equals(date)) {
					Intent intent = new Intent(this.activity, CalendarDayDetail.class);
					intent.putExtra("date", this.activity.dataList.get(j).getId().substring(0, 10));
					this.activity.startActivity(intent);
					break;
				}
			}
		}
	}
}
