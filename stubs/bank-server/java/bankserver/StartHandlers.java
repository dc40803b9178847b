/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Start-up and logout (UrlConfig keys; all JSON unless said):
 *   clientVersion      common/clientVersion.do?M_OS=1&APP_ID=2&APP_VERS=v
 *                      -> STATUS 1, VER_STUS "1" up to date / "2" below version.current (optional)
 *                         / "3" below version.minimum (forced), APP_URL, APP_MARK (both always sent)
 *   bankAgentAnnounce  common/bankAgentAnnounce.do -> STATUS 1, MSG_INFO (notice text, "" = none)
 *   loadAddvertise     common/loadAddvertise.do -> STATUS 1, LIST [{MK_ID, MK_NAME, MK_AD_TYPE,
 *                      LOGIN_FLAG, IMG_NAME, MK_STUS, MK_TYPE, MK_WEB_URL, MK_CONTENT, MK_START_TIME,
 *                      MK_END_TIME, MK_BTN_NAME}] (active ads of ads.tsv, all fields always sent)
 *   splashPic          common/splashPic.do -> STATUS 1, PIC_ID (image id, "" = app's animation)
 *   addImage           common/loadImage.do?IMAGE_ID=id -> image/png bytes, 404 when unknown
 *   exitLogin          logout.do -> STATUS 1, MSG; the session ends and its cookie is cleared
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartHandlers {

	private StartHandlers() {
	}

	static void register(BankServer s) {
		s.route("common/clientVersion.do", StartHandlers::clientVersion);
		s.route("common/bankAgentAnnounce.do", StartHandlers::announce);
		s.route("common/loadAddvertise.do", StartHandlers::ads);
		s.route("common/splashPic.do", StartHandlers::splashPic);
		s.route("common/loadImage.do", r -> Reply.png(r.data().image(r.q("IMAGE_ID"))));
		s.route("logout.do", StartHandlers::logout);
	}

	static Reply clientVersion(Req r) {
		String v = r.q("APP_VERS");
		if (!v.matches("\\d{1,9}(\\.\\d{1,9})*")) {
			return BankServer.fail("版本号错误");
		}
		Data d = r.data();
		String status = compare(v, d.prop("version.minimum", "0")) < 0 ? "3"
				: compare(v, d.prop("version.current", "0")) < 0 ? "2" : "1";
		String url = d.prop("version.url", "");
		if (!url.startsWith("http")) {
			url = r.server.baseUrl() + url;
		}
		return BankServer.ok("VER_STUS", status, "APP_URL", status.equals("1") ? "" : url,
				"APP_MARK", status.equals("1") ? "" : d.prop("version.mark", ""));
	}

	/** Compares dotted version numbers part by part (1.10 > 1.9; missing parts count 0). */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	static Reply announce(Req r) {
		Data d = r.data();
		String today = d.today.toString();
		boolean shown = today.compareTo(d.prop("notice.from", "")) >= 0
				&& today.compareTo(d.prop("notice.until", "9999")) <= 0;
		return BankServer.ok("MSG_INFO", shown ? d.prop("notice.text", "") : "");
	}

	static Reply ads(Req r) {
		String today = r.data().today.toString();
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> ad : r.data().ads.rows) {
			if (ad.get("MK_STUS").equals("1") && today.compareTo(ad.get("MK_START_TIME")) >= 0
					&& today.compareTo(ad.get("MK_END_TIME")) <= 0) {
				list.add(new LinkedHashMap<>(ad));
			}
		}
		return BankServer.ok("LIST", list);
	}

	static Reply splashPic(Req r) {
		String id = r.data().prop("splash.pic", "");
		return BankServer.ok("PIC_ID", r.data().image(id) == null ? "" : id);
	}

	static Reply logout(Req r) {
		r.server.endSession(r);
		return BankServer.ok("MSG", "退出成功");
	}
}
