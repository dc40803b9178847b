/*
 * Runs on each change to an input of the demand-deposit calculator. It either marks the day count
 * as too short, or reformats the rate field and refreshes the sum.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.ui.ViewFormatter;

/**
 * 活期计算器 利率输入框
 */
final class DemandDepositDepositWatcher implements TextWatcher {
    final  DemandDepositFragment fragment;

    DemandDepositDepositWatcher(DemandDepositFragment fragment) {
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

		// When the day count is below 1, firstLoad goes false and pendingValue is incremented; the
		// sum is not refreshed in this branch.
		if(fragment.getDayCount() < 1) {
			fragment.firstLoad = false;
			fragment.pendingValue++;
		} else  {
			// Only when the count is at least 1 is the rate text formatted and the sum
			// recalculated.
			fragment.firstLoad = true;
			ViewFormatter.formatRateInput(fragment.rateInput);
			fragment.refreshMoneySum();
		}
	}
}
