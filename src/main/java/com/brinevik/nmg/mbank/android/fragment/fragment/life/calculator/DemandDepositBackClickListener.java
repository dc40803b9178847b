/*
 * Handles the back button of the demand-deposit screen by popping the fragment back stack and then
 * hiding the soft keyboard if a view still holds focus.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 活期计算器 返回键点击监听
 */
final class DemandDepositBackClickListener implements View.OnClickListener {
    final  DemandDepositFragment fragment;

    DemandDepositBackClickListener(DemandDepositFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {

		// popBackStack only enqueues the pop, so the focused view and its window token can still
		// be reached in the lines below.
		fragment.hostActivity.getSupportFragmentManager().popBackStack();
		// With no focused view there is no window token to hide the keyboard from, so nothing more
		// is done.
		if (fragment.hostActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) fragment.hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(fragment.hostActivity.getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
	}
}
