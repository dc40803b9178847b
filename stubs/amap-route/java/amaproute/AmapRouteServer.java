/*
 * Stand-in for AMap's route service (not AMap's server; these machines can't reach it), for running
 * the branch map's 导航 under Robolectric. JDK only (com.sun.net.httpserver), bound to 127.0.0.1.
 *
 * POST /v3/direction/driving: a driving route computed from the request's own "origin" and
 * "destination" form fields ("lng,lat"): one path of two steps, origin -> the corner point
 * (destination's longitude, origin's latitude) -> destination, each step's distance the
 * great-circle length of its leg, its duration that distance at 30 km/h, in the JSON that AMap's
 * search SDK reads. Any other request gets {"status":"1","info":"OK","infocode":"10000"}.
 * The app's AMap requests reach it through AMapUtilCoreApi.setNetProxy (see AppStart).
 * Each request is logged to stdout as "[amap-route] METHOD path".
 */
package amaproute;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AmapRouteServer {

	private static final String OK = "\"status\":\"1\",\"info\":\"OK\",\"infocode\":\"10000\"";
	private static final double EARTH_RADIUS_METRES = 6371000;
	private static final double METRES_PER_SECOND = 30000 / 3600.0;

	private final HttpServer http;
	private final ExecutorService pool;

	private AmapRouteServer(int port) throws IOException {
		InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
		http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		// A thread per exchange: the SDK's HTTPS requests sent here never finish a request line, and
		// would hold up a single dispatcher thread (and every request behind them) until they time out.
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "amap-route");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::exchange);
		http.start();
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static AmapRouteServer start(int port) {
		try {
			return new AmapRouteServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "127.0.0.1:PORT", the host that AMap's NetProxy hands back. */
	public String address() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	private void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println("[amap-route] " + ex.getRequestMethod() + " " + path);
		String json = "{" + OK + "}";
		if (path.equals("/v3/direction/driving")) {
			Map<String, String> form = parseForm(body);
			json = driving(form.get("origin"), form.get("destination"));
		}
		byte[] out = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/** The route answer for "lng,lat" origin and destination. */
	static String driving(String origin, String destination) {
		double[] from = point(origin);
		double[] to = point(destination);
		double[] corner = {to[0], from[1]};
		long first = Math.round(distance(from, corner));
		long second = Math.round(distance(corner, to));
		String across = to[0] >= from[0] ? "东" : "西";
		String along = to[1] >= from[1] ? "北" : "南";
		// Heading east, a turn to the north is a left turn; heading west, it is a right turn.
		String turn = (across.equals("东") == along.equals("北")) ? "左转" : "右转";
		String steps = step("向" + across + "行驶" + first + "米" + turn, across, first, from, corner, turn) + ","
				+ step("向" + along + "行驶" + second + "米到达目的地", along, second, corner, to, "到达目的地");
		long total = first + second;
		return "{" + OK + ",\"count\":\"1\",\"route\":{\"origin\":\"" + origin + "\",\"destination\":\""
				+ destination + "\",\"paths\":[{\"distance\":\"" + total + "\",\"duration\":\"" + duration(total)
				+ "\",\"strategy\":\"速度最快\",\"tolls\":\"0\",\"toll_distance\":\"0\",\"steps\":[" + steps + "]}]}}";
	}

	private static String step(String instruction, String orientation, long metres, double[] from, double[] to,
			String action) {
		return "{\"instruction\":\"" + instruction + "\",\"orientation\":\"" + orientation
				+ "\",\"road\":\"无名道路\",\"distance\":\"" + metres + "\",\"tolls\":\"0\",\"toll_distance\":\"0\","
				+ "\"toll_road\":[],\"duration\":\"" + duration(metres) + "\",\"polyline\":\"" + format(from) + ";"
				+ format(to) + "\",\"action\":\"" + action + "\",\"assistant_action\":\"\"}";
	}

	private static long duration(long metres) {
		return Math.round(metres / METRES_PER_SECOND);
	}

	private static double[] point(String lngLat) {
		String[] parts = lngLat.split(",");
		return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
	}

	private static String format(double[] p) {
		return String.format(Locale.ROOT, "%.6f,%.6f", p[0], p[1]);
	}

	/** Great-circle distance in metres between two {lng, lat} points. */
	private static double distance(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[1]);
		double lat2 = Math.toRadians(b[1]);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b[0] - a[0]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
	}
}
