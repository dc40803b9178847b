/*
 * OK handler of the success dialog shown by CancelResultCallback. It dismisses the dialog, clears
 * the pay URL held in AppState, and finishes ActElectricMoneyCreateActivity, reached through the
 * callback, confirm-listener and select-listener chain.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.DialogInterface;

import com.brinevik.nmg.mbank.android.state.AppState;

/**
 * 作废成功后的点击事件
 */
final class DismissFinishListener implements DialogInterface.OnClickListener {
    final CancelResultCallback cancelResultCallback;

    DismissFinishListener(CancelResultCallback cancelResultCallback) {
        this.cancelResultCallback = cancelResultCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppState.getInstance().setPayUrl("");
        this.cancelResultCallback.confirmListener.operatorSelectListener.activity.finish();
    }
}
