/*
 * Refits the day wheel when the year wheel changes. Months in the 31-day or 30-day lists keep
 * those lengths; any other month gets 28 or 29 days, depending on whether minYear plus the year
 * index is a leap year.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.List;

final class YearChangedDayUpdater implements WheelChangedListener
{
	final CalendarUpdateEvent owner;
	private final List thirtyOneDayMonths;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final List thirtyDayMonths;

	YearChangedDayUpdater(CalendarUpdateEvent event, List thirtyOneMonths, WheelView wvMonth, WheelView wvDay, List thirtyMonths)
	{
		owner = event;
		thirtyOneDayMonths = thirtyOneMonths;
		monthWheel = wvMonth;
		dayWheel = wvDay;
		thirtyDayMonths = thirtyMonths;
	}

	@Override
	public void onChanged(int yearIndex)
	{
		// The leap test uses this actual year: 2023 gives 28 days, 2024 gives 29, 1900 gives 28
		// and 2000 gives 29.
		int i = CalendarUpdateEvent.minYear + yearIndex;
		if (thirtyOneDayMonths.contains(String.valueOf(1 + monthWheel.getCurrentItem())))
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		else if (this.thirtyDayMonths.contains(String.valueOf(1 + monthWheel.getCurrentItem())))
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		else if (((i % 4 != 0) || (i % 100 == 0)) && (i % 400 != 0))
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		else
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
	}
}
