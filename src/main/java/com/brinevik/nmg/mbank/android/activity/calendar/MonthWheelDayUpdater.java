/*
 * Resizes the day wheel on CalendarAddEvent when the month wheel changes. Months found in the long
 * list get 31 days, those in the short list 30, and any other month 29 or 28 by the leap-year rule
 * applied to the selected year.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.List;

final class MonthWheelDayUpdater implements WheelChangedListener {

	final CalendarAddEvent event;
	private final List longMonths;
	private final WheelView dayWheel;
	private final List shortMonths;
	private final WheelView yearWheel;


	MonthWheelDayUpdater(final CalendarAddEvent calendarAddEvent, final List mLmonths, final WheelView mDay, final List mSmonths, final WheelView mYear) {
		this.event = calendarAddEvent;
		this.longMonths = mLmonths;
		this.dayWheel = mDay;
		this.shortMonths = mSmonths;
		this.yearWheel = mYear;
	}

	@Override
	public final void onChanged(final int newValue) {
		// newValue is a zero-based wheel index, so index 0 is looked up as the string "1".
		if (this.longMonths.contains(String.valueOf(newValue + 1))) {
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		} else if (this.shortMonths.contains(String.valueOf(newValue + 1))) {
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		} else {
			// A year divisible by 4 but not by 100 is a leap year, as is one divisible by 400; a
			// year divisible by 100 but not by 400 gets 28 days.
			if ((CalendarAddEvent.startYear + this.yearWheel.getCurrentItem()) % 4 == 0
					&& (CalendarAddEvent.startYear + this.yearWheel.getCurrentItem()) % 100 != 0
					|| (CalendarAddEvent.startYear + this.yearWheel.getCurrentItem()) % 400 == 0){
				this.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
			} else {
				this.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
			}
		}
    
	}
}
