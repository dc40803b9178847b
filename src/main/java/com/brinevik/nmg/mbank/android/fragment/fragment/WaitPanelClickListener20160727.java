/*
 * Installed on WebViewFragment20160727's waiting panel; the empty onClick still makes the panel
 * consume taps, so nothing behind it can be clicked while it shows.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

final class WaitPanelClickListener20160727 implements View.OnClickListener {
    final WebViewFragment20160727 fragment;

    WaitPanelClickListener20160727(WebViewFragment20160727 paramWebViewFragment) {
        this.fragment = paramWebViewFragment;
    }

    public final void onClick(View paramView) {
        // 不允许点击
    }
}
