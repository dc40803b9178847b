package com.brinevik.mbank.util.security;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brinevik.ui.ViewFormatter;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** What the app encrypts, the stand-in server's private key (matching res/raw/ibanking) decrypts. */
@RunWith(RobolectricTestRunner.class)
public class RsaTest {

	private static PrivateKey privateKey() throws Exception {
		String pem = new String(Files.readAllBytes(Paths.get("stubs/bank-server/data/server-key.pem")), StandardCharsets.US_ASCII);
		String body = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27, pem.indexOf("-----END PRIVATE KEY-----"));
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(body)));
	}

	private static byte[] decrypt(PrivateKey key, byte[] block) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(block);
	}

	@Test
	public void requestBodyIsEncryptedInBlocksWithTheCertificate() throws Exception {
		String json = "{\"LOGIN_ID\":\"13800138000\",\"CUST_NAME\":\"张三\",\"DEVICE_REAL_TYPE\":\"robolectric-device-0123456789\"}";
		String body = RsaEncryptor.getInstance((Application) RuntimeEnvironment.getApplication()).encrypt(json + json);
		byte[] all = Base64.getDecoder().decode(body);
		PrivateKey key = privateKey();
		int blockSize = ((RSAPrivateCrtKey) key).getModulus().bitLength() / 8;
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		for (int i = 0; i < all.length; i += blockSize) {
			byte[] block = new byte[blockSize];
			System.arraycopy(all, i, block, 0, blockSize);
			plain.write(decrypt(key, block));
		}
		assertEquals(json + json, plain.toString("UTF-8"));
	}

	@Test
	public void passwordIsEncryptedWithTheServersModulus() throws Exception {
		RSAPrivateCrtKey key = (RSAPrivateCrtKey) privateKey();
		String modulus = key.getModulus().toString(16);
		String cipherHex = RsaUtil.encryptWithKey(RsaUtil.createPublicKey(modulus, "10001"),
				ViewFormatter.toHexString("abc123")).toUpperCase();
		assertEquals("abc123", new String(decrypt(key, Hex.decodeHex(cipherHex.toCharArray())), StandardCharsets.UTF_8));
	}
}
