/*
 * When the lump-sum amount field's focus changes, reformats the amount and shows a short toast if
 * the value is below 50.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.ViewFormatter;

final class LumpSumMinAmountFocusListener implements View.OnFocusChangeListener
{
    final CalculatorLumpSumFragment fragment;
    LumpSumMinAmountFocusListener(CalculatorLumpSumFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        ViewFormatter.formatAmountInput(fragment.amountField);
        // flag is never read, so the reformat, the check and any toast happen on focus gain as
        // well as on loss.
        Double v = Double.parseDouble(ViewFormatter.getTextOrZero(fragment.amountField));
        if(v < 50)
        {
            ToastUtil.showShort(fragment.mainActivity, "50元起存");
        }
    }

}
