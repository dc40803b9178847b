/*
 * Dispatches clicks on the QR-code page by view id. Cancel hides the save panel and the
 * background. Save hides both and starts SaveQrCodeRunnable on a new thread to store a screenshot
 * of the code. Invalidate posts the code's MD5 to the cancelTwoCode endpoint, and
 * CancelCodeCallback handles the reply.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码页面按钮监听
 *
 */
final class ElectricMoneyCreateParams implements View.OnClickListener{
	final ActElectricMoneyCreateActivity activity;

	ElectricMoneyCreateParams(ActElectricMoneyCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The panel is shown for every click, then the matched case may hide it again. An id that
		// matches no case leaves it visible.
		activity.saveInAlbumLayout.setVisibility(View.VISIBLE);
		switch (view.getId()) {
			case R.id.btn_saveInAlbum_cancel:// 取消保存到相册
				activity.saveInAlbumLayout.setVisibility(View.GONE);
				activity.backgroundLayout.setVisibility(View.GONE);
			break;
						
			case R.id.btn_saveInAlbum:// 保存图到相册
				activity.backgroundLayout.setVisibility(View.GONE);
				activity.saveInAlbumLayout.setVisibility(View.GONE);
				new Thread(new SaveQrCodeRunnable(this)).start();
			break;
						
			case R.id.btn_invalid_twodimensioncode:// 作废二维码
				String url = UrlConfig.getUrl("cancelTwoCode");
				JSONObject postBody = new JSONObject();
				// If putting MD5 fails, the request still goes out, with an empty JSON object as
				// its body.
				try {
				    postBody.put("MD5", activity.md5Str);
				} catch (JSONException e) {
				    e.printStackTrace();
		        }
				ApiClient.postEncrypted(activity.getApplication(),url,postBody.toString(),new CancelCodeCallback(this, ResponseBean.class));
			break;
		}
	}
}
