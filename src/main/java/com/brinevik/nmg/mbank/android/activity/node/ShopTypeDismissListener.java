/*
 * Cancel handler for the wangdian type dialog: it makes wangdianLayout clickable again and
 * dismisses without re-filtering.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class ShopTypeDismissListener implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	ShopTypeDismissListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.wangdianLayout.setClickable(true);
		dialoginterface.dismiss();
	}
}
