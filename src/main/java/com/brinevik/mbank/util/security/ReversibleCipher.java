/*
 * Encrypts and decrypts string buffers with AES through AesCipher, carrying ciphertext as text via
 * StringCodec. The static block builds the key once, at class load, from AesCipher.ivText, or from
 * a fixed literal when that text is not 16 characters. encryptAppend adds a tag before encrypting
 * and decryptBuffer drops the last plaintext character, so the two round-trip when the tag is one
 * character. The WithKey variants do the same with a key the caller supplies.
 */
package com.brinevik.mbank.util.security;

import com.brinevik.common.codec.StringCodec;

import java.security.Key;

public final class ReversibleCipher {
    private static Key key;

    static {
        // AES needs a 16-byte key; fall back to a fixed one otherwise
        if (AesCipher.ivText.length() != 16) {
            key = AesCipher.toKey("abcdefghijklmnop".getBytes());
        }
        else {
            key = AesCipher.toKey(AesCipher.ivText.getBytes());
        }
    }

    /**
     * Each pass decodes and decrypts the current text, moves its last character into secret, then
     * repeats on the rest. An empty result or a one-character result ends the loop. Characters are
     * gathered from the end, so secret is reversed before it is returned. On any failure the trace
     * is printed and the characters gathered so far are returned.
     */
    public static StringBuffer decryptReversed(String str) {
        StringBuffer secret = new StringBuffer();
        String tmp = null;
        try {

            while (true) {
                // each round decodes and decrypts the remaining text again
                byte[] data = StringCodec.decode(str);
                str = new String(AesCipher.decrypt(data, key));
                if (str.length() == 0) {
                    break;
                }
                else if (str.length() == 1) {
                    secret.append(str);
                    break;
                }
                else {
                    tmp = str.substring(str.length() - 1);
                    secret.append(tmp);
                    str = str.substring(0, str.length() - 1);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return secret.reverse();
    }

    public static StringBuffer decryptBuffer(StringBuffer str) {
        StringBuffer secret = new StringBuffer();
        try {

            byte[] data = StringCodec.decode(str.toString());
            String result = new String(AesCipher.decrypt(data, key));
            // An empty plaintext makes substring throw, which the catch turns into a null return.
            secret.append(result.substring(0, result.length() - 1));

        }
        catch (Exception e) {
            e.printStackTrace();
            secret = null;
        }
        return secret;
    }

    public static StringBuffer encryptAppend(StringBuffer str, String tag) {
        // The tag is appended to the caller's own buffer, which stays changed afterwards. Failure
        // returns null.
        str.append(tag);
        StringBuffer encrypted = null;
        try {
            encrypted =
                    new StringBuffer(StringCodec.encode(AesCipher.encrypt(str.toString().getBytes(), key)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }


    public static StringBuffer encryptAppendWithKey(StringBuffer str, String tag, Key newKey) {
        str.append(tag);
        StringBuffer encrypted = null;
        try {
            encrypted =
                    new StringBuffer(StringCodec.encode(AesCipher.encrypt(str.toString().getBytes(),
                            newKey)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public static StringBuffer decryptBufferWithKey(StringBuffer str, Key newKey) {
        StringBuffer secret = new StringBuffer();
        try {

            byte[] data = StringCodec.decode(str.toString());
            String result = new String(AesCipher.decrypt(data, newKey));
            secret.append(result.substring(0, result.length() - 1));

        }
        catch (Exception e) {
            e.printStackTrace();
            secret = null;
        }
        return secret;
    }

}
