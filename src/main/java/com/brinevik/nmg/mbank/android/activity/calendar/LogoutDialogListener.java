/*
 * Button handler of the session-timeout dialog: it clears WebView cookies, the stored session, the
 * logged-in flag and the session id, then closes CalendarUpdateEvent and opens LoginActivity.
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

final class LogoutDialogListener implements DialogInterface.OnClickListener
{
	final CalendarResultCallback owner;

	LogoutDialogListener(CalendarResultCallback callback)
	{
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		// 清除登录前缓存数据
		CookieSyncManager.createInstance(owner.owner.activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.removeSessionCookie();
		AppState.getInstance().clearSession();
		MyApplication.getInstance().setLoggedIn(false);
		AppConfig.sessionId = "";
		// finish only queues the screen's end, so the startActivity call below still runs and the
		// login screen opens.
		owner.owner.finish();
		AppState.getInstance().setPayUrl("251001");
		Intent intent = new Intent(owner.owner.activity, LoginActivity.class);
		owner.owner.activity.startActivity(intent);
	}
}
