/*
 * This is the confirm handler for the distance dialog. It shows the distance at the stored index
 * and asks the fragment to reload nearby shops.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;

final class DistanceConfirmListener3 implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	DistanceConfirmListener3(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		fragment.distanceLayout.setClickable(true);
		// distanceIndex, which DistanceSelectListener2 writes on each tap, must be a valid index
		// into R.array.node_distance, or this lookup throws.
		String distansceStr = fragment.getResources().getStringArray(R.array.node_distance)[fragment.distanceIndex];
		fragment.distanceTxt.setText(distansceStr + "米");
		fragment.requestNearbyShops();
		dialog.dismiss();
	}
}
