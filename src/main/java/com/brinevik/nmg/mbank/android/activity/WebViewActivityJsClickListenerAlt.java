package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

/**
 * Button listener for WebViewActivity holding one script. backHome() closes the activity, and any
 * other script is executed in the web view as a javascript: URL.
 */
final class WebViewActivityJsClickListenerAlt implements View.OnClickListener {
    final WebViewActivity activity;

    private final String script;

    WebViewActivityJsClickListenerAlt(WebViewActivity parent, String script) {
        this.activity = parent;
        this.script = script;
    }

    @Override
    public final void onClick(View v) {
        if (script.equals("backHome()")) {
            this.activity.finish();
        } else {
            this.activity.webView.loadUrl("javascript:" + script);
        }
    }
}
