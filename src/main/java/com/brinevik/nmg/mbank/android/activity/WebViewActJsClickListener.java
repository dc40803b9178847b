/*
 * Button listener for WebViewAct that is bound to one script. The exact text backHome() closes the
 * activity, and any other script runs in the web view as a javascript: URL.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

/**
 * WebViewAct - 点击按钮执行Javascript
 * 
 */
final class WebViewActJsClickListener implements View.OnClickListener {
    final WebViewAct activity;
    private final String script;

    WebViewActJsClickListener(WebViewAct activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final void onClick(View v) {
        if (script.equals("backHome()")) {
            this.activity.finish();
        } else {
            activity.webView.loadUrl("javascript:" + script);
        }
    }
}
