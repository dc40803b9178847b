/*
 * OK-button handler of the delete-success dialog built by EditorMessageHandler. It closes the
 * editor's fragment through the handler's activity.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.DialogInterface;

final class DeleteSuccessListener implements DialogInterface.OnClickListener {
		final EditorMessageHandler parent;

		DeleteSuccessListener(EditorMessageHandler parent) {
			this.parent = parent;
		}

		@Override
		public final void onClick(DialogInterface di, int ac) {
			parent.activity.closeFragment();
		}
	}
