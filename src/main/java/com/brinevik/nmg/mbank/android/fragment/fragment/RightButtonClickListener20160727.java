/*
 * Right top-bar button handler that sets the fragment's rightButtonClicked flag and hides the
 * cached view. It then either calls backHome for the exact action "backHome()" or loads the action
 * as a "javascript:" URL, remembering that URL in lastJavascript.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

import com.brinevik.android.view.CachedViewHider;

final class RightButtonClickListener20160727 implements View.OnClickListener {
	final WebViewFragment20160727 fragment;
	private final String action;

	RightButtonClickListener20160727(WebViewFragment20160727 paramWebViewFragment,
                                     String paramString) {
		this.fragment = paramWebViewFragment;
		this.action = paramString;
	}

	public final void onClick(View paramView) {

		fragment.rightButtonClicked = true;
		CachedViewHider.hideCachedView();
		if (this.action.equals("backHome()")) {
			fragment.activity.backHome();
		} else {
			fragment.webView.loadUrl("javascript:" + action);
			fragment.lastJavascript = "javascript:" + action;
		}

	}
}
