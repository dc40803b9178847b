/*
 * Click listener that hides the editor's moreButton view by setting it GONE, and does nothing
 * else.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		HideViewClickListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.moreButton.setVisibility(View.GONE);
		}
	}
