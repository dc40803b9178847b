/*
 * Calls ContextUtils.openLocationSettings with the fragment's host activity. Unlike the other
 * handlers, it does not dismiss the dialog itself.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.ui.util.ContextUtils;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment fragment;

	SettingsClickListener(EShopeMerchantFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContextUtils.openLocationSettings(fragment.activity);
	}
}
