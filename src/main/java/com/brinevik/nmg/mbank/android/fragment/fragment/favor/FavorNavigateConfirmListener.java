/*
 * Dismisses its dialog and clears AppConfig.msgInfo. Only when the fragment's autoPlay flag is set
 * does it pass the current AppConfig.versionStatus to FavorFragment.onNavigateConfirmed.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.config.AppConfig;

final class FavorNavigateConfirmListener implements DialogInterface.OnClickListener{
    final FavorFragment fragment;

    FavorNavigateConfirmListener(FavorFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        AppConfig.msgInfo = "";
        if (fragment.autoPlay) {
            FavorFragment.onNavigateConfirmed(fragment, AppConfig.versionStatus);
        }
    }

}
