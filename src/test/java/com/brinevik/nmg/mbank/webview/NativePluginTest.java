/*
 * Calls NativePlugin's JavaScript methods directly, with the JSON strings a web page would pass,
 * and checks the screens, dialogs and JavaScript callbacks they produce. Each test opens a pay
 * page in a WebViewFragment and takes the plugin registered on that web view. Callbacks are
 * observed as javascript: URLs that the web view loads. Login state, pay URL, public key and the
 * session-timeout flag are shared static state, so some tests set them and tearDown resets them.
 */
package com.brinevik.nmg.mbank.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.financialmanagement.MBooksActivity;
import com.brinevik.nmg.mbank.android.activity.financialmanagement.MBooksDetail;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.ActElectricMoneyCreateActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.EditorTwoCodeActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.ElectricMoneyCreateActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** NativePlugin's JavaScript methods called with the JSON a bank page passes. */
@RunWith(RobolectricTestRunner.class)
public class NativePluginTest {

	private static final String QR = "{\"MONEY\":\"100.00\",\"MD5\":\"ab12\",\"STATUS\":\"1\",\"TITLE\":\"收款\","
			+ "\"ACCT_NO\":\"6222000011112222\",\"ACCT_NAME\":\"张三\",\"URL\":\"page/qr/result.html\"}";

	private MainActivity main;
	private ShadowWebView page;
	private NativePlugin plugin;

	@Before
	public void openPage() {
		// The plugin is not built by the test: it is the object the page's web view registered
		// under WebPluginHelper.JS_NAME.
		StandIn.start();
		main = StandIn.openPage(ApiClient.baseUrl + "page/pay/index.html");
		WebView webView = StandIn.webView(main);
		page = shadowOf(webView);
		plugin = (NativePlugin) page.getJavascriptInterface(WebPluginHelper.JS_NAME);
	}

	@After
	public void tearDown() {
		// The session-timeout flag stays set after the timeout dialog. Without this reset, the
		// next test's first timeout would show no dialog.
		StandIn.stop();
		AppConfig.publicKey = "";
		AppConstants.isSessionTimeoutShowing = false;
	}

