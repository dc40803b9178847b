/*
 * Drives the keyboard demo screen under Robolectric. Each EditText is touched to bring up the
 * shared keyboard view, and its keys are clicked by id. The test then checks each field's masked
 * or plain text, and checks that the show button's summary matches the key labels that were
 * pressed. It follows the jump button's intent into WebViewActivity and calls the JavaScript
 * interface object directly to set the title bar. The keyboard is reached through the static
 * CachedViews.cachedView, which every test in the process shares.
 */
package com.brinevik.nmg.mbank.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.android.view.cache.CachedViews;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;
import com.brinevik.nmg.mbank.webview.WebPluginHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardActivityTest {

	@After
	public void reset() {
		// The field is static, so clearing it keeps a later test from finding the view left by
		// this test's activity.
		CachedViews.cachedView = null;
	}

	/** Touches the field as a finger does; its keyboard window comes up. */
	private static View touch(EditText field) {
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent, with no up, so the assertion below requires the keyboard to
		// appear from the down alone.
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Idling runs the work posted on the main looper, so visibility is settled before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, CachedViews.cachedView.getVisibility());
		return CachedViews.cachedView;
	}

	/**
	 * Labels are read before each click and joined in order; keys labelled 1, 2 and 3 give "123".
	 */
	private static String press(View keys, int... ids) {
		StringBuilder labels = new StringBuilder();
		for (int id : ids) {
			Button key = (Button) keys.findViewById(id);
			labels.append(key.getText());
			key.performClick();
		}
		return labels.toString();
	}

	@Test
	public void threeKeyboardsFillTheirFieldsAndShowReadsThemBack() {
		KeyboardActivity act = Robolectric.setupActivity(KeyboardActivity.class);
		EditText all = (EditText) act.findViewById(R.id.et_allkeyboard);
		// The full keyboard echoes each key as an asterisk, so two letters give "**". The show
		// text below reveals the real letters.
		press(touch(all), com.brinevik.basic.R.id.key_board_abc_o, com.brinevik.basic.R.id.key_board_abc_k);
		assertEquals("**", all.getText().toString());

		EditText numeric = (EditText) act.findViewById(R.id.et_numeric);
		// The labels are kept because the numeric field also shows only asterisks.
		String digits = press(touch(numeric), com.brinevik.basic.R.id.key_board_num_one,
				com.brinevik.basic.R.id.key_board_num_two, com.brinevik.basic.R.id.key_board_num_three);
		assertEquals("***", numeric.getText().toString());

		EditText money = (EditText) act.findViewById(R.id.et_money);
		// Between 8 and 5 the btnNum_X key must enter the decimal point, since the result is
		// "8.5".
		press(touch(money), com.brinevik.basic.R.id.key_board_num_eight, com.brinevik.basic.R.id.btnNum_X,
				com.brinevik.basic.R.id.key_board_num_five);
		assertEquals("8.5", money.getText().toString());

		act.findViewById(R.id.btn_show).performClick();
		// The summary joins the real contents of the three fields, with " \n" between them.
		assertEquals("全键盘：ok \n纯数字：" + digits + " \n金额：8.5",
				((TextView) act.findViewById(R.id.tv_show)).getText().toString());

		act.findViewById(R.id.btn_jump).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
		// The plugin is looked up on the shadow WebView by the name it was registered under, so
		// the call below skips JavaScript entirely.
		NativePlugin plugin = (NativePlugin) shadowOf((WebView) web.findViewById(R.id.wv))
				.getJavascriptInterface(WebPluginHelper.JS_NAME);
		assertNotNull(plugin);
		// Both buttons have exist set to false, so only the title text is checked.
		plugin.updateTitleInfo("{\"title\":\"键盘测试\",\"leftButton\":{\"exist\":false,\"name\":\"\",\"func\":\"\"},"
				+ "\"rightButton\":{\"exist\":false,\"name\":\"\",\"func\":\"\"}}");
		assertEquals("键盘测试", ((TextView) web.findViewById(R.id.tvTopTitle)).getText().toString());
	}
}
