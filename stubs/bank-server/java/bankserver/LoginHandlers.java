/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Login, device binding and password change ("enc" = body encrypted as ApiClient.postEncrypted):
 *   pubKey            common/pubKey.do {"LOGIN_ID":"1"} -> STATUS 1, PUB_KEY = PUB_KEY_PREFIX +
 *                     modulus hex + PUB_KEY_SUFFIX (random hex of random length each time; the app cuts
 *                     by their lengths), PUB_KEY_PREFIX, PUB_KEY_SUFFIX. Exponent is 10001.
 *   checkCode         common/checkCode.do (GET) -> image/png of a new 4-digit captcha, kept in the
 *                     session (a session and its JSESSIONID cookie are made when there is none).
 *   login.do          enc {LOGIN_ID, LOGIN_PASS (RSA hex), IMAGE_CODE, CLIENT_IMEI, OS, DEVICE_REAL_TYPE}
 *                     IMAGE_CODE must be the session's captcha once a login of this session failed;
 *                     before that "examplebank" (or the current captcha) is accepted. A captcha is
 *                     good for one attempt. Wrong mobile/password -> STATUS 0 and captcha required.
 *                     Success -> STATUS 1, MSG, CUST_NAME, LAST_LOGIN_DATE (yyyy-MM-dd),
 *                     LAST_LOGIN_TIME (HH:mm:ss) of the previous login, CUST_SEX, CUST_RESERVE,
 *                     DEVICE_COUNT, MOBILE, CUST_NO, login_pwd_reset ("1"/"0"), CUST_TRS_FLG,
 *                     OVERDUE_PROMPT, ADLIST [{MSG_ID, MSG_TITLE, MSG_INFO, PUB_DATE}] (newest bank
 *                     notices, at most 3), CALENDARLIST [{CALEN_TIME, CALEN_CONTENT, CALEN_TYPE}]
 *                     (the user's events from today on, at most 5), device_sign ("1" = bind by SMS).
 *                     The session counts as logged in only when no binding and no reset is pending.
 *   shortMessage      common/shortMessage.do enc {LOGIN_ID, IMAGE_CODE} -> a 6-digit code "sent" to
 *                     the session user's mobile (logged, BankServer.lastSmsCode()); STATUS 1, MSG.
 *   verification      common/verification.do enc {DYNAMIC_CODE, CUST_NO} -> STATUS 1 when the code
 *                     is the one sent (valid sms.seconds, 5 tries); the device (CLIENT_IMEI) is bound.
 *   changeWordSubmit  common/changePassword.do enc {pwd1 old, pwd2 new, pwd3 confirm} (RSA hex each)
 *                     -> STATUS 1 and the session ends (log in again with the new password).
 * Without a password-checked session the last three answer STATUS "005".
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;
import bankserver.BankServer.Session;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class LoginHandlers {

	private LoginHandlers() {
	}

	static void register(BankServer s) {
		s.route("common/pubKey.do", LoginHandlers::pubKey);
		s.route("common/checkCode.do", LoginHandlers::checkCode);
		s.routeEncrypted("login.do", LoginHandlers::login);
		s.routeEncrypted("common/shortMessage.do", LoginHandlers::shortMessage);
		s.routeEncrypted("common/verification.do", LoginHandlers::verification);
		s.routeEncrypted("common/changePassword.do", LoginHandlers::changePassword);
	}

	static Reply pubKey(Req r) {
		String prefix = randomHex(8 + BankServer.RANDOM.nextInt(9));
		String suffix = randomHex(4 + BankServer.RANDOM.nextInt(9));
		return BankServer.ok("PUB_KEY", prefix + r.data().rsa.modulusHex() + suffix,
				"PUB_KEY_PREFIX", prefix, "PUB_KEY_SUFFIX", suffix);
	}

	static Reply checkCode(Req r) throws Exception {
		Session s = r.openSession();
		s.captcha = Captcha.newText();
		r.server.captchaDrawn(s.captcha);
		return Reply.png(Captcha.png(s.captcha));
	}

	static Reply login(Req r) {
		Session s = r.openSession();
		String mobile = r.j("LOGIN_ID"), code = r.j("IMAGE_CODE");
		String captcha = s.captcha;
		s.captcha = null;
		boolean captchaOk = captcha != null && code.equalsIgnoreCase(captcha);
		if (!captchaOk && (s.captchaRequired || !code.equals("examplebank"))) {
			return BankServer.fail(captcha == null ? "请先获取验证码" : "验证码错误");
		}
		Map<String, String> u = r.data().user(mobile);
		String password = r.data().rsa.decryptHex(r.j("LOGIN_PASS"));
		if (u == null || password == null || !password.equals(u.get("PASSWORD"))) {
			s.mobile = null;
			s.captchaRequired = true;
			r.server.log("login failed for " + mobile);
			return BankServer.fail("手机号或密码错误");
		}
		s.captchaRequired = false;
		s.mobile = mobile;
		s.imei = r.j("CLIENT_IMEI");
		s.needBind = u.get("DEVICE_SIGN").equals("1") && !r.data().devices(mobile).contains(s.imei);
		s.needReset = u.get("PWD_RESET").equals("1");
		String last = u.get("LAST_LOGIN");
		u.put("LAST_LOGIN", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		int devices = Integer.parseInt(u.get("DEVICE_COUNT")) + r.data().devices(mobile).size();
		r.server.log("login ok for " + mobile + (s.needBind ? ", device binding pending" : "")
				+ (s.needReset ? ", password change pending" : ""));
		return BankServer.ok("MSG", "登录成功",
				"CUST_NAME", u.get("CUST_NAME"),
				"LAST_LOGIN_DATE", last.substring(0, 10),
				"LAST_LOGIN_TIME", last.substring(11),
				"CUST_SEX", u.get("CUST_SEX"),
				"CUST_RESERVE", u.get("CUST_RESERVE"),
				"DEVICE_COUNT", String.valueOf(devices),
				"MOBILE", mobile,
				"CUST_NO", u.get("CUST_NO"),
				"login_pwd_reset", s.needReset ? "1" : "0",
				"CUST_TRS_FLG", u.get("CUST_TRS_FLG"),
				"OVERDUE_PROMPT", u.get("OVERDUE_PROMPT"),
				"ADLIST", InfoHandlers.loginNotices(r.data(), 3),
				"CALENDARLIST", CalendarHandlers.upcoming(r.data(), u.get("CUST_NO"), 5),
				"device_sign", s.needBind ? "1" : "0");
	}

	static Reply shortMessage(Req r) {
		Map<String, String> u = r.authUser();
		if (u == null) {
			return BankServer.timeout();
		}
		Session s = r.session();
		s.sms = String.format("%06d", BankServer.RANDOM.nextInt(1000000));
		s.smsAt = System.currentTimeMillis();
		s.smsTries = 0;
		r.server.smsSent(mask(s.mobile), s.sms);
		return BankServer.ok("MSG", "短信验证码已发送至" + mask(s.mobile));
	}

	static Reply verification(Req r) {
		Map<String, String> u = r.authUser();
		if (u == null) {
			return BankServer.timeout();
		}
		Session s = r.session();
		long valid = 1000L * Integer.parseInt(r.data().prop("sms.seconds", "300"));
		if (s.sms == null || System.currentTimeMillis() - s.smsAt > valid || s.smsTries >= 5) {
			s.sms = null;
			return BankServer.fail("短信验证码已失效，请重新获取");
		}
		if (!r.j("DYNAMIC_CODE").equals(s.sms)) {
			s.smsTries++;
			return BankServer.fail("短信验证码错误");
		}
		s.sms = null;
		s.needBind = false;
		r.data().devices(s.mobile).add(s.imei);
		r.server.log("device bound for " + s.mobile + ": " + s.imei);
		return BankServer.ok("MSG", "短信验证成功");
	}

	static Reply changePassword(Req r) {
		Map<String, String> u = r.authUser();
		if (u == null || r.session().needBind) {
			return BankServer.timeout();
		}
		Rsa rsa = r.data().rsa;
		String old = rsa.decryptHex(r.j("pwd1")), pwd = rsa.decryptHex(r.j("pwd2")), confirm = rsa.decryptHex(r.j("pwd3"));
		if (old == null || pwd == null || confirm == null) {
			return BankServer.fail("密码解密失败");
		}
		if (!old.equals(u.get("PASSWORD"))) {
			return BankServer.fail("原密码错误");
		}
		if (!pwd.equals(confirm)) {
			return BankServer.fail("两次输入的新密码不一致");
		}
		if (pwd.equals(old)) {
			return BankServer.fail("新密码不能与原密码相同");
		}
		if (!pwd.matches("[0-9a-zA-Z]{6,12}") || pwd.matches("[a-zA-Z]+")) {
			return BankServer.fail("新密码须为6至12位字母或数字，且不能全为字母");
		}
		u.put("PASSWORD", pwd);
		u.put("PWD_RESET", "0");
		r.server.log("password changed for " + u.get("MOBILE"));
		r.server.endSession(r);
		return BankServer.ok("MSG", "修改密码成功，请重新登录");
	}

	static String mask(String mobile) {
		return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}

	private static String randomHex(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append("0123456789ABCDEF".charAt(BankServer.RANDOM.nextInt(16)));
		}
		return sb.toString();
	}
}
