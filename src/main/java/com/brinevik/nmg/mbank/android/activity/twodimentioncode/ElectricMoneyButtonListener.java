/*
 * Handles the save panel's buttons. Every click first hides the panel and its background fill.
 * Save-to-album and void-code clicks then run the matching ElectricMoneyMenuListener action, and
 * any other id, such as cancel, only closes the panel.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

import com.brinevik.nmg.mbank.android.R;

/**
 * 收款二维码页面（fragment）保存面板的按钮：取消、保存到相册、作废
 */
final class ElectricMoneyButtonListener implements View.OnClickListener {
	final ElectricMoneyCreateActivity fragment;

	ElectricMoneyButtonListener(ElectricMoneyCreateActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.saveAlbumLayout.setVisibility(View.GONE);
		fragment.backgroundFillLayout.setVisibility(View.GONE);
		ElectricMoneyMenuListener actions = new ElectricMoneyMenuListener(fragment);
		switch (v.getId()) {
			case R.id.btn_saveInAlbum:// 保存图到相册
				actions.saveInAlbum();
				break;
			case R.id.btn_invalid_twodimensioncode:// 作废二维码
				actions.cancelCode();
				break;
			default:
				break;
		}
	}
}
