/*
 * Item handler that stores the tapped position minus one in wangdianIndex, so item 0 becomes -1
 * and item 3 becomes 2.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class ShopTypeSelectListener implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	ShopTypeSelectListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.wangdianIndex = i - 1;
	}
}
