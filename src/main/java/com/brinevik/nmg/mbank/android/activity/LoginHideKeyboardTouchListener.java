/*
 * Hides the soft keyboard on the login screen when the view it is attached to is touched, using
 * the window token of the currently focused view.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touch listener to hide keyboard
 */
final class LoginHideKeyboardTouchListener implements View.OnTouchListener
{

    final LoginActivity activity;

    LoginHideKeyboardTouchListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event)
    {
        // No focused view means no window token and no keyboard to hide.
        View focus = this.activity.getCurrentFocus();
        if (focus == null)
        {
            return false;
        }
        // The hide call's boolean decides whether the touch counts as consumed; when it returns
        // false, the view still receives the event.
        return ((InputMethodManager) this.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
