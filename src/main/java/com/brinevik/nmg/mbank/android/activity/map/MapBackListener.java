/*
 * Back-button handler for GaoDeMapActivity that finishes the map screen and then sets a
 * slide-in-left, slide-out-right transition.
 */
package com.brinevik.nmg.mbank.android.activity.map;

import android.view.View;

final class MapBackListener implements View.OnClickListener {

	final GaoDeMapActivity activity;

	MapBackListener(GaoDeMapActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

}
