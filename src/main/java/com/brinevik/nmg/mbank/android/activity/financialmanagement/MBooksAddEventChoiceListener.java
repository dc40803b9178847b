/*
 * Applies a bill type picked from a list dialog to the add screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.DialogInterface;

// 选择账单类型监听
final class MBooksAddEventChoiceListener implements
        android.content.DialogInterface.OnClickListener {
    MBooksAddEventChoiceListener(MBooksAddEvent mbooksaddevent, String as[]) {
        addEvent = mbooksaddevent;
        items = as;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // i indexes items, so items must be the same array the dialog lists. That keeps the label
        // and selectedType in step.
        addEvent.typeButton.setText(items[i]);
        addEvent.selectedType = i;
        dialoginterface.dismiss();
    }

    private final MBooksAddEvent addEvent;
    private final String items[];
}
