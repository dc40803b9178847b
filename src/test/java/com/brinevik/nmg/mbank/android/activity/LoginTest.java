/*
 * Exercises LoginActivity against BankServer in three ways. The first is a login with the remember
 * option on, followed by a second login from the prefilled number. The second is the local checks
 * that reject a number or password with a toast before any request is sent. The third is the
 * captcha that appears after a wrong password: the expected text comes from server.lastCaptcha(),
 * and each new picture is detected as a new drawable on the ImageView.
 */
package com.brinevik.nmg.mbank.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Login (job 1): the local rules, the server's check with its captcha, and where a login leads. */
public class LoginTest extends LoginAccountBase {

	@Test
	public void loginStoresTheCustomerAndOpensMyInfoAndTheNumberIsRememberedMasked() throws Exception {
		LoginActivity login = openLogin();
		// Remember is turned on first, which is why the second login screen below comes up with
		// the number filled in.
		click(login, R.id.btnRemember);
		type(login, R.id.etUsername, "13800138000");
		type(login, R.id.etPassword, "abc123");
		click(login, R.id.btnLogin);
		assertOpens(UserInfoActivity.class, waitForStarted(login));
		assertTrue(loggedIn());
		AppState state = AppState.getInstance();
		assertEquals("张三", state.getToken());
		assertEquals("C0001", state.getAccount());
		assertEquals(3, state.getMenuItems().size());
		assertEquals(3, state.getCalendarItems().size());

		LoginActivity again = openLogin();
		// Only the first three and last four digits are shown. The login that follows still
		// succeeds, so the full number is kept behind the masked text.
		assertEquals("138****8000", text(again, R.id.etUsername));
		type(again, R.id.etPassword, "abc123");
		click(again, R.id.btnLogin);
		assertOpens(UserInfoActivity.class, waitForStarted(again));
	}

	@Test
	public void badNumbersAndPasswordsAreToldBeforeAnythingIsSent() throws Exception {
		LoginActivity login = openLogin();
		// Each row holds a number, a password and the expected toast. The cases are an empty
		// number, ten digits, a leading 0, five characters, all letters, and a disallowed
		// character.
		String[][] cases = { { "", "abc123", "请输入手机号!" }, { "1380013800", "abc123", "请输入正确的手机号!" },
				{ "03800138000", "abc123", "请输入正确的手机号!" }, { "13800138000", "abc12", "密码必须在6--12位之间!" },
				{ "13800138000", "abcdefg", "密码不可以是全字母!" }, { "13800138000", "abc12!", "密码含有非法字符!" } };
		for (String[] c : cases) {
			type(login, R.id.etUsername, c[0]);
			type(login, R.id.etPassword, c[1]);
			click(login, R.id.btnLogin);
			// The toast is read at once with no wait, because these checks run without a request.
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// The button stays clickable after each rejection, so the next row can be submitted.
			assertTrue(login.findViewById(R.id.btnLogin).isClickable());
		}
		assertFalse(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheCaptchaAndTheNextLoginNeedsTheTextTheServerDrew() throws Exception {
		final LoginActivity login = openLogin();
		final ImageView image = (ImageView) login.findViewById(R.id.ivCheckCode);
		assertFalse(shown(login, R.id.llCheckCode));
		type(login, R.id.etUsername, "13800138000");
		type(login, R.id.etPassword, "wrong123");
		click(login, R.id.btnLogin);
		waitForToast("手机号或密码错误");
		assertTrue(shown(login, R.id.llCheckCode));
		// Passing null as the old drawable waits for the first picture to arrive.
		waitForImage(image, null);
		// The captcha fetch must leave a session id behind.
		assertFalse(MyApplication.getInstance().sessionId.equals(""));

		type(login, R.id.etPassword, "abc123");
		click(login, R.id.btnLogin);
		// Once the captcha row is shown, an empty code is refused locally.
		assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
		Drawable first = image.getDrawable();
		type(login, R.id.etCheckCode, "abcd");
		click(login, R.id.btnLogin);
		waitForToast("验证码错误");
		// A wrong code makes the server send a new picture, seen as a drawable other than first.
		waitForImage(image, first);

		// Only the text the server drew last passes the check.
		type(login, R.id.etCheckCode, server.lastCaptcha());
		click(login, R.id.btnLogin);
		assertOpens(UserInfoActivity.class, waitForStarted(login));
	}

	private static void waitForImage(final ImageView image, final Drawable old) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The comparison is by identity, so any new Drawable object counts as a new
				// picture.
				return image.getDrawable() != null && image.getDrawable() != old;
			}
		});
	}
}
