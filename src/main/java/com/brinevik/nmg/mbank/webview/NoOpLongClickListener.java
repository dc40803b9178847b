/*
 * Long-click listener that consumes every long press without doing anything, so the default
 * long-press handling does not start on the view it is set on.
 */
package com.brinevik.nmg.mbank.webview;

import android.view.View;

final class NoOpLongClickListener implements android.view.View.OnLongClickListener {

    NoOpLongClickListener(final WebPluginHelper helper) {
        owner = helper;
    }

    @SuppressWarnings("javadoc")
    @Override
    public final boolean onLongClick(final View v) {
        // 消费长按事件
        return true;
    }

    final WebPluginHelper owner;
}
