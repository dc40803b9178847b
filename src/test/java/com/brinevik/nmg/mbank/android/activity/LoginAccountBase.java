/*
 * Base for the login and account tests. Each test gets a fresh BankServer, and ApiClient.baseUrl
 * is pointed at it. Afterwards the URL, the static AppConfig values and the AppState fields these
 * flows set are put back. Server answers come back on other threads, so the helpers poll with
 * waitFor, which idles the main looper between checks, instead of asserting right after a click.
 * The helpers build on each other: openLogin waits for the public key, login fills in and submits
 * the form and waits for the started screen, and loginAndEnterMbank goes on from there.
 */
package com.brinevik.nmg.mbank.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import bankserver.BankServer;

/** Base of the login and account tests: a stand-in bank server and helpers that drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginAccountBase {

	protected BankServer server;
	private String oldBaseUrl;

	@Before
	public void startServer() {
		// Port 0 lets the server take a free port; baseUrl() reports the one it got.
		server = BankServer.start(0);
		// ApiClient.baseUrl is static, so the old value is saved and restored in stopServer;
		// otherwise it would carry into later test classes.
		oldBaseUrl = ApiClient.baseUrl;
		ApiClient.baseUrl = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		ApiClient.baseUrl = oldBaseUrl;
		// openLogin waits for the key to become non-empty, so a key left over from an earlier test
		// would let it return before this test's fetch.
		AppConfig.publicKey = "";
		AppConfig.loginResult = "";
		AppState state = AppState.getInstance();
		state.clearSession();
		state.setPayUrl("");
		state.setPendingUrl("");
		state.setLanguage("");
	}

	/** Runs the main looper until the condition holds (the requests answer on other threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The loop runs up to 500 rounds, each an idle plus a 10 ms sleep, which is about five
		// seconds before the timeout assertion.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The condition is checked once more, so a success reached on the last round still passes.
		assertTrue("timed out", condition.call());
	}

	static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Clicks a view after forgetting earlier toasts and dialogs. */
	static void click(Activity activity, int id) {
		// Resetting first means the waits that follow only match toasts and dialogs caused by this
		// click.
		ShadowToast.reset();
		ShadowAlertDialog.reset();
		activity.findViewById(id).performClick();
	}

	/** Waits for an alert dialog (not a progress dialog) and returns its message. */
	static String waitForDialog() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// ProgressDialog is an AlertDialog, so without this check a loading spinner would
				// end the wait before the message dialog appears.
				return dialog != null && !(dialog instanceof ProgressDialog);
			}
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void clickDialogOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The reset keeps the next waitForDialog from returning this same dialog.
		ShadowAlertDialog.reset();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent waitForStarted(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued, so getNextStartedActivity below still returns it.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Robolectric does not start activities on its own, so callers pass a started intent here
		// to bring up the next screen.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Opens the login screen and waits for the public key it fetches. */
	static LoginActivity openLogin() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !AppConfig.publicKey.equals("");
			}
		});
		return login;
	}

	/** Logs in through the login screen; returns the screen it opens. */
	protected static Intent login(String mobile, String password) throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.etUsername, mobile);
		type(login, R.id.etPassword, password);
		click(login, R.id.btnLogin);
		Intent next = waitForStarted(login);
		// A successful login must finish the login screen as well as start the next one.
		assertTrue(login.isFinishing());
		return next;
	}

	/** Logs in, then taps 进入手机银行 on my info; returns the MainActivity intent it sends. */
	public static Intent loginAndEnterMbank(String mobile, String password) throws Exception {
		UserInfoActivity info = open(UserInfoActivity.class, login(mobile, password));
		click(info, R.id.btnGoMbank);
		return shadowOf(info).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	static boolean loggedIn() {
		// The application object and AppState each keep a login flag, and both must be set.
		return MyApplication.getInstance().isLoggedIn() && AppState.getInstance().isLoggedIn();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
