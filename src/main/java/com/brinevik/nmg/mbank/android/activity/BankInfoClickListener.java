/*
 * Maps taps on the four bottom tab icons to indexes 1 to 4 and, for any index but 1, stores it as
 * the skin type and replaces this screen with MainActivity.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;

/**
 * 底部标签栏点击监听，选中其他标签时跳转到主页面
 * 
 */
final class BankInfoClickListener implements View.OnClickListener {
	final BankInformationActivity activity;

	BankInfoClickListener(BankInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivFavor:
			activity.selectedIndex = 1;
			break;
		case R.id.ivMbank:
			activity.selectedIndex = 2;
			break;
		case R.id.ivLife:
			activity.selectedIndex = 3;
			break;
		case R.id.ivFinance:
			activity.selectedIndex = 4;
			break;
		}
		// An unmatched view id keeps the previous index, so navigation still follows if that index
		// isn't 1.
		if (activity.selectedIndex != 1) {
			activity.sessionManager.setSkinType(activity.selectedIndex);
			Intent i1 = new Intent(activity, MainActivity.class);
			i1.putExtra("twodime", "true");
			activity.startActivity(i1);
			activity.finish();
		}
	}
}
