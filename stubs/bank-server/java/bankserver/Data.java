/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * The data directory, loaded once at start: server.properties, one tab-separated table per file
 * (lines starting with # are comments, the first other line names the columns), images/<id>.png
 * and server-key.pem. Tables are held in memory; what the app changes (passwords, calendar events,
 * voided QR codes, deleted payee cards, bound devices) lives until the server stops.
 */
package bankserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class Data {
	final File dir;
	final Properties props = new Properties();
	final Rsa rsa;
	/** The day the server started; relative dates in the data count from it. */
	final LocalDate today = LocalDate.now();
	final Table users, ads, rates, fees, info, branches, merchants, shopTypes, areas, calendar, qrCodes, payees;
	/** CLIENT_IMEI values bound by SMS, per mobile. */
	final Map<String, Set<String>> boundDevices = new HashMap<>();
	private int sequence = 100;

	Data(File dir) throws IOException {
		this.dir = dir;
		if (!dir.isDirectory()) {
			throw new IOException("bank-server data directory not found: " + dir.getAbsolutePath()
					+ " (set -Dbankserver.data=...)");
		}
		try (Reader in = new InputStreamReader(new FileInputStream(new File(dir, "server.properties")), StandardCharsets.UTF_8)) {
			props.load(in);
		}
		try {
			rsa = new Rsa(new String(Files.readAllBytes(new File(dir, "server-key.pem").toPath()), StandardCharsets.US_ASCII));
		} catch (Exception e) {
			throw new IOException("cannot read server-key.pem: " + e, e);
		}
		users = table("users.tsv");
		ads = table("ads.tsv");
		rates = table("rates.tsv");
		fees = table("fees.tsv");
		info = table("information.tsv");
		branches = table("branches.tsv");
		merchants = table("merchants.tsv");
		shopTypes = table("shop-types.tsv");
		areas = table("areas.tsv");
		calendar = table("calendar.tsv");
		qrCodes = table("qr-codes.tsv");
		payees = table("payees.tsv");
	}

	String prop(String key, String def) {
		return props.getProperty(key, def).trim();
	}

	/** The users row of a mobile number, or null. */
	Map<String, String> user(String mobile) {
		return users.first("MOBILE", mobile);
	}

	/** images/<id>.png, or null (also for ids that are not plain names). */
	byte[] image(String id) {
		if (id == null || !id.matches("[A-Za-z0-9_-]{1,40}")) {
			return null;
		}
		File f = new File(new File(dir, "images"), id + ".png");
		try {
			return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** A new id for rows the app adds. */
	synchronized String nextId(String prefix) {
		return prefix + (++sequence);
	}

	private Table table(String name) throws IOException {
		return new Table(Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8));
	}

	/** Rows of one tab-separated file, each a map from column name to text ("" when empty). */
	static final class Table {
		final List<String> columns;
		final List<Map<String, String>> rows = new ArrayList<>();

		Table(List<String> lines) {
			List<String> cols = null;
			for (String line : lines) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				String[] cells = line.split("\t", -1);
				if (cols == null) {
					cols = Arrays.asList(cells);
					continue;
				}
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 0; i < cols.size(); i++) {
					row.put(cols.get(i), i < cells.length ? cells[i].trim() : "");
				}
				rows.add(row);
			}
			columns = cols == null ? new ArrayList<String>() : cols;
		}

		/** Rows whose column equals the value. */
		List<Map<String, String>> where(String column, String value) {
			List<Map<String, String>> out = new ArrayList<>();
			for (Map<String, String> row : rows) {
				if (row.get(column).equals(value)) {
					out.add(row);
				}
			}
			return out;
		}

		Map<String, String> first(String column, String value) {
			List<Map<String, String>> found = where(column, value);
			return found.isEmpty() ? null : found.get(0);
		}
	}

	/** The set of devices bound for a mobile (created empty). */
	Set<String> devices(String mobile) {
		return boundDevices.computeIfAbsent(mobile, k -> new HashSet<String>());
	}
}
