/*
 * Selects a term of 1 for the installment-savings calculator and refreshes the year buttons and
 * the input selection.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

/**
 * 分期存款 选择存款期限 1
 */
final class InstallmentSaveTermOneClickListener implements View.OnClickListener {
    final  InstallmentSaveCalculatorFragment fragment;

    InstallmentSaveTermOneClickListener(InstallmentSaveCalculatorFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onClick(View v) {
		// term is assigned before both refresh calls, so they run after the new value is in place.
		fragment.term = 1;

		fragment.refreshYearButtons();
		fragment.refreshInputSelection();
	}
}
