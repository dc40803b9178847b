/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * QR receipt codes (收款二维码, by their MD5) and QR payee cards (收款名片); login needed (JSON
 * answers STATUS "005", pages a "会话超时" text). Codes and cards belong to the session user's CUST_NO.
 *   cancelTwoCode     twoCode/cancelTwoCode.do enc {MD5} -> STATUS 1, MSG when the code is the user's
 *                     and 待收款 or 受理中 (it becomes 已作废); else STATUS 0, MSG (a second void fails).
 *   twoCodeDelete     twoCode/twoCodeDelete.do enc {PAYEEINFO "ACCT_NO_CUST_NO_ACCT_NAME"} -> STATUS 1,
 *                     MSG when that card is the user's (it is deleted); else STATUS 0, MSG.
 *   editTwoCode       page/twoCode/editTwoCode.html?&editFlag=true&ACCT_NAME=&ACCT_NO=&CUST_NO= -> HTML
 *                     form for the card; sent back with SAVE=1 it stores the name (adds the card when new).
 *   gatherQuery       page/gather/gatherQuery.html -> HTML filter form (STATUS) leading to gatherList.
 *   gatherList        page/gather/gatherList.html[?STATUS=] -> HTML table of the user's receipt codes.
 *   gatherListManage  page/gather/gatherListManage.html -> HTML list of the user's payee cards.
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class TwoCodeHandlers {

	private TwoCodeHandlers() {
	}

	static void register(BankServer s) {
		s.routeEncrypted("twoCode/cancelTwoCode.do", TwoCodeHandlers::cancel);
		s.routeEncrypted("twoCode/twoCodeDelete.do", TwoCodeHandlers::delete);
		s.route("page/twoCode/editTwoCode.html", TwoCodeHandlers::editPage);
		s.route("page/gather/gatherQuery.html", TwoCodeHandlers::queryPage);
		s.route("page/gather/gatherList.html", TwoCodeHandlers::listPage);
		s.route("page/gather/gatherListManage.html", TwoCodeHandlers::managePage);
	}

	static Reply cancel(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return BankServer.timeout();
		}
		Map<String, String> code = null;
		for (Map<String, String> c : r.data().qrCodes.where("CUST_NO", u.get("CUST_NO"))) {
			if (c.get("MD5").equalsIgnoreCase(r.j("MD5").trim())) {
				code = c;
			}
		}
		if (code == null) {
			return BankServer.fail("二维码不存在");
		}
		String status = code.get("STATUS");
		if (!status.equals("待收款") && !status.equals("受理中")) {
			return BankServer.fail(status.equals("已作废") ? "二维码已作废" : "二维码" + status + "，不能作废");
		}
		code.put("STATUS", "已作废");
		r.server.log("QR code voided: " + code.get("MD5"));
		return BankServer.ok("MSG", "作废二维码成功");
	}

	static Reply delete(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return BankServer.timeout();
		}
		String[] p = r.j("PAYEEINFO").split("_", 3);
		Map<String, String> card = p.length == 3 && p[1].equals(u.get("CUST_NO")) ? card(r, u, p[0]) : null;
		if (card == null || !card.get("ACCT_NAME").equals(p[2])) {
			return BankServer.fail("收款名片不存在");
		}
		r.data().payees.rows.remove(card);
		return BankServer.ok("MSG", "删除二维码收款账户成功");
	}

	private static Map<String, String> card(Req r, Map<String, String> u, String acctNo) {
		for (Map<String, String> c : r.data().payees.where("CUST_NO", u.get("CUST_NO"))) {
			if (c.get("ACCT_NO").equals(acctNo)) {
				return c;
			}
		}
		return null;
	}

	static Reply editPage(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return PageHandlers.timeoutPage();
		}
		String acctNo = r.q("ACCT_NO"), name = r.q("ACCT_NAME");
		if (!r.q("CUST_NO").isEmpty() && !r.q("CUST_NO").equals(u.get("CUST_NO"))) {
			return PageHandlers.page("收款名片", "<p>客户号与当前登录用户不符。</p>");
		}
		String note = "";
		if (r.q("SAVE").equals("1")) {
			if (!acctNo.matches("\\d{12,19}") || name.isEmpty()) {
				note = "<p>请输入12至19位账号和户名。</p>";
			} else {
				Map<String, String> c = card(r, u, acctNo);
				if (c == null) {
					c = new LinkedHashMap<>();
					c.put("CUST_NO", u.get("CUST_NO"));
					c.put("ACCT_NO", acctNo);
					r.data().payees.rows.add(c);
				}
				c.put("ACCT_NAME", name);
				note = "<p>保存成功。</p>";
			}
		}
		return PageHandlers.page("收款名片", note
				+ "<form method=\"get\"><input type=\"hidden\" name=\"SAVE\" value=\"1\">"
				+ "<input type=\"hidden\" name=\"editFlag\" value=\"" + Xml.esc(r.q("editFlag")) + "\">"
				+ "<p>账号 <input name=\"ACCT_NO\" value=\"" + Xml.esc(acctNo) + "\"></p>"
				+ "<p>户名 <input name=\"ACCT_NAME\" value=\"" + Xml.esc(name) + "\"></p>"
				+ "<p><button type=\"submit\">保存</button></p></form>");
	}

	static Reply queryPage(Req r) {
		if (r.user() == null) {
			return PageHandlers.timeoutPage();
		}
		StringBuilder options = new StringBuilder("<option value=\"\">全部</option>");
		for (String s : new String[] {"待收款", "受理中", "已收款", "已作废"}) {
			options.append("<option>").append(s).append("</option>");
		}
		return PageHandlers.page("收款查询", "<form method=\"get\" action=\"gatherList.html\"><p>状态 <select name=\"STATUS\">"
				+ options + "</select></p><p><button type=\"submit\">查询</button></p></form>");
	}

	static Reply listPage(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return PageHandlers.timeoutPage();
		}
		StringBuilder rows = new StringBuilder();
		for (Map<String, String> c : r.data().qrCodes.where("CUST_NO", u.get("CUST_NO"))) {
			if (r.q("STATUS").isEmpty() || c.get("STATUS").equals(r.q("STATUS"))) {
				rows.append("<tr><td>").append(Xml.esc(c.get("CREATED"))).append("</td><td>").append(Xml.esc(c.get("MONEY")))
						.append("</td><td>").append(Xml.esc(c.get("STATUS"))).append("</td><td>")
						.append(Xml.esc(c.get("MD5").substring(0, 8))).append("</td></tr>");
			}
		}
		return PageHandlers.page("收款记录", rows.length() == 0 ? "<p>没有收款记录。</p>"
				: "<table><tr><th>时间</th><th>金额</th><th>状态</th><th>编号</th></tr>" + rows + "</table>");
	}

	static Reply managePage(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return PageHandlers.timeoutPage();
		}
		StringBuilder items = new StringBuilder();
		for (Map<String, String> c : r.data().payees.where("CUST_NO", u.get("CUST_NO"))) {
			String no = c.get("ACCT_NO");
			items.append("<li><a href=\"../twoCode/editTwoCode.html?editFlag=true&amp;ACCT_NO=").append(Xml.esc(no))
					.append("&amp;ACCT_NAME=").append(URLEncoder.encode(c.get("ACCT_NAME"), StandardCharsets.UTF_8)).append("\">")
					.append(Xml.esc(c.get("ACCT_NAME"))).append(' ')
					.append(no.substring(0, 4)).append(" **** ").append(no.substring(no.length() - 4)).append("</a></li>");
		}
		return PageHandlers.page("收款名片管理", items.length() == 0 ? "<p>没有收款名片。</p>" : "<ul>" + items + "</ul>");
	}
}
