/*
 * Passes a click on the title bar's more button to EditorTwoCodeActivity.showMoreMenu for the
 * activity it was built with, ignoring which view was clicked.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

/**
 * 收款名片标题栏“更多”按钮
 */
final class EditorTwoCodeMoreListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		EditorTwoCodeMoreListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			EditorTwoCodeActivity.showMoreMenu(activity);
		}
	}
