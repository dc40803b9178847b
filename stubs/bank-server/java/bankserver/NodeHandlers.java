/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Branch and discount-merchant search; no login needed. Parameters are in the URL (POST without
 * body, or GET). POS_X = longitude, POS_Y = latitude in degrees, RANGE in metres (1..100000);
 * distances are great-circle metres, answers sorted by distance. Region codes are those of
 * areaList. Bad or missing numbers (e.g. an unreplaced "@posX") -> HTTP 400 with a plain-text
 * message. Element text is XML-escaped; every element is always present (maybe empty).
 *
 * nearbynode  node/nearbyNode.do?BRCH_TYPE=&POS_X=&POS_Y=&RANGE=   (BRCH_TYPE "" = all types)
 * ssxnode     node/areaNode.do?BRCH_TYPE=&PRV_CODE=&CITY_CODE=&TOWN_CODE=  (CITY/TOWN "" = all)
 *   -> XML, one ITEM per BankNode:
 *     <?xml version="1.0" encoding="UTF-8"?>
 *     <LIST>
 *     <ITEM><BANK_ID>B001</BANK_ID><BANK_NAME>新城支行</BANK_NAME><BANK_TYPE>0</BANK_TYPE>
 *       <ADDRESS>..</ADDRESS><TIME>周一至周五 9:00-17:00</TIME><BANK_TEL>0471-1234001</BANK_TEL>
 *       <POS_X>111.6650</POS_X><POS_Y>40.8580</POS_Y><DISTANCE>350</DISTANCE>
 *       <DISTRICT>新城区</DISTRICT><SERVICE>对公对私业务</SERVICE></ITEM>
 *     </LIST>
 *   (each ITEM on one line.) BANK_ID -> setBankId, BANK_NAME -> setBankName, BANK_TYPE -> setBankType
 *   ("0" branch, "1" ATM, "2" cash deposit/withdrawal machine), ADDRESS -> setAddress, TIME (opening
 *   hours) -> setTime, BANK_TEL -> setBankTel, POS_X (longitude) -> setPosX, POS_Y (latitude) ->
 *   setPosY, DISTANCE (whole metres, no unit; "" in areaNode answers) -> setDistance, DISTRICT
 *   (district name) -> setDistrict, SERVICE (services offered) -> setServiceType.
 *
 * shengshiliebiao  node/areaList.do -> XML tree (attributes, for a SAX AreaHandler):
 *     <?xml version="1.0" encoding="UTF-8"?>
 *     <AREALIST>
 *     <PROVINCE CODE="150000" NAME="内蒙古自治区">
 *     <CITY CODE="150100" NAME="呼和浩特市">
 *     <TOWN CODE="150102" NAME="新城区"/>
 *     </CITY>
 *     </PROVINCE>
 *     </AREALIST>
 *   CODE is the code to send back as PRV_CODE / CITY_CODE / TOWN_CODE, NAME the text to show.
 *   PROVINCE -> AreaList.addSection(Section); CITY -> Section.addEntry(Category); TOWN ->
 *   Category.addItem(Entry). Bean fields, as the picker reads them today (province wheel shows
 *   Section.getCode(), its result is Section.getId(); city wheel shows Category.getSubtitle();
 *   district wheel shows Entry.getKey()):
 *     PROVINCE NAME -> Section.setCode, CODE -> Section.setName (getId() returns it);
 *     CITY     NAME -> Category.setSubtitle (getName()), CODE -> Category.setTitle (getId());
 *     TOWN     NAME -> Entry.setKey (getName()), CODE -> Entry.setValue (getId()).
 *
 * shanghuliebiao  shop/shopTypes.do -> XML, one ITEM per merchant type, in order:
 *     <LIST><ITEM><CODE>1</CODE><NAME>餐饮美食</NAME></ITEM>...</LIST>
 *   parseBusiTypes flattens it to {CODE, NAME, CODE, NAME, ...} (empty array when no ITEM).
 *
 * nearbyshop  shop/nearbyShop.do?BO_TYPE=&POS_X=&POS_Y=&RANGE=   (BO_TYPE "" = all types)
 * areashop    shop/areaShop.do?PRV_CODE=&CITY_CODE=&TOWN_CODE=    (CITY/TOWN "" = all)
 *   -> XML, one ITEM per BranchBean:
 *     <LIST>
 *     <ITEM><BO_ID>S001</BO_ID><BO_NAME>..</BO_NAME><BO_TYPE>1</BO_TYPE><ADDRESS>..</ADDRESS>
 *       <DETAIL>..</DETAIL><DISCOUNT>..</DISCOUNT><PHONE>..</PHONE><HOURS>..</HOURS>
 *       <WEBSITE>www.example.com</WEBSITE><POS_X>111.6660</POS_X><POS_Y>40.8570</POS_Y>
 *       <DISTANCE>120</DISTANCE></ITEM>
 *     </LIST>
 *   The merchant screens reuse BranchBean's fields for other meanings, so (set every one, the
 *   bean's fields start null):
 *     BO_ID -> setBankId (also the id for shopImage), BO_NAME -> setBankName,
 *     BO_TYPE (type code) -> setBankTel, ADDRESS -> setBankType, DETAIL -> setAtmType,
 *     DISCOUNT (offer text) -> setAddress, PHONE -> setPosY, HOURS -> setTraficRoute,
 *     WEBSITE ("" = none) -> setRemark, POS_X (longitude) -> setTime, POS_Y (latitude) -> setPosX,
 *     DISTANCE (whole metres, no unit: BranchBean.getDistance adds "米"; "" in areaShop answers)
 *     -> setDistance.
 *
 * nearbyshoptupian  shop/shopImage.do?BO_ID=id (GET) -> image/png, 404 when the merchant has none.
 */
