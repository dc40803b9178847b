/*
 * Loads the login captcha image, copies the JSESSIONID cookie value into the application's session
 * id, and posts the decoded bitmap, or a failure, to the login screen's photo handler.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.webview.CaptchaLoader;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * 加载验证码图片并记录会话ID
 */
final class LoginCheckCodeTask implements Runnable {
	final LoginActivity activity;

	LoginCheckCodeTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// checkCodeState is 0 while loading and is set to 1 afterwards, whether or not decoding
		// succeeded.
		activity.checkCodeState = 0;
		Bitmap bp = BitmapFactory.decodeStream(CaptchaLoader.fetchImage("checkCode"));
		List<Cookie> cookies = ((AbstractHttpClient)ApiClient.client.getHttpClient()).getCookieStore().getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie c = (Cookie) cookies.get(i);
			if (c.getName().equals("JSESSIONID")) {
				MyApplication.getInstance().sessionId = c.getValue();
			}
		}
		activity.checkCodeState = 1;
		// decodeStream yields null for unreadable data; that case is posted as what -1, and
		// success as what 1 with the bitmap.
		if (bp != null) {
			Message msg = activity.photoHandler.obtainMessage(1, bp);
			activity.photoHandler.sendMessage(msg);
		} else {
			Message msg = activity.photoHandler.obtainMessage(-1, bp);
			activity.photoHandler.sendMessage(msg);
		}
	}
}
