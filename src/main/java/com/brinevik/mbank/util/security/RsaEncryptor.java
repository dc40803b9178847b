/*
 * Lazily builds one shared RSA encryptor whose public key comes from the X.509 certificate in the
 * raw resource ibanking. It encrypts strings in chunks and returns the result through ByteEncoder.
 * getInstance must be called first with an Application. An exception during setup is caught
 * silently, and the instance is still returned.
 */
package com.brinevik.mbank.util.security;

import android.app.Application;

import com.brinevik.basic.R;
import com.brinevik.common.codec.ByteEncoder;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

import org.apache.commons.lang.ArrayUtils;

public final class RsaEncryptor {
    private static RsaEncryptor instance = null;
    private Cipher rsaCipher;

    private RsaEncryptor() {

    }

    public static RsaEncryptor getInstance(Application app) {
        if (instance == null) {
            instance = new RsaEncryptor();

            try {
                Certificate ibankingCert = null;
                PublicKey publickey = null;
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                try (InputStream certStream = app.getBaseContext().getResources().openRawResource(R.raw.ibanking)) {
                    ibankingCert = cf.generateCertificate(certStream);
                }

                publickey = ibankingCert.getPublicKey();

                instance.rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                instance.rsaCipher.init(Cipher.ENCRYPT_MODE, publickey);

            }
            catch (Exception e) {

            }
        }

        return instance;
    }

    public final String encrypt(String str) throws Exception {
        byte[] strBytes = str.getBytes("UTF-8");
        byte[] encrypted = null;
        // encrypt in blocks of 100 bytes and concatenate the results
        for (int i = 0; i < strBytes.length; i += 100) {
            encrypted =
                    ArrayUtils.addAll(encrypted,
                            rsaCipher.doFinal(ArrayUtils.subarray(strBytes, i, i + 100)));
        }
        ByteEncoder sb = new ByteEncoder();
        return sb.encode(encrypted);
    }

}
