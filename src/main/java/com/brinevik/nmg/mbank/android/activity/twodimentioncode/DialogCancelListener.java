/*
 * Cancel-button handler of the delete confirmation dialog. It only cancels the dialog and leaves
 * the QR code untouched.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
		final DeleteCodeClickListener parent;

		DialogCancelListener(DeleteCodeClickListener parent) {
			this.parent = parent;
		}

		@Override
		public final void onClick(DialogInterface di, int ac) {
			di.cancel();
		}
	}
