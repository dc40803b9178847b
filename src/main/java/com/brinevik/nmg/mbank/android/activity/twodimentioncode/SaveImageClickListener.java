/*
 * Hides the editor's moreButton view on the main thread, then starts a new thread running
 * SaveImageRunnable to save the screen frame.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class SaveImageClickListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		SaveImageClickListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			activity.moreButton.setVisibility(View.GONE);
			new Thread(new SaveImageRunnable(this)).start();
		}
	}
