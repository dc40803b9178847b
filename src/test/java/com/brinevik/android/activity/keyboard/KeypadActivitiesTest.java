package com.brinevik.android.activity.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.brinevik.basic.R;
import com.brinevik.config.GlobalSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

/** The three keypad screens started as KeyBoardPlugin starts them, typed on by their own buttons. */
@RunWith(RobolectricTestRunner.class)
public class KeypadActivitiesTest {

	private final List<String> confirmed = new ArrayList<String>();
	private final ConfirmListener recorder = new ConfirmListener() {
		@Override
		public void confirm(String text) {
			confirmed.add(text);
		}
	};

	@After
	public void reset() {
		GlobalSettings.extra = "";
	}

	private static <T extends Activity> T start(Class<T> type, Intent extras) {
		extras.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, extras).setup().get();
	}

	private static void click(Activity act, int... ids) {
		for (int id : ids) {
			act.findViewById(id).performClick();
		}
	}

	private static String shown(Activity act) {
		return ((TextView) act.findViewById(R.id.digitalText)).getText().toString();
	}

	@Test
	public void accountNumberIsGroupedInFoursAndConfirmedWithoutSpaces() {
		AccountKeyboardAct.setCallback(recorder);
		AccountKeyboardAct act = start(AccountKeyboardAct.class, new Intent().putExtra("text", "6222").putExtra("lengthLimit", 9));
		click(act, R.id.btn_zero, R.id.btn_two, R.id.btn_one, R.id.btn_nine, R.id.btn_eight);
		assertEquals("6222 0219 8", shown(act));
		click(act, R.id.btn_seven); // a 10th digit passes the limit of 9
		click(act, R.id.btn_del);
		assertEquals("6222 0219", shown(act));
		click(act, R.id.btn_confirm);
		assertEquals("62220219", confirmed.get(0));
		assertTrue(act.isFinishing());
	}

	@Test
	public void amountGetsSeparatorsAndTheGivenDecimals() {
		DigitKeyboardAct.setCallback(recorder);
		DigitKeyboardAct act = start(DigitKeyboardAct.class, new Intent().putExtra("digit", 3).putExtra("number", "1234.5"));
		assertEquals("1,234.5", shown(act));
		click(act, R.id.btn_point, R.id.btn_two, R.id.btn_five, R.id.btn_nine); // one point; 3 decimals at most
		assertEquals("1,234.525", shown(act));
		click(act, R.id.btn_confirm);
		assertEquals("1234.525", confirmed.get(0));

		DigitKeyboardAct empty = start(DigitKeyboardAct.class, new Intent());
		click(empty, R.id.btn_point, R.id.btn_five);
		assertEquals("0.5", shown(empty));
		for (int i = 0; i < 12; i++) {
			click(empty, R.id.btn_del);
		}
		for (int i = 0; i < 12; i++) { // at most 10 integer digits
			click(empty, R.id.btn_nine);
		}
		assertEquals("9,999,999,999", shown(empty));
		click(empty, R.id.btn_confirm);
		assertEquals("9999999999.00", confirmed.get(1));
	}

	@Test
	public void plainNumberKeepsItsLengthLimitAndLongPressDeletes() {
		PlainNumKeyboardAct.setCallback(recorder);
		PlainNumKeyboardAct act = start(PlainNumKeyboardAct.class, new Intent().putExtra("text", "12").putExtra("lengthLimit", 4));
		click(act, R.id.btn_three, R.id.btn_four, R.id.btn_five);
		assertEquals("1234", shown(act));
		act.findViewById(R.id.btn_del).performLongClick(); // deletes until empty
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", shown(act));
		click(act, R.id.btn_five, R.id.btn_confirm);
		assertEquals("5", confirmed.get(0));
	}

	@Test
	public void passwordDigitsAreShuffledMaskedAndRsaEncryptedWithTheKeyboardKey() throws Exception {
		RSAPrivateCrtKey key = standInKey();
		GlobalSettings.extra = key.getModulus().toString(16);
		PlainNumKeyboardAct.setCallback(recorder);
		PlainNumKeyboardAct act = start(PlainNumKeyboardAct.class, new Intent().putExtra("lengthLimit", 6).putExtra("isPwd", true));
		StringBuilder labels = new StringBuilder();
		StringBuilder typed = new StringBuilder();
		int[] keys = { R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six,
				R.id.btn_seven, R.id.btn_eight, R.id.btn_nine, R.id.btn_zero };
		for (int id : keys) {
			labels.append(((Button) act.findViewById(id)).getText());
		}
		for (int i = 0; i < 6; i++) { // the label shown is the digit typed
			typed.append(((Button) act.findViewById(keys[i])).getText());
			click(act, keys[i]);
		}
		TextView field = (TextView) act.findViewById(R.id.digitalText);
		assertEquals(DotMaskTransformation.getInstance(), field.getTransformationMethod());
		assertEquals(typed.toString(), field.getText().toString());
		click(act, R.id.btn_confirm);
		String[] parts = confirmed.get(0).split("','");
		assertEquals("6", parts[1]);
		assertEquals(typed.toString(), decrypt(key, parts[0]));
		assertNotEquals("1234567890", labels.toString()); // 1 in 10! that the shuffle keeps the order
	}

	/** The stand-in bank server's private key, whose modulus the pubKey answer hands out. */
	static RSAPrivateCrtKey standInKey() throws Exception {
		String pem = new String(Files.readAllBytes(Paths.get("stubs/bank-server/data/server-key.pem")), StandardCharsets.US_ASCII);
		String body = pem.substring(pem.indexOf("-----BEGIN PRIVATE KEY-----") + 27, pem.indexOf("-----END")).replaceAll("\\s", "");
		return (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(body)));
	}

	static String decrypt(RSAPrivateCrtKey key, String hex) throws Exception {
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, key);
		byte[] raw = new BigInteger(hex, 16).toByteArray();
		int n = (key.getModulus().bitLength() + 7) / 8;
		byte[] block = new byte[n];
		System.arraycopy(raw, Math.max(0, raw.length - n), block, Math.max(0, n - raw.length), Math.min(n, raw.length));
		return new String(c.doFinal(block), StandardCharsets.UTF_8);
	}
}
