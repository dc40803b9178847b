/*
 * On any touch of the view it is attached to, moves focus to demandDepositLayout and then hides
 * the soft keyboard.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 活期计算器 软键盘收起监听
 */
final class DemandDepositTouchListener implements View.OnTouchListener {
    final  DemandDepositFragment fragment;

    DemandDepositTouchListener(DemandDepositFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		// The layout is made focusable in touch mode first, so that requestFocusFromTouch can take
		// focus away from the input fields.
		fragment.demandDepositLayout.setFocusableInTouchMode(true);
		fragment.demandDepositLayout.requestFocusFromTouch();
		if (fragment.hostActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) fragment.hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The result of the hide request is returned, so the touch counts as consumed only
			// when that call returns true. With no focused view the method returns false.
			return imm.hideSoftInputFromWindow(fragment.hostActivity.getCurrentFocus()
					.getWindowToken(), 0);
		}
		return false;
	}
}
