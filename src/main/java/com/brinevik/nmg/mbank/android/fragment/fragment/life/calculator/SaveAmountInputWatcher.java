/*
 * On each edit of the lump-sum amount field, reformats the field. It recomputes the full amount
 * when the entered value reaches fragment.totalamount and otherwise shows 0.00 in txtFullAmt.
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
final class SaveAmountInputWatcher implements TextWatcher {
    final LumpsumSaveFragment fragment;

    SaveAmountInputWatcher(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ViewFormatter.formatAmountInput(fragment.txtSaveAmt);
        ViewFormatter.refreshInput(fragment.txtSaveAmt);
        // Commas are stripped so the grouped text parses as a number, and blank text becomes 0.00.
        String amountStr = fragment.txtSaveAmt.getText().toString().replaceAll(",", "");
        if (StringUtils.isBlank(amountStr)) {
            amountStr = "0.00";
        }
        // The comparison is done in float. Example: if totalamount is 50, the text 1,000.00
        // becomes 1000.00, which is at least 50, so calculateFullAmount runs.
        if (Float.valueOf(amountStr) >= fragment.totalamount) {
            fragment.calculateFullAmount();
        } else {
            fragment.setViewText(R.id.txtFullAmt, "0.00");
        }
    }

}
