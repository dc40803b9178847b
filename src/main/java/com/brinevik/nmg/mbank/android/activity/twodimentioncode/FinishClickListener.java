/*
 * Closes ActElectricMoneyCreateActivity on any click of the view it is attached to, by calling
 * finish on the activity passed at construction.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

/**
 * 关闭点击事件
 */
final class FinishClickListener implements View.OnClickListener {
    final ActElectricMoneyCreateActivity activity;

    FinishClickListener(ActElectricMoneyCreateActivity actElectricMoneyCreateActivity) {
        this.activity = actElectricMoneyCreateActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
