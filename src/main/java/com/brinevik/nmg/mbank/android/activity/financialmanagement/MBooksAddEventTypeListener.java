/*
 * Switches the tab from the add-bill screen. Four tab icons map to 1 to 4, and a change from the
 * stored skin type restarts MainActivity.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

// 选项卡点击监听
final class MBooksAddEventTypeListener implements View.OnClickListener {

	MBooksAddEventTypeListener(MBooksAddEvent mbooksaddevent) {
		addEvent = mbooksaddevent;
	}

	public void onClick(View view) {
		// Any other id keeps tabIndex from an earlier tap.
		switch (view.getId()) {
		case R.id.ivFavor:
			addEvent.tabIndex = 1;
			break;

		case R.id.ivMbank:
			addEvent.tabIndex = 2;
			break;

		case R.id.ivLife:
			addEvent.tabIndex = 3;
			break;

		case R.id.ivFinance:
			addEvent.tabIndex = 4;
			break;
		}
		// Tapping the same tab does nothing. Otherwise the skin type is saved, MainActivity starts
		// with "twodime" set to "true", and this screen finishes.
		if (addEvent.tabIndex != addEvent.tabState.getSkinType()) {
			addEvent.tabState.setSkinType(addEvent.tabIndex);
			Intent intent = new Intent(addEvent, MainActivity.class);
			intent.putExtra("twodime", "true");
			addEvent.startActivity(intent);
			addEvent.finish();
		}
	}

	private final MBooksAddEvent addEvent;
}
