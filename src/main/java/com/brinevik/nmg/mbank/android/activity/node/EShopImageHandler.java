package com.brinevik.nmg.mbank.android.activity.node;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class EShopImageHandler extends Handler {
	final EShopMessageFragment fragment;

	EShopImageHandler(EShopMessageFragment eshopmessagefragment) {
		fragment = eshopmessagefragment;
	}

	public final void handleMessage(Message message) {
		// A positive what carries a Bitmap in obj; otherwise the image is hidden.
		if (message.what > 0) {
			Bitmap bitmap = (Bitmap) message.obj;
			fragment.image.setImageBitmap(bitmap);
			fragment.image.setVisibility(View.VISIBLE);
		} else {
			fragment.image.setVisibility(View.GONE);
		}
	}
}
