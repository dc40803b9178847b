/*
 * Covers app start-up against BankServer. AppStart.walkToMainScreen brings the app to
 * MainActivity, after which the test checks the saved ads, the notice text, the version status and
 * where a second splash leads. Other tests check that the server address survives an application
 * restart and an empty entry on the IP screen. They also check that the bottom tabs swap the
 * fragment in fragments_contain and set the skin type, and that MainActivity acts on its URL
 * extra.
 */
package com.brinevik.nmg.mbank.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.AppStart;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.LifeFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.mbank.MBankFragment;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private BankServer server;

	@Before
	public void startServer() {
		server = BankServer.start(0);
		// The address is set through AppStart; the restart test below relies on it being the one
		// MyApplication.onCreate loads back.
		AppStart.setServerAddress(server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		AppState.getInstance().clearSession();
	}

	@Test
	public void startStoresTheServersAnswersAndShowsTheNotice() throws Exception {
		MainActivity main = AppStart.walkToMainScreen();
		Context app = RuntimeEnvironment.getApplication();
		// The ads and the image names live in separate preference files and must have one entry
		// per ad.
		JSONArray ads = new JSONArray(app.getSharedPreferences("adInformationSharedPreferences", 0)
				.getString("ADInformationBeans", "[]"));
		assertTrue(ads.length() > 0);
		assertEquals(ads.length(), new JSONArray(app.getSharedPreferences("changerSharedPreferences", 0)
				.getString("imageNameArray", "[]")).length());
		assertTrue(AppConfig.msgInfo.startsWith("尊敬的客户"));
		assertEquals("1", AppConfig.versionStatus);
		// Text is collected from the visible views under the decor view, so the check does not
		// depend on where the entry sits.
		assertTrue(AppStart.visibleTexts(main.getWindow().getDecorView()).contains("添加应用"));
	}

	@Test
	public void guideShowsOnFirstRunOnly() throws Exception {
		AppStart.walkToMainScreen();
		// After the first walk, a fresh splash must go straight to MainActivity.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advancing the clock four seconds runs whatever delayed work the splash posted within
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void savedAddressIsUsedAtTheNextStartAndAnEmptyOneKeepsIt() {
		// A different address is put in first, so the assertion shows that onCreate replaced it
		// with the saved one.
		ApiClient.baseUrl = "https://mbank.example/ares_pmb/";
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals(server.baseUrl(), ApiClient.baseUrl);

		SetIpActivity setIp = Robolectric.buildActivity(SetIpActivity.class).setup().get();
		((EditText) setIp.findViewById(R.id.ip_set_edit)).setText("");
		// Submitting an empty address must leave ApiClient.baseUrl unchanged.
		setIp.findViewById(R.id.ip_set_btn_update).performClick();
		assertEquals(server.baseUrl(), ApiClient.baseUrl);
	}

	@Test
	public void tabsSwitchFragmentsAndALoginMenuOpensLoginWhileLoggedOut() throws Exception {
		MainActivity main = AppStart.walkToMainScreen();
		main.findViewById(R.id.ivLife).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain) instanceof LifeFragment);
		// Picking the life tab sets skin type 3.
		assertEquals(3, AppState.getInstance().getSkinType());

		main.findViewById(R.id.ivMbank).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MBankFragment mbank = (MBankFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
		GridView grid = (GridView) mbank.rootView.findViewById(R.id.gvFirstMenu);
		int logPosition = 7; // 交易日志: a page that needs login
		assertFalse(AppState.getInstance().isLoggedIn());
		// performItemClick takes the child view, its position and an id; the position is reused as
		// the id here.
		grid.performItemClick(grid.getChildAt(logPosition), logPosition, logPosition);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// While logged out, the page's full URL is kept in AppState as the pay URL.
		assertEquals(server.baseUrl() + "page/transferLog/transferLog.html", AppState.getInstance().getPayUrl());
	}

	@Test
	public void codeOrPagePendingAtLoginIsTakenUpByTheMainScreen() {
		// The value initClient makes MainActivity start the scanner with twoCodePay set.
		Intent scan = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("URL", "initClient");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, scan).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("twoCodePay", false));

		Intent page = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("URL", server.baseUrl() + "page/transferLog/transferLog.html");
		main = Robolectric.buildActivity(MainActivity.class, page).setup().get();
		// A page URL ends up in a WebViewFragment once the looper runs the fragment transaction.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain) instanceof WebViewFragment);
	}
}
