/*
 * Formats picker values with at least two digits in a reused buffer that is cleared on each call:
 * 7 gives "07", 12 stays "12" and 123 gives "123".
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.Formatter;

final class TwoDigitFormatter implements NumberPicker.ValueFormatter 
{
	final StringBuilder buffer = new StringBuilder();
	final Formatter formatter =  new Formatter(buffer);
	final Object[] args = new Object[1];
	
	@Override
	public String format(int value)
	{
		args[0] = value;
		buffer.delete(0, buffer.length());
		formatter.format("%02d", args);
		return formatter.toString();
	}
}
