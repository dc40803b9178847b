/*
 * Wheel adapter over a fixed array that shows each element's toString(). Item resource 0 makes the
 * base class build plain TextViews.
 */
package com.brinevik.nmg.mbank.widget;

import android.content.Context;

/**
 * 数组滚轮适配器：每项显示元素的 toString()。
 */
public class ArrayWheelAdapter<T> extends TextWheelAdapter
{
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items)
	{
		super(context, 0);
		this.items = items;
	}

	@Override
	public int getItemsCount()
	{
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index)
	{
		// Out-of-range indexes give null instead of throwing.
		return index >= 0 && index < items.length ? items[index].toString() : null;
	}
}
