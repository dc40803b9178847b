/*
 * Makes shopTypeLayout tappable again and dismisses the dialog; unlike TypeConfirmListener it
 * neither sets shopTypeTxt nor calls filterShops().
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class EnableDismissOnlyListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	EnableDismissOnlyListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.shopTypeLayout.setClickable(true);
		dialog.dismiss();
	}
}
