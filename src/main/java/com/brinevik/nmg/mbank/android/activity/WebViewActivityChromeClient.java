/*
 * Chrome client for WebViewActivity that shows a dialog before a page may read the device
 * location. Alert, confirm and prompt calls are handed unchanged to WebChromeClient.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @ClassName: WebViewActivityChromeClient Description: Webview的ChromeClient
 * 
 */
final class WebViewActivityChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewActivityChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(
            final String origin,
            final GeolocationPermissions.Callback callback) {
        // 处理geolocation事件
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        // The message names the origin, so the user knows which page wants the location.
        builder.setMessage(origin + " 请求获取您的位置信息");
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Allow grants access for this request only, because the retain argument is false
                // and the origin will be asked again later.
                callback.invoke(origin, true, false);
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        // Closing the dialog without a button, for example with the back key, is treated as a
        // refusal, so the callback still receives an answer.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.invoke(origin, false, false);
            }
        });
        builder.create().show();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        // Returning the superclass result keeps the default WebChromeClient handling for alerts,
        // and likewise for the confirm and prompt overrides below.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message,
            JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
