/*
 * Delegates the click to a new SaveImageClickListener, which hides the more-button view and saves
 * the screen frame on a background thread.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class EditorSaveClickListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		EditorSaveClickListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			new SaveImageClickListener(activity).onClick(v);
		}
	}
