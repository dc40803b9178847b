package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

/**
 * Click listener for WebViewAct whose onClick does nothing, so a view can accept taps without any
 * effect.
 */
final class WebViewActNoOpClickListener implements View.OnClickListener {
    final WebViewAct activity;

    WebViewActNoOpClickListener(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // do nothing
    }
}
