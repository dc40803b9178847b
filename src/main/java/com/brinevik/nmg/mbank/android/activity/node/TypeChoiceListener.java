/*
 * Saves the tapped shop-type row in shopTypeIndex; shopTypeTxt, the filtering and the dialog are
 * left as they are.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class TypeChoiceListener implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	TypeChoiceListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		fragment.shopTypeIndex = index;
	}
}
