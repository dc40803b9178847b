/*
 * Cancel handler for the distance dialog: it makes nodeTypeLayout clickable again and dismisses
 * without relabelling or querying.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class DistanceDismissListener implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	DistanceDismissListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.nodeTypeLayout.setClickable(true);
		dialoginterface.dismiss();
	}
}
