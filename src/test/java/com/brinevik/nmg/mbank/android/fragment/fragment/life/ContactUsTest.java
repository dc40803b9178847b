/*
 * Drives the contact screen opened from the LIFE tab, using the main activity and bank server that
 * LifeScreensBase sets up before each test. Two rows ask for confirmation before they start a dial
 * or browser intent. The customer-voice row goes through login before its web page is shown.
 * Because login changes app-wide static state, that test restores the state afterwards.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginAccountBase;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** 联系我们 (menu 290000): dial, bank site, 客户之声 behind the login, the app version. */
public class ContactUsTest extends LifeScreensBase {

	/**
	 * Each of these rows first shows a confirm dialog, and its negative button is the one that
	 * goes ahead. The intent that follows is then read back from the main activity's shadow.
	 */
	private Intent confirm(int row) {
		click(row);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void dialSiteAndVersion() {
		openMenu("联系我们");
		assertEquals("1.0", text(R.id.currentVersionTv));
		// The dial intent carries the number as a tel: URI and does not place the call.
		Intent dial = confirm(R.id.kefudianhua);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000012345", dial.getDataString());
		Intent site = confirm(R.id.yinhangwagnzhi);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.bank.example", site.getDataString());
	}

	@Test
	public void voiceOfCustomersOpensAfterLogin() throws Exception {
		openMenu("联系我们");
		click(R.id.kehuzhisheng);
		// While logged out, the row only starts the login screen and shows no page yet.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		String page = server.baseUrl() + "page/kehuzhisheng/kehuzhisheng.html";
		try {
			// A new main activity is built from the intent that loginAndEnterMbank returns, and it
			// is expected to open the pending customer-voice page by itself.
			MainActivity after = Robolectric.buildActivity(MainActivity.class,
					LoginAccountBase.loginAndEnterMbank("13800138000", "abc123")).setup().get();
			assertEquals(page, pageOf(after));
			// Once logged in, the same row on the first activity opens the page directly, with no
			// login step.
			click(R.id.kehuzhisheng);
			assertEquals(page, pageOf(main));
		} finally {
			// Session, pay URL and public key are static state set by the login, so clearing them
			// lets later tests start logged out.
			AppState.getInstance().clearSession();
			AppState.getInstance().setPayUrl("");
			AppConfig.publicKey = "";
		}
	}

	/**
	 * Idles first so the pending fragment transaction has run, then reads the URL argument given
	 * to the WebViewFragment in the content container.
	 */
	private static String pageOf(MainActivity activity) {
		idle();
		Fragment web = activity.getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
		return ((WebViewFragment) web).getArguments().getString("URL");
	}
}
