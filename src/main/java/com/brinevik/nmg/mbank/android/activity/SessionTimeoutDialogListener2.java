/*
 * Handles the OK button of the change-password session-timeout dialog by closing the dialog and
 * finishing the change-password screen.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

/**
 * 当前用户会话超时对话框，点击“确定”时的回调函数。
 */
final class SessionTimeoutDialogListener2 implements DialogInterface.OnClickListener
{

    final ChangePasswordCallback callback;//外部类ChangePasswordCallback

    SessionTimeoutDialogListener2(ChangePasswordCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Dismissing before finish keeps the dialog from being left on a window that is being torn
        // down.
        dialog.dismiss();
        this.callback.activity.finish();
    }
}
