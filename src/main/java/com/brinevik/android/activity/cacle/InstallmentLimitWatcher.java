/*
 * Recalculates the installment result on every edit of the limit. onTextChanged passes the
 * fragment's amountField to ViewFormatter.formatAmountInputLimited with 10 before calling
 * calculateAmounts, so the amounts are computed from the adjusted text.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 计算器-理财类-分期理财额度输入框数据变化的监听
 */
final class InstallmentLimitWatcher implements TextWatcher { /**
	 * 计算器-理财类-分期理财Fragment对象
	 */
	private final CalculatorInstallmentFragment fragment;

	InstallmentLimitWatcher(CalculatorInstallmentFragment fragment) {
		this.fragment = fragment;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		ViewFormatter.formatAmountInputLimited(fragment.amountField,10);// 对输入额度做长度处理
		this.fragment.calculateAmounts();
	}
}
