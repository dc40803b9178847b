package com.brinevik.nmg.mbank.parse;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.webview.CaptchaLoader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches an XML answer (blocking: call it off the main thread) and reads it with an AreaHandler.
 */
public class XmlFetcher {

	private final String url;
	private final AreaHandler handler;

	/** url: a full address, or a path relative to ApiClient.baseUrl. */
	public XmlFetcher(String url, AreaHandler handler) {
		this.url = url;
		this.handler = handler;
	}

	/** The AreaList the answer holds; throws when the request fails or the answer is not XML. */
	public Object parse2() throws Exception {
		InputStream in = CaptchaLoader.fetchUrl(url.startsWith("http") ? url : ApiClient.baseUrl + url);
		if (in == null) {
			throw new IOException("no answer from " + url);
		}
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		} finally {
			in.close();
		}
		return handler.getAreaList();
	}
}
