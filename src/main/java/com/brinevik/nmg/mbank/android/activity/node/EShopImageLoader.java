/*
 * Background task that downloads one shop image and passes the result to the fragment's handler.
 * The URL is the full UrlConfig address for nearbyshoptupian with @boId replaced by
 * fragment.imageUrl, and the fetched stream is decoded into a Bitmap.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.webview.CaptchaLoader;

final class EShopImageLoader implements Runnable {
	final EShopMessageFragment fragment;

	EShopImageLoader(EShopMessageFragment eshopmessagefragment) {
		fragment = eshopmessagefragment;
	}

	public final void run() {
		Bitmap bitmap = BitmapFactory.decodeStream(CaptchaLoader.fetchUrl(UrlConfig
				.getFullUrl("nearbyshoptupian").replace(
						"@boId", fragment.imageUrl)));
		Message message;
		// Success posts what 1 with the bitmap and failure posts what -1 with null;
		// EShopImageHandler shows the image only for a positive what.
		if (bitmap != null) {
			message = fragment.handler.obtainMessage(1, bitmap);
			fragment.handler.sendMessage(message);
		} else {
			message = fragment.handler.obtainMessage(-1, bitmap);
			fragment.handler.sendMessage(message);
		}
	}
}
