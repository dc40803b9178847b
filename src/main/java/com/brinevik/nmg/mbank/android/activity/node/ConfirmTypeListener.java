/*
 * Confirm button of the type picker. It shows the chosen type name and then redraws the shops for
 * that type.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.R;

/** 确定网点类型 */
final class ConfirmTypeListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;

	ConfirmTypeListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置按钮是否可点击
		owner.typeLayout.setClickable(true);
		// Falls back to the built-in type array while server type names are still null. typeIndex
		// must fit whichever array is used.
		String type = owner.typeNames == null ? owner.getResources().getStringArray(
				R.array.eshopemerchant_type)[owner.typeIndex] : owner.typeNames[owner.typeIndex];
		owner.typeText.setText(type);

		owner.showNearbyShops();

		dialog.dismiss();
	}
}
