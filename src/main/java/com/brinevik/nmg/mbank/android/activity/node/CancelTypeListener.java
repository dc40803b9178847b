/*
 * Dialog button listener that closes the type picker without applying the selection. It first
 * makes the type row clickable again so the picker can be opened once more.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

/** 取消网点类型 */
final class CancelTypeListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;

	CancelTypeListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//设置按钮是否可点击
		owner.typeLayout.setClickable(true);

		dialog.dismiss();
	}
}
