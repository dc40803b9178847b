/*
 * Reacts to a choice in an OperatorDialog for ActElectricMoneyCreateActivity. Code saveInAlbum
 * saves screenFrame to the gallery on a new thread through SaveAlbumRunnable. Code
 * invalid_twodimensioncode asks for confirmation, and CancelConfirmListener then sends the cancel
 * request. Other codes and dismissal do nothing.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.AlertDialog;

import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;

/**
 * 操作选项选择事件
 */
final class OperatorSelectListener implements OperatorDialog.OperatorListener {
    final ActElectricMoneyCreateActivity activity;

    OperatorSelectListener(ActElectricMoneyCreateActivity actElectricMoneyCreateActivity) {
        this.activity = actElectricMoneyCreateActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelectOperator(OperatorItem operatorItem) {
        if (operatorItem.getCode().equals("saveInAlbum")) {
            //保存到相册
            new Thread(new SaveAlbumRunnable(this)).start();
        } else if (operatorItem.getCode().equals("invalid_twodimensioncode")) {
            //作废二维码
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context)
                    .setTitle("提示")
                    .setMessage("是否作废二维码？")
                    .setNegativeButton("确定", new CancelConfirmListener(this))
                    .setPositiveButton("取消", null);
            // Not cancelable, so only the two buttons close it; the 确定 confirm button is the
            // negative one, and the 取消 button has no listener and only dismisses.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
