package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

/**
 * 保存二维码多线程: captures the owner activity's screenFrame view as a bitmap and saves it to the
 * gallery through the activity's context.
 */
final class SaveQrCodeRunnable implements Runnable {
		final ElectricMoneyCreateParams owner;

		SaveQrCodeRunnable(ElectricMoneyCreateParams owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			BitmapUtils.saveImageToGallery(owner.activity.context, BitmapUtils.captureView(owner.activity.screenFrame));
		}
	}
