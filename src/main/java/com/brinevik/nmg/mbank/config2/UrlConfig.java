/*
 * Holds a static, mutable table that maps logical request keys to server paths relative to the API
 * base URL. The table is filled once when the class loads. Callers look a path up by key, may add
 * or replace entries at run time, and can get an absolute address prefixed with ApiClient.baseUrl.
 * Placeholder tokens such as @APP_VERS or @posX are returned as stored, with no substitution.
 */
package com.brinevik.nmg.mbank.config2;

import com.brinevik.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public final class UrlConfig {
	/**
	 * Shared by every caller for the life of the process. Writes through putUrl are seen by all
	 * later lookups.
	 */
	public static Map<String, String> urlMap = new HashMap<String, String>();

	public static int port = 8080;

	static {
		urlMap.put("exitLogin", "logout.do");

		// The @APP_VERS token stays in the stored string; getUrl and getFullUrl hand it back
		// unreplaced.
		urlMap.put("clientVersion",
				"common/clientVersion.do?M_OS=1&APP_ID=2&APP_VERS=@APP_VERS");
		urlMap.put("loadAddvertise", "common/loadAddvertise.do");
		urlMap.put("addImage", "common/loadImage.do?IMAGE_ID=@IMG_NAME");
		urlMap.put("bankAgentAnnounce", "common/bankAgentAnnounce.do");
		urlMap.put("splashPic", "common/splashPic.do");

		urlMap.put("pubKey", "common/pubKey.do");
		urlMap.put("checkCode", "common/checkCode.do");
		urlMap.put("shortMessage", "common/shortMessage.do");
		urlMap.put("verification", "common/verification.do");
		urlMap.put("changeWordSubmit", "common/changePassword.do");

		urlMap.put("information", "common/information.do?INFO_TYPE=@infoType");
		urlMap.put("financial", "common/financial.do?RATE_TYPE=@rateType");
		urlMap.put("perAndRate", "common/perAndRate.do");
		urlMap.put("stagAndFee", "common/stagAndFee.do");

		urlMap.put("calendarQry", "calendar/calendarQry.do");
		urlMap.put("calendarAdd", "calendar/calendarAdd.do");
		urlMap.put("calendarUpdate", "calendar/calendarUpdate.do");
		urlMap.put("calendarDel", "calendar/calendarDel.do");

		// Nearby searches carry @posX, @posY and @range tokens. Area searches carry PRV_CODE,
		// CITY_CODE and TOWN_CODE tokens instead.
		urlMap.put("nearbynode", "node/nearbyNode.do?BRCH_TYPE=@brchType&POS_X=@posX&POS_Y=@posY&RANGE=@range");
		urlMap.put("ssxnode", "node/areaNode.do?BRCH_TYPE=@brchType&PRV_CODE=@prvCode&CITY_CODE=@cityCode&TOWN_CODE=@townCode");
		urlMap.put("shengshiliebiao", "node/areaList.do");
		urlMap.put("shanghuliebiao", "shop/shopTypes.do");
		urlMap.put("nearbyshop", "shop/nearbyShop.do?BO_TYPE=@boType&POS_X=@posX&POS_Y=@posY&RANGE=@range");
		urlMap.put("areashop", "shop/areaShop.do?PRV_CODE=@prvCode&CITY_CODE=@cityCode&TOWN_CODE=@townCode");
		urlMap.put("nearbyshoptupian", "shop/shopImage.do?BO_ID=@boId");

		urlMap.put("cancelTwoCode", "twoCode/cancelTwoCode.do");
		urlMap.put("twoCodeDelete", "twoCode/twoCodeDelete.do");
		// These entries point at HTML pages rather than .do endpoints, but getFullUrl prefixes
		// them with the same base URL.
		urlMap.put("editTwoCode", "page/twoCode/editTwoCode.html");
		urlMap.put("gatherQuery", "page/gather/gatherQuery.html");
		urlMap.put("gatherList", "page/gather/gatherList.html");
		urlMap.put("gatherListManage", "page/gather/gatherListManage.html");
		urlMap.put("kehuzhisheng", "page/kehuzhisheng/kehuzhisheng.html");
	}

	/**
	 * Returns null for a key that was never put.
	 */
	public static String getUrl(String key) {
		return urlMap.get(key);
	}

	/**
	 * Overwrites any existing path for the same key.
	 */
	public static void putUrl(String key, String value) {
		urlMap.put(key, value);
	}

	public static String getFullUrl(String key) {
		// Plain string concatenation, so an unknown key yields the base URL followed by the text
		// "null".
		return ApiClient.baseUrl + urlMap.get(key);
	}


}
