/*
 * Dialog button listener that only dismisses the dialog it belongs to and leaves the main screen
 * as it is.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

/**
 * 对话框dismiss监听事件。
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DialogDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
