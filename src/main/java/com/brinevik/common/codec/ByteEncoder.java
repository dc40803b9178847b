package com.brinevik.common.codec;

import android.util.Base64;

/**
 * Base64 without line breaks, for the encrypted request bodies.
 */
public final class ByteEncoder {

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
