/*
 * Drives the branch and merchant search screens inside MainActivity against a local BankServer,
 * with ApiClient.baseUrl pointed at it before each test and restored afterwards. Menus are opened
 * through MenuGuard, the device position comes from the shadow LocationManager, and lists are read
 * by inflating adapter rows. The lists fill from server replies, so checks go through waitFor,
 * which alternately idles the main looper and sleeps until a condition holds. The region picker is
 * an activity started for result; the test builds it, drives its wheels and feeds its result back
 * into MainActivity by hand.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.map.GaoDeMapActivity;
import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;
import com.brinevik.nmg.mbank.android.business.MenuGuard;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.nmg.mbank.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import bankserver.BankServer;

/** Branch and merchant search (menus 220001, 230000), the region picker, details and the map. */
@RunWith(RobolectricTestRunner.class)
public class NodeSearchTest {

	private BankServer server;
	/**
	 * ApiClient.baseUrl is static, so its earlier value is kept here and restored in stop.
	 */
	private String oldBaseUrl;
	private MainActivity main;
	private LocationManager locations;

	@Before
	public void start() {
		// Port 0 lets the server take any free port.
		server = BankServer.start(0);
		oldBaseUrl = ApiClient.baseUrl;
		ApiClient.baseUrl = server.baseUrl();
		// statics of an earlier test: the location singletons, the last fix, the first-list flag
		ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
		ReflectionHelpers.setStaticField(com.amap.api.location.LocationManagerProxy.class, "instance", null);
		// Clears the stored last position, which VersionInfo holds as longitude in appVersion and
		// latitude in serverVersion.
		VersionInfo.getInstance().setAppVersion("0.0");
		VersionInfo.getInstance().setServerVersion("0.0");
		AppConstants.dataLoaded = false;
		locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// With the network provider enabled the screen asks for a position; the location-off test
		// disables it again.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Built last, after the statics are reset and the server URL is set.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
		ApiClient.baseUrl = oldBaseUrl;
	}

	interface Condition {
		boolean holds();
	}

