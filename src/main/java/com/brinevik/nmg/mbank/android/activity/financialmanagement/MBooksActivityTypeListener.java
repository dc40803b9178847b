/*
 * Switches the app's tab from the books screen. A tap on one of four tab icons maps to 1 to 4, and
 * a change of tab restarts MainActivity.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

// 选项卡监听
final class MBooksActivityTypeListener implements View.OnClickListener {

	MBooksActivityTypeListener(MBooksActivity mbooksactivity) {
		booksActivity = mbooksactivity;
	}

	public void onClick(View view) {
		// Any other view id leaves selectedTab at its earlier value.
		switch (view.getId()) {
		case R.id.ivFavor:
			booksActivity.selectedTab = 1;
			break;

		case R.id.ivMbank:
			booksActivity.selectedTab = 2;
			break;

		case R.id.ivLife:
			booksActivity.selectedTab = 3;
			break;

		case R.id.ivFinance:
			booksActivity.selectedTab = 4;
			break;
		}
		// Tapping the current tab does nothing. Otherwise the new value is stored as the skin
		// type, MainActivity starts with "twodime" set to "true", and this screen closes.
		if (booksActivity.selectedTab != booksActivity.appState.getSkinType()) {
			booksActivity.appState.setSkinType(booksActivity.selectedTab);
			Intent intent = new Intent(booksActivity, MainActivity.class);
			intent.putExtra("twodime", "true");
			booksActivity.startActivity(intent);
			booksActivity.finish();
		}
	}

	private final MBooksActivity booksActivity;
}
