/*
 * Click listener that opens the more menu by calling the static showMoreMenu with the
 * electric-money create activity.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class ElectricMoneyCreateClickListener2 implements View.OnClickListener {
	final ActElectricMoneyCreateActivity activity;

	ElectricMoneyCreateClickListener2(ActElectricMoneyCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActElectricMoneyCreateActivity.showMoreMenu(activity);
	}
}
