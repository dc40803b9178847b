/*
 * AES in CBC mode with PKCS5 padding. toKey wraps raw bytes as an AES key. encrypt and decrypt
 * each build a new Cipher on every call, with an IV taken from the UTF-8 bytes of ivText, so data
 * only decrypts when ivText is the same as at encryption.
 */
package com.brinevik.mbank.util.security;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    // used both as the IV and, when 16 characters long, as the AES key
    static String ivText = "PLACEHOLDER_KEY!";
    static String fallbackIv = "KEY!";

    public static Key toKey(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }

    public static byte[] encrypt(byte[] data, Key k) throws Exception {
        Cipher cipher;
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // An AES IV must be exactly 16 bytes, so ivText must stay 16 single-byte characters or
        // init throws.
        cipher.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(ivText.getBytes("UTF-8")));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, Key k) throws Exception {
        Cipher cipher;
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(ivText.getBytes("UTF-8")));
        return cipher.doFinal(data);
    }
}
