/*
 * Touch handler that pulls focus onto demandDepositLayout and then hides the soft keyboard for the
 * activity's focused view.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕触摸监听
 */
final class PersonalTouchListener implements View.OnTouchListener {
    final PersonalFinaceFragment fragment;

    PersonalTouchListener(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any touch moves focus to demandDepositLayout, so edit fields lose it, and then hides the keyboard.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The layout must be focusable in touch mode before requestFocusFromTouch; otherwise the
        // request is refused and the edit field keeps focus.
        fragment.demandDepositLayout.setFocusableInTouchMode(true);
        fragment.demandDepositLayout.requestFocusFromTouch();
        if (fragment.activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Returns the result of hideSoftInputFromWindow, so the touch counts as consumed only
            // when the hide request succeeds. With no focused view, false lets the event continue.
            return inputMethodManager.hideSoftInputFromWindow(fragment.activity.getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }
}
