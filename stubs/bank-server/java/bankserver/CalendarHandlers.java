/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Financial calendar (plain JSON bodies; login needed, else STATUS "005"). Events belong to the
 * CUST_NO of the session's user; the CUST_NO the app sends is only logged when it differs.
 * Request names are CALEND_TIME / CALEND_TYPE, answer names CALEN_TIME / CALEN_TYPE, and the id is
 * CARLEN_ID, as the app spells them.
 *   calendarQry     calendar/calendarQry.do {CUST_NO, CALEND_TIME "yyyy-MM"} -> STATUS 1,
 *                   LIST [{CALEN_TIME "yyyy-MM-dd HH:mm", CALEN_CONTENT, CALEN_TYPE, CARLEN_ID}]
 *                   (the month's events, by time)
 *   calendarAdd     calendar/calendarAdd.do {CUST_NO, CALEND_TIME "yyyyMMddHHmm", CALEND_TYPE "0",
 *                   CALEN_CONTENT} -> STATUS 1, MSG, CARLEN_ID of the new event
 *   calendarUpdate  calendar/calendarUpdate.do {CUST_NO, CALEND_TIME "yyyy-MM-dd HH:mm", CARLEN_ID,
 *                   CALEND_TYPE, CALEN_CONTENT} -> STATUS 1, MSG
 *   calendarDel     calendar/calendarDel.do {CUST_NO, CARLEN_ID, ...} -> STATUS 1, MSG
 * Times are read with any separators (12 digits yyyyMMddHHmm). Failures: STATUS 0 with MSG (bad
 * time, empty or over-long content, non-numeric type, unknown CARLEN_ID).
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CalendarHandlers {
	private static final DateTimeFormatter DIGITS =
			DateTimeFormatter.ofPattern("uuuuMMddHHmm").withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	private CalendarHandlers() {
	}

	static void register(BankServer s) {
		Pattern relative = Pattern.compile("([+-]\\d+) (\\d\\d:\\d\\d)");
		for (Map<String, String> e : s.data.calendar.rows) {
			Matcher m = relative.matcher(e.get("CALEN_TIME"));
			if (m.matches()) {
				e.put("CALEN_TIME", s.data.today.plusDays(Integer.parseInt(m.group(1))) + " " + m.group(2));
			}
		}
		s.route("calendar/calendarQry.do", CalendarHandlers::query);
		s.route("calendar/calendarAdd.do", CalendarHandlers::add);
		s.route("calendar/calendarUpdate.do", CalendarHandlers::update);
		s.route("calendar/calendarDel.do", CalendarHandlers::delete);
	}

	/** Login's CALENDARLIST: the customer's events from today on, as {CALEN_TIME, CALEN_CONTENT, CALEN_TYPE}. */
	static List<Map<String, String>> upcoming(Data d, String custNo, int max) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> e : sorted(d, custNo)) {
			if (e.get("CALEN_TIME").compareTo(d.today.toString()) >= 0 && out.size() < max) {
				Map<String, String> item = new LinkedHashMap<>();
				item.put("CALEN_TIME", e.get("CALEN_TIME"));
				item.put("CALEN_CONTENT", e.get("CALEN_CONTENT"));
				item.put("CALEN_TYPE", e.get("CALEN_TYPE"));
				out.add(item);
			}
		}
		return out;
	}

	private static List<Map<String, String>> sorted(Data d, String custNo) {
		List<Map<String, String>> list = d.calendar.where("CUST_NO", custNo);
		list.sort(Comparator.comparing((Map<String, String> e) -> e.get("CALEN_TIME")));
		return list;
	}

	static Reply query(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return BankServer.timeout();
		}
		checkCustNo(r, u);
		String month = r.j("CALEND_TIME").replaceAll("\\D", "");
		if (!month.matches("\\d{4}(0[1-9]|1[0-2])")) {
			return BankServer.fail("查询月份格式错误");
		}
		String prefix = month.substring(0, 4) + "-" + month.substring(4);
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> e : sorted(r.data(), u.get("CUST_NO"))) {
			if (e.get("CALEN_TIME").startsWith(prefix)) {
				Map<String, String> item = new LinkedHashMap<>(e);
				item.remove("CUST_NO");
				list.add(item);
			}
		}
		return BankServer.ok("LIST", list);
	}

	static Reply add(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return BankServer.timeout();
		}
		checkCustNo(r, u);
		Map<String, String> e = new LinkedHashMap<>();
		e.put("CARLEN_ID", r.data().nextId("E"));
		e.put("CUST_NO", u.get("CUST_NO"));
		String problem = fill(r, e);
		if (problem != null) {
			return BankServer.fail(problem);
		}
		r.data().calendar.rows.add(e);
		return BankServer.ok("MSG", "保存成功", "CARLEN_ID", e.get("CARLEN_ID"));
	}

	static Reply update(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return BankServer.timeout();
		}
		Map<String, String> e = find(r, u);
		if (e == null) {
			return BankServer.fail("事件不存在");
		}
		Map<String, String> changed = new LinkedHashMap<>(e);
		String problem = fill(r, changed);
		if (problem != null) {
			return BankServer.fail(problem);
		}
		e.putAll(changed);
		return BankServer.ok("MSG", "修改成功");
	}

	static Reply delete(Req r) {
		Map<String, String> u = r.user();
		if (u == null) {
			return BankServer.timeout();
		}
		Map<String, String> e = find(r, u);
		if (e == null) {
			return BankServer.fail("事件不存在");
		}
		r.data().calendar.rows.remove(e);
		return BankServer.ok("MSG", "删除成功");
	}

	private static Map<String, String> find(Req r, Map<String, String> u) {
		checkCustNo(r, u);
		for (Map<String, String> e : r.data().calendar.where("CUST_NO", u.get("CUST_NO"))) {
			if (e.get("CARLEN_ID").equals(r.j("CARLEN_ID"))) {
				return e;
			}
		}
		return null;
	}

	/** Puts time, type and content of the request into the event; the problem text, or null. */
	private static String fill(Req r, Map<String, String> e) {
		String time = time(r.j("CALEND_TIME"));
		String type = r.j("CALEND_TYPE").isEmpty() ? "0" : r.j("CALEND_TYPE");
		String content = r.j("CALEN_CONTENT").trim();
		if (time == null) {
			return "日期格式错误";
		}
		if (!type.matches("\\d{1,2}")) {
			return "事件类型错误";
		}
		if (content.isEmpty() || content.length() > 200) {
			return content.isEmpty() ? "事件内容不能为空" : "事件内容不能超过200字";
		}
		e.put("CALEN_TIME", time);
		e.put("CALEN_TYPE", type);
		e.put("CALEN_CONTENT", content);
		return null;
	}

	/** yyyyMMddHHmm with any separators (seconds dropped) -> "yyyy-MM-dd HH:mm"; null if not a time. */
	static String time(String s) {
		String digits = s.replaceAll("\\D", "");
		if (digits.length() == 14) {
			digits = digits.substring(0, 12);
		}
		try {
			return digits.length() == 12 ? LocalDateTime.parse(digits, DIGITS).format(SHOWN) : null;
		} catch (DateTimeParseException ex) {
			return null;
		}
	}

	private static void checkCustNo(Req r, Map<String, String> u) {
		if (!r.j("CUST_NO").isEmpty() && !r.j("CUST_NO").equals(u.get("CUST_NO"))) {
			r.server.log("calendar: request CUST_NO " + r.j("CUST_NO") + " is not the session's " + u.get("CUST_NO"));
		}
	}
}
