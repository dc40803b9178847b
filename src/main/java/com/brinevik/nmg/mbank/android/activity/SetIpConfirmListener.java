/*
 * Confirm button listener that sets RESULT_OK on SetIpActivity and then finishes it. The result is
 * set before finish so that the caller receives it.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * SetIpActivity - 确认按钮监听器
 * 
 */
final class SetIpConfirmListener implements DialogInterface.OnClickListener {
    final SetIpActivity activity;

    SetIpConfirmListener(SetIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
