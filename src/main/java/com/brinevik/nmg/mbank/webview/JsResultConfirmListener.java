/*
 * Dialog button handler that AlertWebChromeClient builds for each JavaScript alert. Clicking
 * confirms the stored JsResult so the page's pending alert call returns.
 */
package com.brinevik.nmg.mbank.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultConfirmListener implements android.content.DialogInterface.OnClickListener {

    JsResultConfirmListener(final AlertWebChromeClient aWebChromeClient, final JsResult result) {
        outer = aWebChromeClient;

        this.result = result;
    }

    private final JsResult result;

    final AlertWebChromeClient outer;

    @SuppressWarnings("javadoc")
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 确认JS弹框
        result.confirm();
    }
}
