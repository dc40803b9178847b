/*
 * Makes the fragment's addressLayout tappable again and dismisses the dialog, leaving queryMode
 * and the address text as they were.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class EnableDismissListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	EnableDismissListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.addressLayout.setClickable(true);
		dialog.dismiss();
	}
}
