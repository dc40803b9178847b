/*
 * Handles the back button of the staging screen by popping the fragment back stack and then hiding
 * the soft keyboard if a view still holds focus.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 返回键点击监听：返回上一页并收起软键盘
 */
final class StagingBackClickListener implements View.OnClickListener {
    final  StagingFragment fragment;

    StagingBackClickListener(StagingFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {

		// popBackStack only enqueues the pop, so the focused view and its window token can still
		// be reached below.
		fragment.hostActivity.getSupportFragmentManager().popBackStack();
		if (fragment.hostActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) fragment.hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input method manager reports it is active.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(fragment.hostActivity.getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
	}
}
