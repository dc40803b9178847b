/*
 * Selects a term of 3 for the installment-savings calculator and refreshes the year buttons and
 * the input selection.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

/**
 * 分期存款 选择存款期限 3
 */
final class InstallmentSaveTermThreeClickListener implements View.OnClickListener {
    final  InstallmentSaveCalculatorFragment fragment;

    InstallmentSaveTermThreeClickListener(InstallmentSaveCalculatorFragment fragment) {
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
