/*
 * Shows the bank label chosen in the spinner on bankView, reading it from dateOptions by position,
 * so dateOptions must be filled before a selection arrives.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class SpinnerTextListener implements AdapterView.OnItemSelectedListener
{
	final CalendarUpdateEvent	owner;

	SpinnerTextListener(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// 如果选的行别长度太长则使用跑马灯
		if (owner.dateOptions[position].length() > 10)
		{
			// A label of eleven or more characters scrolls as a marquee, which needs the view to
			// take focus.
			owner.bankView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			owner.bankView.setFocusableInTouchMode(true);
			owner.bankView.requestFocus();
		}
		// 显示选中的内容
		owner.bankView.setText(owner.dateOptions[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
