/*
 * When the attached view gains focus, looks up txtDate in the fragment's rootView and makes it
 * unfocusable, so the field cannot take typed input; losing focus changes nothing.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life.calculator;

import android.view.View;
import android.widget.EditText;

import com.brinevik.nmg.mbank.android.R;

/**
 * 日期焦点获取监听
 */
final class SaveDateFocusListener implements View.OnFocusChangeListener {
    final LumpsumSaveFragment fragment;

    SaveDateFocusListener(LumpsumSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) fragment.rootView.findViewById(R.id.txtDate)).setFocusable(false);
        }
    }
}
