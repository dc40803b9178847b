/*
 * Closes the add-event screen on a back click. If a view holds focus and the input method is
 * active, it first hides the soft keyboard, then finishes with a slide-left/slide-right
 * transition.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AddEventBackListener implements android.view.View.OnClickListener {

	final Activity event;

	AddEventBackListener(final Activity calendarAddEvent) {
		this.event = calendarAddEvent;
	}

	@Override
	public final void onClick(final View view) {
		
		// 关闭键盘
		if (this.event.getCurrentFocus() != null) {
			// The focus check above keeps getWindowToken from being called on a null view.
			InputMethodManager inputManager = (InputMethodManager) this.event
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(this.event.getCurrentFocus()
						.getWindowToken(), 0);
			}
		}

		this.event.finish();
		this.event.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
