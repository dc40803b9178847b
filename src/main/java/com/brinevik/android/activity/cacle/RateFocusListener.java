/*
 * Resets the personal-loan rate field to "0" when it loses focus while its text starts with '.'.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

final class RateFocusListener implements View.OnFocusChangeListener {

    private final CalculatorPersonalLoansFragment fragment;

    RateFocusListener(CalculatorPersonalLoansFragment calculatorPersonalLoansFragment) {
        fragment = calculatorPersonalLoansFragment;
    }

    public final void onFocusChange(View view, boolean b) {
        if (!b) {
            // 失去焦点时, 利率以"."开头则设置为0
            String rateStr = fragment.rateInput.getText().toString();
            // The empty-string test comes first so that charAt(0) is never called on empty text.
            if (!"".equals(rateStr) && rateStr.charAt(0) == '.') {
                fragment.rateInput.setText("0");
            }
        }
    }

}
