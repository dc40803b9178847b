/*
 * Leaves the add-bill screen. It hides the soft keyboard if a view holds focus, then finishes with
 * a slide animation.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 返回按钮
final class MBooksAddEventBackListener implements View.OnClickListener {

	MBooksAddEventBackListener(MBooksAddEvent mbooksaddevent) {
		addEvent = mbooksaddevent;
	}

	public void onClick(View view) {
		// Without a focused view there is no window token to hide the keyboard from, so that step
		// is skipped.
		if (addEvent.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) addEvent
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(addEvent.getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
		addEvent.finish();
		// This call must follow finish to affect the exit transition.
		addEvent.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	private final MBooksAddEvent addEvent;
}
