/*
 * Handles the reply to BindingActivity's SMS verification request. Status 1 opens the next screen
 * and closes the activity, status 005 shows a session timeout dialog, and any other status shows
 * the server's MSG text. The verify button is enabled again on transport failure, on other
 * statuses and on malformed JSON, but not on success or timeout.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BindingActivity - 校验短信请求回调函数
 * 
 */
final class SmsVerifyCallback extends JsonResponseCallback<ResponseBean> {
    final BindingActivity activity;

    SmsVerifyCallback(BindingActivity parent,
            Class responseClass) {
        super(responseClass);
        this.activity = parent;
    }

    @Override
    public void onFailure(String err) {
        // The error text is not shown; only the button is enabled again.
        activity.verifyButton.setEnabled(true);
    }

    @Override
    public void onSuccess(String body) {
        try {
            AppState appState = AppState.getInstance();
            JSONObject json = new JSONObject(body);
            if (json.getString("STATUS")
                    .equals("1")) {
                // When AppState reports language "1", verification leads to ChangeWordActivity and
                // the logged-in flags are left unchanged.
                if (appState.getLanguage()
                        .equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, ChangeWordActivity.class);
                    activity.context.startActivity(intent);
                    ToastUtil.showShort(activity.context, "短信验证成功");
                    activity.finish();
                } else {
                    // Both MyApplication and AppState are marked logged in before UserInfoActivity
                    // starts, so the two hold the same state.
                    MyApplication.getInstance()
                            .setLoggedIn(true);
                    appState.setLoggedIn(true);
                    Intent intent = new Intent();
                    intent.setClass(activity.context, UserInfoActivity.class);
                    activity.context.startActivity(intent);
                    ToastUtil.showShort(activity.context, "短信验证成功");
                    activity.finish();
                }
            } else if (json.getString("STATUS")
                    .equals("005")) {
                AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity.context);
                builder.setTitle("提示");
                builder.setMessage("当前用户会话超时，请重新登录!");
                builder.setPositiveButton("确定",
                        new HostDismissListener(this));
                builder.create().show();
            } else {
                activity.verifyButton.setEnabled(true);
                // getString throws if MSG is missing. Control then jumps to the catch below, after
                // the button has already been enabled.
                ToastUtil.showShort(activity.context, json.getString("MSG"));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged, and the button is enabled again.
            e.printStackTrace();
            activity.verifyButton.setEnabled(true);
        }
    }
}
