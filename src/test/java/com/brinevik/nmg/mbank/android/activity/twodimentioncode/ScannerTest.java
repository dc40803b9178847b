/*
 * Exercises CaptureActivity through QrBase. The scanner is opened by firing its fake surface
 * callbacks, and QR images from QrCodeUtil are fed to the shadow camera as NV21 preview frames or
 * returned as a picked file. Each test checks which activity or fragment follows. When logged out,
 * a decoded code is expected to start LoginActivity and store its text as AppState's pay URL; when
 * logged in, a URL code should open its page in central_layout. Other tests cover the operator
 * menu and its cancel path, the bottom tabs, the torch and the collection tab. A null camera() is
 * used throughout as the sign that the camera was released.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.WebViewAct;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.util.QrCodeUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ScannerTest extends QrBase {

	/**
	 * Returns the fragment currently in the given container of the scanner's support fragment
	 * manager, or null when that container is empty.
	 */
	private static Fragment fragmentIn(CaptureActivity scanner, int id) {
		return scanner.getSupportFragmentManager().findFragmentById(id);
	}

	/**
	 * Reads the URL argument of a page fragment; a fragment without arguments makes this throw
	 * NullPointerException.
	 */
	private static String urlOf(Fragment fragment) {
		return fragment.getArguments().getString("URL");
	}

	@Test
	public void scannedCodeBeepsAsksForLoginThenOpensThePage() throws Exception {
		// Nobody is logged in yet, so the decoded URL is expected to start LoginActivity and be
		// stored as the pay URL.
		final CaptureActivity scanner = openScanner(new Intent());
		// The code's text is an absolute URL on the test server, built from the base URL that
		// QrBase installed.
		String url = ApiClient.baseUrl + "page/gather/gatherList.html";
		showToCamera(QrCodeUtil.createQrCode(url));
		assertEquals(LoginActivity.class.getName(), waitForStarted(scanner).getComponent().getClassName());
		assertEquals(url, AppState.getInstance().getPayUrl());
		// The beep player is read by field name and must have reached STARTED. QrBase's media info
		// provider gives every source a 200 ms duration with no preparation delay.
		MediaPlayer beep = ReflectionHelpers.getField(scanner, "mediaPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep).getState());

		// Logged in, the camera opens again when the screen is back in front and the code opens its page.
		AppState.getInstance().setLoggedIn(true);
		// openCamera is called directly in place of the activity coming back to the front, and the
		// frame has to be shown again after that.
		scanner.openCamera();
		showToCamera(QrCodeUtil.createQrCode(url));
		// The page arrives asynchronously, so the test polls until a WebViewFragment is in
		// central_layout.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fragmentIn(scanner, R.id.central_layout) instanceof WebViewFragment;
			}
		});
		assertEquals(url, urlOf(fragmentIn(scanner, R.id.central_layout)));
		// While the page shows, the normal top bar is hidden and the camera is released.
		assertEquals(View.GONE, scanner.findViewById(R.id.top_bar_normal).getVisibility());
		assertTrue(camera() == null);
	}

	@Test
	public void albumImageDecodesThroughTheMenu() throws Exception {
		CaptureActivity scanner = openScanner(new Intent());
		// Opening the top-right menu releases the camera while the menu is shown.
		scanner.findViewById(R.id.btnTopRight).performClick();
		assertTrue(camera() == null);
		choose("从相册选取");
		// The album choice starts a chooser for a result. The chooser is cleared so that
		// waitForStarted later sees only the LoginActivity start.
		Intent chooser = shadowOf(scanner).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(scanner).clearNextStartedActivities();

		// Plain text that is not a URL is expected to take the same logged-out path: login starts
		// and the raw text becomes the pay URL.
		String text = "6228480012345678_C0001_张三";
		// The QR image is written as a PNG at quality 100 into the app cache and returned as a
		// file URI, the way a picker's result would carry it.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
		FileOutputStream out = new FileOutputStream(png);
		QrCodeUtil.createQrCode(text).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// receiveResult hands the result to the activity, pairing it with the chooser intent that
		// was started for a result.
		shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(LoginActivity.class.getName(), waitForStarted(scanner).getComponent().getClassName());
		assertEquals(text, AppState.getInstance().getPayUrl());
	}

	@Test
	public void cancelledMenuReopensTheCameraAndBottomTabsGoHome() throws Exception {
		CaptureActivity scanner = openScanner(new Intent());
		scanner.findViewById(R.id.btnTopRight).performClick();
		// While the menu shows, the collection tab is not clickable. Cancelling the menu reopens
		// the camera and makes the tab clickable again.
		assertFalse(scanner.findViewById(R.id.checkgathering_scanner_text).isClickable());
		ShadowDialog.getLatestDialog().cancel();
		// Idling runs the cancel handling before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(camera() != null);
		assertTrue(scanner.findViewById(R.id.checkgathering_scanner_text).isClickable());

		// ivLife returns to MainActivity with twodime set to "true" and skin type 3, and finishes
		// the scanner.
		scanner.findViewById(R.id.ivLife).performClick();
		Intent home = shadowOf(scanner).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("true", home.getStringExtra("twodime"));
		assertEquals(3, AppState.getInstance().getSkinType());
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void torchAndCollectionPages() throws Exception {
		CaptureActivity scanner = openScanner(new Intent());
		// Each lightOpen click toggles the flash mode, read back from the camera parameters: first
		// "on", then "off".
		scanner.findViewById(R.id.lightOpen).performClick();
		assertEquals("on", camera().getParameters().getFlashMode());
		scanner.findViewById(R.id.lightOpen).performClick();
		assertEquals("off", camera().getParameters().getFlashMode());

		// The collection tab shows the list; its "筛选" (after the 1 s lock) opens the query page.
		scanner.findViewById(R.id.checkgathering_scanner_text).performClick();
		// Switching to the collection tab releases the camera, shows the menu background and loads
		// gatherList.html in checkgatheringinterface.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(camera() == null);
		assertEquals(View.VISIBLE, scanner.findViewById(R.id.electric_money_menubackground).getVisibility());
		assertTrue(urlOf(fragmentIn(scanner, R.id.checkgatheringinterface)).endsWith("page/gather/gatherList.html"));
		assertEquals("筛选", text(scanner, R.id.btnTopRight));
		// The 筛选 button starts out unclickable. idleFor advances the looper clock by one second so
		// the button becomes clickable; a plain sleep would not move that clock.
		assertFalse(scanner.findViewById(R.id.btnTopRight).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		scanner.findViewById(R.id.btnTopRight).performClick();
		Intent query = shadowOf(scanner).getNextStartedActivity();
		assertEquals(WebViewAct.class.getName(), query.getComponent().getClassName());
		assertTrue(query.getStringExtra("URL").endsWith("page/gather/gatherQuery.html"));

		// Back on the scanner tab, the menu's 收款管理 opens the management page over the camera.
		scanner.findViewById(R.id.scanner_checkgathering_text).performClick();
		// Returning to the scanner tab reopens the camera.
		assertTrue(camera() != null);
		// The test marks the session as logged in before choosing 收款管理 and then expects the
		// management page in central_layout.
		AppState.getInstance().setLoggedIn(true);
		scanner.findViewById(R.id.btnTopRight).performClick();
		choose("收款管理");
		assertTrue(urlOf(fragmentIn(scanner, R.id.central_layout)).endsWith("page/gather/gatherListManage.html"));

	}
}
