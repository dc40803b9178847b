/*
 * Click handler that keeps an MBooksDayDetail reference, but its onClick does nothing, so clicks
 * routed to it have no effect.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.view.View;

final class DayDetailNoOpListener implements View.OnClickListener {

	final MBooksDayDetail activity;

	DayDetailNoOpListener(MBooksDayDetail activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
	}
}
