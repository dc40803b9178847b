/*
 * Static RSA helpers. createPublicKey builds a public key from a hex modulus and exponent using
 * the KeyFactory created in the static block. encryptWithKey encrypts bytes given as hex with
 * RSA/PKCS#1 and returns the cipher text as hex. Both return null for null or blank input and for
 * failures during key building or encryption, but malformed hex in encryptWord throws
 * IllegalStateException.
 */
package com.brinevik.mbank.util.security;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;

public abstract class RsaUtil {
    private static KeyPairGenerator keyPairGenerator = null;
    private static KeyFactory keyFactory = null;

    static {

        try {
            keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyFactory = KeyFactory.getInstance("RSA");

        }
        catch (NoSuchAlgorithmException e) {
        }
    }

    public static String encryptWithKey(Key key, String encryptWord) {
        if (key == null || encryptWord == null) {
            return null;
        }
        String encode = null;
        // Decoding runs outside the try, so an odd-length or non-hex encryptWord escapes as
        // IllegalStateException instead of giving null.
        byte[] source = hexToBytes(encryptWord);

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] ret = cipher.doFinal(source);
            encode = new String(Hex.encodeHex(ret));
        }
        catch (Exception e) {
            encode = null;
        }

        return encode;
    }

    public static PublicKey createPublicKey(String modulusStr, String exponentStr) {
        if (StringUtils.isBlank(modulusStr) || StringUtils.isBlank(exponentStr)) {
            return null;
        }
        BigInteger modulus;
        BigInteger exponent;
        // Both strings are parsed as base 16, so the exponent "10001" gives 65537. Text that is
        // not hex throws NumberFormatException from BigInteger.
        modulus = new BigInteger(modulusStr, 16);
        exponent = new BigInteger(exponentStr, 16);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        PublicKey publicKey = null;
        try {
            publicKey = keyFactory.generatePublic(rsaPublicKeySpec);
        }
        catch (InvalidKeySpecException e) {
        }

        return publicKey;
    }

    private static byte[] hexToBytes(String hexStr) {
        try {
            return Hex.decodeHex(hexStr.toCharArray());
        }
        catch (DecoderException e) {
            throw new IllegalStateException("Hex Decoder exception", e);
        }
    }
}
