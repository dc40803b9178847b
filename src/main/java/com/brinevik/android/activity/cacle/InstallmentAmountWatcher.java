/*
 * Recalculates the installment result on every edit of the watched field. It passes the fragment's
 * rateField, not the watched field itself, to ViewFormatter.formatRateInput, and then calls
 * calculateAmounts so the new amounts reflect the formatted text.
 */
package com.brinevik.android.activity.cacle;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 计算器-理财类-分期理财金额输入框数据变化的监听
 */
final class InstallmentAmountWatcher implements TextWatcher { /**
	 * 计算器-理财类-分期理财Fragment对象
	 */
	private final CalculatorInstallmentFragment fragment;

	InstallmentAmountWatcher(CalculatorInstallmentFragment fragment) {
		this.fragment = fragment;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		ViewFormatter.formatRateInput(fragment.rateField);
		this.fragment.calculateAmounts();
	}
}
