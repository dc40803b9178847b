/*
 * Encrypts a JSON string through the application-wide RsaEncryptor instance and turns any failure
 * into an IllegalStateException.
 */
package com.brinevik.mbank.util.security;

import android.content.Context;

/**
 * Encrypts request bodies with the bank's certificate (res/raw/ibanking).
 */
public final class CryptoUtil {

	public static String encrypt(Context context, String plainJson) {
		try {
			// A ClassCastException from this cast is also caught below and wrapped.
			return RsaEncryptor.getInstance((android.app.Application) context.getApplicationContext()).encrypt(plainJson);
		} catch (Exception e) {
			throw new IllegalStateException("encrypt failed", e);
		}
	}
}
