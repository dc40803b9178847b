/*
 * Chrome client for WebViewFragment20160727 that refuses every page location request without
 * asking the user. It passes JavaScript alert, confirm and prompt dialogs straight to the default
 * WebChromeClient handling.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewFragment20160727ChromeClient extends WebChromeClient {
    final WebViewFragment20160727 fragment;

    WebViewFragment20160727ChromeClient(WebViewFragment20160727 paramWebViewFragment) {
        this.fragment = paramWebViewFragment;
    }

    @SuppressWarnings("deprecation")
	public final void onGeolocationPermissionsShowPrompt(String paramString,
                                                         GeolocationPermissions.Callback paramCallback) {
        // Answers at once with allow false and retain false. The denial is not stored, so each
        // later request from the same origin is refused again the same way.
        paramCallback.invoke(paramString, false, false);
        super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
    }

    /**
     * The alert, confirm and prompt overrides only forward to WebChromeClient and return its
     * result.
     */
    public final boolean onJsAlert(WebView paramWebView, String paramString1,
                                   String paramString2, JsResult paramJsResult) {
        return super.onJsAlert(paramWebView, paramString1, paramString2,
                paramJsResult);
    }

    public final boolean onJsConfirm(WebView paramWebView, String paramString1,
                                     String paramString2, JsResult paramJsResult) {
        return super.onJsConfirm(paramWebView, paramString1, paramString2,
                paramJsResult);
    }

    public final boolean onJsPrompt(WebView paramWebView, String paramString1,
                                    String paramString2, String paramString3,
                                    JsPromptResult paramJsPromptResult) {
        return super.onJsPrompt(paramWebView, paramString1, paramString2,
                paramString3, paramJsPromptResult);
    }
}
