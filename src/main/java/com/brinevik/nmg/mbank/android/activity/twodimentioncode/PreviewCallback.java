package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 预览帧回调：把一帧交给解码线程
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler handler;
	private int messageWhat;
	private Point resolution;

	/**
	 * Must be called again before each frame, because onPreviewFrame clears handler.
	 */
	void setHandler(Handler handler, int messageWhat, Point resolution) {
		this.handler = handler;
		this.messageWhat = messageWhat;
		this.resolution = resolution;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// One frame per request: arg1 is the frame width, arg2 its height, obj the NV21 data whose
		// Y plane comes first.
		if (handler != null) {
			Message message = handler.obtainMessage(messageWhat, resolution.x, resolution.y, data);
			message.sendToTarget();
			handler = null;
		}
	}
}
