/*
 * Hides the soft keyboard on any touch of the installment-savings view it is attached to.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 分期存款 软键盘隐藏点击监听
 */
final class InstallmentSaveTouchListener implements View.OnTouchListener {
    final  InstallmentSaveCalculatorFragment fragment;

    InstallmentSaveTouchListener(InstallmentSaveCalculatorFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		// Focus is not moved before hiding, so the focused input keeps its focus after the
		// keyboard closes.
		if (fragment.hostActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) fragment.hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Returns the result of the hide request; when nothing has focus it returns false,
			// leaving the touch to other handlers.
			return imm.hideSoftInputFromWindow(fragment.hostActivity.getCurrentFocus()
					.getWindowToken(), 0);
		}
		return false;
	}
}
