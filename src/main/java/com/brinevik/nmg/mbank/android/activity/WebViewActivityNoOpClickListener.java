package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

/**
 * Click listener for WebViewActivity whose onClick does nothing, so a view can take taps with no
 * effect.
 */
final class WebViewActivityNoOpClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewActivityNoOpClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // do nothing
    }
}
