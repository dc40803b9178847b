/*
 * Switches the bottom tab from the add-event screen by mapping each of four tab icons to an index.
 * A tap on a tab other than the current skin stores that index as the skin type, restarts
 * MainActivity with the "twodime" extra and closes this screen.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

final class AddEventTabSwitchListener implements android.view.View.OnClickListener {

	final CalendarAddEvent event;

	AddEventTabSwitchListener(final CalendarAddEvent calendarAddEvent) {
		this.event = calendarAddEvent;
	}

	@Override
	public final void onClick(final View view) {
				switch (view.getId()) {
				case R.id.ivMbank:
					this.event.selectedIndex = 2;
					break;
				case R.id.ivFavor:
					this.event.selectedIndex = 1;
					break;
				case R.id.ivLife:
					this.event.selectedIndex = 3;
					break;
				case R.id.ivFinance:
					this.event.selectedIndex = 4;
					break;
				// Any other view id leaves selectedIndex at its previous value, which is then
				// compared as is.
				default:
					break;
				}

				if (this.event.selectedIndex == this.event.appInstance.getSkinType()) {
					return;
				}

				// 跳转到主界面
				this.event.appInstance.setSkinType(this.event.selectedIndex);
				Intent intent = new Intent(this.event, MainActivity.class);
				intent.putExtra("twodime", "true");
				this.event.startActivity(intent);
				this.event.finish();
		
	}
}
