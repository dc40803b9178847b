/*
 * Button listener for the session timeout dialog. It dismisses the dialog first, then finishes the
 * BindingActivity reached through the owning SendSmsCallback.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

final class SessionTimeoutDialogListener implements DialogInterface.OnClickListener {
    final SendSmsCallback parent;

    SessionTimeoutDialogListener(SendSmsCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
