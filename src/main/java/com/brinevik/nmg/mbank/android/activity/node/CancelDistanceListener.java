/*
 * Dialog button listener that closes the distance picker without applying a choice. It first makes
 * the distance row clickable again so the picker can be reopened.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

/** 取消距离 */
final class CancelDistanceListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;

	CancelDistanceListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//设置按钮是否可点击
		owner.distanceLayout.setClickable(true);

		dialog.dismiss();
	}
}
