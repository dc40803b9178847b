/*
 * Click handler that closes the given MBooksDayDetail screen, setting a slide-in-left,
 * slide-out-right transition before calling finish.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.view.View;

final class DayDetailBackListener implements View.OnClickListener {

	final MBooksDayDetail activity;

	DayDetailBackListener(MBooksDayDetail activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		activity.finish();
	}
}
