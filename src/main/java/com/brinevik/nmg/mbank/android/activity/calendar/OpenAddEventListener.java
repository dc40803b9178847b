/*
 * Opens CalendarAddEvent from CalendarActivity when the add control is clicked, passing no extras.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.view.View;

final class OpenAddEventListener implements android.view.View.OnClickListener {

	final CalendarActivity activity;

	OpenAddEventListener(final CalendarActivity calendarActivity) {
		this.activity = calendarActivity;
	}

	@Override
	public final void onClick(final View view) {
			
		Intent intent = new Intent(this.activity, CalendarAddEvent.class); 
		this.activity.startActivity(intent);
	}
}
