/*
 * Passes a click on the title bar's more button to ElectricMoneyCreateActivity.showMoreMenu for
 * the fragment it was built with.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

/**
 * 收款二维码页面标题栏“更多”按钮
 */
final class ElectricMoneyMoreListener implements View.OnClickListener {
	final ElectricMoneyCreateActivity fragment;

	ElectricMoneyMoreListener(ElectricMoneyCreateActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ElectricMoneyCreateActivity.showMoreMenu(fragment);
	}
}
