/*
 * Dialog button listener that makes the address row clickable again, so it can be tapped once
 * more, and then closes the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class ResetClickListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;

	ResetClickListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.addressLayout.setClickable(true);
		dialog.dismiss();
	}
}
