package com.brinevik.nmg.mbank.android.fragment.fragment;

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
	public final void onGeolocationPermissionsShowPrompt(String origin,
                                                         GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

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
