/*
 * Replaces the WebView's JavaScript alert with a native dialog whose single button confirms the
 * pending JsResult through JsResultConfirmListener.
 */
package com.brinevik.nmg.mbank.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AlertWebChromeClient extends WebChromeClient {

    Activity activity;

    public AlertWebChromeClient(Activity activity) {
        super();

        this.activity = activity;
    }

    @SuppressWarnings("javadoc")
    @Override
    public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle("提示：").setMessage(message).setPositiveButton("确定", new JsResultConfirmListener(this, result));

        // With cancel disabled, the button is the only way out, so result.confirm() always runs
        // and the page script resumes.
        alertBuilder.setCancelable(false);
        alertBuilder.create();
        alertBuilder.show();
        // Returning true tells the WebView that the alert is handled here, so it shows no default
        // dialog.
        return true;

    }

}
