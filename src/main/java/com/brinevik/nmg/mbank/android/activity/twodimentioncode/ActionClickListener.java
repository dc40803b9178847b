/*
 * Forwards every tap on the view it is attached to into the activity's showSaveOptions, so
 * touching the screen brings up the save options of ActElectricMoneyCreateActivity20160802.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

/**
 * 触摸屏幕唤醒选项
 */
final class ActionClickListener implements View.OnClickListener {
    final ActElectricMoneyCreateActivity20160802 activity;

    ActionClickListener(ActElectricMoneyCreateActivity20160802 actElectricMoneyCreateActivity20160802) {
        this.activity = actElectricMoneyCreateActivity20160802;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSaveOptions();
    }
}
