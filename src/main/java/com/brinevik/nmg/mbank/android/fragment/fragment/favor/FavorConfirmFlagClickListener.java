/*
 * Sets the global AppConfig.versionStatus to "1" when its dialog button is clicked;
 * FavorNavigateConfirmListener later passes that value to FavorFragment.onNavigateConfirmed.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.config.AppConfig;

final class FavorConfirmFlagClickListener implements DialogInterface.OnClickListener{
    final FavorFragment fragment;

    FavorConfirmFlagClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(DialogInterface dialog, int which)
    {
        AppConfig.versionStatus = "1";
    }
}