package bankserver;

import bankserver.BankServer.Reply;
import bankserver.BankServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NodeHandlers {
	private static final String[] SERVICES = {"对公对私业务", "取款、查询", "存款、取款、查询"};

	private NodeHandlers() {
	}

	static void register(BankServer s) {
		s.route("node/nearbyNode.do", r -> nodes(r, true));
		s.route("node/areaNode.do", r -> nodes(r, false));
		s.route("node/areaList.do", NodeHandlers::areaList);
		s.route("shop/shopTypes.do", NodeHandlers::shopTypes);
		s.route("shop/nearbyShop.do", r -> shops(r, true));
		s.route("shop/areaShop.do", r -> shops(r, false));
		s.route("shop/shopImage.do", r -> {
			Map<String, String> m = r.data().merchants.first("BO_ID", r.q("BO_ID"));
			return Reply.png(m == null ? null : r.data().image(m.get("IMAGE")));
		});
	}

	/** Rows of the table near the request's position or in its region, with their distances. */
	private static List<Object[]> select(Req r, Data.Table table, boolean nearby, String typeColumn, String type) {
		List<Object[]> found = new ArrayList<>();
		double lon = 0, lat = 0, range = 0;
		if (nearby) {
			lon = number(r, "POS_X", -180, 180);
			lat = number(r, "POS_Y", -90, 90);
			range = number(r, "RANGE", 1, 100000);
		} else if (r.q("PRV_CODE").isEmpty()) {
			throw new IllegalArgumentException("PRV_CODE missing");
		}
		for (Map<String, String> row : table.rows) {
			if (!type.isEmpty() && !row.get(typeColumn).equals(type)) {
				continue;
			}
			if (nearby) {
				double d = metres(lon, lat, Double.parseDouble(row.get("POS_X")), Double.parseDouble(row.get("POS_Y")));
				if (d <= range) {
					found.add(new Object[] {row, d});
				}
			} else if (row.get("PRV_CODE").equals(r.q("PRV_CODE"))
					&& (r.q("CITY_CODE").isEmpty() || row.get("CITY_CODE").equals(r.q("CITY_CODE")))
					&& (r.q("TOWN_CODE").isEmpty() || row.get("TOWN_CODE").equals(r.q("TOWN_CODE")))) {
				found.add(new Object[] {row, -1.0});
			}
		}
		found.sort((a, b) -> Double.compare((Double) a[1], (Double) b[1]));
		return found;
	}

	@SuppressWarnings("unchecked")
	static Reply nodes(Req r, boolean nearby) {
		List<Object[]> found;
		try {
			found = select(r, r.data().branches, nearby, "BANK_TYPE", r.q("BRCH_TYPE"));
		} catch (IllegalArgumentException e) {
			return Reply.text(400, "参数错误: " + e.getMessage());
		}
		Xml x = new Xml().open("LIST");
		for (Object[] f : found) {
			Map<String, String> b = (Map<String, String>) f[0];
			double d = (Double) f[1];
			int type = Integer.parseInt(b.get("BANK_TYPE"));
			x.item("ITEM", "BANK_ID", b.get("BANK_ID"), "BANK_NAME", b.get("BANK_NAME"), "BANK_TYPE", b.get("BANK_TYPE"),
					"ADDRESS", b.get("ADDRESS"), "TIME", b.get("TIME"), "BANK_TEL", b.get("BANK_TEL"),
					"POS_X", b.get("POS_X"), "POS_Y", b.get("POS_Y"), "DISTANCE", d < 0 ? "" : String.valueOf(Math.round(d)),
					"DISTRICT", areaName(r.data(), b.get("TOWN_CODE")), "SERVICE", type < SERVICES.length ? SERVICES[type] : "");
		}
		return Reply.xml(x.close("LIST").toString());
	}

	@SuppressWarnings("unchecked")
	static Reply shops(Req r, boolean nearby) {
		List<Object[]> found;
		try {
			found = select(r, r.data().merchants, nearby, "BO_TYPE", r.q("BO_TYPE"));
		} catch (IllegalArgumentException e) {
			return Reply.text(400, "参数错误: " + e.getMessage());
		}
		Xml x = new Xml().open("LIST");
		for (Object[] f : found) {
			Map<String, String> m = (Map<String, String>) f[0];
			double d = (Double) f[1];
			x.item("ITEM", "BO_ID", m.get("BO_ID"), "BO_NAME", m.get("BO_NAME"), "BO_TYPE", m.get("BO_TYPE"),
					"ADDRESS", m.get("ADDRESS"), "DETAIL", m.get("DETAIL"), "DISCOUNT", m.get("DISCOUNT"),
					"PHONE", m.get("PHONE"), "HOURS", m.get("HOURS"), "WEBSITE", m.get("WEBSITE"),
					"POS_X", m.get("POS_X"), "POS_Y", m.get("POS_Y"), "DISTANCE", d < 0 ? "" : String.valueOf(Math.round(d)));
		}
		return Reply.xml(x.close("LIST").toString());
	}

	static Reply areaList(Req r) {
		Data.Table areas = r.data().areas;
		Xml x = new Xml().open("AREALIST");
		for (Map<String, String> p : areas.where("PARENT", "")) {
			x.open("PROVINCE", "CODE", p.get("CODE"), "NAME", p.get("NAME"));
			for (Map<String, String> c : areas.where("PARENT", p.get("CODE"))) {
				x.open("CITY", "CODE", c.get("CODE"), "NAME", c.get("NAME"));
				for (Map<String, String> t : areas.where("PARENT", c.get("CODE"))) {
					x.empty("TOWN", "CODE", t.get("CODE"), "NAME", t.get("NAME"));
				}
				x.close("CITY");
			}
			x.close("PROVINCE");
		}
		return Reply.xml(x.close("AREALIST").toString());
	}

	static Reply shopTypes(Req r) {
		Xml x = new Xml().open("LIST");
		for (Map<String, String> t : r.data().shopTypes.rows) {
			x.item("ITEM", "CODE", t.get("CODE"), "NAME", t.get("NAME"));
		}
		return Reply.xml(x.close("LIST").toString());
	}

	private static String areaName(Data d, String code) {
		Map<String, String> a = d.areas.first("CODE", code);
		return a == null ? "" : a.get("NAME");
	}

	private static double number(Req r, String name, double min, double max) {
		try {
			double v = Double.parseDouble(r.q(name));
			if (v >= min && v <= max) {
				return v;
			}
		} catch (NumberFormatException e) {
			// reported below
		}
		throw new IllegalArgumentException(name + "=" + r.q(name));
	}

	/** Great-circle distance in metres between two longitude/latitude points. */
	static double metres(double lon1, double lat1, double lon2, double lat2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, a)));
	}
}
