/*
 * Makes the store-date field unfocusable whenever the view this listener is attached to gains
 * focus, so typing goes elsewhere; loss of focus is ignored.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;

/**
 * 焦点获取监听
 */
final class PersonalFocusListener implements View.OnFocusChangeListener {
    final PersonalFinaceFragment fragment;

    PersonalFocusListener(PersonalFinaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.storeDateInput.setFocusable(false);
        }
    }
}
