/*
 * Button handler for NativeWebViewClient's page-load error dialog. It dismisses the dialog, hides
 * the plugin's wait panel and finishes the hosting activity.
 */
package com.brinevik.nmg.mbank.webview;

import android.content.DialogInterface;

final class ErrorDialogListener implements android.content.DialogInterface.OnClickListener {

    ErrorDialogListener(final NativeWebViewClient aNativeWebViewClient) {
        outer = aNativeWebViewClient;
    }

    @SuppressWarnings("javadoc")
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        // Reads the client's package-private plugin field, which both public NativeWebViewClient
        // constructors assign.
        outer.plugin.hideWaitPanel();

        outer.activity.finish();
    }

    final NativeWebViewClient outer;
}
