/*
 * Click listener for the waiting panel; its empty onClick consumes taps so they do not reach the
 * views underneath.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

final class WaitPanelClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    WaitPanelClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // 不允许点击
    }
}
