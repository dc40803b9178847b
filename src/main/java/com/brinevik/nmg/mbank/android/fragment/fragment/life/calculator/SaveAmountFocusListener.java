/*
 * Focus handler for the lump-sum deposit amount field txtSaveAmt, working through the fragment's
 * rootView and hostActivity. Each time the amount field gains focus, it also makes the txtDate
 * field unfocusable.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

/**
 * 存入金额焦点变化监听
 */
final class SaveAmountFocusListener implements View.OnFocusChangeListener {
    final LumpsumSaveFragment fragment;

    SaveAmountFocusListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Gaining focus clears the placeholder, shows the keyboard and warns below 50. Losing focus
     * rounds and reformats the amount.
     */
    @Override
    public final void onFocusChange(View v, boolean focus) {
        if (focus) {
            ((EditText) fragment.rootView.findViewById(R.id.txtDate)).setFocusable(false);
            // Clearing happens before the amount is read, so a 0.00 placeholder is read as empty
            // and treated as zero below.
            if (fragment.txtSaveAmt.getText().toString().equals("0.00")) {
                ViewFormatter.clearText(fragment.txtSaveAmt);
            }
            InputMethodManager imm = (InputMethodManager) fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput shows the keyboard for the amount field and keeps it shown if already visible.
            imm.showSoftInput(fragment.txtSaveAmt, InputMethodManager.SHOW_IMPLICIT);
            CharSequence s = ViewFormatter.getAmountText(fragment.txtSaveAmt);
            // Empty text maps to 0.0 instead of being parsed. For example, empty gives 0.0 and
            // 49.5 gives 49.5, both under 50 and so both show the toast, while 50 passes without
            // it.
            Double d = s.length() == 0 ? Double.valueOf(0.0) : Double.valueOf(Double.parseDouble(s.toString()));
            if (d < 50.0) {
                ToastUtil.show(fragment.hostActivity, "50元起存");
            }
        } else {
            // The text is rounded first and then formatted. setText writes the result back, which
            // also fires any text watchers on txtSaveAmt.
            String change = ViewFormatter.formatAmount(ViewFormatter.roundAmount(ViewFormatter.getAmountText(fragment.txtSaveAmt)));
            fragment.txtSaveAmt.setText(change);
        }
    }

}
