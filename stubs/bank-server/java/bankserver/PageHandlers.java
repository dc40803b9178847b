/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Plain HTML pages for the app's WebViews (UTF-8, no scripts; the app's JavaScript bridges are not
 * driven from here):
 *   kehuzhisheng  page/kehuzhisheng/kehuzhisheng.html[?CONTENT=] -> feedback form (客户之声) for the
 *                 logged-in user; with CONTENT it logs the text and thanks the user.
 *   any other path ending in .html (menu pages, page/sign/buffetSign.html, the update page, ...)
 *                 -> a short page naming the path and who is logged in.
 * A page that needs login shows "会话超时，请重新登录" when the session is not logged in.
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;

import java.util.Map;

final class PageHandlers {

	private PageHandlers() {
	}

	static void register(BankServer s) {
		s.route("page/kehuzhisheng/kehuzhisheng.html", PageHandlers::feedback);
	}

	static Reply page(String title, String body) {
		return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + Xml.esc(title) + "</title></head>\n<body><h3>" + Xml.esc(title) + "</h3>\n"
				+ body + "\n</body></html>\n");
	}

	static Reply timeoutPage() {
		return page("提示", "<p>会话超时，请重新登录</p>");
	}

	static Reply feedback(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return timeoutPage();
		}
		String content = r.q("CONTENT");
		if (!content.isEmpty()) {
			r.server.log("feedback from " + u.get("CUST_NO") + ": " + content);
			return page("客户之声", "<p>" + Xml.esc(u.get("CUST_NAME")) + "，感谢您的意见，我们会尽快处理。</p>");
		}
		return page("客户之声", "<p>" + Xml.esc(u.get("CUST_NAME")) + "，您好！欢迎提出意见和建议。</p>"
				+ "<form method=\"get\"><p><textarea name=\"CONTENT\" rows=\"5\" maxlength=\"500\"></textarea></p>"
				+ "<p><button type=\"submit\">提交</button></p></form>");
	}

	/** Any .html path no area registered. */
	static Reply generic(Req r) {
		Map<String, String> u = r.user();
		return page(r.path.substring(r.path.lastIndexOf('/') + 1), "<p>页面 " + Xml.esc(r.path) + "</p><p>"
				+ (u == null ? "未登录" : "当前用户：" + Xml.esc(u.get("CUST_NAME"))) + "</p>");
	}
}
