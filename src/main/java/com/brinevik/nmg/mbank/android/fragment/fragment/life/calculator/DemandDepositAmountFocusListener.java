/*
 * Responds to the deposit-amount input of the demand-deposit calculator gaining or losing focus.
 * On entry it clears a 0.00 placeholder, locks the store-date field and warns when the amount is
 * below 50,000. On exit it rewrites the field as padded money with thousands separators.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

/**
 * 活期计算器 存款金额获取焦点
 */
final class DemandDepositAmountFocusListener implements View.OnFocusChangeListener {
    final  DemandDepositFragment fragment;

    DemandDepositAmountFocusListener(DemandDepositFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public final void onFocusChange(View inputView, boolean hasFocus) {

		if (hasFocus == true) {
			// Only the exact text 0.00 is cleared, so an amount the user typed, such as 0 or
			// 12.00, stays in place.
			if (fragment.moneyInput.getText().toString().equals("0.00")) {
				ViewFormatter.clearText(fragment.moneyInput);
			}
			fragment.storeDate.setFocusable(false);
			if(Double.valueOf(Double.parseDouble(ViewFormatter.getTextOrZero(fragment.moneyInput)))<50000){
				ToastUtil.showLong(fragment.hostActivity, "5万元起存");
			}
		} else {
			// On losing focus, the raw text is padded first and separators are added second, and
			// the result replaces the field's text.
			String partialContent = ViewFormatter.getTextOrZero(fragment.moneyInput);
			String formattedAmount = ViewFormatter.toPaddedMoney(partialContent);
			 String replacedFormattedAmount =
			 ViewFormatter.addThousandsSeparators(formattedAmount);
			 fragment.moneyInput.setText(replacedFormattedAmount);
		}
	}
}
