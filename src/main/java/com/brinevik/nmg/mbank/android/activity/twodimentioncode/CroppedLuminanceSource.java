/*
 * Wraps zxing's PlanarYUVLuminanceSource over one crop of a frame and passes rows and the matrix
 * straight through; crops stay this type, and the crop can be drawn as an opaque grey ARGB bitmap.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The luminance of the framing rectangle of a preview frame (its Y plane), with the cropped part
 * as a grey bitmap for the result view.
 */
final class CroppedLuminanceSource extends LuminanceSource {

	private final LuminanceSource source;

	CroppedLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
		// The false flag tells PlanarYUVLuminanceSource not to mirror rows; left, top, width and
		// height must fit in dataWidth x dataHeight, or its constructor throws.
		this(new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, false));
	}

	private CroppedLuminanceSource(LuminanceSource source) {
		super(source.getWidth(), source.getHeight());
		this.source = source;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return source.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return source.getMatrix();
	}

	@Override
	public boolean isCropSupported() {
		return true;
	}

	@Override
	public LuminanceSource crop(int left, int top, int width, int height) {
		return new CroppedLuminanceSource(source.crop(left, top, width, height));
	}

	/**
	 * 裁剪区域的灰度图
	 */
	Bitmap renderCroppedBitmap() {
		int width = getWidth();
		int height = getHeight();
		byte[] luminance = getMatrix();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int grey = luminance[i] & 0xFF;
			// The grey byte is copied into red, green and blue with full alpha: 0x80 gives
			// 0xFF808080.
			pixels[i] = 0xFF000000 | (grey * 0x00010101);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
