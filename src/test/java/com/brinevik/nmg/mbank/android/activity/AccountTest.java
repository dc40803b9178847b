package com.brinevik.nmg.mbank.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brinevik.net.ApiClient;
import com.brinevik.net.JsonResponseCallback;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Device binding, password change, my info, bank notices and the session timeout (jobs 2-4, 6, 7). */
public class AccountTest extends LoginAccountBase {

	private static final String TIMEOUT = "当前用户会话超时，请重新登录!";

	@Test
	public void newDeviceIsBoundWithTheSmsCodeAfterTheCountdown() throws Exception {
		Intent next = login("13900139000", "bind123");
		assertOpens(BindingActivity.class, next);
		assertFalse(loggedIn());
		BindingActivity bind = open(BindingActivity.class, next);
		waitForToast("发送短信成功!");
		String first = server.lastSmsCode();
		Button resend = (Button) bind.findViewById(R.id.btnBindingVerificationAgain);
		assertFalse(resend.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新发送(60)", resend.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新发送", resend.getText().toString());
		click(bind, R.id.btnBindingVerificationAgain);
		waitForToast("发送短信成功!");
		String code = server.lastSmsCode();

		type(bind, R.id.edVerificationCode, "12345");
		click(bind, R.id.btnBindingVerification);
		assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
		if (!first.equals(code)) {
			type(bind, R.id.edVerificationCode, first);
			click(bind, R.id.btnBindingVerification);
			waitForToast("短信验证码错误");
		}
		type(bind, R.id.edVerificationCode, code);
		click(bind, R.id.btnBindingVerification);
		assertOpens(UserInfoActivity.class, waitForStarted(bind));
		assertTrue(loggedIn());
	}

	@Test
	public void passwordChangeChecksTheOldOneLogsOutAndTheNewOneLogsIn() throws Exception {
		Intent next = login("13700137000", "reset123");
		assertOpens(ChangeWordActivity.class, next);
		ChangeWordActivity change = open(ChangeWordActivity.class, next);
		String[][] cases = { { "reset12", "new1234", "new1235", "两次输入的密码不一致!" },
				{ "reset123", "reset123", "reset123", "新的的密码与旧密码一致!" },
				{ "reset123", "newpass", "newpass", "密码不可以是全字母!" } };
		for (String[] c : cases) {
			typePasswords(change, c);
			click(change, R.id.btnChangeWordSubmit);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		typePasswords(change, new String[] { "wrong123", "new1234", "new1234" });
		click(change, R.id.btnChangeWordSubmit);
		assertEquals("请求超时！", waitForDialog());
		clickDialogOk();

		typePasswords(change, new String[] { "reset123", "new1234", "new1234" });
		click(change, R.id.btnChangeWordSubmit);
		assertEquals("修改密码成功！", waitForDialog());
		clickDialogOk();
		assertOpens(LoginActivity.class, shadowOf(change).getNextStartedActivity());
		assertTrue(change.isFinishing());
		assertFalse(loggedIn());
		assertOpens(UserInfoActivity.class, login("13700137000", "new1234"));
	}

	@Test
	public void myInfoShowsTheCustomerTheOverduePromptAndLeadsOn() throws Exception {
		AppState.getInstance().setPayUrl("page/myacct/acctManage.html");
		Intent next = login("13600136000", "query123");
		UserInfoActivity info = open(UserInfoActivity.class, next);
		assertEquals(info.getString(R.string.OVERDUE_PROMPT_msg), waitForDialog());
		clickDialogOk();
		assertEquals("赵六，您好", text(info, R.id.logined_name_tv));
		assertEquals("2024-05-01 12:00:00", text(info, R.id.last_login_time));
		assertEquals("步步高升", text(info, R.id.reserve_msg));
		assertEquals("2", text(info, R.id.device_count));
		assertEquals("您有新的提醒", text(info, R.id.calendar_count));

		int[] taps = { R.id.notice_count, R.id.calendar_count, R.id.btnGoMbank };
		Class<?>[] screens = { BankInformationActivity.class, CalendarActivity.class, MainActivity.class };
		for (int i = 0; i < taps.length; i++) {
			UserInfoActivity screen = open(UserInfoActivity.class, next);
			click(screen, taps[i]);
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertOpens(screens[i], started);
			assertTrue(screen.isFinishing());
			if (i == 2) {
				assertEquals("page/myacct/acctManage.html", started.getStringExtra("URL"));
			}
		}
	}

	@Test
	public void bankNoticesAreListedAndARowOpensItsDetail() throws Exception {
		BankInformationActivity notices = open(BankInformationActivity.class, null);
		final ListView list = (ListView) notices.findViewById(R.id.lvInformationItem);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(notices).getNextStartedActivity();
		assertOpens(UserInformationListItemActivity.class, detail);
		UserInformationListItemActivity item = open(UserInformationListItemActivity.class, detail);
		assertEquals("银行公告", text(item, R.id.tvTopTitle));
		assertEquals("系统维护公告", text(item, R.id.tvInformationItemTitle));
		assertEquals("2024-05-10", text(item, R.id.tvInformationItemTime));
		assertTrue(text(item, R.id.tvInformationItemDetails).startsWith("本行将于5月18日23:00"));

		String path = UrlConfig.getUrl("information");
		UrlConfig.putUrl("information", path.replace("@infoType", "9"));
		try {
			open(BankInformationActivity.class, null);
			waitForToast("没有信息!");
		} finally {
			UrlConfig.putUrl("information", path);
		}
	}

	@Test
	public void afterLogoutTheBindingAndPasswordRequestsShowTheSessionTimeout() throws Exception {
		Intent next = login("13900139000", "bind123");
		BindingActivity bind = open(BindingActivity.class, next);
		waitForToast("发送短信成功!");
		final boolean[] loggedOut = { false };
		ApiClient.postUrl(UrlConfig.getUrl("exitLogin"), new JsonResponseCallback<Object>() {
			@Override
			public void onSuccess(String body) {
				loggedOut[0] = true;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return loggedOut[0];
			}
		});

		type(bind, R.id.edVerificationCode, server.lastSmsCode());
		click(bind, R.id.btnBindingVerification);
		assertEquals(TIMEOUT, waitForDialog());
		clickDialogOk();
		assertTrue(bind.isFinishing());

		BindingActivity again = open(BindingActivity.class, next);
		assertEquals(TIMEOUT, waitForDialog());
		clickDialogOk();
		assertTrue(again.isFinishing());

		ChangeWordActivity change = open(ChangeWordActivity.class, null);
		typePasswords(change, new String[] { "bind123", "new1234", "new1234" });
		click(change, R.id.btnChangeWordSubmit);
		assertEquals(TIMEOUT, waitForDialog());
		clickDialogOk();
		assertTrue(change.isFinishing());
	}

	private static void typePasswords(ChangeWordActivity change, String[] passwords) {
		type(change, R.id.etChangeWordOldPassword, passwords[0]);
		type(change, R.id.etChangeWordNewPasswordFirst, passwords[1]);
		type(change, R.id.etChangeWordPasswordSecond, passwords[2]);
	}
}
