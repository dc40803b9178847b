/*
 * Handles item selection for a spinner on CalendarAddEvent. Each selection loads the
 * calendar_add_spinner_list string array from the activity's resources, and clearing the selection
 * does nothing.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.brinevik.nmg.mbank.android.R;

final class SpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

	final CalendarAddEvent event;

	SpinnerSelectListener(final CalendarAddEvent calendarAddEvent) {
		this.event = calendarAddEvent;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		String[] categorys = this.event.getResources().getStringArray(
				R.array.calendar_add_spinner_list);
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
		
	}
}
