/*
 * Runs the more-menu actions of the collection-code screen, chosen by the OperatorItem code.
 * Saving writes a capture of the screen frame to the gallery on a background thread. Voiding asks
 * for confirmation, then posts the fragment's md5Str to the server. ElectricMoneyButtonListener
 * calls saveInAlbum and cancelCode directly, with no dialog. A STATUS of "1" shows a success
 * dialog whose button clears the stored pay URL and closes the fragment; any other answer, a parse
 * error or a failed request shows the failure message.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brinevik.net.ApiClient;
import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.webview.BitmapUtils;
import com.brinevik.ui.dialog.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款二维码页面（fragment）“更多”菜单：保存至相册、作废二维码
 */
final class ElectricMoneyMenuListener implements OperatorDialog.OperatorListener {
	final ElectricMoneyCreateActivity fragment;

	ElectricMoneyMenuListener(ElectricMoneyCreateActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSelectOperator(OperatorItem operatorItem) {
		// Codes other than these two do nothing, as does onCancel.
		if (operatorItem.getCode().equals("saveInAlbum")) {
			saveInAlbum();
		} else if (operatorItem.getCode().equals("invalid_twodimensioncode")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.hostActivity)
					.setTitle("提示")
					.setMessage("是否作废二维码？")
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelCode();
						}
					})
					.setPositiveButton("取消", null);
			// With setCancelable(false), back or an outside tap won't dismiss it; only the button
			// labelled 确定 voids the code.
			builder.setCancelable(false);
			builder.create().show();
		}
	}

	/**
	 * 保存二维码页面到相册
	 */
	void saveInAlbum() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Both the capture and the gallery write run on the new thread, so the click
				// returns at once; no result is reported back.
				BitmapUtils.saveImageToGallery(fragment.hostActivity, BitmapUtils.captureView(fragment.screenFrame));
			}
		}).start();
	}

	/**
	 * 向服务器作废二维码；成功后提示并关闭页面
	 */
	void cancelCode() {
		JSONObject body = new JSONObject();
		try {
			body.put("MD5", fragment.md5Str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request body is the JSON text with the single key MD5.
		ApiClient.postEncrypted(fragment.hostActivity, UrlConfig.getUrl("cancelTwoCode"), body.toString(),
				new JsonResponseCallback<ResponseBean>(ResponseBean.class) {
					@Override
					public void onFailure(String errorMsg) {
						DialogUtil.showMessage(fragment.hostActivity, "作废二维码失败");
					}

					@Override
					public void onSuccess(String resultJson) {
						try {
							// get throws JSONException when STATUS is missing, which falls through
							// to the failure message; the comparison is with the string "1", so a
							// numeric 1 does not count as success.
							if (new JSONObject(resultJson).get("STATUS").equals("1")) {
								AlertDialog.Builder successDialog = new AlertDialog.Builder(fragment.hostActivity);
								successDialog.setTitle("提示");
								successDialog.setMessage("作废二维码成功");
								successDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										AppState.getInstance().setPayUrl("");
										fragment.closeFragment();
									}
								});
								successDialog.create().show();
								// Returning here skips the failure message below.
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						DialogUtil.showMessage(fragment.hostActivity, "作废二维码失败");
					}
				});
	}
}
