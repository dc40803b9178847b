/*
 * Closes the day-detail screen with a slide transition and empties the static
 * CalendarActivity.events list.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.View;

final class DayDetailBackListener implements android.view.View.OnClickListener {

	final CalendarDayDetail detail;

	DayDetailBackListener(final CalendarDayDetail calendarDayDetail) {
		this.detail = calendarDayDetail;
	}

	@Override
	public final void onClick(final View view) {
		this.detail.finish();
		this.detail.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		// The list is static, so clearing it here empties it for every user of
		// CalendarActivity.events.
		CalendarActivity.events.clear();
	}
}
