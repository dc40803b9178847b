/*
 * Left top-bar button handler for WebViewFragment20160727. The exact action "backHome()" sends the
 * activity home and, when the fragment has closeOnBack set, also closes the page; any other action
 * runs as JavaScript in the web view. Afterwards the soft keyboard is hidden if some view has
 * focus.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinevik.android.view.CachedViewHider;

final class LeftButtonClickListener20160727 implements View.OnClickListener {
	final WebViewFragment20160727 fragment;
	private final String action;

	LeftButtonClickListener20160727(WebViewFragment20160727 paramWebViewFragment,
                                    String paramString) {
		this.fragment = paramWebViewFragment;
		this.action = paramString;
	}

	public final void onClick(View paramView) {
		fragment.rightButtonClicked = false;
		CachedViewHider.hideCachedView();
		if (this.action.equals("backHome()")) {
			fragment.activity.backHome();
			if (fragment.closeOnBack) {
				fragment.activity.closePage();
			}
		} else {
			fragment.webView.loadUrl("javascript:" + action);
		}
		// Focus is checked first because the window token comes from the focused view.
		if (fragment.activity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) fragment.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(fragment.activity
						.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}
}
