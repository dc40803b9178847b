package com.brinevik.nmg.mbank.android.activity.calendar;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener2 implements android.view.View.OnTouchListener {

	final CalendarAddEvent event;

	HideKeyboardTouchListener2(final CalendarAddEvent calendarAddEvent) {
		this.event = calendarAddEvent;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this.event.getSystemService(CalendarAddEvent.INPUT_METHOD_SERVICE);

		// Without a focused view there is no keyboard to hide. The touch is consumed only
		// when the keyboard was actually hidden.
		View focused = this.event.getCurrentFocus();
		if (focused == null) {
			return false;
		}
		return imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
	}
}
