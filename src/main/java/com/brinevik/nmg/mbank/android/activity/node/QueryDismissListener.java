/*
 * Cancel handler for the query-type dialog: it makes queryTypeLayout clickable again and dismisses
 * without acting on queryMode.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class QueryDismissListener implements DialogInterface.OnClickListener {
	final NodeSearch search;

	QueryDismissListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.queryTypeLayout.setClickable(true);
		dialoginterface.dismiss();
	}
}
