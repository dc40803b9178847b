/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Frame: binds 127.0.0.1 only, serves /ares_pmb/<path> (the paths of UrlConfig plus "login.do"),
 * keeps sessions by the JSESSIONID cookie, decrypts RSA-encrypted request bodies and hands each
 * request to the handler an area class registered (StartHandlers, LoginHandlers, InfoHandlers,
 * CalendarHandlers, NodeHandlers, TwoCodeHandlers, PageHandlers). Every answer is computed from the
 * request and the data files in the directory named by the system property "bankserver.data"
 * (default stubs/bank-server/data, relative to the working directory).
 *
 * JSON answers: STATUS "1" ok, "005" session timed out / not logged in, "0" other failure; MSG.
 * Each request is logged to stdout as "[bank-server] METHOD path -> status".
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BankServer {

	/** One endpoint: computes the answer of one request. */
	interface Handler {
		Reply handle(Req r) throws Exception;
	}

	static final String PREFIX = "/ares_pmb/";
	static final SecureRandom RANDOM = new SecureRandom();

	final Data data;
	private final HttpServer http;
	private final ExecutorService pool;
	private final Map<String, Handler> routes = new HashMap<>();
	private final Map<String, Boolean> encrypted = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final long sessionMillis;
	private volatile String lastSms = "";
	private volatile String lastCaptcha = "";

	private BankServer(int port) throws IOException {
		data = new Data(new File(System.getProperty("bankserver.data", "stubs/bank-server/data")));
		sessionMillis = 60000L * Integer.parseInt(data.prop("session.minutes", "10"));
		StartHandlers.register(this);
		LoginHandlers.register(this);
		InfoHandlers.register(this);
		CalendarHandlers.register(this);
		NodeHandlers.register(this);
		TwoCodeHandlers.register(this);
		PageHandlers.register(this);
		InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
		http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "bank-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::exchange);
		http.start();
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static BankServer start(int port) {
		System.setProperty("java.awt.headless", "true");
		try {
			BankServer s = new BankServer(port);
			s.log("started at " + s.baseUrl() + " with data " + s.data.dir.getAbsolutePath());
			String cert = s.data.rsa.checkCertificate(new File("src/main/res/raw/ibanking"));
			if (!cert.isEmpty()) {
				s.log("certificate src/main/res/raw/ibanking " + cert);
			}
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "http://127.0.0.1:PORT/ares_pmb/", the value for ApiClient.baseUrl. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		log("stopped");
	}

	/** The last SMS code "sent" (shortMessage), "" before any. */
	public String lastSmsCode() {
		return lastSms;
	}

	/** The text of the last captcha image drawn (checkCode), "" before any. */
	public String lastCaptcha() {
		return lastCaptcha;
	}

	public static void main(String[] args) throws InterruptedException {
		BankServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.baseUrl());
		System.out.flush();
		Thread.currentThread().join();
	}

	// ---- registration (called by the area classes) ----

	/** Plain request: query parameters, and a JSON body if one is sent. */
	void route(String path, Handler h) {
		routes.put(path, h);
		encrypted.put(path, false);
	}

	/** Request whose body is encrypted as ApiClient.postEncrypted does (see Rsa.decryptBody). */
	void routeEncrypted(String path, Handler h) {
		routes.put(path, h);
		encrypted.put(path, true);
	}

	void smsSent(String mobile, String code) {
		lastSms = code;
		log("SMS to " + mobile + ": " + code);
	}

	void captchaDrawn(String text) {
		lastCaptcha = text;
		log("captcha: " + text);
	}

	void log(String line) {
		System.out.println("[bank-server] " + line);
		System.out.flush();
	}

	// ---- common answers ----

	/** {"STATUS":"1", ...kv} */
	static Reply ok(Object... kv) {
		return Reply.json(Json.obj(prepend("STATUS", "1", kv)));
	}

	/** {"STATUS":"0","MSG":msg} */
	static Reply fail(String msg) {
		return Reply.json(Json.obj("STATUS", "0", "MSG", msg));
	}

	/** {"STATUS":"005","MSG":...}: no logged-in session. */
	static Reply timeout() {
		return Reply.json(Json.obj("STATUS", "005", "MSG", "会话超时，请重新登录"));
	}

	private static Object[] prepend(String k, Object v, Object[] kv) {
		Object[] all = new Object[kv.length + 2];
		all[0] = k;
		all[1] = v;
		System.arraycopy(kv, 0, all, 2, kv.length);
		return all;
	}

	// ---- HTTP ----

	private void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String query = ex.getRequestURI().getRawQuery();
		Reply reply;
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			if (!path.startsWith(PREFIX)) {
				reply = Reply.text(404, "not found: " + path);
			} else {
				Req r = new Req(this, ex.getRequestMethod(), decode(path.substring(PREFIX.length())),
						parseQuery(query), new String(body, StandardCharsets.UTF_8), cookie(ex, "JSESSIONID"));
				synchronized (this) {
					reply = dispatch(r);
				}
				if (r.setCookie != null) {
					reply.header("Set-Cookie", r.setCookie);
				}
			}
		} catch (Exception e) {
			log("error: " + e);
			reply = Reply.text(500, "server error: " + e);
		}
		log(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " -> " + reply.status);
		for (String[] h : reply.headers) {
			ex.getResponseHeaders().add(h[0], h[1]);
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.getResponseHeaders().set("Cache-Control", "no-store");
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Reply dispatch(Req r) throws Exception {
		Handler h = routes.get(r.path);
		if (h == null) {
			return r.path.endsWith(".html") ? PageHandlers.generic(r) : Reply.text(404, "no such path: " + r.path);
		}
		if (encrypted.get(r.path)) {
			try {
				r.json = Json.parse(data.rsa.decryptBody(r.body));
			} catch (Exception e) {
				log("body not decryptable: " + e);
				return fail("报文解密失败");
			}
			log("decrypted fields " + r.json.keySet());
		} else if (r.body.trim().startsWith("{")) {
			try {
				r.json = Json.parse(r.body);
			} catch (IllegalArgumentException e) {
				return fail("请求报文格式错误");
			}
		}
		return h.handle(r);
	}

	private static String cookie(HttpExchange ex, String name) {
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers != null) {
			for (String header : headers) {
				for (String part : header.split(";")) {
					int eq = part.indexOf('=');
					String value = eq > 0 && part.substring(0, eq).trim().equals(name) ? part.substring(eq + 1).trim() : "";
					if (!value.isEmpty()) {
						return value;
					}
				}
			}
		}
		return null;
	}

	static Map<String, String> parseQuery(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw != null) {
			for (String part : raw.split("&")) {
				if (part.isEmpty()) {
					continue;
				}
				int eq = part.indexOf('=');
				m.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
			}
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// ---- sessions ----

	private Session findSession(String id) {
		long now = System.currentTimeMillis();
		for (Iterator<Session> it = sessions.values().iterator(); it.hasNext();) {
			if (now - it.next().seen > sessionMillis) {
				it.remove();
			}
		}
		Session s = id == null ? null : sessions.get(id);
		if (s != null) {
			s.seen = now;
		}
		return s;
	}

	private Session newSession() {
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		StringBuilder id = new StringBuilder();
		for (byte x : b) {
			id.append(String.format(Locale.ROOT, "%02X", x));
		}
		Session s = new Session(id.toString());
		sessions.put(s.id, s);
		return s;
	}

	void endSession(Req r) {
		Session s = r.session();
		if (s != null) {
			sessions.remove(s.id);
			log("session ended for " + (s.mobile == null ? "(no user)" : s.mobile));
		}
		r.setCookie = "JSESSIONID=; Path=/; Max-Age=0; Expires=Thu, 01-Jan-1970 00:00:00 GMT";
	}

	/** Per-session state: the user once the password was right, captcha and SMS code. */
	static final class Session {
		final String id;
		long seen = System.currentTimeMillis();
		/** Mobile of the user whose password was checked; null before. */
		String mobile;
		String imei = "";
		/** Set at login: the device must be bound by SMS before anything else. */
		boolean needBind;
		/** Set at login: the password must be changed before anything else. */
		boolean needReset;
		/** After a wrong login the next login must carry the captcha text. */
		boolean captchaRequired;
		String captcha;
		String sms;
		long smsAt;
		int smsTries;

		Session(String id) {
			this.id = id;
		}
	}

	/** One request as the handlers see it. */
	static final class Req {
		final BankServer server;
		final String method;
		/** Path below /ares_pmb/, without the query. */
		final String path;
		final Map<String, String> query;
		final String body;
		/** The JSON body (decrypted for encrypted paths), flat; nested values as JSON text. */
		Map<String, String> json = new HashMap<>();
		private final String cookieId;
		private Session session;
		String setCookie;

		Req(BankServer server, String method, String path, Map<String, String> query, String body, String cookieId) {
			this.server = server;
			this.method = method;
			this.path = path;
			this.query = query;
			this.body = body;
			this.cookieId = cookieId;
			this.session = server.findSession(cookieId);
		}

		Data data() {
			return server.data;
		}

		/** Query parameter, "" when absent. */
		String q(String name) {
			String v = query.get(name);
			return v == null ? "" : v.trim();
		}

		/** Body field, "" when absent or null. */
		String j(String name) {
			String v = json.get(name);
			return v == null ? "" : v;
		}

		/** The session of the JSESSIONID cookie, or null. */
		Session session() {
			return session;
		}

		/** The session, created (and its cookie set) when there is none. */
		Session openSession() {
			if (session == null) {
				session = server.newSession();
				setCookie = "JSESSIONID=" + session.id + "; Path=/";
				server.log("new session" + (cookieId == null ? "" : " (cookie " + cookieId + " unknown or expired)"));
			}
			return session;
		}

		/** The user whose password was checked in this session (binding or reset may be pending). */
		Map<String, String> authUser() {
			return session == null || session.mobile == null ? null : server.data.user(session.mobile);
		}

		/** The logged-in user: password checked, device bound, no password change pending. */
		Map<String, String> user() {
			Map<String, String> u = authUser();
			return u == null || session.needBind || session.needReset ? null : u;
		}
	}

	/** An answer: status, content type, bytes, extra headers. */
	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final List<String[]> headers = new ArrayList<>();

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		static Reply json(String s) {
			return new Reply(200, "application/json; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
		}

		static Reply xml(String s) {
			return new Reply(200, "text/xml; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
		}

		static Reply html(String s) {
			return new Reply(200, "text/html; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
		}

		static Reply png(byte[] b) {
			return b == null ? text(404, "no such image") : new Reply(200, "image/png", b);
		}

		static Reply text(int status, String s) {
			return new Reply(status, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
		}

		Reply header(String name, String value) {
			headers.add(new String[] {name, value});
			return this;
		}
	}
}
