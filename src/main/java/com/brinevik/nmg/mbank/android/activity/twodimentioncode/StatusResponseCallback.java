/*
 * Turns the delete request's reply into a handler message: 1 when the JSON STATUS equals the
 * string "1", otherwise 3, including on transport failure and for an unparsable body.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusResponseCallback extends JsonResponseCallback<ResponseBean> {

	final EditorTwoCodeActivity activity;

	StatusResponseCallback(EditorTwoCodeActivity activity,Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public final void onFailure(String e) {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing STATUS throws JSONException and a numeric 1 compares unequal, so both
			// cases post 3.
			if (jsonObject.get("STATUS").equals("1")) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
