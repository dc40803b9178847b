package com.brinevik.nmg.mbank.android.activity.node;

import android.content.DialogInterface;

import com.brinevik.ui.util.ContextUtils;

final class NetworkSettingsListener implements android.content.DialogInterface.OnClickListener {
    final NodeSearch search;

    NetworkSettingsListener(NodeSearch nodesearch) {
        search = nodesearch;
    }

    /**
     * Opens the location settings through ContextUtils; the button index is ignored.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        ContextUtils.openLocationSettings(search.activity);
    }
}
