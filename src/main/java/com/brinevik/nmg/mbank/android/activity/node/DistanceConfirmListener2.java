/*
 * Confirm handler for the distance dialog: it re-enables nodeTypeLayout, labels the chosen
 * distance and starts a new node query before dismissing.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;

final class DistanceConfirmListener2 implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	DistanceConfirmListener2(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.nodeTypeLayout.setClickable(true);
		String as[] = search.getResources().getStringArray(R.array.node_distance);
		// distanceIndex was stored by DistanceSelectListener as the tapped item, so it must be a
		// valid index into node_distance.
		String distText = as[search.distanceIndex];
		search.distanceText.setText((new StringBuilder(String.valueOf(distText))).append("米")
				.toString());
		search.queryNodes();
		dialoginterface.dismiss();
	}
}
