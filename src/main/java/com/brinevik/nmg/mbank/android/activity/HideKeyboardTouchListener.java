/*
 * Touch listener for BindingActivity that hides the soft keyboard of whichever view holds focus
 * whenever the attached view is touched.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @ClassName: HideKeyboardTouchListener
 */
final class HideKeyboardTouchListener implements View.OnTouchListener {
    final BindingActivity activity;

    HideKeyboardTouchListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so false is returned and the
        // touch is not consumed.
        if (focus == null) {
            return false;
        }
        // Flags 0 asks for a plain hide, and the boolean result of the request is returned as
        // whether the touch was consumed.
        return imm.hideSoftInputFromWindow(
                focus.getWindowToken(),
                0);
    }
}
