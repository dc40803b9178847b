/*
 * Reacts to edits of the rate field by reformatting txtSaveRate and then rechecking the current
 * amount. A rate change therefore refreshes the full amount only when the amount reaches
 * totalamount.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

import org.apache.commons.lang.StringUtils;

/**
 * 存入金额输入监听
 */
final class SaveAmountWatcher implements TextWatcher {
    final LumpsumSaveFragment fragment;

    SaveAmountWatcher(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ViewFormatter.formatRateInput(fragment.txtSaveRate);
        // The amount is read from txtSaveAmt, not from the edited text. Commas are removed and
        // blank text becomes 0.00, so an empty amount passes only if totalamount is zero or less.
        String amountStr = fragment.txtSaveAmt.getText().toString().replaceAll(",", "");
        if (StringUtils.isBlank(amountStr)) {
            amountStr = "0.00";
        }
        if (Float.valueOf(amountStr) >= fragment.totalamount) {
            fragment.calculateFullAmount();
        } else {
            fragment.setViewText(R.id.txtFullAmt, "0.00");
        }
    }

}
