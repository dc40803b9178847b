/*
 * Bottom-tab click handler for MBooksDetail that turns the tapped icon's id into tab index 1 to 4.
 * If that index is not the skin type in tabState, it saves it, starts MainActivity with the
 * "twodime" extra and finishes the screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

final class DetailTabListener implements View.OnClickListener {

	final MBooksDetail activity;

	DetailTabListener(MBooksDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivFavor:
			activity.selectedIndex = 1;
			break;
		case R.id.ivMbank:
			activity.selectedIndex = 2;
			break;
		case R.id.ivLife:
			activity.selectedIndex = 3;
			break;
		case R.id.ivFinance:
			activity.selectedIndex = 4;
			break;
		}

		// An unmatched id keeps the previous selectedIndex; when the index equals the current skin
		// type, nothing happens.
		if (activity.selectedIndex != activity.tabState.getSkinType()) {
			activity.tabState.setSkinType(activity.selectedIndex);
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("twodime", "true");
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
