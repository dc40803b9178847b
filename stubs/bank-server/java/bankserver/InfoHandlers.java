/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Information lists, rate lists and calculator data; no login needed.
 *
 * information  common/information.do?INFO_TYPE=n (n = 1 new products, 2 bank notices, 3 offers,
 *              4 fees; other values: an empty LIST) -> XML, items newest first:
 *     <?xml version="1.0" encoding="UTF-8"?>
 *     <LIST>
 *     <ITEM><MSG_ID>N001</MSG_ID><TITLE>系统维护公告</TITLE><DETAIL>本行将于...</DETAIL><DATE>2024-05-10</DATE></ITEM>
 *     ...
 *     </LIST>
 *   One ITEM per ProductIntroBean: MSG_ID -> setMessageId, TITLE -> setTitle, DETAIL -> setDetail
 *   (plain text), DATE (yyyy-MM-dd) -> setDate. Every element is always present (maybe empty).
 *   No ITEM: XmlParser.parseMessages returns null.
 *
 * financial    common/financial.do?RATE_TYPE=n (1 deposits, 2 loans/housing, 3 car, 4 re-employment,
 *              5 mortgage, 6 commercial property, 7 overdue; other values: an empty LIST) -> XML:
 *     <?xml version="1.0" encoding="UTF-8"?>
 *     <LIST>
 *     <ITEM><TYPE>1</TYPE><CODE>M3</CODE><NAME>整存整取三个月</NAME><VALUE>1.350</VALUE></ITEM>
 *     ...
 *     </LIST>
 *   One ITEM per FinancialItemBean: TYPE -> setType (the RATE_TYPE), CODE -> setCode (rate code,
 *   a period code such as M3/Y01 where there is one), NAME -> setName (display name), VALUE ->
 *   setValue (percent a year, e.g. 1.350). No ITEM: XmlParser.parseRates returns null.
 *
 * perAndRate   common/perAndRate.do {"LOGIN_ID":"1"} -> JSON {"STATUS":"1","LIST":[{"PERIOD":"M3",
 *              "RATE":"1.350"},...]}: every rate whose code is a period code (D7, M3 M6 M12 M24 M36
 *              M60 deposits; M06 Y01 Y03 Y05 Y10 Y20 loans).
 * stagAndFee   common/stagAndFee.do {"LOGIN_ID":"1"} -> JSON {"STATUS":"1","LIST":[{"STAG_NUM":"12",
 *              "STAG_FEE":"0.0066"},...]} (fee per instalment as a fraction), by STAG_NUM.
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InfoHandlers {

	private InfoHandlers() {
	}

	static void register(BankServer s) {
		s.route("common/information.do", InfoHandlers::information);
		s.route("common/financial.do", InfoHandlers::financial);
		s.route("common/perAndRate.do", InfoHandlers::perAndRate);
		s.route("common/stagAndFee.do", InfoHandlers::stagAndFee);
	}

	/** Rows of one INFO_TYPE, newest first. */
	static List<Map<String, String>> messages(Data d, String type) {
		List<Map<String, String>> list = d.info.where("INFO_TYPE", type);
		list.sort(Comparator.comparing((Map<String, String> m) -> m.get("PUB_DATE")).reversed());
		return list;
	}

	/** Login's ADLIST: the newest bank notices as {MSG_ID, MSG_TITLE, MSG_INFO, PUB_DATE}. */
	static List<Map<String, String>> loginNotices(Data d, int max) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> m : messages(d, "2")) {
			if (out.size() < max) {
				Map<String, String> item = new LinkedHashMap<>();
				item.put("MSG_ID", m.get("MSG_ID"));
				item.put("MSG_TITLE", m.get("TITLE"));
				item.put("MSG_INFO", m.get("DETAIL"));
				item.put("PUB_DATE", m.get("PUB_DATE"));
				out.add(item);
			}
		}
		return out;
	}

	static Reply information(Req r) {
		Xml x = new Xml().open("LIST");
		for (Map<String, String> m : messages(r.data(), r.q("INFO_TYPE"))) {
			x.item("ITEM", "MSG_ID", m.get("MSG_ID"), "TITLE", m.get("TITLE"), "DETAIL", m.get("DETAIL"),
					"DATE", m.get("PUB_DATE"));
		}
		return Reply.xml(x.close("LIST").toString());
	}

	static Reply financial(Req r) {
		Xml x = new Xml().open("LIST");
		for (Map<String, String> m : r.data().rates.where("RATE_TYPE", r.q("RATE_TYPE"))) {
			x.item("ITEM", "TYPE", m.get("RATE_TYPE"), "CODE", m.get("CODE"), "NAME", m.get("NAME"),
					"VALUE", m.get("VALUE"));
		}
		return Reply.xml(x.close("LIST").toString());
	}

	static Reply perAndRate(Req r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> m : r.data().rates.rows) {
			if (m.get("CODE").matches("[DMY]\\d+")) {
				Map<String, String> item = new LinkedHashMap<>();
				item.put("PERIOD", m.get("CODE"));
				item.put("RATE", m.get("VALUE"));
				list.add(item);
			}
		}
		return BankServer.ok("LIST", list);
	}

	static Reply stagAndFee(Req r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> m : r.data().fees.rows) {
			list.add(new LinkedHashMap<>(m));
		}
		list.sort(Comparator.comparingInt((Map<String, String> m) -> Integer.parseInt(m.get("STAG_NUM"))));
		return BankServer.ok("LIST", list);
	}
}
