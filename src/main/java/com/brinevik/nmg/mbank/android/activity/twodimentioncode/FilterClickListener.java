/*
 * Top-right button handler on the capture screen, with three branches. In scanner mode it pauses
 * scanning, resets the tabs and locks both tab texts. When the gathering query is already shown,
 * it opens the gatherQuery page in WebViewAct. Otherwise it loads the gathering list, relabels the
 * button, shows the menu background and locks the button for one second.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinevik.nmg.mbank.android.activity.WebViewAct;
import com.brinevik.nmg.mbank.config2.UrlConfig;

final class FilterClickListener implements View.OnClickListener {
		final CaptureActivity activity;

		FilterClickListener(CaptureActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			if (activity.isScannerInterface) {
				CaptureActivity.pauseScan(activity);
				CaptureActivity.resetTabs(activity);
				activity.scannerTabText.setClickable(false);
				// OperatorSelectListener2 is one place that sets both tab texts clickable again.
				activity.checkGatheringTabText.setClickable(false);
			} else if (CaptureActivity.isGatheringQueryShown) {
				// 打开收款查询页面
				String url = UrlConfig.getFullUrl("gatherQuery");
				Intent intent = new Intent(activity, WebViewAct.class);
				Bundle bundle = new Bundle();
				bundle.putString("URL", url);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				// The flag is static, so it is shared by all CaptureActivity instances. The next
				// click takes the query branch.
				CaptureActivity.isGatheringQueryShown = true;
				activity.topBar.setRightButton("筛选",true,activity.moreListener);
				activity.menuBackground.setVisibility(View.VISIBLE);
				// CaptureEnableHandler unlocks the button on the message posted below. Until then
				// a quick second click cannot reach the query branch.
				activity.topRightButton.setClickable(false);
				String listUrl = UrlConfig.getFullUrl("gatherList");
				CaptureActivity.loadGatheringList(activity,listUrl);
				// 延时1秒解除按钮的锁定
				activity.messageHandler.sendEmptyMessageDelayed(1, 1000L);
			}
		}
	}
