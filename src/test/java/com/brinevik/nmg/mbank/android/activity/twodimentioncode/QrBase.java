package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import bankserver.BankServer;

/** Base of the QR code tests: the stand-in bank server, the shadow camera as the device, helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class QrBase {

	BankServer server;
	private String oldBaseUrl;

	@Before
	public void startServer() {
		server = BankServer.start(0);
		oldBaseUrl = ApiClient.baseUrl;
		ApiClient.baseUrl = server.baseUrl();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(200, 0);
			}
		});
	}

	@After
	public void stopServer() {
		server.stop();
		ApiClient.baseUrl = oldBaseUrl;
		AppConfig.publicKey = "";
		AppState.getInstance().clearSession();
		AppState.getInstance().setPayUrl("");
		AppState.getInstance().setSkinType(1);
		CameraManager.getInstance().closeDriver();
	}

	/** Runs the main looper until the condition holds (requests and decoding answer on other threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 2000 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.call());
	}

	static Intent waitForStarted(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits for an alert dialog (not a progress dialog) and returns its message. */
	static String waitForDialog() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses a button of the latest alert dialog. */
	static void press(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses an item of the operator (bottom) menu that is showing. */
	static void choose(String name) {
		pick(name);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pick(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).toString().equals(name)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + name);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The gallery's stand-in: the first image MediaStore inserts is written here. */
	static ByteArrayOutputStream gallery() {
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerOutputStream(Uri.parse("content://media/external/images/media/1"), image);
		return image;
	}

	/** Picks 保存至相册, waits for its 保存至相册成功 toast and for the saving thread to end; returns the saved picture. */
	static Bitmap saveToAlbum(ByteArrayOutputStream gallery) throws Exception {
		pick("保存至相册");
		// The picture is captured from the views on a worker thread; the main looper stays still
		// until it is written, so no layout pass runs on those views meanwhile.
		for (int i = 0; i < 2000 && gallery.size() == 0; i++) {
			Thread.sleep(10);
		}
		waitForToast("保存至相册成功");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement frame : stack) {
						if (frame.getMethodName().equals("saveImageToGallery")) {
							return false;
						}
					}
				}
				return true;
			}
		});
		return BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
	}

	/** Logs in through the login screen, as a user would. */
	static void login(String mobile, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !AppConfig.publicKey.equals("");
			}
		});
		((TextView) login.findViewById(R.id.etUsername)).setText(mobile);
		((TextView) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		waitForStarted(login);
		assertTrue(AppState.getInstance().isLoggedIn());
	}

	/** Opens the scanner; its surface appears, which opens the camera and starts decoding. */
	static CaptureActivity openScanner(Intent intent) {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		SurfaceView surface = (SurfaceView) scanner.findViewById(R.id.camera_surfaceView);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		return scanner;
	}

	static Camera camera() {
		return ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
	}

	/** Hands the camera's preview callback one 640x480 NV21 frame with the image in its middle. */
	static void showToCamera(Bitmap image) {
		int width = 640;
		int height = 480;
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 0xFF);
		int left = (width - image.getWidth()) / 2;
		int top = (height - image.getHeight()) / 2;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int pixel = image.getPixel(x, y);
				int grey = (((pixel >> 16) & 0xFF) + ((pixel >> 8) & 0xFF) + (pixel & 0xFF)) / 3;
				frame[(top + y) * width + left + x] = (byte) grey;
			}
		}
		shadowOf(camera()).invokePreviewCallback(frame);
	}
}
