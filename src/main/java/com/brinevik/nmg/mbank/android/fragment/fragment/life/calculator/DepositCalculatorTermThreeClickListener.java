/*
 * Selects a term of 3 for the deposit calculator and refreshes the year buttons and the input
 * selection.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

final class DepositCalculatorTermThreeClickListener implements View.OnClickListener {
	final DepositCalculatorFragment fragment;

	DepositCalculatorTermThreeClickListener(DepositCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// term is assigned before both refresh calls, so they run after the new value is in place.
		fragment.term = 3;

		fragment.refreshYearButtons();
		fragment.refreshInputSelection();
	}
}
