/*
 * Confirm button handler for the call prompt built by NodeMessageClickListener20160718, starting
 * the prepared dial intent through that listener's fragment activity.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;
import android.content.Intent;

final class DialCallConfirmListener20160718 implements android.content.DialogInterface.OnClickListener {
	final NodeMessageClickListener20160718 parent;
	private final Intent intent;

	DialCallConfirmListener20160718(NodeMessageClickListener20160718 nodemessageclicklistener, Intent intent) {
		parent = nodemessageclicklistener;
		this.intent = intent;
	}

	/**
	 * Only startActivity runs here; the dialog itself is left for the platform to close after the
	 * button press.
	 */
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		parent.fragment.activity.startActivity(intent);
	}
}
