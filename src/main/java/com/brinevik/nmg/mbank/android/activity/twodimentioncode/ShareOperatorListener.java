/*
 * Operator-dialog listener for sharing. Cancelling does nothing. Selecting any item, whatever its
 * code, starts a thread that saves the screen frame to the gallery through ShareRunnable.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;

final class ShareOperatorListener implements OperatorDialog.OperatorListener {
		final EditorTwoCodeActivity activity;

		ShareOperatorListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onCancel() {
		}

		@Override
		public final void onSelectOperator(OperatorItem item) {
			new Thread(new ShareRunnable(this)).start();
		}
	}
