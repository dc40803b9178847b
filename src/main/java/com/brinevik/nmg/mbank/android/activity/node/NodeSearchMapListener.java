/*
 * Location callback that calls NodeSearch.refreshLocation each time LocationHelper reports a
 * located position.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;

final class NodeSearchMapListener implements LocationHelper.LocationCallback {
	final NodeSearch search;

	NodeSearchMapListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	@Override
	public final void onLocated() {
		search.refreshLocation();
		(new StringBuilder(String.valueOf(search.posX))).append("===").toString();
	}
}
