/*
 * Refreshes the demand-deposit sum whenever the watched text changes, and forces the shown sum
 * back to 0.00 while the fragment's firstLoad flag is false.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;

/**
 * 活期计算器 输入变化时刷新金额
 */
final class DemandDepositAmountWatcher implements TextWatcher {
    final  DemandDepositFragment fragment;

    DemandDepositAmountWatcher(DemandDepositFragment fragment) {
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

		fragment.refreshMoneySum();
		// The reset runs after refreshMoneySum, so its 0.00 overwrites whatever that call has just
		// written to moneySum.
		if(!fragment.firstLoad){
			fragment.setViewText(R.id.moneySum, "0.00");
		}
	}
}
