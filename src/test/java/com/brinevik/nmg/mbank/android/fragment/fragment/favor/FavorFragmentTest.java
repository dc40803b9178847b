/*
 * Runs MainActivity with its home tab against a bank server started for each test, and checks what
 * FavorFragment shows and where taps lead. setUp points ApiClient at the server, sets a
 * placeholder public key and empties the favourites table. tearDown resets the global settings the
 * tests change in AppConfig, AppConstants, AppState and MyApplication. The helpers idle the main
 * looper before each fragment lookup, so transactions queued by a click are committed before the
 * next assertion. The ad tests first download banner images through ImageDownloader and write the
 * ad JSON and image names into shared preferences, as the splash screen does.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.AppStart;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginAccountBase;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.SetIpActivity;
import com.brinevik.nmg.mbank.android.activity.SplashActivity;
import com.brinevik.nmg.mbank.android.activity.WebViewAct;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.database.FavorMenuDao;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.BankInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.mbank.ChangeSkinFragment;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.security.Permission;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import bankserver.BankServer;

/** The home tab (FavorFragment) inside the running MainActivity, against the stand-in bank server. */
@RunWith(RobolectricTestRunner.class)
public class FavorFragmentTest {

	private BankServer server;
	private String savedBaseUrl;
	/**
	 * Robolectric's application context, used for the DAO, the shared preferences and the intents.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = BankServer.start(0);
		savedBaseUrl = ApiClient.baseUrl;
		ApiClient.baseUrl = server.baseUrl();
		// A non-empty value counts as a cached key. publicKeyIsFetchedWhenNoneIsCached clears it
		// so that MainActivity requests a key.
		AppConfig.publicKey = "cached";
		FavorMenuDao.getInstance(app).clearFavors();
	}

	@After
	public void tearDown() {
		server.stop();
		ApiClient.baseUrl = savedBaseUrl;
		AppConfig.publicKey = "";
		AppConfig.msgInfo = "";
		// Resets to "1", the value an accepted optional update is expected to leave.
		AppConfig.versionStatus = "1";
		AppConstants.debugMode = false;
		AppState.getInstance().setLoggedIn(false);
		AppState.getInstance().setPayUrl("");
		MyApplication.getInstance().setLoggedIn(false);
		FavorMenuDao.getInstance(app).clearFavors();
	}

	/**
	 * Runs every task queued on the main looper now, without advancing the looper clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/**
	 * Idles first, so a fragment replaced by the last click is committed before fragments_contain
	 * is looked up.
	 */
	private static Fragment current(MainActivity main) {
		idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
	}

	private static View view(MainActivity main, int id) {
		return current(main).getView().findViewById(id);
	}

	private static AdapterView<?> grid(MainActivity main, int id) {
		return (AdapterView<?>) view(main, id);
	}

	private static FavorMenu item(AdapterView<?> list, int position) {
		return (FavorMenu) list.getAdapter().getItem(position);
	}

