/*
 * Single-choice item handler that records the tapped position in NodeSearch.distanceIndex, read
 * later by the distance and query-type confirm handlers.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class DistanceSelectListener implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	DistanceSelectListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.distanceIndex = i;
	}
}
