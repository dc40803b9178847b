/*
 * Dialog button handler that starts the intent given at construction from the activity of the
 * given EShopMessageFragment, whatever button index is reported.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;
import android.content.Intent;

final class EShopCallConfirmListener implements android.content.DialogInterface.OnClickListener {
	final EShopMessageFragment fragment;
	private final Intent intent;

	EShopCallConfirmListener(EShopMessageFragment eshopmessagefragment, Intent intent) {
		fragment = eshopmessagefragment;
		this.intent = intent;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		fragment.activity.startActivity(intent);
	}
}
