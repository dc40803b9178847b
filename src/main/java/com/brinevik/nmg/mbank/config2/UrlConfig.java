package com.brinevik.nmg.mbank.config2;

import com.brinevik.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared static map from short keys to server paths relative to ApiClient.baseUrl. putUrl adds or
 * overrides entries for every caller.
 */
public final class UrlConfig {
	public static Map<String, String> urlMap = new HashMap<String, String>();

	public static int port = 8080;

	static {
		urlMap.put("exitLogin", "logout.do");

		urlMap.put("clientVersion",
				"common/clientVersion.do?M_OS=1&APP_ID=2&APP_VERS=@APP_VERS");
		urlMap.put("loadAddvertise", "common/loadAddvertise.do");
		urlMap.put("addImage", "common/loadImage.do?IMAGE_ID=@IMG_NAME");
		urlMap.put("bankAgentAnnounce", "common/bankAgentAnnounce.do");
	}

	public static String getUrl(String key) {
		return urlMap.get(key);
	}

	public static void putUrl(String key, String value) {
		urlMap.put(key, value);
	}

	/**
	 * An unknown key maps to null, so the result ends in the text "null".
	 */
	public static String getFullUrl(String key) {
		return ApiClient.baseUrl + urlMap.get(key);
	}

}
