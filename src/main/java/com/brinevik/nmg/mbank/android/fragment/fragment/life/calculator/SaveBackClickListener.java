/*
 * Back-button handler for the lump-sum screen: it pops the host activity's fragment back stack,
 * then hides the soft keyboard if some view still has focus.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 返回键监听
 */
final class SaveBackClickListener implements View.OnClickListener {
    final LumpsumSaveFragment fragment;

    SaveBackClickListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.hostActivity.getSupportFragmentManager().popBackStack();
        if (fragment.hostActivity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method manager reports itself active,
            // using the focused view's window token.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(fragment.hostActivity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
