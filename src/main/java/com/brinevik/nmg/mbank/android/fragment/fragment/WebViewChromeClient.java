/*
 * Chrome client for WebViewFragment that asks the user before granting a page's location request
 * and leaves JavaScript alert, confirm and prompt dialogs to the default WebChromeClient handling.
 * The dialog is built on the fragment's activity, so the fragment must be attached when a page
 * asks for location.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    WebViewChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
	public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                         final GeolocationPermissions.Callback callback) {
        // 询问用户是否允许该页面获取位置；取消视为拒绝
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
            }
        };
        new AlertDialog.Builder(fragment.getActivity()).setTitle("提示")
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                }).show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Alert, confirm and prompt all forward unchanged to WebChromeClient and return its result.
     */
    public final boolean onJsAlert(WebView view, String url,
                                   String message, JsResult result) {
        return super.onJsAlert(view, url, message,
                result);
    }

    public final boolean onJsConfirm(WebView view, String url,
                                     String message, JsResult result) {
        return super.onJsConfirm(view, url, message,
                result);
    }

    public final boolean onJsPrompt(WebView view, String url,
                                    String message, String defaultValue,
                                    JsPromptResult result) {
        return super.onJsPrompt(view, url, message,
                defaultValue, result);
    }
}
