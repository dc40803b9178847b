package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.android.activity.keyboard.ConfirmListener;
import com.brinevik.ui.ViewFormatter;

// 输入金额的监听
final class MBooksUpdateAmountListener implements ConfirmListener {
    MBooksUpdateAmountListener(MBooksUpdateEvent mbookupdateevent) {
        updateEvent = mbookupdateevent;
    }

    /**
     * Keeps the raw amount in moneyValue and shows only a separator-formatted copy plus a fixed
     * suffix on screen.
     */
    public void confirm(String s) {
        updateEvent.moneyValue = s;
        String s1 = ViewFormatter.addThousandsSeparators(s);
        updateEvent.moneyText.setText((new StringBuilder(String.valueOf(s1)))
                .append("\u5143").toString());
    }

    private final MBooksUpdateEvent updateEvent;
}
