/*
 * Handles the three buttons of the save panel on the code screen of
 * ActElectricMoneyCreateActivity20160802. Save hides the panel and background and saves
 * erweimaPicLayout to the gallery on a new thread through SaveAlbumTask. Invalidate posts the
 * activity's md5Str to the cancelTwoCode URL and hands the reply to CancelCodeResponseCallback.
 * Cancel only hides the panel and background.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Context;
import android.view.View;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示二维码页面的点击事件（保存到相册和作废）
 */
final class ButtonClickListener implements View.OnClickListener {

    final ActElectricMoneyCreateActivity20160802 activity;

    ButtonClickListener(ActElectricMoneyCreateActivity20160802 actElectricMoneyCreateActivity20160802) {
        this.activity = actElectricMoneyCreateActivity20160802;
    }

    @Override
    public void onClick(View v) {
        // Value 0 is View.VISIBLE, so the panel is shown first; the save and cancel branches hide
        // it again, while the invalidate branch leaves it showing until CancelCodeResponseCallback
        // hides it.
        this.activity.saveInAlbumLayout.setVisibility(0);

        switch (v.getId()) {
            case R.id.btn_saveInAlbum:
                this.activity.backgroundLayout.setVisibility(View.GONE);
                this.activity.saveInAlbumLayout.setVisibility(View.GONE);
                //保存到相册
                new Thread(new SaveAlbumTask(this)).start();
                break;
            case R.id.btn_invalid_twodimensioncode:
                //作废二维码
                //向服务器发送请求
                String url = UrlConfig.getUrl("cancelTwoCode");
                JSONObject jsonObject = new JSONObject();
                // If put fails, the exception is only printed and the request still goes out with
                // an empty JSON object.
                try {
                    jsonObject.put("MD5", this.activity.md5Str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Context context = this.activity.context;
                ApiClient.postEncrypted(this.activity.getApplication(), url, jsonObject.toString(), new CancelCodeResponseCallback(this, ResponseBean.class));
                break;
            case R.id.btn_saveInAlbum_cancel:
                this.activity.saveInAlbumLayout.setVisibility(View.GONE);
                this.activity.backgroundLayout.setVisibility(View.GONE);
                break;
        }
    }
}
