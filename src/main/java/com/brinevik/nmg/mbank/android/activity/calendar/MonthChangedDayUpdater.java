/*
 * Keeps the day wheel's range in step with the month wheel: each month change installs a two-digit
 * day adapter of 31, 30, 28 or 29 days.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.List;

final class MonthChangedDayUpdater implements WheelChangedListener
{
	final CalendarUpdateEvent owner;
	private final List thirtyOneDayMonths;
	private final WheelView dayWheel;
	private final List thirtyDayMonths;
	private final WheelView yearWheel;

	MonthChangedDayUpdater(CalendarUpdateEvent event, List thirtyOneMonths, WheelView wvDay, List thirtyMonths, WheelView wvYear)
	{
		owner = event;
		thirtyOneDayMonths = thirtyOneMonths;
		dayWheel = wvDay;
		thirtyDayMonths = thirtyMonths;
		yearWheel = wvYear;
	}

	@Override
	public void onChanged(int monthIndex)
	{
		// The index is zero-based, so index 1 is month 2. A month in neither list falls to the
		// leap-year test: 1900 gives 28 days, 2000 and 2024 give 29, and 2023 gives 28.
		int i = monthIndex + 1;
		// The lists are searched with String keys, so they must hold month numbers as strings such
		// as "4", not as Integers.
		if (thirtyOneDayMonths.contains(String.valueOf(i)))
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
		else if (this.thirtyDayMonths.contains(String.valueOf(i)))
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
		else if (((0 != (CalendarUpdateEvent.minYear + yearWheel.getCurrentItem()) % 4) || (0 == (CalendarUpdateEvent.minYear + yearWheel.getCurrentItem()) % 100)) && (0 != (CalendarUpdateEvent.minYear + yearWheel.getCurrentItem()) % 400))
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
		else
			this.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
	}
}
