/*
 * Change callback; MonthChangedDayUpdater and YearChangedDayUpdater treat newValue as the new item
 * index.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

/**
 * 轮转改变的回调
 *
 */
public interface WheelChangedListener 
{
	void onChanged(int newValue);
}
