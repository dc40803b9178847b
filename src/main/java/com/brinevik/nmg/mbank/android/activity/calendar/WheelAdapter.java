/*
 * Supplies a wheel's item count, the text at an index and the longest text length.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

/**
 * 轮转适配器
 *
 */
public interface WheelAdapter 
{
	int getItemCount();
	String getItem(int index);
	int getMaxLength();
}
