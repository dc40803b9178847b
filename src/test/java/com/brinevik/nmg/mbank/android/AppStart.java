package com.brinevik.nmg.mbank.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.amap.apis.utils.core.api.NetProxy;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.SetIpActivity;
import com.brinevik.nmg.mbank.android.activity.YinDaoYeActivity;
import com.brinevik.nmg.mbank.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import amaproute.AmapRouteServer;
import bankserver.BankServer;
import mediaprovider.MediaProvider;

/**
 * The start: the stand-in bank server, AMap route service and media provider, the server's address set in
 * SetIpActivity, then the launcher activity walked to the main screen, printing what each screen shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	private BankServer server;
	private AmapRouteServer routeServer;

	@Before
	public void startServer() {
		// The device's media provider (the camera intent's file:// output goes through it).
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		server = BankServer.start(0);
		routeServer = AmapRouteServer.start(0);
		pointAMapAt(routeServer);
	}

	@After
	public void stopServer() {
		server.stop();
		routeServer.stop();
	}

	/** Sends AMap's requests (any host and path) to the stand-in route service, through the SDK's own redirect. */
	public static void pointAMapAt(final AmapRouteServer routes) {
		AMapUtilCoreApi.setNetProxy(new NetProxy() {
			public String onHostProxy(String host, String path) {
				return routes.address();
			}
		});
	}

	/** Runs the main looper until the condition holds (at most about 10 s). */
	public static void idleUntil(Condition condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public interface Condition {
		boolean holds();
	}

	/** The texts of the visible views, in layout order. */
	public static String visibleTexts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	private static void print(String screen, Activity activity) {
		System.out.println("== " + screen + ":" + visibleTexts(activity.getWindow().getDecorView()));
	}

	private static Intent launcherIntent() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		return new Intent(main).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
	}

	/** Sets the server address the way a user does on the debug screen. */
	public static void setServerAddress(String address) {
		SetIpActivity setIp = Robolectric.buildActivity(SetIpActivity.class).setup().get();
		((EditText) setIp.findViewById(R.id.ip_set_edit)).setText(address);
		setIp.findViewById(R.id.ip_set_btn_update).performClick();
		print("SetIpActivity", setIp);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Starts the launcher activity and walks to the main screen; returns it. */
	public static MainActivity walkToMainScreen() throws Exception {
		Intent launcher = launcherIntent();
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
		final SharedPreferences ads = splash.getSharedPreferences("adInformationSharedPreferences", 0);
		idleUntil(new Condition() {
			@Override
			public boolean holds() {
				return !"".equals(AppConfig.msgInfo) && ads.contains("ADInformationBeans");
			}
		});
		print(splash.getClass().getSimpleName(), splash);
		VideoView video = (VideoView) splash.findViewById(R.id.videoView);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next.getComponent().getClassName().equals(YinDaoYeActivity.class.getName())) {
			YinDaoYeActivity guide = Robolectric.buildActivity(YinDaoYeActivity.class, next).setup().get();
			ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
			for (int page = 0; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page, false);
				shadowOf(Looper.getMainLooper()).idle();
				print("YinDaoYeActivity page " + (page + 1), guide);
			}
			View enter = null;
			for (View v : guide.getWindow().getDecorView().getTouchables()) {
				if (v.getId() == R.id.ivViewPagerBtn) {
					enter = v;
				}
			}
			enter.performClick();
			next = shadowOf(guide).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print("MainActivity", main);
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
			System.out.println("== dialog: " + visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		}
		return main;
	}

	@Test
	public void start() throws Exception {
		setServerAddress(server.baseUrl());
		assertEquals(server.baseUrl(), ApiClient.baseUrl);
		MainActivity main = walkToMainScreen();
		for (int tab : new int[] { R.id.ivMbank, R.id.ivLife, R.id.ivFinance, R.id.ivFavor }) {
			main.findViewById(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			print("MainActivity tab", main);
		}
		assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("首页"));
	}
}
