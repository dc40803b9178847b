/*
 * Handles a dialog button on the login screen by emptying the password and check-code inputs and
 * then requesting a new check code.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;

/**
 * 清除密码和验证码输入框并刷新验证码
 */
final class ClearFieldsDialogListener implements DialogInterface.OnClickListener
{

    final LoginActivity activity;

    ClearFieldsDialogListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.passwordInput.setText("");
        this.activity.checkCodeInput.setText("");
        // The inputs are emptied before the refresh, so the user has to type both again against
        // the new check code.
        this.activity.refreshCheckCode();
    }
}
