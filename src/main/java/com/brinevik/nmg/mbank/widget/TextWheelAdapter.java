/*
 * Base for wheel adapters that show text: subclasses supply only the count and the text for each
 * index. This class builds the item views, answers the WheelAdapter queries by index and measures
 * the longest text. The styled flag, switched by removeDefaultStyle and applyItemStyle, decides
 * whether item views get the gray, centred look.
 */
package com.brinevik.nmg.mbank.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.activity.calendar.WheelAdapter;

/**
 * 文字滚轮适配器：子类给出项数与每项文字，滚轮按文字绘制。
 */
public abstract class TextWheelAdapter implements WheelAdapter
{
	protected final Context context;
	private final int itemResource;
	private boolean styled = true;

	protected TextWheelAdapter(Context context, int itemResource)
	{
		this.context = context;
		this.itemResource = itemResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** 项视图不再套用默认的文字样式 */
	public void removeDefaultStyle()
	{
		styled = false;
	}

	/** 项视图套用默认的文字样式 */
	public void applyItemStyle()
	{
		styled = true;
	}

	public View getItem(int index, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			// With itemResource 0 a bare TextView is made; an inflated layout whose root is not a
			// TextView is returned without text.
			view = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false)
					: new TextView(context);
		}
		if (view instanceof TextView)
		{
			TextView textView = (TextView) view;
			textView.setText(getItemText(index));
			if (styled)
			{
				textView.setTextColor(0xFF585858);
				textView.setGravity(Gravity.CENTER);
			}
		}
		return view;
	}

	@Override
	public int getItemCount()
	{
		return getItemsCount();
	}

	@Override
	public String getItem(int index)
	{
		// Checked here so the wheel gets null for an index outside 0..count-1 even when a
		// subclass's getItemText does not guard.
		if (index < 0 || index >= getItemsCount())
		{
			return null;
		}
		CharSequence text = getItemText(index);
		return text == null ? null : text.toString();
	}

	@Override
	public int getMaxLength()
	{
		// Counts characters, not pixels: {"A", "ABC"} gives 3, and items with null text are
		// skipped.
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++)
		{
			CharSequence text = getItemText(i);
			if (text != null && text.length() > max)
			{
				max = text.length();
			}
		}
		return max;
	}
}
