/*
 * Response callback that copies the MSG_INFO field of a JSON body into the static
 * AppConfig.msgInfo, where other code can read it; request failures are ignored.
 */
package com.brinevik.nmg.mbank.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConfig;

/**
 * 消息条报文请求回调
 * 
 */
final class MsgInfoCallback extends JsonResponseCallback<ResponseBean> {

    final SplashActivity activity;

    MsgInfoCallback(SplashActivity activity,
            Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    /**
     * @param err
     *            错误描述
     */
    @Override
    public void onFailure(String err) {

    }

    /**
     * @param jsonStr
     *            响应json字符串
     */
    @Override
    public void onSuccess(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // getString throws when MSG_INFO is absent, so a missing field or a malformed body
            // leaves the previous msgInfo unchanged and only prints the trace.
            AppConfig.msgInfo = json.getString("MSG_INFO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
