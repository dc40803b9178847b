/*
 * Turns the server's XML list answers into lists of model beans. parseItems walks the text once
 * with a pull parser and flattens each ITEM into a map from child tag to its text. Each public
 * method then reads the tags it needs through text, which trims the value and gives "" for a
 * missing tag. Every public method gets nothing from null or badly formed XML: parseBusiTypes
 * returns an empty array and the others return null. All but parseBusiTypes also return null when
 * there is no ITEM.
 */
package com.brinevik.nmg.mbank.parse;

import android.util.Xml;

import com.brinevik.nmg.mbank.android.model.BankNode;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.android.model.FinancialItemBean;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the server's XML list answers: {@code <LIST><ITEM><TAG>text</TAG>...</ITEM>...</LIST>}.
 */
public class XmlParser {

	/**
	 * The ITEM elements of a LIST answer, one map (child tag -> text) each; null when the text is not XML.
	 */
	private static List<Map<String, String>> parseItems(String xml) {
		if (xml == null) {
			return null;
		}
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// Trimmed because whitespace before an XML declaration is a parse error, which would
			// turn the whole answer into null.
			parser.setInput(new StringReader(xml.trim()));
			// item is non-null only inside an ITEM, and tag names the child whose text is being
			// collected; text anywhere else is dropped.
			Map<String, String> item = null;
			String tag = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if ("ITEM".equals(parser.getName())) {
						item = new HashMap<String, String>();
					} else if (item != null) {
						tag = parser.getName();
						// Seeded with "" so a child with no text still maps to "" and the
						// concatenation below never meets null.
						item.put(tag, "");
					}
				} else if (event == XmlPullParser.TEXT && item != null && tag != null) {
					// Appends rather than replaces, so text the parser reports in several TEXT
					// events still ends up whole.
					item.put(tag, item.get(tag) + parser.getText());
				} else if (event == XmlPullParser.END_TAG) {
					if ("ITEM".equals(parser.getName())) {
						items.add(item);
						item = null;
					}
					// Any end tag closes the current child, so whitespace between two children is
					// not added to the one before.
					tag = null;
				}
			}
		} catch (Exception e) {
			// A parse error partway through discards the items already read and yields null.
			return null;
		}
		return items;
	}

	private static String text(Map<String, String> item, String tag) {
		String s = item.get(tag);
		return s == null ? "" : s.trim();
	}

	/** Information messages; null when there is no ITEM. */
	public static List<ProductIntroBean> parseMessages(String xml) {
		List<Map<String, String>> items = parseItems(xml);
		// An empty list and a parse failure both come back as null, so callers need only a null
		// check.
		if (items == null || items.isEmpty()) {
			return null;
		}
		List<ProductIntroBean> list = new ArrayList<ProductIntroBean>();
		for (Map<String, String> item : items) {
			ProductIntroBean bean = new ProductIntroBean();
			bean.setMessageId(text(item, "MSG_ID"));
			bean.setTitle(text(item, "TITLE"));
			bean.setDetail(text(item, "DETAIL"));
			bean.setDate(text(item, "DATE"));
			list.add(bean);
		}
		return list;
	}

	/** Interest rates; null when there is no ITEM. */
	public static List<FinancialItemBean> parseRates(String xml) {
		List<Map<String, String>> items = parseItems(xml);
		if (items == null || items.isEmpty()) {
			return null;
		}
		List<FinancialItemBean> list = new ArrayList<FinancialItemBean>();
		for (Map<String, String> item : items) {
			FinancialItemBean bean = new FinancialItemBean();
			bean.setType(text(item, "TYPE"));
			bean.setCode(text(item, "CODE"));
			bean.setName(text(item, "NAME"));
			bean.setValue(text(item, "VALUE"));
			list.add(bean);
		}
		return list;
	}

	/** Branches and machines (nearbyNode, areaNode); null when there is no ITEM. */
	public static List<BankNode> parseLocations(String xml) {
		List<Map<String, String>> items = parseItems(xml);
		if (items == null || items.isEmpty()) {
			return null;
		}
		List<BankNode> list = new ArrayList<BankNode>();
		for (Map<String, String> item : items) {
			BankNode node = new BankNode();
			node.setBankId(text(item, "BANK_ID"));
			node.setBankName(text(item, "BANK_NAME"));
			node.setBankType(text(item, "BANK_TYPE"));
			node.setAddress(text(item, "ADDRESS"));
			node.setTime(text(item, "TIME"));
			node.setBankTel(text(item, "BANK_TEL"));
			node.setPosX(text(item, "POS_X"));
			node.setPosY(text(item, "POS_Y"));
			node.setDistance(text(item, "DISTANCE"));
			node.setDistrict(text(item, "DISTRICT"));
			node.setServiceType(text(item, "SERVICE"));
			list.add(node);
		}
		return list;
	}

	/** Merchant types as {code, name, code, name, ...}; empty (never null) when there is none. */
	public static String[] parseBusiTypes(String xml) {
		List<Map<String, String>> items = parseItems(xml);
		if (items == null) {
			return new String[0];
		}
		// Two slots per ITEM: two items give {code0, name0, code1, name1}, and no items give an
		// empty array.
		String[] types = new String[items.size() * 2];
		for (int i = 0; i < items.size(); i++) {
			types[2 * i] = text(items.get(i), "CODE");
			types[2 * i + 1] = text(items.get(i), "NAME");
		}
		return types;
	}

	/**
	 * Discount merchants (nearbyShop, areaShop) in the BranchBean fields the merchant screens read;
	 * null when there is no ITEM.
	 */
	public static List<BranchBean> parseBusinesses(String xml) {
		List<Map<String, String>> items = parseItems(xml);
		if (items == null || items.isEmpty()) {
			return null;
		}
		List<BranchBean> list = new ArrayList<BranchBean>();
		for (Map<String, String> item : items) {
			BranchBean shop = new BranchBean();
			// From here tag and field names differ (BO_TYPE goes to bankTel, POS_X to time, POS_Y
			// to posX). A change on either side has to keep these pairs matched to where the
			// screens read the fields.
			shop.setBankId(text(item, "BO_ID"));
			shop.setBankName(text(item, "BO_NAME"));
			shop.setBankTel(text(item, "BO_TYPE"));
			shop.setBankType(text(item, "ADDRESS"));
			shop.setAtmType(text(item, "DETAIL"));
			shop.setAddress(text(item, "DISCOUNT"));
			shop.setPosY(text(item, "PHONE"));
			shop.setTraficRoute(text(item, "HOURS"));
			shop.setRemark(text(item, "WEBSITE"));
			shop.setTime(text(item, "POS_X"));
			shop.setPosX(text(item, "POS_Y"));
			shop.setDistance(text(item, "DISTANCE"));
			list.add(shop);
		}
		return list;
	}
}
