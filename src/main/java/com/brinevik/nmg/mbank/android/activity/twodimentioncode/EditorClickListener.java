/*
 * Click listener that closes the current page by calling closePage on the editor activity's
 * context.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class EditorClickListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		EditorClickListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.context.closePage();
		}
	}
