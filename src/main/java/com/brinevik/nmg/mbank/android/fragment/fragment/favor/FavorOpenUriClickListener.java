/*
 * Opens the given URI with an ACTION_VIEW intent started from the fragment, then finishes the
 * fragment's activity, so the app screen closes once the viewer is launched.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FavorOpenUriClickListener implements DialogInterface.OnClickListener{
    final FavorFragment fragment;
    private final Uri uri;

    FavorOpenUriClickListener(FavorFragment fragment, Uri uri) {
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
