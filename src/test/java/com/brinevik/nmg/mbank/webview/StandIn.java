/*
 * Points ApiClient at a freshly started BankServer and drives the app against it. start must run
 * before post or openPage, because both rely on ApiClient.baseUrl. stop restores the earlier base
 * URL and clears cookies, session and pay URL so the next test starts with none of them. post and
 * openPage pump the main looper through idle, so queued work has run before the caller asserts.
 */
package com.brinevik.nmg.mbank.webview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brinevik.net.ApiClient;
import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;

import org.apache.http.impl.client.AbstractHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bankserver.BankServer;

/** Test support: the stand-in bank server, one request to it, and a bank page opened in MainActivity. */
final class StandIn {

	/**
	 * Holds the base URL that was in place before start, so stop can put it back.
	 */
	private static String savedBaseUrl;
	static BankServer server;

	static void start() {
		// Port 0 lets the server take any free port, so runs never clash over a fixed one.
		server = BankServer.start(0);
		savedBaseUrl = ApiClient.baseUrl;
		ApiClient.baseUrl = server.baseUrl();
	}

	static void stop() {
		server.stop();
		ApiClient.baseUrl = savedBaseUrl;
		((AbstractHttpClient) ApiClient.client.getHttpClient()).getCookieStore().clear();
		AppState.getInstance().clearSession();
		AppState.getInstance().setPayUrl("");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Posts to the stand-in (RSA-encrypted body when encrypted) and returns its answer. */
	static String post(String path, String json, boolean encrypted) throws InterruptedException {
		// A one-element array lets the anonymous callback hand its result back to this method.
		final String[] answer = new String[1];
		JsonResponseCallback<Object> callback = new JsonResponseCallback<Object>() {
			@Override
			public void onSuccess(String body) {
				answer[0] = body;
			}

			@Override
			public void onFailure(String errorMsg) {
				answer[0] = "FAILED " + errorMsg;
			}
		};
		if (encrypted) {
			ApiClient.postEncrypted(MyApplication.getInstance(), path, json, callback);
		} else {
			ApiClient.postJson(path, json, callback);
		}
		// Waits at most 500 rounds of about 10 ms each, roughly 5 seconds, running main-looper
		// tasks each round so a callback delivered there can fire. Returns null if neither
		// callback has run by then.
		for (int i = 0; i < 500 && answer[0] == null; i++) {
			idle();
			Thread.sleep(10);
		}
		return answer[0];
	}

	/** Opens url as the app does after login (MainActivity's "URL" extra puts it in a WebViewFragment). */
	static MainActivity openPage(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("URL", url);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs tasks posted during setup, so the page load has happened before the caller checks
		// it.
		idle();
		return main;
	}

	static WebView webView(MainActivity main) {
		return (WebView) main.findViewById(R.id.wv);
	}
}
