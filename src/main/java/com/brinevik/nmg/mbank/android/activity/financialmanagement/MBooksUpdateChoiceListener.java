/*
 * Applies a bill type picked from a list dialog to the edit screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.DialogInterface;

// 选择账单类型监听
final class MBooksUpdateChoiceListener implements
        android.content.DialogInterface.OnClickListener {
    MBooksUpdateChoiceListener(MBooksUpdateEvent mbookupdateevent,
            String as[]) {
        updateEvent = mbookupdateevent;
        items = as;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // i indexes items, so items must be the array the dialog shows. That keeps the label and
        // typeIndex in step.
        updateEvent.typeButton.setText(items[i]);
        updateEvent.typeIndex = i;
        dialoginterface.dismiss();
    }

    private final MBooksUpdateEvent updateEvent;
    private final String items[];
}
