/*
 * Handles a day tap on the calendar. A tap in the shown month tags that day, stores it as the
 * selected date, and opens the day detail if a loaded bill falls on it.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;

import com.brinevik.nmg.mbank.android.activity.calendar.MCalendar;

// 日期选择监听
final class MBooksActivityDateSelectListener implements MCalendar.OnDayClickListener {

	MBooksActivityDateSelectListener(MBooksActivity mbooksactivity) {
		booksActivity = mbooksactivity;
	}

	@Override
	public void onDayClick(String s) {
		// Reads the month between the first and last dash, so "2014-03-05" gives 3.
		int i = Integer.parseInt(s.substring(s.indexOf("-") + 1, s
				.lastIndexOf("-")));
		// A tap whose month differs from the calendar's month by one, or by 11 as between 1 and
		// 12, does nothing.
		if (booksActivity.calendar.getMonth() - i != 1
				&& booksActivity.calendar.getMonth() - i != -11
				&& i - booksActivity.calendar.getMonth() != 1
				&& i - booksActivity.calendar.getMonth() != -11) {
			// The old tags are cleared first, so only the tapped day stays tagged.
			booksActivity.calendar.clearTags();
			booksActivity.calendar.addTag(s);
			booksActivity.selectedDate = s;
			// Opens the day detail once when a loaded bill falls on the clicked date.
			for (int j = 0; j < booksActivity.eventList.size(); j++)
				if (((BillItem) booksActivity.eventList.get(j)).getDate().substring(0,
						10).equals(s)) {
					Intent intent = new Intent(booksActivity, MBooksDayDetail.class);
					intent.putExtra("date", ((BillItem) booksActivity.eventList.get(j))
							.getDate().substring(0, 10));
					booksActivity.startActivity(intent);
					break;
				}

		}
	}

	private final MBooksActivity booksActivity;
}
