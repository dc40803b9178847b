/*
 * Reacts to a choice in an OperatorDialog for ActElectricMoneyCreateActivity20160802. Code
 * saveInAlbum saves erweimaPicLayout to the gallery on a new thread through SaveAlbumTask20160802.
 * Code invalid_twodimensioncode asks for confirmation, and CancelConfirmListener20160802 then
 * sends the cancel request. Other codes and dismissal do nothing.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.AlertDialog;

import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;

/**
 * 操作选项选择事件
 */
final class OperatorSelectListener20160802 implements OperatorDialog.OperatorListener {
    final ActElectricMoneyCreateActivity20160802 activity;

    OperatorSelectListener20160802(ActElectricMoneyCreateActivity20160802 actElectricMoneyCreateActivity) {
        this.activity = actElectricMoneyCreateActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelectOperator(OperatorItem operatorItem) {
        if (operatorItem.getCode().equals("saveInAlbum")) {
            //保存到相册
            new Thread(new SaveAlbumTask20160802(this)).start();
        } else if (operatorItem.getCode().equals("invalid_twodimensioncode")) {
            //作废二维码
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context)
                    .setTitle("提示")
                    .setMessage("是否作废二维码？")
                    .setNegativeButton("确定", new CancelConfirmListener20160802(this))
                    .setPositiveButton("取消", null);
            // Not cancelable, so only the two buttons close it; the 确定 confirm button is the
            // negative one, and the 取消 button has no listener and only dismisses.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
