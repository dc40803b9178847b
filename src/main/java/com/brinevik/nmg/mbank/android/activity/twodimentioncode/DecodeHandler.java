/*
 * Runs on the decode thread's looper. For each decode message it rotates the raw preview frame,
 * crops it through CameraManager, binarizes it and runs one reused MultiFormatReader over it. It
 * then posts decode_succeeded (carrying the Result and a cropped bitmap) or decode_failed back to
 * the capture handler. A quit message stops this thread's looper.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.brinevik.nmg.mbank.android.R;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();

	private final CaptureActivity activity;
	/**
	 * Reused for every frame. decodeWithState keeps the hints set once here, and reset after each
	 * attempt clears per-frame state.
	 */
	private final MultiFormatReader reader;

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case R.id.decode:
				byte[] data = (byte[]) message.obj;
				// arg1 and arg2 are the frame's width and height: i pixels across and j rows down,
				// as the index math below uses them.
				int i = message.arg1;
				int j = message.arg2;
				long start = System.currentTimeMillis();
				Result rawResult = null;
				// A null frame posts nothing, so the capture side receives neither success nor
				// failure for it.
				if (data != null) {
					// 将预览帧旋转90度
					byte[] rotatedData = new byte[data.length];
					// Rotates clockwise by 90 degrees: source pixel (x, y) lands in row x, column
					// j-1-y of a j-wide image. With i=4 and j=3, pixel (0,0) goes to index 2 and
					// pixel (3,2) to 3*3+0=9. Only the first i*j bytes are written; the rest stay
					// zero.
					for (int y = 0; y < j; y++) {
						for (int x = 0; x < i; x++) {
							rotatedData[x * j + j - y - 1] = data[x + y * i];
						}
					}
					// Rotation swaps the dimensions, so the new width is the old height.
					int width = j;
					int height = i;
					CroppedLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(rotatedData, width, height);
					BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

					// A ReaderException means no code was found in this frame. The finally block
					// resets the reader either way, ready for the next frame.
					try {
						rawResult = reader.decodeWithState(bitmap);
					} catch (ReaderException re) {
						rawResult = null;
					} finally {
						reader.reset();
					}

					if (rawResult != null) {
						start = System.currentTimeMillis();
						Message msg = Message.obtain(activity.getCaptureHandler(), R.id.decode_succeeded, rawResult);
						Bundle bundle = new Bundle();
						// Stores a bitmap rendered from the cropped source under "barcode_bitmap"
						// in the message's data bundle.
						bundle.putParcelable("barcode_bitmap", source.renderCroppedBitmap());
						msg.setData(bundle);
						msg.sendToTarget();
					} else {
						Message message1 = Message.obtain(activity.getCaptureHandler(), R.id.decode_failed);
						message1.sendToTarget();
					}
				}
				break;
			case R.id.quit:
				// Ends Looper.loop in DecodeThread.run, so the thread finishes and
				// quitSynchronously's join returns.
				Looper.myLooper().quit();
				break;
			default:
				break;
		}
	}
}
