package com.brinevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private HttpServer server;
	private String requestBody;

	static class Recorder extends JsonResponseCallback<Object> {
		String success;
		String failure;
		String error;

		@Override
		public void onSuccess(String body) {
			success = body;
		}

		@Override
		public void onFailure(String errorMsg) {
			failure = errorMsg;
		}

		@Override
		public void onError(String msg) {
			error = msg;
		}
	}

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ares_pmb/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				requestBody = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				boolean ok = exchange.getRequestURI().getPath().endsWith("/ok.do");
				byte[] answer = (ok ? "{\"STATUS\":\"1\",\"MSG\":\"成功\"}" : "服务器错误").getBytes("UTF-8");
				exchange.sendResponseHeaders(ok ? 200 : 500, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		ApiClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ares_pmb/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void waitFor(Recorder recorder) throws InterruptedException {
		for (int i = 0; i < 500 && recorder.success == null && recorder.failure == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void relativePathIsPostedUnderBaseUrlAndAnswerReachesOnSuccess() throws Exception {
		Recorder recorder = new Recorder();
		ApiClient.postJson("common/ok.do", "{\"LOGIN_ID\":\"1\"}", recorder);
		waitFor(recorder);
		assertEquals("{\"STATUS\":\"1\",\"MSG\":\"成功\"}", recorder.success);
		assertEquals("{\"LOGIN_ID\":\"1\"}", requestBody);

		Recorder byUrl = new Recorder();
		ApiClient.postUrl("common/ok.do?X=1", byUrl);
		waitFor(byUrl);
		assertNotNull(byUrl.success);
	}

	@Test
	public void serverErrorReachesOnFailureAndOnError() throws Exception {
		Recorder recorder = new Recorder();
		ApiClient.postUrl(ApiClient.baseUrl + "common/fail.do", recorder);
		waitFor(recorder);
		assertNull(recorder.success);
		assertEquals("服务器错误", recorder.failure);
		assertEquals("服务器错误", recorder.error);
	}
}
