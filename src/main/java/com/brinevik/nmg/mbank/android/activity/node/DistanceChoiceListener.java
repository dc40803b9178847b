/*
 * Single-choice listener that only records the tapped distance position. The choice takes effect
 * when DistanceConfirmListener runs.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

/** 选择距离 */
final class DistanceChoiceListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;
	
	DistanceChoiceListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		owner.distanceIndex = which;
	}
}
