/*
 * Handles the reply to the cancel-QR-code request that ElectricMoneyCreateParams sends. A success
 * reply shows a toast and clears the stored pay URL. Any other status, or an exception while
 * reading the reply, shows a failure dialog. Every path through onSuccess hides the save-in-album
 * panel. A transport failure (onFailure) only shows the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

import org.json.JSONObject;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.dialog.DialogUtil;

/**
 * Callback for the cancel-code request (请求回调).
 */
final class CancelCodeCallback extends JsonResponseCallback<ResponseBean> {

		final ElectricMoneyCreateParams owner;

		CancelCodeCallback(ElectricMoneyCreateParams owner,Class cls) {
			super(cls);
			this.owner = owner;
		}

		@Override
		public final void onFailure(String errorMsg) {
			DialogUtil.showMessage(owner.activity.activity, "作废二维码失败");
		}

		@Override
		public void onSuccess(String resultJson) {
			try {
				// STATUS must equal the string "1". A numeric 1 compares unequal and takes the
				// failure branch.
				JSONObject responseJsonObject = new JSONObject(resultJson);
				//只有请求结果status是1时才是访问成功
				if (responseJsonObject.get("STATUS").equals("1")) {
					//作废成功
					owner.activity.saveInAlbumLayout.setVisibility(View.GONE);
					ToastUtil.showShort(owner.activity.context, "作废二维码成功");
					// Clears the pay URL in the app-wide AppState singleton once the server
					// confirms the cancellation.
					AppState.getInstance().setPayUrl("");
				} else {
					//作废失败
					owner.activity.saveInAlbumLayout.setVisibility(View.GONE);
					DialogUtil.showMessage(owner.activity.activity, "作废二维码失败");
				}
			} catch (Exception e) {
				// Reached when the body is not valid JSON, when STATUS is missing (JSONObject.get
				// throws), or on any other exception. Each of these is handled the same as a
				// failed cancel.
				owner.activity.saveInAlbumLayout.setVisibility(View.GONE);
				DialogUtil.showMessage(owner.activity.activity, "作废二维码失败");
			}
		}
	}
