/*
 * Handles the login screen's clear-and-close button by emptying the stored phone number, hiding
 * the soft keyboard if it is open, clearing the phone field, and finishing the screen.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinevik.nmg.mbank.android.state.AppState;

/**
 * 清除登录信息、收起键盘并关闭画面
 */
final class LoginClearClickListener implements View.OnClickListener
{

    final LoginActivity activity;

    LoginClearClickListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        // The phone number in the shared AppState is blanked first, so other screens do not see
        // the old number after this one closes.
        AppState.getInstance().setPhoneNumber("");
        // Without a focused view there is no window token, so the keyboard step is skipped.
        if (this.activity.getCurrentFocus() != null)
        {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(
                    activity.INPUT_METHOD_SERVICE);
            // isActive() is true only while some view is using the input method, so a keyboard
            // that is already closed is left alone.
            if (inputmanger.isActive())
            {
                inputmanger.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }

        this.activity.clearPhoneNumber();
        // Finishing last means every cleanup step runs before the screen goes away.
        this.activity.finish();
    }
}
