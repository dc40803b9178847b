/*
 * Logs the user out when its dialog button is clicked. It sends the exitLogin request, then clears
 * the AppState session and the logged-in flags in AppState and MyApplication. It also empties the
 * cached public key, shuts the app down through AppManager, and finishes the fragment's activity.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.application.AppManager;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.config.AppConfig;

final class FavorLogoutClickListener implements DialogInterface.OnClickListener{
    final FavorFragment fragment;

    FavorLogoutClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(DialogInterface dialog, int which)
    {
        // The reply goes to FavorLogoutCallback, which does nothing with it.
        ApiClient.postUrl(UrlConfig.getUrl("exitLogin"), new FavorLogoutCallback(this, ResponseBean.class));
        AppState.getInstance().clearSession();
        AppState.getInstance().setLoggedIn(false);
        MyApplication.getInstance().setLoggedIn(false);
        AppConfig.publicKey = "";
        AppManager.getInstance().exitApp(fragment.activity.getApplicationContext());
        fragment.activity.finish();
    }
}
