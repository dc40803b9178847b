/*
 * Dialog button listener that opens the system location settings through the fragment's context.
 * It does not dismiss the dialog itself.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.ui.util.ContextUtils;

final class LocationSettingsListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;
	
	LocationSettingsListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		ContextUtils.openLocationSettings(owner.context);
    }
}
