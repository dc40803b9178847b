package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

/**
 * Records the tapped type row in shopTypeIndex and does nothing else; the dialog stays open.
 */
final class TypeSelectListener implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	TypeSelectListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		fragment.shopTypeIndex = index;
	}
}
