/*
 * Acts as a dialog button handler on the change-password screen that does no work of its own; the
 * dialog still closes, because AlertDialog buttons dismiss it by default.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

/**
 * 空的对话框点击事件
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener
{

    final ChangeWordActivity activity;

    NoOpDialogListener(final ChangeWordActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Left empty on purpose, so pressing the button only closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
