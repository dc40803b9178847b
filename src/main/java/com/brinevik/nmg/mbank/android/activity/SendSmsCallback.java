/*
 * Handles the reply to BindingActivity's SMS code request. A success status shows a confirmation
 * toast, a session timeout opens a dialog whose button closes the activity, and every other
 * outcome shows the same failure toast.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BindingActivity - 获取短信验证码响应回调
 * 
 */
final class SendSmsCallback extends JsonResponseCallback<ResponseBean> {
    final BindingActivity activity;

    SendSmsCallback(BindingActivity parent,
            Class responseClass) {
        super(responseClass);
        this.activity = parent;
    }

    @Override
    public void onFailure(String err) {
        // A transport failure shows the fixed failure text rather than err, so it looks the same
        // to the user as a rejected request.
        ToastUtil.showShort(activity.context, "发送短信失败!");
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // STATUS 1 is success, 005 is a session timeout, and any other value is a failure. A
            // missing STATUS is also shown as a failure.
            if (json.getString("STATUS")
                    .equals("1")) {
                ToastUtil.showShort(activity.context, "发送短信成功!");
            } else if (json.getString("STATUS")
                    .equals("005")) {
                AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity.context);
                builder.setTitle("提示");
                builder.setMessage("当前用户会话超时，请重新登录!");
                builder.setPositiveButton("确定",
                        new SessionTimeoutDialogListener(this));
                builder.create().show();
            } else {
                ToastUtil.showShort(activity.context, "发送短信失败!");
            }
        } catch (JSONException e) {
            // A body that is not valid JSON also ends with the failure toast.
            ToastUtil.showShort(activity.context, "发送短信失败!");
        }
    }
}
