/*
 * Copies the tapped row of the distance list into the fragment's distanceIndex. It does not update
 * any text, fetch shops or dismiss the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class DistanceSelectListener2 implements
		DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	DistanceSelectListener2(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		fragment.distanceIndex = index;
	}

}
