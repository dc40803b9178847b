/*
 * Default positive-button handler that NativeWebViewClient's constructor puts on its alert
 * builder. A click finishes the activity passed in here rather than the one held by the client.
 */
package com.brinevik.nmg.mbank.webview;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {

    FinishActivityListener(final NativeWebViewClient aNativeWebViewClient, final Activity activity) {
        outer = aNativeWebViewClient;
        this.activity = activity;
    }

    @SuppressWarnings("javadoc")
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 关闭页面
        activity.finish();
    }

    final NativeWebViewClient outer;

    private final Activity activity;

}
