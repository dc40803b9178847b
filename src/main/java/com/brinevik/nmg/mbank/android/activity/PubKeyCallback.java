/*
 * Handles the public key reply for the login screen: STATUS "1" trims the wrapper off PUB_KEY and
 * saves the key to AppConfig and preferences, any other STATUS only toasts MSG, and a failure or
 * bad JSON toasts and closes the login screen.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.SharedPreferences;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求公钥Callback
 */
final class PubKeyCallback extends JsonResponseCallback<ResponseBean> {
	final LoginActivity activity;

	/** Shared Preferencesd的编辑类 */
	private final SharedPreferences.Editor editor;

	/**
	 * 构造方法
	 *
	 * @param activity
	 * @param clazz
	 * @param edit
	 */
	PubKeyCallback(LoginActivity activity, Class clazz, SharedPreferences.Editor edit) {
		super(clazz);
		this.activity = activity;
		this.editor = edit;
	}

	@Override
	public final void onFailure(String result) {
		ToastUtil.showShort(activity.activity, result);
		activity.finish();
	}

	@Override
	public final void onSuccess(String result) {
		try {
			JSONObject jsonObjectValue = new JSONObject(result);
			String status = jsonObjectValue.getString("STATUS");
			if (status.equals("1")) {// 公钥请求成功。
				String key = jsonObjectValue.getString("PUB_KEY");
				String pre = jsonObjectValue.getString("PUB_KEY_PREFIX");
				String suffix = jsonObjectValue.getString("PUB_KEY_SUFFIX");
				// Only lengths matter: the first prefix-length and last suffix-length characters
				// are cut without checking them, so "ABCkeyXY" with a 3-character prefix and a
				// 2-character suffix gives "keyXY", then "key".
				int pre_length = pre.length();
				int length = key.length();
				key = key.substring(pre_length, length);
				int suffix_length = suffix.length();
				int token_length = key.length();
				key = key.substring(0, token_length - suffix_length);
				AppConfig.publicKey = key;
				editor.putString("pubkey", AppConfig.publicKey);
				editor.commit();
			} else {
				String msg = jsonObjectValue.getString("MSG");
				ToastUtil.showShort(activity.activity, msg);
			}
		} catch (JSONException e) {

			// Only JSONException reaches onFailure here; substring errors from a key shorter than
			// prefix plus suffix are not caught.
			e.printStackTrace();
			onFailure("公钥请求失败");
		}
	}

	@Override
	public final void onFinish() {
		activity.dismissProgressDialog();
		super.onFinish();
	}
}
