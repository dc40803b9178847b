/*
 * Confirm button of the distance picker. It turns the stored distanceIndex into a label and
 * fetches shops for that range.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;

/** 确定距离 */
final class DistanceConfirmListener implements DialogInterface.OnClickListener {
final EShopeMerchantFragment20160718 owner;
	
	DistanceConfirmListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//设置按钮是否可点击
		owner.distanceLayout.setClickable(true);
		
		// distanceIndex is set by DistanceChoiceListener. The entry gets a 米 suffix, so an entry
		// such as 500 shows as 500米.
		String distance = owner.getResources().getStringArray(R.array.node_distance)[owner.distanceIndex];
		owner.distanceText.setText(distance+"米");
		
		owner.fetchNearbyShops();
		
		dialog.dismiss();
	}
}