	private static void waitFor(Condition condition) throws InterruptedException {
		// At most 500 rounds of idling plus a 10 ms sleep. It never fails on timeout; it just
		// returns and leaves the following assertion to report.
		for (int i = 0; i < 500 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle runs anything posted after the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a menu as MenuFragment does and waits for the first (position-less) list. */
	private ListView openMenu(String code, String parent) throws InterruptedException {
		FavorMenu menu = new FavorMenu(code, parent, false, false, "LIFE", 0, "", "");
		MenuGuard guard = new MenuGuard(main);
		// checkMenuAccess is reached only when handleSpecialMenu returns false.
		if (!guard.handleSpecialMenu(menu)) {
			guard.checkMenuAccess(menu);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Looked up after idling so that the fragment transaction has been committed.
		final ListView list = (ListView) view(R.id.node_listview);
		waitFor(new Condition() {
			public boolean holds() {
				// A non-null adapter marks the first list as set; it may still be empty, as
				// nearbyBranches checks.
				return list.getAdapter() != null;
			}
		});
		return list;
	}

	/** The device reports a position; waits until the list has n rows. */
	private void locate(double lon, double lat, final ListView list, final int n) throws InterruptedException {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLongitude(lon);
		fix.setLatitude(lat);
		fix.setTime(System.currentTimeMillis());
		// Both wall time and elapsed realtime are set so the Location is complete when handed to
		// LocationManager listeners.
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locations).simulateLocation(fix);
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == n;
			}
		});
	}

	private static String row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		StringBuilder s = new StringBuilder();
		for (int id : new int[] {R.id.bank_name, R.id.bank_type, R.id.bank_address, R.id.bank_distance}) {
			TextView t = (TextView) v.findViewById(id);
			// Fields are joined with '|' in name, type, address, distance order. A hidden field
			// adds an empty slot, so a row ending in "||" has no distance shown.
			s.append(t.getVisibility() == View.VISIBLE ? t.getText() : "").append('|');
		}
		return s.toString();
	}

	/** A view of the screen shown in the main activity's fragment area. */
	private View view(int id) {
		// The search is scoped to the fragment area of the main activity.
		return main.findViewById(R.id.fragments_contain).findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void click(int id) {
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses 确定 (the negative button) of the latest dialog. */
	private static void confirm() {
		// In these dialogs the negative button is the confirm button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks row i in the open single-choice dialog and presses its 确定 (the negative button). */
	private static void choose(int i) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
		confirm();
	}

	private ListView nearbyBranches() throws InterruptedException {
		ListView list = openMenu("220001", "220000");
		assertEquals("网点查询", text(R.id.tvTopTitle));
		assertEquals(0, list.getAdapter().getCount());
		// At the default 500 m range this position yields two rows.
		locate(111.6652, 40.8582, list, 2);
		return list;
	}

	@Test
	public void nearbyBranchesAfterTheFix() throws Exception {
		ListView list = nearbyBranches();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位成功"));
		assertEquals("500米", text(R.id.nodedistanceText));
		assertEquals("新城支行|银行网点|新城区示例大街1号|距离：28米|", row(list, 0));
		assertEquals("新城支行自助银行|ATM|新城区示例大街1号|距离：42米|", row(list, 1));
	}

	@Test
	public void distanceRangeAndTypeFilter() throws Exception {
		final ListView list = nearbyBranches();
		click(R.id.nodeTypeRL);
		// Item 3 of the range dialog sets 5000米, and the wider search returns a third row.
		choose(3);
		assertEquals("5000米", text(R.id.nodedistanceText));
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == 3;
			}
		});
		assertTrue(row(list, 2).startsWith("中心广场ATM|ATM|"));
		click(R.id.wangdian);
		// Item 2 is the ATM filter. The count is checked without waitFor because it has already
		// changed once the dialog's idle returns, leaving two of the three rows.
		choose(2);
		assertEquals("ATM", text(R.id.wangdianText));
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row(list, 0).startsWith("新城支行自助银行|"));
		click(R.id.wangdian);
		choose(3);
		// Type item 3 matches no row and raises the nothing-nearby toast.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("抱歉，在您的周边没有找到", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locationOffAsksToOpenTheSettings() throws Exception {
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With both providers off, the screen shows this dialog instead of waiting for a position.
		openMenu("220001", "220000");
		assertEquals("未开启定位服务，是否现在开启？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	/** Drags the wheel up by one item, slowly (no fling), as a finger does. */
	private static void scrollOne(WheelView wheel) {
		// One item height is taken as textSize * 2. For example, textSize 20 gives h 40, and the y
		// values become 150, 130, 110, 110.
		int h = wheel.textSize * 2;
		long t = SystemClock.uptimeMillis();
		int[] ys = {150, 150 - h / 2, 150 - h, 150 - h};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			// Event times are 0, 1000, 2000 and 2000 ms (Math.min(i, 2) * 1000), a slow enough
			// drag that the wheel does not fling.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.min(i, 2) * 1000, actions[i], 10, ys[i], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String items(WheelView wheel) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < wheel.getAdapter().getItemCount(); i++) {
			// The current item is marked with '*'.
			s.append(wheel.getAdapter().getItem(i)).append(i == wheel.getCurrentItem() ? "*," : ",");
		}
		return s.toString();
	}

	/** Opens the picker that the screen asked for, lets the test choose, and hands its result back. */
	private Intent pickRegion(boolean beijing) throws InterruptedException {
		// Takes the picker request from MainActivity's started-for-result queue, so the screen
		// must have asked for the picker first.
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(NodeCityChoiceActivity.class.getName(), request.intent.getComponent().getClassName());
		final NodeCityChoiceActivity picker = Robolectric.buildActivity(NodeCityChoiceActivity.class, request.intent)
				.setup().get();
		final WheelView province = (WheelView) picker.findViewById(R.id.country);
		WheelView city = (WheelView) picker.findViewById(R.id.city);
		WheelView district = (WheelView) picker.findViewById(R.id.ccity);
		// The province wheel gets its adapter later, so the test waits for it.
		waitFor(new Condition() {
			public boolean holds() {
				return province.getAdapter() != null;
			}
		});
		assertEquals("内蒙古自治区*,北京市,", items(province));
		assertEquals("呼和浩特市*,包头市,", items(city));
		if (beijing) {
			// Moving the province to Beijing leaves one city and a district list headed by all
			// districts; one district step then selects 东城区.
			scrollOne(province);
			assertEquals("北京市*,", items(city));
			assertEquals("全部区县*,东城区,朝阳区,", items(district));
			scrollOne(district);
		}
		picker.findViewById(R.id.tv_sure).performClick();
		assertTrue(picker.isFinishing());
		// Delivers the picker's result code and Intent to MainActivity, as the framework would
		// when the picker finishes.
		shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void branchesByRegionInAOneCityProvince() throws Exception {
		final ListView list = openMenu("220001", "220000");
		click(R.id.nodeQueryTypeRL);
		// Item 1 switches the query type to region search, which starts the picker.
		choose(1);
		assertEquals("区域查找", text(R.id.nodeQueryTypeText));
		Intent result = pickRegion(true);
		// The picker returns province, city and district ids as separate extras.
		assertEquals("110000/110100/110101", result.getStringExtra("prvId") + "/" + result.getStringExtra("cityId")
				+ "/" + result.getStringExtra("townID"));
		assertEquals("北京市东城区", text(R.id.nodedistanceText));
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == 1;
			}
		});
		// Region results carry no distance, hence the empty final field.
		assertEquals("北京分行营业部|银行网点|东城区示例胡同9号||", row(list, 0));
	}

	@Test
	public void branchDetailDialsAndOpensTheMap() throws Exception {
		ListView list = nearbyBranches();
		list.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("详细信息", text(R.id.tvTopTitle));
		assertEquals("新城支行", text(R.id.node_name));
		assertEquals("周一至周五 9:00-17:00", text(R.id.time_text));
		assertEquals("新城区示例大街1号", text(R.id.node_Address_text));
		click(R.id.phone_linear);
		assertEquals("拨打0471-1234001?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:04711234001", dial.getAction() + " " + dial.getData());
		click(R.id.adress_linear);
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals(GaoDeMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("111.6650,40.8580,28,银行网点", map.getStringExtra("posX") + "," + map.getStringExtra("posY") + ","
				+ map.getStringExtra("distance") + "," + map.getStringExtra("bankType"));
	}

	@Test
	public void merchantsNearbyWithTypesAndDetail() throws Exception {
		ListView list = openMenu("230000", "0");
		assertEquals("特惠商户", text(R.id.tvTopTitle));
		locate(111.6652, 40.8582, list, 1);
		// Merchant rows put the phone in the type slot; the restaurant is 149 m away.
		assertEquals("草原风味餐厅|电话：0471-6601001|新城区示例大街18号|距离：149米|", row(list, 0));
		click(R.id.shop_type_layout);
		choose(2);
		assertEquals("休闲娱乐", text(R.id.shopType_Txt));
		// Merchant type item 2 matches no merchant; item 1 below brings the row back so it can be
		// opened.
		assertEquals(0, list.getAdapter().getCount());
		click(R.id.shop_type_layout);
		choose(1);
		list.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("商户信息", text(R.id.tvTopTitle));
		assertEquals("特色蒙餐，可容纳200人就餐|刷本行信用卡享9折|10:00-22:00|http://www.example.com",
				text(R.id.detail_txt) + "|" + text(R.id.message_txt) + "|" + text(R.id.time_txt) + "|" + text(R.id.net_txt));
		final View image = view(R.id.ivImage);
		// The image appears only after it has loaded, so the clicks wait for it.
		waitFor(new Condition() {
			public boolean holds() {
				return image.getVisibility() == View.VISIBLE;
			}
		});
		click(R.id.llayoutnet);
		assertEquals("http://www.example.com", shadowOf(main).getNextStartedActivity().getDataString());
		click(R.id.llayoutDianhua);
		confirm();
		// The confirmed call dials the number with its hyphen removed.
		assertEquals("tel:04716601001", shadowOf(main).getNextStartedActivity().getDataString());
		click(R.id.llayoutDizhi);
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals("111.6660,40.8570,餐饮美食,新城区示例大街18号", map.getStringExtra("posX") + ","
				+ map.getStringExtra("posY") + "," + map.getStringExtra("bankType") + "," + map.getStringExtra("adressText"));
	}

	@Test
	public void merchantsByRegion() throws Exception {
		final ListView list = openMenu("230000", "0");
		click(R.id.adress_layout);
		choose(1);
		pickRegion(false);
		assertEquals("呼和浩特市全部区县", text(R.id.shopdinstanceTxt));
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == 4;
			}
		});
		// Region results show no distance text.
		assertFalse(row(list, 3).contains("距离"));
	}
}
