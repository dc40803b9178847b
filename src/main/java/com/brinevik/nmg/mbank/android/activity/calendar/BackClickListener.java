/*
 * Closes CalendarActivity from its close button: the click finishes the activity and swaps in the
 * platform slide-in-left and slide-out-right animations.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.View;

// “关闭”按钮
final class BackClickListener implements View.OnClickListener 
{
	final CalendarActivity activity;
	BackClickListener(CalendarActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
