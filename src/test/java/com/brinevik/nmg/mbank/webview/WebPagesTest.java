package com.brinevik.nmg.mbank.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brinevik.android.plugin.CalendarPlugin;
import com.brinevik.android.plugin.KeyBoardPlugin;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.WebViewAct;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.EditorTwoCodeActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;
import com.brinevik.nmg.mbank.android.state.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * Must run first, so ApiClient.baseUrl already names this test's server when pages are opened.
	 */
	@Before
	public void setUp() {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void menuPageOpensWithSessionCookieBridgesTitleBarWaitPanelAndHome() throws Exception {
		String login = "{\"LOGIN_ID\":\"13800138000\",\"LOGIN_PASS\":\"00\",\"IMAGE_CODE\":\"examplebank\"}";
		StandIn.post("login.do", login, true); // a wrong password still opens a session
		// The base URL ends in "/ares_pmb/", so this is a path the server serves.
		String url = ApiClient.baseUrl + "page/finance/list.html";
		MainActivity main = StandIn.openPage(url);
		WebView webView = StandIn.webView(main);
		ShadowWebView page = shadowOf(webView);
		// The t value cannot be predicted, so only the prefix up to "t=" is compared.
		assertTrue(page.getLastLoadedUrl().startsWith(url + "?os=android&t="));
		// The decorated URL is also stored under menuVoUrl in the "mNumSharedPreferences"
		// preferences.
		assertEquals(page.getLastLoadedUrl(), main.getSharedPreferences("mNumSharedPreferences", Context.MODE_PRIVATE)
				.getString("menuVoUrl", null));
		// The session cookie from login must reach the WebView's CookieManager, or the page would
		// load without the session.
		assertTrue(CookieManager.getInstance().getCookie(ApiClient.baseUrl).contains("JSESSIONID="));
		assertTrue(page.getJavascriptInterface(WebPluginHelper.JS_NAME) instanceof NativePlugin);
		assertTrue(page.getJavascriptInterface("KeyBoardJs") instanceof KeyBoardPlugin);
		assertTrue(page.getJavascriptInterface("CalendarJs") instanceof CalendarPlugin);

		NativePlugin plugin = (NativePlugin) page.getJavascriptInterface(WebPluginHelper.JS_NAME);
		// The wait panel stays visible after loading until the page itself calls hideWaitPanel.
		assertEquals(View.VISIBLE, main.getWaitPanel().getVisibility());
		plugin.hideWaitPanel();
		assertEquals(View.GONE, main.getWaitPanel().getVisibility());
		// The title JSON gives an unnamed left button running backHome() and a right button named
		// "筛选" running filter().
		plugin.updateTitleInfo("{\"title\":\"理财产品\",\"leftButton\":{\"exist\":true,\"name\":\"\",\"func\":\"backHome()\"},"
				+ "\"rightButton\":{\"exist\":true,\"name\":\"筛选\",\"func\":\"filter()\"}}");
		View bar = main.getTopBar();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("理财产品", ((TextView) bar.findViewById(R.id.tvTopTitle)).getText().toString());
		TextView right = (TextView) bar.findViewById(R.id.btnTopRight);
		assertEquals("筛选", right.getText().toString());
		// A button click runs its func in the page by loading "javascript:" plus the func text.
		right.performClick();
		assertEquals("javascript:filter()", page.getLastLoadedUrl());

		bar.findViewById(R.id.btnTopLeft).performClick(); // backHome(): the home tab again
		// Lets the fragment change triggered by backHome() run before the container is checked.
		StandIn.idle();
		assertTrue(!(main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain) instanceof WebViewFragment));
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void clientAddsOsAndTimeToBankPagesAndShowsLoadErrors() {
		MainActivity main = StandIn.openPage(ApiClient.baseUrl + "page/a.html");
		WebView webView = StandIn.webView(main);
		ShadowWebView page = shadowOf(webView);
		WebViewClient client = page.getWebViewClient();
		assertTrue(client instanceof NativeWebViewClient);
		// A bank URL without a query gets os and t appended.
		client.shouldOverrideUrlLoading(webView, ApiClient.baseUrl + "page/b.html");
		assertTrue(page.getLastLoadedUrl().startsWith(ApiClient.baseUrl + "page/b.html?os=android&t="));
		// A URL that already has a query is loaded unchanged.
		client.shouldOverrideUrlLoading(webView, ApiClient.baseUrl + "page/c.html?id=1");
		assertEquals(ApiClient.baseUrl + "page/c.html?id=1", page.getLastLoadedUrl());

		// With no history to go back to, the error leads to both an alert and an error page loaded
		// as data.
		page.setCanGoBack(false);
		// ERROR_CONNECT yields the message "连接服务器失败" under the title "系统提示".
		client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", ApiClient.baseUrl + "page/d.html");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("系统提示", dialog.getTitle().toString());
		assertEquals("连接服务器失败", dialog.getMessage().toString());
		assertTrue(page.getLastLoadDataWithBaseURL().data.contains("网络联接有问题"));
	}

	@Test
	public void pageGetsTheLocationOnlyWhenTheUserAllows() {
		MainActivity main = StandIn.openPage(ApiClient.baseUrl + "page/a.html");
		WebChromeClient chrome = shadowOf(StandIn.webView(main)).getWebChromeClient();
		final List<Boolean> answers = new ArrayList<Boolean>();
		GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
			public void invoke(String origin, boolean allow, boolean retain) {
				answers.add(allow);
			}
		};
		// The callback is not called until a dialog button is pressed.
		chrome.onGeolocationPermissionsShowPrompt("https://other.example/", callback);
		assertTrue(answers.isEmpty()); // the user is asked first
		// Denying gives false for the other origin.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		StandIn.idle();
		// The server's own origin is still asked, and allowing gives true; the order false, true
		// shows that each answer followed its click.
		chrome.onGeolocationPermissionsShowPrompt(ApiClient.baseUrl, callback);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIn.idle();
		assertEquals(Arrays.asList(false, true), answers);
	}

	@Test
	public void pageScreenWithTabBarLoadsRelativeUrlsAndSwitchesTabs() {
		// Skin type 2 is set before the screen is built; the click below sets it to 1.
		AppState.getInstance().setSkinType(2);
		// A relative URL is resolved against ApiClient.baseUrl before loading.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class).putExtra("URL", "page/gather/query.html");
		WebViewAct act = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
		ShadowWebView page = shadowOf((WebView) act.findViewById(R.id.wv));
		assertTrue(page.getLastLoadedUrl().startsWith(ApiClient.baseUrl + "page/gather/query.html?os=android&t="));
		assertTrue(page.getJavascriptInterface(WebPluginHelper.JS_NAME) instanceof NativePlugin);
		assertEquals(View.VISIBLE, act.findViewById(R.id.bottom_bar).getVisibility());

		// The ivFavor tab starts MainActivity with twodime "true", sets skin type 1 and finishes
		// this screen.
		act.findViewById(R.id.ivFavor).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("true", next.getStringExtra("twodime"));
		assertEquals(1, AppState.getInstance().getSkinType());
		assertTrue(act.isFinishing());
	}

	@Test
	public void pageScreenShowsTheQrEditorItsPageAsksFor() {
		// Marks the user logged in before the page screen is built.
		AppState.getInstance().setLoggedIn(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class).putExtra("URL", "page/gather/query.html");
		WebViewAct act = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
		NativePlugin plugin = (NativePlugin) shadowOf((WebView) act.findViewById(R.id.wv)).getJavascriptInterface(WebPluginHelper.JS_NAME);
		// The page passes customer and account fields as JSON; after idle the container shows
		// EditorTwoCodeActivity.
		plugin.toTwoCodeEditorActivity("{\"CUST_NO\":\"C0001\",\"ACCT_NAME\":\"张三\",\"ACCT_NO\":\"6222000011112222\"}");
		StandIn.idle();
		assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.fragments_contain) instanceof EditorTwoCodeActivity);
	}
}
