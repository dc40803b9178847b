/*
 * When the amount input gains focus, locks the deposit-date input and shows a short toast if the
 * current amount is below 5.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

/**
 * 存款试算 界面金额输入框焦点事件
 */
final class DepositCalculatorMinimumFocusListener implements
		View.OnFocusChangeListener {
	final DepositCalculatorFragment fragment;

	DepositCalculatorMinimumFocusListener(DepositCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View inputView, boolean hasFocus) {
		if (hasFocus == true) {
			fragment.saveDateInput.setFocusable(false);
			String saveTotal = ViewFormatter.getTextOrZero(fragment.saveAmtInput);
			// Example: 4.99 triggers the toast and 5 does not; the check only warns and changes no
			// value.
			if (Double.valueOf(Double.parseDouble(saveTotal)) < 5) {
				ToastUtil.showShort(fragment.hostActivity, "5元起存");
			}
		}
	}
}
