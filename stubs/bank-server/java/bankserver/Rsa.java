/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * The server's one RSA key pair: the private key is data/server-key.pem (PKCS#8 PEM); its X.509
 * certificate is the app's src/main/res/raw/ibanking, and its modulus is what pubKey hands out.
 * - Request bodies (ApiClient.postEncrypted = RsaEncryptor): UTF-8 JSON cut in 100-byte chunks, each
 *   RSA/ECB/PKCS1Padding-encrypted, blocks concatenated, Base64 without line breaks.
 * - Password fields (RsaUtil.encryptWithKey on the password's bytes with the pubKey modulus and
 *   exponent 10001): one RSA/ECB/PKCS1Padding block as hex (the app upper-cases it).
 */
package bankserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;

final class Rsa {
	final RSAPrivateKey key;
	/** Bytes of one cipher block: keySize / 8. */
	final int block;

	Rsa(String pem) throws Exception {
		int begin = pem.indexOf("-----BEGIN PRIVATE KEY-----");
		int end = pem.indexOf("-----END PRIVATE KEY-----");
		if (begin < 0 || end < begin) {
			throw new IllegalArgumentException("no PKCS#8 private key in the PEM text");
		}
		byte[] der = Base64.getMimeDecoder().decode(pem.substring(begin + 27, end));
		key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
		block = (key.getModulus().bitLength() + 7) / 8;
	}

	/** The modulus as hex, the part of PUB_KEY between prefix and suffix. */
	String modulusHex() {
		return key.getModulus().toString(16).toUpperCase();
	}

	/** Base64 body -> blocks of keySize/8 bytes -> decrypt each -> concatenate -> UTF-8 text. */
	String decryptBody(String base64) throws Exception {
		byte[] all = Base64.getDecoder().decode(base64.trim());
		if (all.length == 0 || all.length % block != 0) {
			throw new IllegalArgumentException(all.length + " bytes is not a whole number of " + block + "-byte blocks");
		}
		Cipher c = cipher();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < all.length; i += block) {
			out.write(c.doFinal(Arrays.copyOfRange(all, i, i + block)));
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Hex cipher text of one password -> the password; null when it does not decrypt. */
	String decryptHex(String hex) {
		try {
			byte[] bytes = HexFormat.of().parseHex(hex);
			return bytes.length != block ? null : new String(cipher().doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private Cipher cipher() throws Exception {
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, key);
		return c;
	}

	/** Whether the certificate file holds the public half of this key ("" when it cannot be read). */
	String checkCertificate(File cert) {
		try (InputStream in = new FileInputStream(cert)) {
			RSAPublicKey pub = (RSAPublicKey) CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
			return pub.getModulus().equals(key.getModulus()) ? "matches" : "DOES NOT MATCH the private key";
		} catch (Exception e) {
			return "";
		}
	}
}
