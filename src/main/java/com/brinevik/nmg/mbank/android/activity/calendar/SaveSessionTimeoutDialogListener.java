/*
 * Logs the user out when a save hits a session timeout. On the dialog button it clears WebView
 * cookies, the app session, the logged-in flag and sessionId, closes the add-event screen and
 * opens LoginActivity.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;

final class SaveSessionTimeoutDialogListener implements DialogInterface.OnClickListener {

	final SaveEventCallback callback;

	SaveSessionTimeoutDialogListener(final SaveEventCallback saveEventCallback) {
		this.callback = saveEventCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// On older Android versions, CookieSyncManager has to be created before CookieManager is
		// used.
		CookieSyncManager.createInstance(this.callback.event.activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.removeSessionCookie();
		AppState.getInstance().clearSession();
		MyApplication.getInstance().setLoggedIn(false);
		AppConfig.sessionId = "";
		
		// finish only marks the screen to close, so the login screen can still be started
		// afterwards through the stored activity.
		this.callback.event.finish();
		AppState.getInstance().setPayUrl("251001");
		this.callback.event.activity.startActivity(new Intent(this.callback.event.activity, LoginActivity.class));
	}
}