	/**
	 * Checks which activity was started and returns its acct_no extra, which is null for screens
	 * that do not set it.
	 */
	private String next(Class<?> screen) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("acct_no");
	}

	/**
	 * Fragment changes are posted, so the looper is idled before the content container is read.
	 */
	private Fragment shown() {
		StandIn.idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
	}

	@Test
	public void screensOpenedByThePage() {
		ShadowActivity shadow = shadowOf(main);
		plugin.mymonth();
		next(MBooksDetail.class);
		plugin.ssj();
		next(MBooksActivity.class);
		// The hyphen is dropped from the number before it is put into the tel: URI.
		plugin.callNum("0471-96616");
		Intent dial = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:047196616", dial.getDataString());
		plugin.toOutWeb("http://www.bank.example/");
		assertEquals("http://www.bank.example/", shadow.getNextStartedActivity().getDataString());
		// Type "1" opens the scanner without any login check.
		plugin.initClient("1");
		next(CaptureActivity.class);

		plugin.initClient("2"); // not logged in: login first, then the scanner
		next(LoginActivity.class);
		// The pending action's name is kept as the pay URL, so the scanner can be opened after
		// login.
		assertEquals("initClient", AppState.getInstance().getPayUrl());
		AppState.getInstance().setLoggedIn(true);
		plugin.initClient("2");
		assertTrue(shadow.getNextStartedActivity().getBooleanExtra("twoCodePay", false));

		plugin.generatedTwoDimentionCode2(QR);
		assertEquals("6222000011112222", next(ActElectricMoneyCreateActivity.class));
		// The page's return URL is kept in rUrl after the screen is started.
		assertEquals("page/qr/result.html", plugin.rUrl);

		// Unlike the variant above, this one shows a fragment in the main activity instead of
		// starting an activity, passing the MD5 value as MD5_str.
		plugin.generatedTwoDimentionCode(QR);
		Fragment code = shown();
		assertTrue(code instanceof ElectricMoneyCreateActivity);
		assertEquals("ab12", code.getArguments().getString("MD5_str"));
		plugin.toTwoCodeEditorActivity("{\"CUST_NO\":\"C0001\",\"ACCT_NAME\":\"张三\",\"ACCT_NO\":\"6222000011112222\"}");
		Fragment editor = shown();
		assertTrue(editor instanceof EditorTwoCodeActivity);
		assertEquals("C0001", editor.getArguments().getString("CUST_NO"));
	}

	@Test
	public void loginGateKeepsThePageToReturnTo() {
		plugin.generatedTwoDimentionCode(QR); // logged out: only the login screen opens
		next(LoginActivity.class);
		assertFalse(shown() instanceof ElectricMoneyCreateActivity);
		plugin.toLogin("page/acct/list.html");
		next(LoginActivity.class);
		// toLogin marks the saved return page with "##", while toLogin2 below uses "@@".
		assertEquals("##page/acct/list.html", plugin.rUrl);

		AppState.getInstance().setLoggedIn(true); // back from login: the fragment loads the page
		// Calling onResume directly stands for coming back from login. The fragment then loads the
		// saved page and empties rUrl.
		main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain).onResume();
		assertEquals("page/acct/list.html", page.getLastLoadedUrl());
		assertEquals("", plugin.rUrl);
		// When the user is already logged in, toLogin loads a full URL straight away.
		plugin.toLogin(ApiClient.baseUrl + "page/acct/detail.html");
		StandIn.idle();
		assertEquals(ApiClient.baseUrl + "page/acct/detail.html", page.getLastLoadedUrl());

		plugin.toLogin2("page/pay/done.html");
		next(LoginActivity.class);
		// toLogin2 leaves the user logged out.
		assertFalse(AppState.getInstance().isLoggedIn());
		assertEquals("@@page/pay/done.html", plugin.rUrl);
	}

	@Test
	public void dialogsToastsAndWaitPanel() {
		plugin.showToastTips("转账成功");
		StandIn.idle();
		assertEquals("转账成功", ShadowToast.getTextOfLatestToast());

		plugin.alertinfo("{\"title\":\"确认\",\"msg\":\"确定转账吗？\",\"two_btn\":true,\"ok_text\":\"确定\",\"ok_func\":\"doPay()\","
				+ "\"cancel_text\":\"取消\",\"cancel_func\":\"cancelPay()\"}");
		StandIn.idle();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定转账吗？", shadowOf(alert).getMessage().toString());
		// In this dialog the negative button carries ok_text, and pressing it runs ok_func in the
		// page.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the "ok_text" button
		StandIn.idle();
		assertEquals("javascript:doPay()", page.getLastLoadedUrl());

		plugin.showPopupWindow("[{\"name\":\"微信\",\"func\":\"share('wx')\"},{\"name\":\"短信\",\"func\":\"share('sms')\"}]");
		StandIn.idle();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// The chosen entry's func is run in the page, so item 1 runs share('sms').
		shadowOf(choices).performItemClick(1);
		assertEquals("javascript:share('sms')", page.getLastLoadedUrl());

		// The form without arguments shows a dialog, while the form with a string argument uses
		// the activity's wait panel view.
		plugin.showWaitPanel();
		StandIn.idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		plugin.hideWaitPanel("");
		StandIn.idle();
		assertFalse(progress.isShowing());
		// each form of hide takes down whichever of the two the page showed
		plugin.showWaitPanel();
		plugin.hideWaitPanel();
		StandIn.idle();
		assertFalse(progress.isShowing());
		plugin.showWaitPanel("");
		plugin.hideWaitPanel("");
		StandIn.idle();
		assertEquals(View.GONE, main.getWaitPanel().getVisibility());

		// With two_btn false there is a single button. It sits on the positive slot, and pressing
		// it closes the page.
		plugin.alertinfo("{\"title\":\"提示\",\"msg\":\"交易完成\",\"two_btn\":false,\"ok_text\":\"返回\",\"ok_func\":\"backHome()\"}");
		StandIn.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(shown() instanceof WebViewFragment); // the page is closed
	}

	@Test
	public void sessionTimeoutAsksForLoginAgainOnce() {
		AppState.getInstance().setLoggedIn(true);
		plugin.sessionTimeOut();
		StandIn.idle();
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("当前用户会话超时，请重新登录!", shadowOf(alert).getMessage().toString());
		// While the timeout dialog is up, the flag stops a second dialog from being shown.
		plugin.sessionTimeOut(); // a second call shows no second dialog
		StandIn.idle();
		assertEquals(alert, ShadowDialog.getLatestDialog());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		StandIn.idle();
		next(LoginActivity.class);
		assertFalse(AppState.getInstance().isLoggedIn());
		// Logging out keeps the current page, with os=android added, as the URL to return to after
		// login.
		assertTrue(AppState.getInstance().getPayUrl().startsWith(ApiClient.baseUrl + "page/pay/index.html?os=android"));
	}

	@Test
	public void encryptionGivesHexTheStandInTakesAsTheLoginPassword() throws Exception {
		// The public key is fetched from the server and then trimmed of its prefix and suffix
		// before AppConfig uses it.
		JSONObject key = new JSONObject(StandIn.post("common/pubKey.do", "{\"LOGIN_ID\":\"1\"}", false));
		String pub = key.getString("PUB_KEY");
		AppConfig.publicKey = pub.substring(key.getString("PUB_KEY_PREFIX").length(),
				pub.length() - key.getString("PUB_KEY_SUFFIX").length());
		plugin.getEncryption("{\"pwd\":\"abc123\",\"callback\":\"setPwd\"}");
		StandIn.idle();
		String call = page.getLastLoadedUrl();
		// The callback gets the encrypted password as uppercase hex, inside a call to the page
		// function named in callback.
		assertTrue(call, call.matches("javascript:setPwd\\('[0-9A-F]+'\\)"));
		String hex = call.substring("javascript:setPwd('".length(), call.length() - 2);
		// The server accepting the hex as LOGIN_PASS, with STATUS "1", shows that it can decrypt
		// what the plugin produced.
		String answer = StandIn.post("login.do", "{\"LOGIN_ID\":\"13800138000\",\"LOGIN_PASS\":\"" + hex
				+ "\",\"IMAGE_CODE\":\"examplebank\",\"CLIENT_IMEI\":\"35\",\"OS\":\"android\",\"DEVICE_REAL_TYPE\":\"test\"}", true);
		assertEquals("1", new JSONObject(answer).getString("STATUS"));
	}
}
