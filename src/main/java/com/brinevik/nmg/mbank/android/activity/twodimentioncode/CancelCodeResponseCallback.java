/*
 * Handles the server reply to the invalidate request sent from ButtonClickListener. A reply counts
 * as success only when its STATUS value equals the string "1"; then the panel is hidden, a short
 * toast confirms it and the pay URL in AppState is cleared. Any other reply, a parse error or a
 * transport failure shows a failure dialog.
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
 * 请求作废二维码的回调
 */
final class CancelCodeResponseCallback extends JsonResponseCallback<ResponseBean> {

    final ButtonClickListener listener;

    CancelCodeResponseCallback(ButtonClickListener listener, Class<ResponseBean> result) {
        super(result);
        this.listener = listener;
    }

    @Override
    public void onFailure(String msg) {
        // Unlike the failure paths in onSuccess, this one leaves saveInAlbumLayout visible.
        DialogUtil.showMessage(this.listener.activity.activity, "作废二维码失败");
    }

    @Override
    public void onSuccess(String resultJson) {
        try {
            // Example: {"STATUS":"1"} takes the success path, while {"STATUS":1} yields an Integer
            // that never equals the string and falls to the else branch.
            JSONObject responseJsonObject = new JSONObject(resultJson);
            //只有请求结果status是1时才是访问成功
            if (responseJsonObject.get("STATUS").equals("1")) {
                //作废成功
                this.listener.activity.saveInAlbumLayout.setVisibility(View.GONE);
                //作废成功提示
                ToastUtil.showShort(this.listener.activity.context, "作废二维码成功");
                AppState.getInstance().setPayUrl("");
            } else {
                //作废失败
                this.listener.activity.saveInAlbumLayout.setVisibility(View.GONE);
                DialogUtil.showMessage(this.listener.activity.activity, "作废二维码失败");
            }
        } catch (Exception e) {
            // Reached when the body is not JSON or has no STATUS key, since JSONObject.get throws
            // for a missing key.
            this.listener.activity.saveInAlbumLayout.setVisibility(View.GONE);
            DialogUtil.showMessage(this.listener.activity.activity, "作废二维码失败");
        }
    }
}
