/*
 * Passes isScanPaused to setTorch and inverts it only when setTorch returns true, so a failed call
 * leaves the flag unchanged.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.view.View;

final class FlashToggleListener implements View.OnClickListener {
		final CaptureActivity activity;

		FlashToggleListener(CaptureActivity activity) {
			this.activity = activity;
		}

		// 切换手电筒开关
		@Override
		public final void onClick(View v) {
			if (CameraManager.getInstance().setTorch(activity.isScanPaused)){
				activity.isScanPaused = !activity.isScanPaused;
			}
		}
	}
