/*
 * Single-choice listener that stores the tapped position in typeIndex. ConfirmTypeListener reads
 * it when the choice is confirmed.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

/**	类型选择监听器 */
final class QueryModeListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;

	QueryModeListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.typeIndex = which;
	}
}
