/*
 * Confirm-button handler of the delete dialog: calls deleteTwoCode on the activity reached through
 * the parent click listener.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.DialogInterface;

final class DeleteCodeConfirmListener implements DialogInterface.OnClickListener {
		final DeleteCodeClickListener parent;

		DeleteCodeConfirmListener(DeleteCodeClickListener parent) {
			this.parent = parent;
		}

		@Override
		public final void onClick(DialogInterface di, int ac) {
			parent.activity.deleteTwoCode();
		}
	}
