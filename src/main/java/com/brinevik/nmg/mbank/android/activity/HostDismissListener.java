/*
 * Handles a dialog button for an SMS-verification reply by closing the dialog and then finishing
 * the screen that owns the callback.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框并结束宿主画面
 */
final class HostDismissListener implements DialogInterface.OnClickListener
{

    final SmsVerifyCallback callback;

    HostDismissListener(SmsVerifyCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog is dismissed before the screen finishes, so it is not left attached to a
        // window that is going away.
        dialog.dismiss();
        this.callback.activity.finish();
    }
}
