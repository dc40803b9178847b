/*
 * Dialog button listener that closes the dialog it belongs to for any button pressed, and does
 * nothing else.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    DismissDialogListener(UserInfoActivity parent) {
        activity = parent;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
