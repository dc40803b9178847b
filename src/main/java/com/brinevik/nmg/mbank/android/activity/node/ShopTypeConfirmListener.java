/*
 * Confirm handler for the wangdian type dialog: it re-enables wangdianLayout, shows the chosen
 * label and re-filters the nodes.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;

final class ShopTypeConfirmListener implements android.content.DialogInterface.OnClickListener {
	final NodeSearch search;

	ShopTypeConfirmListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		search.wangdianLayout.setClickable(true);
		String as[] = search.getResources().getStringArray(R.array.wangdian_type);
		// wangdianIndex is held one below the item position, so adding one restores it: item 3
		// stores 2 and shows as[3].
		String wangdianEntry = as[search.wangdianIndex + 1];
		search.wangdianText.setText(wangdianEntry);
		search.filterNodes();
		dialoginterface.dismiss();
	}
}
