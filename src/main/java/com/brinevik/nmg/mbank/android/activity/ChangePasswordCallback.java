/*
 * Handles the server's reply to a change-password request by reading its STATUS field and choosing
 * one of three dialogs. Status "1" opens a success dialog whose button is handled by
 * ChangePasswordSuccessListener. Status "005" opens a session-timeout dialog whose button is
 * handled by SessionTimeoutDialogListener2. Any other status, a transport failure, or an
 * unparseable body falls back to ChangeWordActivity.showTimeoutDialog. Both listeners receive this
 * callback and reach the screen through its activity field.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码请求的回调
 */
final class ChangePasswordCallback extends JsonResponseCallback<ResponseBean>
{

    /**
     * Owning screen; the dialog listeners created here read this field to get the context and to
     * finish the screen.
     */
    final ChangeWordActivity activity;

    ChangePasswordCallback(ChangeWordActivity activity, Class responseClass)
    {
        super(responseClass);
        this.activity = activity;
    }

    // 请求失败
    @Override
    public final void onFailure(String response)
    {
        ChangeWordActivity.showTimeoutDialog(this.activity);
    }

    // 请求成功
    @Override
    public final void onSuccess(String response)
    {
        try
        {
            // The raw response string is parsed here; the typed responseClass passed to the
            // constructor is not used on this path.
            JSONObject jSONObject = new JSONObject(response);
            // 修改密码成功
            if (jSONObject.getString("STATUS").equals("1"))
            {
                // The match is exact string equality, so a status of "01" or " 1" does not count
                // as success and falls through to the last branch.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                builder.setTitle("提示");
                builder.setMessage("修改密码成功！");
                builder.setPositiveButton("确定", new ChangePasswordSuccessListener(this));
                builder.create().show();
            }
            else if (jSONObject.getString("STATUS").equals("005"))
            {//当前用户会话超时
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
                builder.setTitle("提示");
                builder.setMessage("当前用户会话超时，请重新登录!");
                // Its button only dismisses the dialog and finishes the change-password screen; no
                // session state is cleared on this path.
                SessionTimeoutDialogListener2 dialogListener = new SessionTimeoutDialogListener2(this);
                builder.setPositiveButton("确定", dialogListener);
                builder.create().show();
            }
            else
            {
                // Unknown status codes get the same dialog as a network failure, so the user sees
                // no difference between the two.
                ChangeWordActivity.showTimeoutDialog(this.activity);
            }
        }
        catch (JSONException e)
        {
            // A body that is not JSON, or has no STATUS, is logged and handled like onFailure.
            e.printStackTrace();
            ChangeWordActivity.showTimeoutDialog(this.activity);
        }
    }

}
