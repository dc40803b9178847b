/*
 * Dismisses the dialog it is attached to when a button is pressed and leaves every fragment view
 * unchanged.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	DismissClickListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
