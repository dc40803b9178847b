/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, while keeping a
 * reference to the owning NodeSearch.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final NodeSearch search;

	CancelDialogListener(NodeSearch nodesearch) {
		search = nodesearch;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
