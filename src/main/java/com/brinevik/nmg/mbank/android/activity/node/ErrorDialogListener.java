/*
 * Button listener for the network error dialog. It dismisses the dialog, then finishes the
 * activity that owns the handler.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
	final CityChoiceHandler handler;

	ErrorDialogListener(CityChoiceHandler instance) {
		handler = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.owner.finish();
	}
}
