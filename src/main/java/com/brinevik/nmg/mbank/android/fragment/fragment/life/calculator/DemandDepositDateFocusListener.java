/*
 * When the view it is attached to gains focus, the store-date field of the demand-deposit fragment
 * is made unfocusable; losing focus changes nothing.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

/**
 * 活期计算器 获取焦点时存款日期不可获取焦点
 */
final class DemandDepositDateFocusListener implements View.OnFocusChangeListener {
    final  DemandDepositFragment fragment;

    DemandDepositDateFocusListener(DemandDepositFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {

		if (hasFocus == true) {
			fragment.storeDate.setFocusable(false);
		}
	}
}
