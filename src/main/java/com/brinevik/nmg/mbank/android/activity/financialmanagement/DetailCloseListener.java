/*
 * Click handler that finishes the given MBooksDetail screen and then sets a slide-in-left,
 * slide-out-right transition for leaving it.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.view.View;

final class DetailCloseListener implements View.OnClickListener {

	final MBooksDetail activity;

	DetailCloseListener(MBooksDetail activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

}
