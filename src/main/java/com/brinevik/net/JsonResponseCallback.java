package com.brinevik.net;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;

/**
 * Base of the app's request callbacks. The answer's text (JSON or XML) is handed to
 * checkResponseFormat and handleResponse, which by default calls onSuccess(String); a failed
 * request calls onFailure(String) and onError(String).
 */
public class JsonResponseCallback<T> extends AsyncHttpResponseHandler {

	/** The expected answer type; kept for the subclasses that name it. */
	protected Class<T> responseClass;

	public JsonResponseCallback() {
	}

	public JsonResponseCallback(Class<T> responseClass) {
		this.responseClass = responseClass;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = toText(responseBody);
		checkResponseFormat(body);
		handleResponse(body);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		String message = responseBody != null ? toText(responseBody) : null;
		if (message == null || message.length() == 0) {
			message = error != null && error.getMessage() != null ? error.getMessage() : "网络连接失败";
		}
		onFailure(message);
		onError(message);
	}

	/** Checks the answer's form before it is handled; nothing by default. */
	public void checkResponseFormat(String body) {
	}

	public void handleResponse(String body) {
		onSuccess(body);
	}

	public void onSuccess(String body) {
	}

	public void onFailure(String errorMsg) {
	}

	public void onError(String msg) {
	}

	private static String toText(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}
}
