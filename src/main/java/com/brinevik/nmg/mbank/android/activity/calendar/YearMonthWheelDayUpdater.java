/*
 * Resizes the day wheel when the year wheel changes, using the month wheel's position. Long-list
 * months get 31 days, short-list months 30, and the rest 29 in a leap year and 28 otherwise.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.List;

final class YearMonthWheelDayUpdater implements WheelChangedListener {

	final CalendarAddEvent event;
	private final List longMonths; 
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final List shortMonths;

	YearMonthWheelDayUpdater(final CalendarAddEvent calendarAddEvent, final List mLmonths, final WheelView mMonth, final WheelView mDay, final List mSmonths) {
		this.event = calendarAddEvent;
		this.longMonths = mLmonths;
		this.monthWheel = mMonth;
		this.dayWheel = mDay;
		this.shortMonths = mSmonths;
	}

	@Override
	public final void onChanged(final int newValue) {
		// newValue is the year wheel index, so the year is startYear plus that index.
		int curYear = newValue + CalendarAddEvent.startYear;
        
		if(this.longMonths.contains(String.valueOf(this.monthWheel.getCurrentItem()+1))) {  
			this.dayWheel .setAdapter(new NumericWheelAdapter(1,31,"%02d")); 
		}  
		else if(this.shortMonths.contains(String.valueOf(this.monthWheel.getCurrentItem()+1))) {  
			this.dayWheel .setAdapter(new NumericWheelAdapter(1,30,"%02d")); 
		}  
		else{  
		 
			// 闰年
			if((curYear%4 == 0&&curYear %100 != 0)||curYear % 400 == 0){ 
				
				 this.dayWheel .setAdapter(new NumericWheelAdapter(1,29,"%02d")); 
			}
			else{  
				
				 this.dayWheel .setAdapter(new NumericWheelAdapter(1,28,"%02d")); 
			} 
		}  
	}
}
