package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

/**
 * Captures only erweimaPicLayout, not the whole screen, and saves it to the gallery.
 */
final class SaveQrCodeRunnable implements Runnable {
		final ElectricMoneyCreateParams owner;

		SaveQrCodeRunnable(ElectricMoneyCreateParams owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			BitmapUtils.saveImageToGallery(owner.activity.context, BitmapUtils.captureView(owner.activity.erweimaPicLayout));
		}
	}
