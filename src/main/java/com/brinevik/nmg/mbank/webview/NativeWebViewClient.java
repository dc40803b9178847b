/*
 * Controls page loading for the app's WebView. On a failed load it shows a native error dialog and
 * goes back or shows a placeholder page, and on TLS certificate errors it cancels the load. It
 * routes every link through shouldOverrideUrlLoading, which tags bare ares_pmb URLs with os and
 * timestamp parameters. That method also copies the supplied cookie list into CookieManager, or
 * clears all cookies when none was given, then loads the URL itself. The private constructor
 * prepares the progress dialog and the shared alert builder; the public ones add the plugin and
 * optional cookies.
 */
package com.brinevik.nmg.mbank.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinevik.android.view.CachedViewHider;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;

import java.util.List;

import org.apache.http.cookie.Cookie;

public final class NativeWebViewClient extends WebViewClient {

    private NativeWebViewClient(final Activity activity) {
        super();

        this.progressDialog = new ProgressDialog(activity);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);

        this.activity = activity;

        // 创建网页加载错误时的对话框
        this.alertBuilder = new AlertDialog.Builder(activity);

        alertBuilder.setTitle("系统提示");
        // Default button finishes the activity. onReceivedError swaps in ErrorDialogListener, and
        // since this builder is reused, that swap also applies to every later dialog built from
        // it.
        alertBuilder.setPositiveButton("确定", new FinishActivityListener(this, activity));
    }

    Activity activity;

    private AlertDialog.Builder alertBuilder;

    /**
     * cookies stays null here, so shouldOverrideUrlLoading wipes all WebView cookies on each
     * navigation.
     */
    public NativeWebViewClient(Activity aActivity, NativePlugin aPlugin) {
        this(aActivity);

        this.plugin = aPlugin;
    }

    public NativeWebViewClient(Activity aActivity, NativePlugin aPlugin, List<Cookie> aCookies) {
        this(aActivity);

        this.plugin = aPlugin;
        this.cookies = aCookies;
    }

    private List<Cookie> cookies;

    private ProgressDialog progressDialog;

    NativePlugin plugin;

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        // A bare ares_pmb URL such as .../ares_pmb/index.html becomes
        // ...index.html?os=android&t=<millis>, while a URL already containing ? is left as is.
        // Only the local value passed to super changes.
        if (url.contains("ares_pmb") && !url.contains("?")) {
            url += "?os=android&t=" + System.currentTimeMillis();
        }


        super.onPageFinished(view, url);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        String s;
        // Known WebViewClient error codes get specific messages. Any other code,
        // ERROR_FILE_NOT_FOUND for example, shows the generic unknown-error text.
        switch (errorCode) {
            case WebViewClient.ERROR_BAD_URL:
                s = "URL 格式错误";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                s = "网络连接超时";
                break;
            case WebViewClient.ERROR_CONNECT:
                s = "连接服务器失败";
                break;

            // 处理代理认证错误
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                s = "用户代理验证失败";
                break;
            case WebViewClient.ERROR_AUTHENTICATION:
                s = "用户认证失败";
                break;

            case WebViewClient.ERROR_HOST_LOOKUP:
                s = "服务器绑定或代理失败";
                break;

            default:
                s = "未知错误";
                break;
        }
        alertBuilder.setMessage(s);

        alertBuilder.setCancelable(false);
        // Replaces the default finish-only button, so closing the dialog also hides the plugin
        // wait panel before the activity finishes.
        alertBuilder.setPositiveButton("确定", new ErrorDialogListener(this));
        AlertDialog alertDialog = alertBuilder.create();

        // The dialog cannot be cancelled, so the user has to press the button, which ends the
        // activity.
        alertDialog.show();
        // Behind the dialog, steps back in history when possible; otherwise replaces the failed
        // page with an inline placeholder.
        if (view.canGoBack()) {
            view.goBack();
        } else {
            view.loadDataWithBaseURL("about:blank", "<html><head></head><body>网络联接有问题</body></html>", "text/html", "utf-8", null);
        }

    }

    @SuppressWarnings("javadoc")
    @Override
    public final void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);

    }

    @SuppressWarnings("javadoc")
    @Override
    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @SuppressWarnings("javadoc")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        CachedViewHider.hideCachedView();
        // Same query tagging as in onPageFinished, but here the tagged URL is the one actually
        // loaded below.
        if (url.contains("ares_pmb") && !url.contains("?")) {
            url += "?os=android&t=" + System.currentTimeMillis();
        }

        // createInstance must come before the CookieSyncManager.getInstance() calls below, which
        // throw if no instance exists.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        //设置同步Cookie
        if (cookies != null && url != null) {
            // Each cookie becomes name=value;path=path and is set against the target URL. For
            // example, name SID, value abc and path / give "SID=abc;path=/".
            for (int i = 0; i < cookies.size(); i++) {
                String cookieString = cookies.get(i).getName() + "="
                        + cookies.get(i).getValue() + ";path=" + cookies.get(i).getPath();
                cookieManager.setCookie(url, cookieString);
            }
            CookieSyncManager.getInstance().sync();
            // Waits 500 ms after syncing, on both branches, before the load starts.
            SystemClock.sleep(500);
        } else {
            // With no cookie list, every cookie, session cookies included, is removed before
            // loading.
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            SystemClock.sleep(500);
        }

        view.requestFocus();
        view.loadUrl(url);
        // Returning true tells the WebView the navigation is handled here, since loadUrl above has
        // already started it.
        return true;
    }

}
