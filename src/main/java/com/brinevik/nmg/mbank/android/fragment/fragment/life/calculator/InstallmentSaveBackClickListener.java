/*
 * Handles the back button of the installment-savings screen by popping the fragment back stack and
 * then hiding the soft keyboard if a view still holds focus.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 分期存款 返回键点击监听
 */
final class InstallmentSaveBackClickListener implements View.OnClickListener {
    final  InstallmentSaveCalculatorFragment fragment;

    InstallmentSaveBackClickListener(InstallmentSaveCalculatorFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {

		// popBackStack only enqueues the pop, so the focused view and its window token can still
		// be reached below.
		fragment.hostActivity.getSupportFragmentManager().popBackStack();
		// With no focused view there is no window token, so the keyboard step is skipped.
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
