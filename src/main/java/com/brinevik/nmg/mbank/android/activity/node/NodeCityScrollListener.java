/*
 * Wheel scroll listener that sets the chooser's dataLoaded flag to true while a wheel scrolls and
 * back to false when scrolling finishes.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.widget.WheelScrollListener;

final class NodeCityScrollListener implements WheelScrollListener {
	final NodeCityChoiceActivity activity;

	NodeCityScrollListener(NodeCityChoiceActivity nodecitychoiceactivity) {
		activity = nodecitychoiceactivity;
	}

	@Override
	public final void onScrollingStarted() {
		activity.dataLoaded = true;
	}

	@Override
	public final void onScrollingFinished() {
		activity.dataLoaded = false;
	}
}
