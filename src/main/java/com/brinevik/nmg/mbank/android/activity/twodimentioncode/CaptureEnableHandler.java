/*
 * Main-thread handler that makes the capture screen's top-right button clickable again on message
 * 1. FilterClickListener posts that message one second after locking the button. Other codes are
 * ignored.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.os.Handler;
import android.os.Message;

final class CaptureEnableHandler extends Handler {
	final CaptureActivity activity;

	CaptureEnableHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				// 解除按钮锁定
				activity.topRightButton.setClickable(true);
				break;
			default:
				break;
		}
	}
}
