/*
 * Decrypts a bundled asset file with AES in CBC mode and returns its text. The constructor turns a
 * constant seed into a 128-bit AES key through a seeded SHA1PRNG and a KeyGenerator. decryptAsset
 * then streams the asset through a cipher using that key, with the stored activity supplying the
 * asset manager.
 */
package com.brinevik.nmg.mbank.crypto;

import android.app.Activity;

import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class AssetDecryptor {

	private Key aesKey; //秘钥
	private Activity activity;

	/**
	 * 返回解密后的code内容
	 */
	public final String decryptAsset() {
		int numBytes;
		StringBuffer finalResultCode = new StringBuffer();
		String nmgCode = "";
		try {
			// A new cipher and provider instance are created on each call, so separate calls share
			// no cipher state.
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding", new BouncyCastleProvider());
			// CBC decryption only yields correct plain text when these IV bytes match those used
			// to encrypt the asset.
			byte[] iv = "0000000000123456".getBytes();

			IvParameterSpec params = new IvParameterSpec(iv);
			c.init(Cipher.DECRYPT_MODE, aesKey, params);
			InputStream is = activity.getResources().getAssets().open("NMGCode.txt");
			byte[] content = new byte[5 * 1024];
			byte[] result = null;
			// Reads up to 5 KB per pass. update returns null while it holds back an incomplete
			// block, which is why the null check is needed.
			while ((numBytes = is.read(content)) != -1) {
				result = c.update(content, 0, numBytes);
				if (result != null) {
					finalResultCode.append(new String(result, "UTF-8"));
				}
			}
			// doFinal emits the last block and strips the PKCS5 padding. A wrong key or corrupted
			// data throws here.
			byte[] finalBytes = c.doFinal();
			finalResultCode.append(new String(finalBytes, "UTF-8"));
			return finalResultCode.toString();
		} catch (Exception e) {
		}
		// Reached only after an exception, so callers get an empty string instead of an error.
		return nmgCode;

	}

	public AssetDecryptor(Activity activity) {
		this.activity = activity;
		// The key is built once per instance and reused by every decryptAsset call.
		aesKey = new SecretKeySpec(deriveKey("AES_KEY_SEED".getBytes()), "AES");
	}

	private static byte[] deriveKey(byte[] seed) {
		SecretKey sKey = null;
		try {

			// The KeyGenerator draws its key bytes from this seeded generator, so the key depends
			// on the seed and on this provider's SHA1PRNG.
			SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			secureRandom.setSeed(seed);
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			kgen.init(128, secureRandom);
			sKey = kgen.generateKey();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}

		return sKey.getEncoded();

	}

}
