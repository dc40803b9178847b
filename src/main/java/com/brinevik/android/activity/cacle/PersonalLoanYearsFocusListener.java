/*
 * Adds a term check to the keyboard's focus handling for the personal-loan years field: after
 * delegating to the keyboard fragment's focus listener, losing focus with an empty or non-positive
 * term shows a long toast.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

final class PersonalLoanYearsFocusListener implements View.OnFocusChangeListener
{
    final CalculatorPersonalLoansFragment fragment;
    PersonalLoanYearsFocusListener(CalculatorPersonalLoansFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        // The keyboard's own focus listener still makes the field its target.
        fragment.mainActivity.keyboardFragment.focusListener.onFocusChange(view, flag);
        // The check runs only on focus loss, and the text is trimmed and tested with isEmpty first
        // so parseInt never sees an empty string.
        if(!flag)
        {
            String s = fragment.termInput.getText().toString().trim();
            if(ViewFormatter.isEmpty(s) || Integer.parseInt(s) <= 0)
                ToastUtil.showLong(fragment.mainActivity, "请输入贷款年限！");
        }
    }
}
