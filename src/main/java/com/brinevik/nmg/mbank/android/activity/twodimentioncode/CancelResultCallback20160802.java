/*
 * Handles the reply to the invalidate request sent by CancelConfirmListener20160802 for
 * ActElectricMoneyCreateActivity20160802. When STATUS equals the string "1", it hides the save
 * panel and shows a success dialog whose OK button, via DismissFinishListener20160802, clears the
 * pay URL and closes the activity. Any other status, an unparsable body or a transport failure
 * shows a failure dialog.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;

import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.ui.dialog.DialogUtil;

final class CancelResultCallback20160802 extends JsonResponseCallback<ResponseBean> {
    
    final CancelConfirmListener20160802 confirmListener;

    CancelResultCallback20160802(CancelConfirmListener20160802 confirmListener, Class<ResponseBean> responseBeanClass) {
        super(responseBeanClass);
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFailure(String errorMsg) {
        // A transport failure does not hide saveInAlbumLayout, unlike the two failure paths in
        // onSuccess.
        DialogUtil.showMessage(this.confirmListener.operatorSelectListener.activity.activity, "作废二维码失败");
    }

    @Override
    public void onSuccess(String resultJson) {
        try {
            // Example: {"STATUS":"1"} takes the success path, while {"STATUS":1} yields an Integer
            // that never equals the string, and {} makes get throw; both end in the failure
            // dialog.
            JSONObject responseJsonObject = new JSONObject(resultJson);
            //只有请求结果status是1时才是访问成功
            if (responseJsonObject.get("STATUS").equals("1")) {
                this.confirmListener.operatorSelectListener.activity.saveInAlbumLayout.setVisibility(View.GONE);

                AlertDialog.Builder successDialog = new AlertDialog.Builder(this.confirmListener.operatorSelectListener.activity.activity);
                successDialog.setTitle("提示");
                successDialog.setMessage("作废二维码成功");
                // The pay URL is cleared and the activity finished only when this button is
                // pressed, not when the reply arrives.
                successDialog.setPositiveButton("确定", new DismissFinishListener20160802(this));
                successDialog.create().show();
            } else {
                //作废失败
                this.confirmListener.operatorSelectListener.activity.saveInAlbumLayout.setVisibility(View.GONE);
                DialogUtil.showMessage(this.confirmListener.operatorSelectListener.activity.activity, "作废二维码失败");
            }
        } catch (Exception e) {
            this.confirmListener.operatorSelectListener.activity.saveInAlbumLayout.setVisibility(View.GONE);
            DialogUtil.showMessage(this.confirmListener.operatorSelectListener.activity.activity, "作废二维码失败");
        }
    }
}
