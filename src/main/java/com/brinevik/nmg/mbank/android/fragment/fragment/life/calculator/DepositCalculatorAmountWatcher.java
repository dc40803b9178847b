/*
 * On every change to the amount in the deposit calculator, reformats the rate field and parses the
 * amount without commas. It then either recalculates the totals or shows 0.00 in both result
 * labels.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.nmg.mbank.android.R;

import org.apache.commons.lang.StringUtils;

/**
 * 存款试算 金额输入
 */
final class DepositCalculatorAmountWatcher implements TextWatcher {
	final DepositCalculatorFragment fragment;

	DepositCalculatorAmountWatcher(DepositCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// After each edit the cursor is moved to the end of the text.
		fragment.saveAmtInput.setSelection(fragment.saveAmtInput.getText().toString().length());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		ViewFormatter.formatRateInput(fragment.rateInput);
		// Example: 12,345.6 becomes 12345.6, and blank text counts as 0. Any other non-numeric
		// text makes Float.valueOf throw NumberFormatException.
		String content = fragment.saveAmtInput.getText().toString().replaceAll(",", "");
		if (StringUtils.isBlank(content)) {
			content = "0";
		}
		float money = Float.valueOf(content);
		// Amounts equal to or above baseRate are calculated; anything below it resets both total
		// labels.
		if (money >= fragment.baseRate) {
			fragment.calculateTotal();
		} else {
			fragment.setViewText(R.id.tvTotalAmt, "0.00");
			fragment.setViewText(R.id.tvFullAmt, "0.00");
		}
	}
}
