/*
 * Handles bottom tab clicks on CalendarActivity by mapping each of four tab icons to a tab index.
 * When that index differs from the manager's skin type, it becomes the new skin type, MainActivity
 * starts with the "twodime" extra, and this screen finishes.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

final class CalendarTabSwitchListener implements android.view.View.OnClickListener {

	final CalendarActivity activity;

	CalendarTabSwitchListener(final CalendarActivity calendarActivity) {
		this.activity = calendarActivity;
	}

	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
		case R.id.ivMbank:
			this.activity.tabIndex = 2;
			break;
		case R.id.ivFavor:
			this.activity.tabIndex = 1;
			break;
		case R.id.ivLife:
			this.activity.tabIndex = 3;
			break;
		case R.id.ivFinance:
			this.activity.tabIndex = 4;
			break;
		// An unmatched view id keeps tabIndex from the last click, so the comparison below uses
		// that earlier value.
		default:
			break;
		}

		if (this.activity.tabIndex == this.activity.manager.getSkinType()) {

			return;
		}
		this.activity.manager.setSkinType(this.activity.tabIndex);
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.putExtra("twodime", "true");
		this.activity.startActivity(intent);
		this.activity.finish();
		
	}
}
