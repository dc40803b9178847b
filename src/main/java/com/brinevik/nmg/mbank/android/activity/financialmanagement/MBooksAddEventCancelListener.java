/*
 * Dismisses the dialog passed in at construction when the bound cancel view is clicked, leaving
 * the add screen's fields unchanged.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.Dialog;
import android.view.View;

// 取消按钮监听
final class MBooksAddEventCancelListener implements View.OnClickListener {
    MBooksAddEventCancelListener(MBooksAddEvent mbooksaddevent,
            Dialog dialog1) {
        addEvent = mbooksaddevent;
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    private final MBooksAddEvent addEvent;
    private final Dialog dialog;
}
