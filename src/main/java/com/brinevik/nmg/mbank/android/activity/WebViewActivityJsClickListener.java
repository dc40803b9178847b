/*
 * Button listener for WebViewActivity bound to one script. The exact text backHome() finishes the
 * activity, and any other script runs in the web view through a javascript: URL.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

/**
 * @ClassName: WebViewActivityJsClickListener Description: 点击按钮执行Javascript
 * 
 */
final class WebViewActivityJsClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    private final String script;

    WebViewActivityJsClickListener(WebViewActivity parent, String script) {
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
