/*
 * Fetches a resource with HTTP GET through the shared ApiClient HTTP client and returns the whole
 * body as an in-memory stream. fetchImage takes a UrlConfig key and builds the address with
 * getFullUrl. fetchUrl takes an absolute address as given.
 */
package com.brinevik.nmg.mbank.webview;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.config2.UrlConfig;

/**
 * 通过GET请求获取数据流的工具
 */
public final class CaptchaLoader {
    private static String emptyString = "";


    /**
     * 根据配置的地址key拼接完整地址并获取数据流
     */
    public static InputStream fetchImage(String url) {
        InputStream in = null;
        try {
            HttpGet httpget = new HttpGet(UrlConfig.getFullUrl(url));

            HttpResponse response = ApiClient.client.getHttpClient().execute(httpget);

            // The body is read fully into a byte array, so the returned stream does not depend on
            // the connection staying open.
            HttpEntity entity = response.getEntity();

            in = new ByteArrayInputStream(EntityUtils.toByteArray(entity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when building, executing or reading the request throws, so callers must check it
        // before reading.
        return in;
    }

    /**
     * Same flow as fetchImage, with the same null-on-failure result, but the caller supplies the
     * full URL.
     */
    public static InputStream fetchUrl(String strUrl) {
        InputStream in = null;
        try {
            HttpGet httpget = new HttpGet(strUrl);
            HttpResponse response = ApiClient.client.getHttpClient().execute(httpget);
            HttpEntity entity = response.getEntity();
            in = new ByteArrayInputStream(EntityUtils.toByteArray(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return in;
    }

}
