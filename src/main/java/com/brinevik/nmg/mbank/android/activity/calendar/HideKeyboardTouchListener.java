/*
 * Touch handler that hides the soft keyboard for whichever view of CalendarUpdateEvent holds
 * focus.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener 
{
	final CalendarUpdateEvent owner;

	HideKeyboardTouchListener(CalendarUpdateEvent event)
	{
		super();
		owner = event;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = owner.getCurrentFocus();
		if (focus == null)
		{
			return false;
		}
		// The result of the hide request becomes the return value, so a touch that closes the
		// keyboard is consumed, while a touch with nothing focused passes on.
		return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

}
