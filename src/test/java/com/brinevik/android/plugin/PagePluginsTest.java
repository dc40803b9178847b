package com.brinevik.android.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.brinevik.android.activity.keyboard.AccountKeyboardAct;
import com.brinevik.android.activity.keyboard.DigitKeyboardAct;
import com.brinevik.android.activity.keyboard.PlainNumKeyboardAct;
import com.brinevik.android.view.cache.CachedViews;
import com.brinevik.basic.R;
import com.brinevik.config.GlobalSettings;
import com.brinevik.mbank.util.security.ReversibleCipher;
import com.brinevik.nmg.mbank.android.activity.WebViewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** KeyBoardJs and CalendarJs of a bank page (WebViewAct), called with the JSON the page passes. */
@RunWith(RobolectricTestRunner.class)
public class PagePluginsTest {

	private WebViewAct act;
	private ShadowWebView page;
	private KeyBoardPlugin keyboard;

	@Before
	public void openPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class).putExtra("URL", "page/pay.html");
		act = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
		page = shadowOf((WebView) act.findViewById(com.brinevik.nmg.mbank.android.R.id.wv));
		keyboard = (KeyBoardPlugin) page.getJavascriptInterface("KeyBoardJs");
	}

	@After
	public void reset() {
		CachedViews.cachedView = null;
		GlobalSettings.extra = "";
	}

	/** The keyboard window the last call showed. */
	private View shownKeyboard() {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, CachedViews.cachedView.getVisibility());
		return CachedViews.cachedView;
	}

	private String[] callback(String function) {
		String url = page.getLastLoadedUrl();
		assertTrue(url, url.startsWith("javascript:" + function + "('") && url.endsWith("')"));
		return url.substring(function.length() + 13, url.length() - 2).split("','", -1);
	}

	@Test
	public void allKeysKeyboardSendsEncryptedBufferAndLengthOnEachKey() {
		keyboard.showAllKeyBoard("{\"text\":\"\",\"leng\":0,\"id\":\"pwd\",\"callback\":\"input_callback\"}");
		View keys = shownKeyboard();
		keys.findViewById(R.id.key_board_abc_a).performClick();
		keys.findViewById(R.id.btnAbcBoardAbcChange).performClick(); // upper case
		shadowOf(Looper.getMainLooper()).idle();
		keys.findViewById(R.id.key_board_abc_b).performClick();
		String[] args = callback("input_callback");
		assertEquals("pwd", args[0]);
		assertEquals("2", args[2]);
		assertNotEquals("aB", args[1]);
		assertEquals("aB", ReversibleCipher.decryptReversed(args[1]).toString());
		keys.findViewById(R.id.btnAbcBoardDel).performClick();
		assertEquals("a", ReversibleCipher.decryptReversed(callback("input_callback")[1]).toString());
		for (int i = 0; i < 20; i++) { // at most 15 characters
			keys.findViewById(R.id.key_board_abc_c).performClick();
		}
		assertEquals("15", callback("input_callback")[2]);
		keys.findViewById(R.id.btnBoardCancle).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, keys.getVisibility());
	}

	@Test
	public void moneyKeyboardTakesOnePointNotFirstAndNumberKeyboardClears() {
		keyboard.showMoneyKeyBoard("{\"text\":\"\",\"leng\":0,\"id\":\"amt\",\"callback\":\"cb\"}");
		View keys = shownKeyboard();
		View point = keys.findViewById(R.id.btnNum_X);
		point.performClick(); // not first
		keys.findViewById(R.id.key_board_num_one).performClick();
		point.performClick();
		point.performClick(); // only one
		keys.findViewById(R.id.key_board_num_five).performClick();
		assertEquals("amt,1.5,3", join(callback("cb")));

		keyboard.showNumberKeyBoard("{\"text\":\"12\",\"leng\":2,\"id\":\"no\",\"callback\":\"cb\"}");
		keys = shownKeyboard();
		keys.findViewById(R.id.key_board_num_three).performClick();
		assertEquals("no,123,3", join(callback("cb")));
		keys.findViewById(R.id.btnNum_X).performClick(); // 清 空
		assertEquals("no,,0", join(callback("cb")));
	}

	private static String join(String[] args) {
		return args[0] + "," + args[1] + "," + args[2];
	}

	private <T extends Activity> T startNext(Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void keypadScreensAnswerThroughTheirCallbacks() {
		keyboard.showCallNumFun("{\"keyboradType\":\"plainnum\",\"text\":\"12\",\"length\":6,\"callback\":\"setNo\"}");
		PlainNumKeyboardAct plain = startNext(PlainNumKeyboardAct.class);
		plain.findViewById(R.id.btn_three).performClick();
		plain.findViewById(R.id.btn_confirm).performClick();
		assertEquals("javascript:setNo('123')", page.getLastLoadedUrl());

		keyboard.showCallNumFun("{\"keyboradType\":\"account\",\"text\":\"62220000\",\"length\":19,\"callback\":\"setAcct\"}");
		AccountKeyboardAct account = startNext(AccountKeyboardAct.class);
		account.findViewById(R.id.btn_one).performClick();
		account.findViewById(R.id.btn_confirm).performClick();
		assertEquals("javascript:setAcct('622200001')", page.getLastLoadedUrl());

		act.getSharedPreferences("pubkeySharedPreferences", 0).edit().putString("pubkey", "C0FFEE").commit();
		keyboard.showCallNumFun("{\"keyboradType\":\"password\",\"text\":\"\",\"length\":6,\"callback\":\"setPwd\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent pwd = shadowOf(act).getNextStartedActivity();
		assertTrue(pwd.getBooleanExtra("isPwd", false));
		assertEquals("C0FFEE", GlobalSettings.extra);

		keyboard.showdigitpad("{\"right\":2,\"text\":\"123.2\",\"callback\":\"setAmt\"}");
		DigitKeyboardAct digits = startNext(DigitKeyboardAct.class);
		digits.findViewById(R.id.btn_confirm).performClick();
		assertEquals("javascript:setAmt('123.20')", page.getLastLoadedUrl());
	}

	@Test
	public void calendarOpensAtTheDayAndCallsBackZeroPadded() {
		CalendarPlugin calendar = (CalendarPlugin) page.getJavascriptInterface("CalendarJs");
		calendar.showCalendarView("{\"id\":\"startDate\",\"toDay\":\"2016-07-15\",\"callback\":\"setDate\"}");
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		ShadowDatePickerDialog picker = shadowOf(dialog);
		assertEquals(2016, picker.getYear());
		assertEquals(6, picker.getMonthOfYear());
		assertEquals(15, picker.getDayOfMonth());
		dialog.updateDate(2016, 2, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:setDate('startDate','2016-03-05')", page.getLastLoadedUrl());

		keyboard.showNumberKeyBoard("{\"text\":\"\",\"leng\":0,\"id\":\"no\",\"callback\":\"cb\"}");
		View keys = shownKeyboard();
		calendar.closeCalendar();
		assertEquals(View.GONE, keys.getVisibility());
	}
}
