/*
 * Click listener that forwards any click to the editor activity's editTwoCode, with no checks of
 * its own.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class EditorButtonClickListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		EditorButtonClickListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			activity.editTwoCode();
		}
	}
