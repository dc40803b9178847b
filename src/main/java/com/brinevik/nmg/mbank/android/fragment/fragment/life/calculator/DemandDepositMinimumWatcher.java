/*
 * On each change, checks the day count and sets firstLoad from it, then refreshes the sum. When
 * the count is below 1, it overwrites the shown sum with 0.00.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;

/**
 * 活期计算器 输入变化时校验存期并刷新金额
 */
final class DemandDepositMinimumWatcher implements TextWatcher {
    final  DemandDepositFragment fragment;

    DemandDepositMinimumWatcher(DemandDepositFragment fragment) {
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

		// refreshMoneySum runs in both branches; the day count decides only firstLoad and whether
		// pendingValue is incremented.
		if(fragment.getDayCount() < 1) {
			fragment.firstLoad = false;
			fragment.pendingValue++;
		} else {
			fragment.firstLoad = true;
		}
		fragment.refreshMoneySum();
		// This step comes after the refresh so that its 0.00 replaces any sum the refresh has just
		// written.
		if(!fragment.firstLoad){
			fragment.setViewText(R.id.moneySum, "0.00");
		}
	}
}
