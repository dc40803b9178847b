/*
 * Receives an amount confirmed on the keypad and shows it on the add screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.android.activity.keyboard.ConfirmListener;
import com.brinevik.ui.ViewFormatter;

// 输入金额的监听
final class MBooksAddEventAmountListener implements ConfirmListener {
    MBooksAddEventAmountListener(MBooksAddEvent parent) {
        addEvent = parent;
    }

    public void confirm(String amount) {
        // The field keeps the raw text. Only the label gets thousands separators and a fixed
        // suffix.
        addEvent.bookType = amount;
        String formatted = ViewFormatter.addThousandsSeparators(amount);
        addEvent.moneyText.setText((new StringBuilder(String.valueOf(formatted)))
                .append("\u5143").toString());
    }

    private final MBooksAddEvent addEvent;
}
