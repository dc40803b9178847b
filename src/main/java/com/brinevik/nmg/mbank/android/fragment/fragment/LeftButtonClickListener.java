/*
 * Handles the top bar's left button. It either returns home or runs the page-supplied action as
 * JavaScript in the fragment's web view, then dismisses the soft keyboard. It also clears the
 * fragment's rightButtonClicked flag, so the fragment can tell which button fired last.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinevik.android.view.CachedViewHider;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;

final class LeftButtonClickListener implements View.OnClickListener {
	final WebViewFragment fragment;
	private final String action;

	LeftButtonClickListener(WebViewFragment fragment,
                            String action) {
		this.fragment = fragment;
		this.action = action;
	}

	public final void onClick(View view) {
		fragment.rightButtonClicked = false;
		CachedViewHider.hideCachedView();
		// Only the exact string "backHome()" is handled natively; any other action, such as
		// "goBack()", is loaded as "javascript:goBack()".
		if (this.action.equals("backHome()")) {
			if(fragment.activity instanceof CaptureActivity) {
				((CaptureActivity)fragment.activity).showNormalTopBar();
			} else {
				fragment.activity.backHome();
			}
			if (fragment.closeOnBack) {
				fragment.activity.closePage();
			}
		} else {
			fragment.webView.loadUrl("javascript:" + action);
		}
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
