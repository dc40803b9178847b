/*
 * Button listener for WebViewAct holding one script. A script equal to backHome() finishes the
 * activity, and anything else is loaded into the web view with a javascript: prefix.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.view.View;

/**
 * WebViewAct - 点击按钮执行Javascript
 * 
 */
final class WebViewActJsClickListenerAlt implements View.OnClickListener {
    final WebViewAct activity;
    private final String script;

    WebViewActJsClickListenerAlt(WebViewAct activity, String script) {
        this.activity = activity;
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
