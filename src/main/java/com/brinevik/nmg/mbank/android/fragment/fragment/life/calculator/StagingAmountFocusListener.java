/*
 * Focus handler for repaymentInput in the staging calculator. Gaining focus clears a 0.00
 * placeholder and toggles the soft keyboard. Losing focus rounds and reformats the amount and
 * writes it back.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinevik.ui.ViewFormatter;

/**
 * 金额焦点监听
 */
final class StagingAmountFocusListener implements View.OnFocusChangeListener {
    final StagingFragment fragment;

    StagingAmountFocusListener(StagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (fragment.repaymentInput.getText().toString().equals("0.00")) {
                ViewFormatter.clearText(fragment.repaymentInput);
            }
            InputMethodManager imm = (InputMethodManager)
                    fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard between shown and hidden instead of always
            // showing it, with HIDE_NOT_ALWAYS given as the hide flag.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            String change = ViewFormatter.formatAmount(ViewFormatter.roundAmount(ViewFormatter.getAmountText(fragment.repaymentInput)));
            // setText fires any text watchers on repaymentInput, so the reformatted amount can
            // lead to a fee recalculation.
            fragment.repaymentInput.setText(change);
        }
    }

}
