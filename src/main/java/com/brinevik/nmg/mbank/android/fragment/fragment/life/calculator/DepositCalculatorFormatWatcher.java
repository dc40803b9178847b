/*
 * Reformats the amount in the deposit calculator as it is typed and resizes its text. It then
 * recalculates the totals, or resets them to 0.00, depending on the amount.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.nmg.mbank.android.R;

import org.apache.commons.lang.StringUtils;

/**
 * 存款试算 格式改变监听
 */
final class DepositCalculatorFormatWatcher implements TextWatcher {
    final  DepositCalculatorFragment fragment;

    DepositCalculatorFormatWatcher(DepositCalculatorFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
                              int count) {
		// Formatting and resizing run first, so the parse below sees the formatted text; the value
		// 10 is passed to formatAmountInputLimited as it stands.
		ViewFormatter.formatAmountInputLimited(fragment.saveAmtInput, 10);
		ViewFormatter.adjustTextSize(fragment.saveAmtInput);
		// Commas are stripped before parsing and blank text counts as 0; for example, 1,000 gives
		// 1000.
		String content = fragment.saveAmtInput.getText().toString().replaceAll(",", "");
		if (StringUtils.isBlank(content)) {
			content = "0";
		}
		float money = Float.valueOf(content);
		// Same threshold rule as the amount watcher: at or above baseRate the totals are
		// calculated, otherwise both labels show 0.00.
		if (money >= fragment.baseRate) {
			fragment.calculateTotal();
		} else {
			fragment.setViewText(R.id.tvTotalAmt, "0.00");
			fragment.setViewText(R.id.tvFullAmt, "0.00");
		}
	}
}
