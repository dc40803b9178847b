package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

final class WaitPanelClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    WaitPanelClickListener(WebViewFragment paramWebViewFragment) {
        this.fragment = paramWebViewFragment;
    }

    public final void onClick(View paramView) {
        // 不允许点击
    }
}
