/*
 * Click handler that closes NodeCityChoiceActivity without calling setResult, unlike
 * NodeCitySelectListener.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.view.View;

final class NodeCityCancelListener implements android.view.View.OnClickListener {
	final NodeCityChoiceActivity activity;

	NodeCityCancelListener(NodeCityChoiceActivity nodecitychoiceactivity) {
		activity = nodecitychoiceactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
