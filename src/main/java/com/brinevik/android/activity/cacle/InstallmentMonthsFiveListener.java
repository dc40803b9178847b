/*
 * Handles the term button that sets termType to 5. termType is assigned before the static
 * applyTerm is called with the same fragment.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

/**
 * 计算器-理财类-分期理财期限按钮(5)点击时触发的操作
 */
final class InstallmentMonthsFiveListener implements View.OnClickListener { /**
	 * 计算-理财类-分期理财Fragment对象
	 */
	private final CalculatorInstallmentFragment fragment;

	InstallmentMonthsFiveListener(CalculatorInstallmentFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.termType = 5;
		CalculatorInstallmentFragment.applyTerm(fragment);
	}
}
