/*
 * Dialog button listener whose only effect is closing the dialog. Row clickability and selection
 * state are left as they are.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final EShopeMerchantFragment20160718 owner;
	
	DismissListener(EShopeMerchantFragment20160718 instance) {
		owner = instance;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
