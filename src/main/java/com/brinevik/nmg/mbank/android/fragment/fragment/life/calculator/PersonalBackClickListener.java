/*
 * Back-button handler for the personal-finance screen: it pops the top entry of the host
 * activity's fragment back stack, then hides the soft keyboard if a view in the fragment's
 * activity still has focus.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 返回键监听
 */
final class PersonalBackClickListener implements View.OnClickListener {
    final PersonalFinaceFragment fragment;

    PersonalBackClickListener(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.hostActivity.getSupportFragmentManager().popBackStack();
        // Focus is checked first because the window token passed to the input method manager comes
        // from the focused view.
        if (fragment.activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(fragment.activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
