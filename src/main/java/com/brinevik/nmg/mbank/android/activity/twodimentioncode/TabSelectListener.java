/*
 * Maps the four home tab icons to skin types 1 to 4. When the chosen type differs from the
 * configured one, it saves it, restarts MainActivity with the twodime extra and finishes this
 * screen.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;

final class TabSelectListener implements View.OnClickListener {
		final CaptureActivity activity;
		TabSelectListener(CaptureActivity activity){
			this.activity = activity;
		}
		// 选择首页TAB
		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
				case R.id.ivFavor:
					activity.selectedTab = 1;
					break;
				case R.id.ivMbank:
					activity.selectedTab = 2;
					break;
				case R.id.ivLife:
					activity.selectedTab = 3;
					break;
				case R.id.ivFinance:
					activity.selectedTab = 4;
					break;
				// An unknown id leaves selectedTab at its previous value, which is then compared
				// as usual.
				default:
					break;
			}
			// Clicking the tab of the current skin does nothing, so the screen is not restarted.
			if (activity.selectedTab != activity.configManager.getSkinType()) {
				activity.configManager.setSkinType(activity.selectedTab);
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("twodime", "true");
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
