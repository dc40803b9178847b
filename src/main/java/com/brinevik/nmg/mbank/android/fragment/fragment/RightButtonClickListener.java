/*
 * Right top-bar button handler that sets the fragment's rightButtonClicked flag and hides the
 * cached view. It then either returns home, restoring the normal top bar instead under a
 * CaptureActivity, or runs the action as JavaScript.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

import com.brinevik.android.view.CachedViewHider;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;

final class RightButtonClickListener implements View.OnClickListener {
	final WebViewFragment fragment;
	private final String action;

	RightButtonClickListener(WebViewFragment fragment,
                             String action) {
		this.fragment = fragment;
		this.action = action;
	}

	public final void onClick(View view) {

		fragment.rightButtonClicked = true;
		CachedViewHider.hideCachedView();
		if (this.action.equals("backHome()")) {
			if(fragment.activity instanceof CaptureActivity) {
				((CaptureActivity)fragment.activity).showNormalTopBar();
			} else {
				fragment.activity.backHome();
			}
		} else {
			fragment.webView.loadUrl("javascript:" + action);
			// The exact URL just loaded, for example "javascript:refresh()", is kept on the
			// fragment.
			fragment.lastJavascript = "javascript:" + action;
		}

	}
}
