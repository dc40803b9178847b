/*
 * Selection listener for a spinner on CalendarUpdateEvent: each selection reads the
 * calendar_add_spinner_list string array from the owner's resources, and clearing the selection
 * does nothing.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.brinevik.nmg.mbank.android.R;

final class CalendarSpinnerListener implements AdapterView.OnItemSelectedListener
{

	final CalendarUpdateEvent	owner;

	CalendarSpinnerListener(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		owner.getResources().getStringArray(R.array.calendar_add_spinner_list);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
