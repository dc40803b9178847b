/*
 * Bottom-tab click handler for MBooksDayDetail. It maps the clicked view id to tab index 1 to 4.
 * When that index differs from the skin type in the activity's tabState, it stores the index,
 * opens MainActivity with the "twodime" extra and finishes this screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

final class DayDetailTabListener implements View.OnClickListener {

	final MBooksDayDetail activity;

	DayDetailTabListener(MBooksDayDetail activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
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

		// An id that matches none of the four cases leaves selectedIndex at its earlier value, so
		// the comparison uses whatever was last set.
		if (activity.selectedIndex != activity.tabState.getSkinType()) {
			activity.tabState.setSkinType(activity.selectedIndex);
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("twodime", "true");
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
