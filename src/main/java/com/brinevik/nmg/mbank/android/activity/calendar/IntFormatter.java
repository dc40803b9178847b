/*
 * Formats picker values as plain decimal integers in one reused buffer, which is cleared before
 * each call, so 7 gives "7" and -12 gives "-12".
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import java.util.Formatter;

// 整型转换
final class IntFormatter implements NumberPicker.ValueFormatter 
{
	final StringBuilder buffer = new StringBuilder();
	final Formatter formatter =  new Formatter(buffer);
	final Object[] args = new Object[1];
	
	@Override
	public String format(int value)
	{
		args[0] = value;
		buffer.delete(0, buffer.length());
		formatter.format("%d", args);
		return formatter.toString();
	}

}
