/*
 * Confirm button handler for the call prompt built by NodeMessageClickListener: it hands the
 * prepared dial intent to the activity of the parent's fragment.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;
import android.content.Intent;

final class DialCallConfirmListener implements android.content.DialogInterface.OnClickListener {
	final NodeMessageClickListener parent;
	private final Intent intent;

	DialCallConfirmListener(NodeMessageClickListener nodemessageclicklistener, Intent intent) {
		parent = nodemessageclicklistener;
		this.intent = intent;
	}

	/**
	 * The intent was built before the dialog was shown, so pressing the button only starts it; the
	 * button index is ignored.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		parent.fragment.activity.startActivity(intent);
	}
}
