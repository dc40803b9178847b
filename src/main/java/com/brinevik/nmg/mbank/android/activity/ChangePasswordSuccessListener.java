/*
 * Handles the OK button of the password-changed dialog by logging the user out and going back to
 * the login screen. The session in AppState and the application's logged-in flag are both reset
 * before LoginActivity starts, so that state is already cleared when the login screen opens.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.ui.ToastUtil;

/**
 * 修改密码成功后的弹出框
 */
final class ChangePasswordSuccessListener implements DialogInterface.OnClickListener
{

    final ChangePasswordCallback callback;

    ChangePasswordSuccessListener(ChangePasswordCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AppState.getInstance().clearSession();
        MyApplication.getInstance().setLoggedIn(false);
        // An explicit intent built from the change-password screen's context; no extras are
        // passed, so the login screen opens with nothing pre-filled.
        Intent intent = new Intent();
        intent.setClass(this.callback.activity.context, LoginActivity.class);
        this.callback.activity.context.startActivity(intent);
        ToastUtil.showShort(this.callback.activity.context, "密码修改成功");
        // Finishing last removes the change-password screen from the back stack, so Back from the
        // login screen cannot return to it.
        this.callback.activity.finish();
    }
}