	/**
	 * Searches the adapter by menu code and returns -1 when no item has that code.
	 */
	private static int indexOf(AdapterView<?> list, String code) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (item(list, i).getCode().equals(code)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Pops the next started activity, so each call consumes one start; returns null when nothing
	 * was started.
	 */
	private static String nextStarted(MainActivity main) {
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Saves every sub-menu whose code matches, with one saveFavors call per match.
	 */
	private void saveFavor(String code) {
		for (FavorMenu menu : MenuConfigLoader.getAllSubMenus()) {
			if (menu.getCode().equals(code)) {
				FavorMenuDao.getInstance(app).saveFavors(Arrays.asList(menu));
			}
		}
	}

	private static void tap(View view) {
		// Sends a down at (50,50) and an up 50 ms later at (55,50) as real touch events, so the
		// view's own touch handling sees a tap instead of a click call.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 55, 50, 0));
		idle();
	}

	private static AlertDialog latestDialog() {
		// The cast assumes the latest dialog is an AlertDialog; any other dialog type throws
		// ClassCastException.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Logout ends the process (AppManager.exitApp calls System.exit): stops the exit, returns its status. */
	@SuppressWarnings("removal")
	private static int pressUntilExit(AlertDialog dialog, int button) {
		// A one-element array lets the anonymous manager record the exit code; it stays -1 if no
		// exit is attempted.
		final int[] status = { -1 };
		SecurityManager previous = System.getSecurityManager();
		// checkPermission allows everything, so only exit is intercepted. checkExit records the
		// code and throws, which unwinds out of the click.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			press(dialog, button);
		} catch (RuntimeException exited) {
			// the process would end here
		} finally {
			// Restored in finally, so later code runs under the previous manager even when the
			// press throws.
			System.setSecurityManager(previous);
		}
		return status[0];
	}

	@Test
	public void homeGridShowsDefaultsThenFavouritesThenAddTileAndTapsGoThroughMenuDispatch() {
		// With one saved favourite, the grid holds the N home defaults, then the saved favourites,
		// then the add tile. The count is therefore N+2, with the favourite at N and the add tile
		// at N+1.
		saveFavor("110002");
		MainActivity main = startMain();
		AdapterView<?> grid = grid(main, R.id.gvFirstMenu);
		int count = grid.getAdapter().getCount();
		assertEquals(MenuConfigLoader.getHomeMenus().size() + 2, count);
		assertEquals("110000", item(grid, 0).getCode());
		assertEquals("110002", item(grid, count - 2).getCode());
		assertEquals("添加应用", item(grid, count - 1).getName());

		// While logged out, tapping the favourite starts LoginActivity and stores its full server
		// URL as the pay URL.
		grid.performItemClick(null, count - 2, 0);
		assertEquals(LoginActivity.class.getName(), nextStarted(main));
		assertEquals(server.baseUrl() + "page/myacct/infoQuery.html", AppState.getInstance().getPayUrl());

		// Position 0 is the 110000 default, which opens its second-level menu in place under the
		// title 我的账户.
		grid.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, view(main, R.id.llSecondMenu).getVisibility());
		assertEquals("我的账户", ((TextView) view(main, R.id.tvTopTitle)).getText().toString());
	}

	@Test
	public void tickedMenusAreSavedAndShownOnTheGridAfterARestart() {
		MainActivity main = startMain();
		AdapterView<?> grid = grid(main, R.id.gvFirstMenu);
		// The last tile opens AddFavorMenuFragment, whose list shows every menu that can be added.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		assertTrue(current(main) instanceof AddFavorMenuFragment);
		AdapterView<?> list = grid(main, R.id.lvCanAddMenu);
		int home = indexOf(list, "110000");
		int transfer = indexOf(list, "120001");
		// Ticks 110000 and 120001 and saves them with the top-right button. The test then expects
		// 120001 just before the add tile.
		list.performItemClick(null, home, 0);
		list.performItemClick(null, transfer, 0);
		assertTrue(item(list, home).isChecked());
		assertTrue(item(list, transfer).isChecked());
		view(main, R.id.btnTopRight).performClick();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		grid = grid(main, R.id.gvFirstMenu);
		assertEquals("120001", item(grid, grid.getAdapter().getCount() - 2).getCode());
		// Finishing this activity and starting a new one shows that the grid is rebuilt from the
		// database, not from the old activity.
		main.finish();
		grid = grid(startMain(), R.id.gvFirstMenu);
		assertEquals("120001", item(grid, grid.getAdapter().getCount() - 2).getCode());
	}

	@Test
	public void editModeDeletesSavedFavouritesButNotDefaults() {
		saveFavor("120001");
		MainActivity main = startMain();
		AdapterView<?> grid = grid(main, R.id.gvFirstMenu);
		ListAdapter adapter = (ListAdapter) grid.getAdapter();
		int favourite = adapter.getCount() - 2;
		// A long click on any item enters edit mode. Only saved favourites show the delete icon;
		// defaults keep it GONE.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		assertEquals(View.VISIBLE, adapter.getView(favourite, null, grid).findViewById(R.id.ivMenuDel).getVisibility());
		assertEquals(View.GONE, adapter.getView(0, null, grid).findViewById(R.id.ivMenuDel).getVisibility());

		// In edit mode, tapping a default only shows a refusal toast. Tapping the favourite
		// removes it from the grid and the database, so the count drops from favourite+2 to
		// favourite+1.
		grid.performItemClick(null, 0, 0);
		assertEquals("默认菜单不可以删除", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, favourite, 0);
		assertEquals(favourite + 1, adapter.getCount());
		assertTrue(FavorMenuDao.getInstance(main).loadFavors().isEmpty());
	}

	/** Stores the ads and image names as the splash does, the images fetched from the server. */
	private void storeAds(JSONArray ads, String... files) throws Exception {
		// Each image is downloaded under its name without ".png". idleUntil then waits until the
		// last file in Pictures has content.
		JSONArray names = new JSONArray();
		for (String file : files) {
			new ImageDownloader().downloadImage(file.replace(".png", ""), file);
			names.put(file);
		}
		final File last = new File(Environment.getExternalStorageDirectory(), "Pictures/" + files[files.length - 1]);
		AppStart.idleUntil(new AppStart.Condition() {
			@Override
			public boolean holds() {
				return last.length() > 0;
			}
		});
		// The ad list and the image names go into two preference files, opened with mode 0
		// (private).
		app.getSharedPreferences("adInformationSharedPreferences", 0).edit()
				.putString("ADInformationBeans", ads.toString()).commit();
		app.getSharedPreferences("changerSharedPreferences", 0).edit()
				.putString("imageNameArray", names.toString()).commit();
	}

	private static JSONObject ad(String type, String adType, String loginFlag, String url, String button)
			throws Exception {
		// Builds one ad record. Type, ad type, login flag, web URL and button name are parameters;
		// the id, name and content come from the ad type, so ad type 7 gives AD7, 广告7 and 内容7. The
		// image name is always ad1 and the status always 1.
		return new JSONObject().put("MK_ID", "AD" + adType).put("MK_NAME", "广告" + adType).put("MK_AD_TYPE", adType)
				.put("LOGIN_FLAG", loginFlag).put("IMG_NAME", "ad1").put("MK_STUS", "1").put("MK_TYPE", type)
				.put("MK_WEB_URL", url).put("MK_CONTENT", "内容" + adType).put("MK_START_TIME", "2020-01-01")
				.put("MK_END_TIME", "2099-12-31").put("MK_BTN_NAME", button);
	}

	@Test
	public void bannerShowsCachedAdsAndRoutesTaps() throws Exception {
		// Two ads: a type-1 ad with ad type 7 and a button that needs no login, and a type-2 ad
		// with ad type 8 that needs login.
		storeAds(new JSONArray().put(ad("1", "7", "0", "page/lic/zhoulicai.html", "立即购买"))
				.put(ad("2", "8", "1", "page/ad/offer.html", "")), "ad1.png", "ad2.png");
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) view(main, R.id.adviewpage);
		// The adapter reports Integer.MAX_VALUE pages and the pager starts at item 200, with one
		// indicator per ad.
		assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) view(main, R.id.adviewGroup)).getChildCount());
		assertEquals(200, pager.getCurrentItem());
		// After a little over three seconds the banner has moved on by one page, from 200 to 201.
		Thread.sleep(3200);
		idle();
		assertEquals(201, pager.getCurrentItem());

		// Item 200 is the first ad (200 mod 2 = 0). It opens ADInformationFragment with the ad's
		// content, title and button bar. Pressing the button while logged out starts login with
		// the ad URL as the pay URL.
		pager.setCurrentItem(200);
		tap(pager);
		assertTrue(current(main) instanceof ADInformationFragment);
		assertEquals("内容7", ((TextView) view(main, R.id.tvADInformation)).getText().toString());
		assertEquals("广告7", ((TextView) view(main, R.id.tvTopTitle)).getText().toString());
		assertEquals(View.VISIBLE, view(main, R.id.llayoutButton).getVisibility());
		view(main, R.id.tvBtnName).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(main));
		assertEquals(server.baseUrl() + "page/lic/zhoulicai.html", AppState.getInstance().getPayUrl());

		// Back on the home tab, item 201 is the second ad (type 2), which goes straight to login
		// with its URL.
		main.getSupportFragmentManager().popBackStack();
		pager = (ViewPager) view(main, R.id.adviewpage);
		pager.setCurrentItem(201);
		tap(pager);
		assertEquals(LoginActivity.class.getName(), nextStarted(main));
		assertEquals(server.baseUrl() + "page/ad/offer.html", AppState.getInstance().getPayUrl());
	}

	@Test
	public void adOpenedOnAPageScreenKeepsItsContentWhenTheScreenIsRecreated() throws Exception {
		storeAds(new JSONArray().put(ad("1", "7", "0", "page/lic/zhoulicai.html", "立即购买")), "ad1.png");
		// a QR result page's 返回首页 shows the home tab inside the page screen
		ActivityController<WebViewAct> screen = Robolectric.buildActivity(WebViewAct.class,
				new Intent(app, WebViewAct.class).putExtra("URL", "page/qr/result.html")).setup();
		screen.get().showFragment(new FavorFragment(), false);
		idle();
		// The tap opens the ad inside WebViewAct. recreate destroys and rebuilds the activity, and
		// the restored fragment must still show the ad's content and title.
		tap(screen.get().findViewById(R.id.adviewpage));
		screen.recreate();
		idle();
		View ad = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragments_contain).getView();
		assertEquals("内容7", ((TextView) ad.findViewById(R.id.tvADInformation)).getText().toString());
		assertEquals("广告7", ((TextView) ad.findViewById(R.id.tvTopTitle)).getText().toString());
	}

	@Test
	public void bannerAdsNeedingLoginOpenTheirScreenAfterLogin() throws Exception {
		// Both ads need login. Ad type 4 is expected to open BankInformationFragment and ad type 7
		// ADInformationFragment once login has brought MainActivity back.
		storeAds(new JSONArray().put(ad("1", "4", "1", "", "")).put(ad("1", "7", "1", "page/ad/offer.html", "")),
				"ad1.png", "ad2.png");
		Class<?>[] screens = { BankInformationFragment.class, ADInformationFragment.class };
		MainActivity main = null;
		for (int i = 0; i < screens.length; i++) {
			// Each round starts logged out with no key, so the tap must start LoginActivity.
			AppState.getInstance().clearSession();
			AppConfig.publicKey = "";
			main = startMain();
			ViewPager pager = (ViewPager) view(main, R.id.adviewpage);
			pager.setCurrentItem(200 + i);
			tap(pager);
			assertEquals(LoginActivity.class.getName(), nextStarted(main));
			// MainActivity is rebuilt from the intent that LoginAccountBase.loginAndEnterMbank
			// returns, and should land on the screen the tapped ad asked for.
			main = Robolectric.buildActivity(MainActivity.class,
					LoginAccountBase.loginAndEnterMbank("13800138000", "abc123")).setup().get();
			assertTrue(screens[i].isInstance(current(main)));
		}
		assertEquals("内容7", ((TextView) view(main, R.id.tvADInformation)).getText().toString());
	}

	@Test
	public void missingImageFileFallsBackToTheBundledBannerWithoutTapAction() throws Exception {
		storeAds(new JSONArray().put(ad("1", "7", "0", "", "")).put(ad("1", "7", "0", "", "")), "ad1.png",
				"ad2.png");
		// With one of the two image files deleted, the banner falls back to a single page with one
		// indicator. A tap then neither changes the fragment nor starts an activity.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/ad2.png").delete());
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) view(main, R.id.adviewpage);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(1, ((ViewGroup) view(main, R.id.adviewGroup)).getChildCount());
		tap(pager);
		assertTrue(current(main) instanceof FavorFragment);
		assertNull(nextStarted(main));
	}

	@Test
	public void noticeThenOptionalUpdateThenForcedUpdateOpensTheDownloadPage() {
		// A notice text together with versionStatus 2 shows the notice first. Accepting the notice
		// clears msgInfo and brings up the update dialog, and accepting that dialog sets the
		// status to "1".
		AppConfig.msgInfo = "系统维护通知";
		AppConfig.versionStatus = "2";
		AppConfig.appUrl = server.baseUrl() + "page/download/app.html";
		AppConfig.appMark = "新版本说明";
		startMain();
		AlertDialog notice = latestDialog();
		assertEquals("温馨提示", shadowOf(notice).getTitle().toString());
		assertEquals("系统维护通知", shadowOf(notice).getMessage().toString());
		press(notice, AlertDialog.BUTTON_POSITIVE);
		assertEquals("", AppConfig.msgInfo);
		AlertDialog update = latestDialog();
		assertEquals("新版本说明", shadowOf(update).getMessage().toString());
		press(update, AlertDialog.BUTTON_POSITIVE);
		assertEquals("1", AppConfig.versionStatus);

		// Status 3 makes the update forced: accepting it sends a view intent for appUrl and
		// finishes MainActivity.
		AppConfig.versionStatus = "3";
		MainActivity main = startMain();
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(AppConfig.appUrl, browser.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void chosenSkinIsStoredAndShownOnHomeAndMenuTabs() {
		MainActivity main = startMain();
		// Reaches the skin screen through the ivMbank tab, then menu 170000, then its entry
		// 170005.
		main.findViewById(R.id.ivMbank).performClick();
		AdapterView<?> menus = grid(main, R.id.gvFirstMenu);
		menus.performItemClick(null, indexOf(menus, "170000"), 0);
		AdapterView<?> settings = grid(main, R.id.gvSecondMenu);
		settings.performItemClick(null, indexOf(settings, "170005"), 0);
		assertTrue(current(main) instanceof ChangeSkinFragment);
		// Choosing skin2 stores "2" under skin_type in the settings preferences.
		view(main, R.id.skin2).performClick();
		assertEquals("2", main.getSharedPreferences(AppConfig.settingsStoreName, 0).getString("skin_type", ""));

		// The home tab and the menu tab are each expected to use common_background for skin 2.
		main.findViewById(R.id.ivFavor).performClick();
		assertEquals(R.drawable.common_background,
				shadowOf(view(main, R.id.linear_bg).getBackground()).getCreatedFromResId());
		main.findViewById(R.id.ivMbank).performClick();
		assertEquals(R.drawable.common_background,
				shadowOf(view(main, R.id.linear_bg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void userIconLogsOutOrAsksForLoginAndDebugButtonOpensServerSetting() {
		// debugMode makes the server-setting button visible, and that button starts SetIpActivity.
		AppConstants.debugMode = true;
		MainActivity main = startMain();
		assertEquals(View.VISIBLE, view(main, R.id.btnIPSet).getVisibility());
		view(main, R.id.btnIPSet).performClick();
		assertEquals(SetIpActivity.class.getName(), nextStarted(main));
		// While logged out, the user icon starts login.
		view(main, R.id.ivUser).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(main));

		// Both login flags are set here, and logout is expected to clear both of them.
		AppState.getInstance().setLoggedIn(true);
		MyApplication.getInstance().setLoggedIn(true);
		view(main, R.id.ivUser).performClick();
		AlertDialog ask = latestDialog();
		assertEquals("是否退出登录？", shadowOf(ask).getMessage().toString());
		// The negative button confirms logout, which ends in exit status 0 and clears both login
		// flags and the public key.
		assertEquals(0, pressUntilExit(ask, AlertDialog.BUTTON_NEGATIVE));
		assertFalse(AppState.getInstance().isLoggedIn());
		assertFalse(MyApplication.getInstance().isLoggedIn());
		assertEquals("", AppConfig.publicKey);
		// The splash start is read from the application's shadow, not the activity's, and carries
		// isExitApp set to true.
		Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertTrue(splash.getBooleanExtra("isExitApp", false));
	}

	@Test
	public void publicKeyIsFetchedWhenNoneIsCached() throws Exception {
		// An empty key makes MainActivity fetch one; idleUntil waits until it arrives.
		AppConfig.publicKey = "";
		startMain();
		AppStart.idleUntil(new AppStart.Condition() {
			@Override
			public boolean holds() {
				return !"".equals(AppConfig.publicKey);
			}
		});
		// The expected value is the RSA public key of the certificate in R.raw.ibanking. The
		// fetched key must equal its modulus in hex and be cached under pubkey.
		RSAPublicKey key = (RSAPublicKey) CertificateFactory.getInstance("X.509")
				.generateCertificate(app.getResources().openRawResource(R.raw.ibanking)).getPublicKey();
		assertEquals(key.getModulus(), new BigInteger(AppConfig.publicKey, 16));
		assertEquals(AppConfig.publicKey,
				app.getSharedPreferences("pubkeySharedPreferences", 0).getString("pubkey", ""));
	}
}
