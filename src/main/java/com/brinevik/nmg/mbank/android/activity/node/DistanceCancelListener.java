/*
 * This is the cancel handler for the distance dialog. It makes distanceLayout tappable again and
 * closes the dialog without refreshing the distance text or the shop list.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class DistanceCancelListener implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	DistanceCancelListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.distanceLayout.setClickable(true);
		dialog.dismiss();
	}
}
