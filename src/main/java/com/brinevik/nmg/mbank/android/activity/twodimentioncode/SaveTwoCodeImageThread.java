/*
 * Waits one second, then captures the editor's screen frame and encodes it as PNG and then Base64.
 * It stores the result in preferences under twoCodeImage and sends message 0x1002 to the
 * activity's handler.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import com.brinevik.nmg.mbank.webview.BitmapUtils;

import java.io.ByteArrayOutputStream;

final class SaveTwoCodeImageThread extends Thread {
		final EditorTwoCodeActivity activity;

		SaveTwoCodeImageThread(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// Any failure, including an interrupt during the sleep, is printed and nothing is
			// stored.
			try {
				Thread.sleep(1000L);
				Bitmap bitmap = BitmapUtils.captureView(activity.screenFrame);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100,stream);
				byte[] imgBytes = stream.toByteArray();
				// Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
				String encoded = new String(Base64.encodeToString(imgBytes,0));
				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putString("twoCodeImage", encoded);
				editor.commit();
				activity.handler.sendEmptyMessage(0x1002);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
