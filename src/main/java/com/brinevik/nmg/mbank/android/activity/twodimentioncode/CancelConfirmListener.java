/*
 * Runs when the user confirms the invalidate dialog built by OperatorSelectListener. It posts the
 * activity's md5Str under key MD5 to the encrypted cancelTwoCode endpoint and passes the reply to
 * CancelResultCallback, which reaches the activity back through this listener.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config2.UrlConfig;

/**
 * 确认作废二维码点击事件
 */
final class CancelConfirmListener implements DialogInterface.OnClickListener {
    final OperatorSelectListener operatorSelectListener;

    CancelConfirmListener(OperatorSelectListener operatorSelectListener) {
        this.operatorSelectListener = operatorSelectListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //向服务器发送请求
        String url = UrlConfig.getUrl("cancelTwoCode");
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, so the request still goes out with an empty body.
        try {
            jsonObject.put("MD5", this.operatorSelectListener.activity.md5Str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Context context = this.operatorSelectListener.activity.context;
        ApiClient.postEncrypted(this.operatorSelectListener.activity.getApplication(), url, jsonObject.toString(), new CancelResultCallback(this, ResponseBean.class));
    }
}
