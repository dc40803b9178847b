/*
 * Touch handler for the lump-sum screen that moves focus onto shurukuang and then hides the soft
 * keyboard of the host activity's focused view.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕触摸监听
 */
final class SaveTouchListener implements View.OnTouchListener {
    final LumpsumSaveFragment fragment;

    SaveTouchListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Focus in touch mode is enabled first so that requestFocusFromTouch can take focus away
        // from the edit fields.
        fragment.shurukuang.setFocusableInTouchMode(true);
        fragment.shurukuang.requestFocusFromTouch();
        if (fragment.hostActivity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide call's result is returned, so the touch is consumed only when hiding
            // succeeds.
            return inputMethodManager.hideSoftInputFromWindow(fragment.hostActivity.getCurrentFocus().getWindowToken(), 0);
        } else {
            return false;
        }
    }
}
