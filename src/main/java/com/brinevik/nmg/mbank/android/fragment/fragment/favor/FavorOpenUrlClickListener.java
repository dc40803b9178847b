/*
 * Starts an ACTION_VIEW intent for the stored URI through the fragment, and then finishes the
 * fragment's activity, closing the current screen after the viewer is launched.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FavorOpenUrlClickListener implements DialogInterface.OnClickListener{
    final FavorFragment fragment;
    private final Uri uri;

    FavorOpenUrlClickListener(FavorFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        fragment.startActivity(intent);
        fragment.activity.finish();
    }
}
