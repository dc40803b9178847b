/*
 * Reformats the personal-loan amount input on any focus change and shows a short toast when its
 * value is under 50.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.ViewFormatter;

final class PersonalLoanMinAmountFocusListener implements View.OnFocusChangeListener
{
    final CalculatorPersonalLoansFragment fragment;
    PersonalLoanMinAmountFocusListener(CalculatorPersonalLoansFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        // hasFocus is not read, so this runs on gaining focus as well as on losing it.
        ViewFormatter.formatAmountInput(fragment.loanAmountInput);
        Double v = Double.parseDouble(ViewFormatter.getTextOrZero(fragment.loanAmountInput));
        // Only a toast is shown, and a value below 50 stays in the field.
        if(v < 50)
        {
            ToastUtil.showShort(fragment.mainActivity, "50元起存");
        }
    }

}
