/*
 * When its view gains focus, the deposit-date input of the deposit calculator becomes unfocusable;
 * nothing in this listener makes it focusable again.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

final class DepositCalculatorFocusListener implements View.OnFocusChangeListener {
	final DepositCalculatorFragment fragment;

	DepositCalculatorFocusListener(DepositCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// mark: 一旦获取焦点后 设定存入日期（起始日期）不可获取焦点
		if (hasFocus == true) {
			fragment.saveDateInput.setFocusable(false);
		}
	}
}
