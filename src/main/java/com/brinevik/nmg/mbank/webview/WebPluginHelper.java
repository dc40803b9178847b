package com.brinevik.nmg.mbank.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * Prepares a WebView for the bank's pages: JavaScript on, NativePlugin registered under
 * {@link #JS_NAME}, long press consumed, and the HTTP session's cookies handed to the WebView.
 */
public final class WebPluginHelper {

    /** Name under which the pages reach NativePlugin, e.g. NativeJs.showToastTips('...'). */
    public static final String JS_NAME = "NativeJs";

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    public void initWebView(WebView webView, Activity activity, NativePlugin plugin, List<Cookie> cookies) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.addJavascriptInterface(plugin, JS_NAME);
        webView.setOnLongClickListener(new NoOpLongClickListener(this));

        if (cookies != null) {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                cookieManager.setCookie(ApiClient.baseUrl,
                        cookie.getName() + "=" + cookie.getValue() + ";path=" + cookie.getPath());
            }
            CookieSyncManager.getInstance().sync();
        }
    }
}
