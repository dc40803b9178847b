/*
 * Background task that captures the editor activity's screenFrame view and saves the bitmap to the
 * gallery through its context.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

final class ShareRunnable implements Runnable {
			final ShareOperatorListener parent;

			ShareRunnable(ShareOperatorListener parent) {
				this.parent = parent;
			}

			@Override
			public final void run() {
				BitmapUtils.saveImageToGallery(parent.activity.context,BitmapUtils.captureView(parent.activity.screenFrame));
			}
		}
