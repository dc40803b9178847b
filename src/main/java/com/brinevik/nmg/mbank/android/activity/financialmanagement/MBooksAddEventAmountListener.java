package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import com.brinevik.android.activity.keyboard.ConfirmListener;
import com.brinevik.ui.ViewFormatter;

// 输入金额的监听
final class MBooksAddEventAmountListener implements ConfirmListener {
    MBooksAddEventAmountListener(MBooksAddEvent mbooksaddevent) {
        addEvent = mbooksaddevent;
    }

    /**
     * Stores the raw amount in bookType and shows only a separator-formatted copy plus a fixed
     * suffix.
     */
    public void confirm(String s) {
        addEvent.bookType = s;
        String s1 = ViewFormatter.addThousandsSeparators(s);
        addEvent.moneyText.setText((new StringBuilder(String.valueOf(s1)))
                .append("\u5143").toString());
    }

    private final MBooksAddEvent addEvent;
}
