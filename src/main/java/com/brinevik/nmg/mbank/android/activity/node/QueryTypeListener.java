/*
 * Single-choice listener that only records the tapped position in typeIndex. The confirm button
 * applies it later.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

/**	类型选择监听器 */
final class QueryTypeListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;

	QueryTypeListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.typeIndex = which;
	}
}
