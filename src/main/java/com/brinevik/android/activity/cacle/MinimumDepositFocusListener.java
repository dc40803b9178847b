/*
 * Checks the minimum installment amount whenever the amount field gains or loses focus. It points
 * the in-app keyboard at amountField, parses the text through ViewFormatter.getTextOrZero, and
 * shows a single toast when the value is below 5.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.ViewFormatter;

/**
 * 计算器-理财类-分期理财金额编辑框焦点变化时触发的操作
 */
final class MinimumDepositFocusListener implements View.OnFocusChangeListener { /**
	 * 计算器-理财类-分期理财Fragment对象
	 */
	private final CalculatorInstallmentFragment fragment;

	MinimumDepositFocusListener(CalculatorInstallmentFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The focus flag is ignored, so the target is reset and the check runs on both focus gain and
	 * focus loss.
	 */
	public final void onFocusChange(View v, boolean focus) {
		fragment.mainActivity.keyboardFragment.setTargetField(fragment.amountField);
		final Double minValue = Double.parseDouble(ViewFormatter.getTextOrZero(fragment.amountField));
		if (minValue < 5)
			ToastUtil.showSingleToast(fragment.mainActivity, "5元起存");
	}
}
