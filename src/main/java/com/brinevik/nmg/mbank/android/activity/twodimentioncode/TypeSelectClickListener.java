/*
 * Handles taps on the four toolbar icons of ActElectricMoneyCreateActivity. Each icon maps to an
 * index stored in the activity's selectedIndex. Any index other than 2 sets the skin type, clears
 * CalendarActivity's static event list, opens MainActivity with extra twodime=true and finishes
 * this screen.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarActivity;

/**
 * toolbar点击事件
 */
final class TypeSelectClickListener implements View.OnClickListener {

    final ActElectricMoneyCreateActivity activity;

    TypeSelectClickListener(ActElectricMoneyCreateActivity actElectricMoneyCreateActivity) {
        this.activity = actElectricMoneyCreateActivity;
    }

    @Override
    public void onClick(View v) {
        // ivFavor gives 1, ivMbank 2, ivLife 3 and ivFinance 4; an id outside these leaves
        // selectedIndex as it was, and the check below then uses that earlier value.
        switch (v.getId()) {
            case R.id.ivFavor:
                this.activity.selectedIndex = 1;
                break;
            case R.id.ivMbank:
                this.activity.selectedIndex = 2;
                break;
            case R.id.ivLife:
                this.activity.selectedIndex = 3;
                break;
            case R.id.ivFinance:
                this.activity.selectedIndex = 4;
                break;
        }
        //跳转到首页，如果是首页则不跳转
        if (this.activity.selectedIndex != 2) {
            this.activity.config.setSkinType(this.activity.selectedIndex);
            CalendarActivity.events.clear();
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.putExtra("twodime", "true");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
