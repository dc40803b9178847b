/*
 * OK handler of the success dialog shown by CancelResultCallback20160802. It dismisses the dialog,
 * clears the pay URL held in AppState, and finishes ActElectricMoneyCreateActivity20160802,
 * reached through the callback, confirm-listener and select-listener chain.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.state.AppState;

/**
 * 作废成功后的点击事件
 */
final class DismissFinishListener20160802 implements DialogInterface.OnClickListener {
    final CancelResultCallback20160802 cancelResultCallback;

    DismissFinishListener20160802(CancelResultCallback20160802 cancelResultCallback) {
        this.cancelResultCallback = cancelResultCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppState.getInstance().setPayUrl("");
        this.cancelResultCallback.confirmListener.operatorSelectListener.activity.finish();
    }
}
