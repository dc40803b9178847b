/*
 * Opens CalendarDayDetail for a tapped list row, passing that row's day as the "date" extra.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DayDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final CalendarActivity activity;

	DayDetailItemClickListener(final CalendarActivity calendarActivity) {
		this.activity = calendarActivity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		
		Intent intent = new Intent(this.activity, CalendarDayDetail.class);
		// The day string is the first 10 characters of the item id, which EventListCallback fills
		// from CALEN_TIME; a shorter id throws StringIndexOutOfBoundsException.
		intent.putExtra("date", this.activity.dataList.get(position).getId().substring(0, 10));  
		this.activity.startActivity(intent);
	}
}
