/*
 * Closes ActElectricMoneyCreateActivity20160802 on any click of the view it is attached to, by
 * calling finish on the activity given at construction.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

/**
 * 关闭点击事件
 */
final class FinishClickListener20160802 implements View.OnClickListener {
    final ActElectricMoneyCreateActivity20160802 activity;

    FinishClickListener20160802(ActElectricMoneyCreateActivity20160802 actElectricMoneyCreateActivity20160802) {
        this.activity = actElectricMoneyCreateActivity20160802;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
