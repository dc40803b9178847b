/*
 * Hides the soft keyboard whenever the bound view on the edit screen is touched.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 收起键盘的监听
final class MBooksUpdateHideKeyboardListener implements View.OnTouchListener {

	MBooksUpdateHideKeyboardListener(MBooksUpdateEvent mbooksupdateevent) {
		updateEvent = mbooksupdateevent;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		InputMethodManager imm = (InputMethodManager) updateEvent
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = updateEvent.getCurrentFocus();
		// With no focused view there is no window to hide from. Returning false lets the touch
		// pass on to other handlers.
		if (focus == null) {
			return false;
		}
		// Returns the hide call's result, so a true result marks the touch as consumed.
		return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	private final MBooksUpdateEvent updateEvent;
}
