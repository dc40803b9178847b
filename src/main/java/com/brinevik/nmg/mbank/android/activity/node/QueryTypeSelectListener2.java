/*
 * Stores the tapped row of the query-type list in queryMode on the 20160718 fragment, without
 * changing anything on screen or closing the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class QueryTypeSelectListener2 implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 fragment;

	QueryTypeSelectListener2(EShopeMerchantFragment20160718 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		fragment.queryMode = index;
	}
}
