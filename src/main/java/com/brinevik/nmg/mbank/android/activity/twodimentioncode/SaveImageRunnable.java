/*
 * Captures the editor's screenFrame view as a bitmap and saves it to the gallery. It runs on the
 * thread that SaveImageClickListener starts.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

final class SaveImageRunnable implements Runnable {
		final SaveImageClickListener parent;

		SaveImageRunnable(SaveImageClickListener parent) {
			this.parent = parent;
		}

		@Override
		public final void run() {
			BitmapUtils.saveImageToGallery(parent.activity.context,BitmapUtils.captureView(parent.activity.screenFrame));
		}
	}
