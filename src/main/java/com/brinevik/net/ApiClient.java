/*
 * Sends POST requests through one shared AsyncHttpClient, configured once in the static block, and
 * prepends baseUrl to relative paths. JSON bodies are wrapped as UTF-8 string entities;
 * postEncrypted first runs the plain JSON through CryptoUtil.encrypt. postJsonWithContext is the
 * only method that hands its Context to the client, and cancelRequests uses a Context to choose
 * which requests to cancel.
 */
package com.brinevik.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brinevik.mbank.util.security.CryptoUtil;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * 统一的基础请求工具类。
 */
public final class ApiClient {
	/**
	 * buildUrl appends paths directly with no separator, so relative paths should not begin with a
	 * slash.
	 */
	public static String baseUrl = "https://mbank.example/ares_pmb/";
	public static AsyncHttpClient client;

	static {
		// Uses port 80 for http and 443 for https.
		client = new AsyncHttpClient(false, 80, 443);

		// Allows at most three parallel connections; the timeouts are in milliseconds.
		client.setMaxConnections(3);
		client.setConnectTimeout(20 * 1000);
		client.setResponseTimeout(30 * 1000);
	}

	public static void cancelRequests(Context context) {
		// true lets requests that are already running be interrupted, not only queued ones.
		client.cancelRequests(context, true);
	}

	public static void postEncrypted(Context context, String url, String plainJson, AsyncHttpResponseHandler responseHandler) {
		String encryptedData = CryptoUtil.encrypt(context, plainJson);
		HttpEntity entity = toStringEntity(encryptedData);
		client.post(null, buildUrl(url), entity, "application/json", responseHandler);
	}

	public static void postJson(String url, String json, AsyncHttpResponseHandler responseHandler) {
		HttpEntity entity = toStringEntity(json);
		client.post(null, buildUrl(url), entity, "application/json", responseHandler);
	}

	public static void postJsonWithContext(Context context, String url, String json, AsyncHttpResponseHandler responseHandler) {
		HttpEntity entity = toStringEntity(json);
		
		client.post(context, buildUrl(url), entity, "application/json",	responseHandler);
	}

	/**
	 * A full address is used as given; a path relative to baseUrl gets baseUrl prefixed.
	 */
	public static void postUrl(String fullUrl, AsyncHttpResponseHandler responseHandler) {
		// Any string starting with "http", including "https", is treated as absolute.
		client.post(fullUrl.startsWith("http") ? fullUrl : buildUrl(fullUrl), responseHandler);
	}

	private static String buildUrl(String url) {
		return baseUrl + url;
	}
	
	/**
	 * Returns null if UTF-8 is unsupported (httpcore 4.4 reports it as UnsupportedCharsetException); callers pass the result on unchecked.
	 */
	private static HttpEntity toStringEntity(String plainData) {
		// Stays null if the charset lookup fails.
		HttpEntity entity = null;
		try {
			entity = new StringEntity(plainData, "UTF-8");
		} catch (UnsupportedCharsetException e1) {
			e1.printStackTrace();
		}
		return entity;
	}
}
