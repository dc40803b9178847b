/*
 * Single-choice item handler that stores the tapped position in NodeSearch.queryMode for
 * QueryTypeConfirmListener to read on confirm.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class QueryTypeSelectListener implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	QueryTypeSelectListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.queryMode = i;
	}
}
