/*
 * Receives an amount confirmed on the keypad and shows it on the edit screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.android.activity.keyboard.ConfirmListener;
import com.brinevik.ui.ViewFormatter;

// 输入金额的监听
final class MBooksUpdateAmountListener implements ConfirmListener {
    MBooksUpdateAmountListener(MBooksUpdateEvent parent) {
        updateEvent = parent;
    }

    public void confirm(String amount) {
        // moneyValue keeps the raw text. Only the label gets thousands separators and a fixed
        // suffix.
        updateEvent.moneyValue = amount;
        String formatted = ViewFormatter.addThousandsSeparators(amount);
        updateEvent.moneyText.setText((new StringBuilder(String.valueOf(formatted)))
                .append("\u5143").toString());
    }

    private final MBooksUpdateEvent updateEvent;
}
