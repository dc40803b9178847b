/*
 * Groups zxing barcode formats into three fixed collections for callers choosing what to decode:
 * nine 1D formats, QR code alone and Data Matrix alone; the class cannot be instantiated.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * 扫码时可识别的条码格式
 */
final class DecodeFormatManager {

	/**
	 * Arrays.asList is fixed-size and the singleton lists are immutable, so callers must copy
	 * before adding formats.
	 */
	static final Collection<BarcodeFormat> ONE_D_FORMATS = Arrays.asList(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
			BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.CODE_39,
			BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF);

	static final Collection<BarcodeFormat> QR_CODE_FORMATS = Collections.singletonList(BarcodeFormat.QR_CODE);

	static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = Collections.singletonList(BarcodeFormat.DATA_MATRIX);

	private DecodeFormatManager() {
	}
}
