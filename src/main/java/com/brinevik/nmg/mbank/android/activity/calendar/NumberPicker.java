/*
 * Cyclic index picker: value runs from 0 to maxIndex and is shown as labels[value], or as the bare
 * number while labels is null. Clicks step by one through changeValue, which wraps at both ends. A
 * long press sets incrementing or decrementing and posts NumberPickerRepeater, and a touch up or
 * cancel clears both flags. setRange must get at least max+1 labels, since changeValue and
 * getCurrentValue index labels by value.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;

/**
 * 数字选择器：上下按钮在 0..maxIndex 之间循环切换，显示对应的文字；长按连续切换。
 */
public class NumberPicker extends LinearLayout
{
	/** 数值的显示格式 */
	public interface ValueFormatter
	{
		String format(int value);
	}

	int value;
	boolean incrementing;
	boolean decrementing;
	long repeatDelay = 300;
	View view;

	private int maxIndex;
	private String[] labels;
	private final TextView input;
	private final Runnable repeater = new NumberPickerRepeater(this);

	public NumberPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		// Kept so the long-click listeners can post the repeater on this view.
		view = this;
		input = (TextView) findViewById(R.id.timepicker_input);
		View increment = findViewById(R.id.increment);
		View decrement = findViewById(R.id.decrement);
		increment.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				changeValue(value + 1);
			}
		});
		decrement.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				changeValue(value - 1);
			}
		});
		increment.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				incrementing = true;
				view.post(repeater);
				return true;
			}
		});
		decrement.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				decrementing = true;
				view.post(repeater);
				return true;
			}
		});
		View.OnTouchListener stopRepeat = new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					incrementing = false;
					decrementing = false;
				}
				// Returns false so the same touch still reaches click and long-click handling.
				return false;
			}
		};
		increment.setOnTouchListener(stopRepeat);
		decrement.setOnTouchListener(stopRepeat);
	}

	/** 取值范围 0..max，labels[i] 为第 i 项的文字 */
	public void setRange(int max, String[] labels)
	{
		this.maxIndex = max;
		this.labels = labels;
		// Clamps the current value to the new max, e.g. value 9 with max 5 becomes 5, and
		// refreshes the shown text.
		changeValue(Math.min(value, max));
	}

	public void setCurrent(int index)
	{
		changeValue(index);
	}

	public String getCurrentValue()
	{
		// Throws NullPointerException if labels was never set through setRange.
		return labels[value];
	}

	/** 超出范围时循环到另一端 */
	void changeValue(int newValue)
	{
		if (newValue > maxIndex)
		{
			// With maxIndex 4, for example, 5 wraps to 0 and -1 wraps to 4.
			newValue = 0;
		}
		else if (newValue < 0)
		{
			newValue = maxIndex;
		}
		value = newValue;
		input.setText(labels == null ? String.valueOf(value) : labels[value]);
	}
}
