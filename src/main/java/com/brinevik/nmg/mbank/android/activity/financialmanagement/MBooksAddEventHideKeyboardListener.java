/*
 * Hides the soft keyboard whenever the bound view on the add screen is touched.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 收起键盘的监听
final class MBooksAddEventHideKeyboardListener implements View.OnTouchListener {

	MBooksAddEventHideKeyboardListener(MBooksAddEvent mbooksaddevent) {
		addEvent = mbooksaddevent;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		InputMethodManager imm = (InputMethodManager) addEvent
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = addEvent.getCurrentFocus();
		// With no focused view there is no window to hide from. Returning false lets the touch
		// pass on.
		if (focus == null) {
			return false;
		}
		// Returns the hide call's result, so a true result marks the touch as consumed.
		return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	private final MBooksAddEvent addEvent;
}
