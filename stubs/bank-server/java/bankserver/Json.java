/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Minimal JSON: parse() reads one flat object (string, number, true/false/null values; a nested
 * object or array is kept as its JSON text); write() writes String, Number, Boolean, null, Map
 * (object, in its order) and Collection (array), escaping strings.
 */
package bankserver;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads one JSON object into a map of strings and writes maps, collections and scalars as JSON
 * text. Unlike a full JSON library, parse keeps a nested object or array as its raw text, and
 * gives numbers, true and false back as their literal text.
 */
final class Json {

	private Json() {
	}

	/** Reads {"k":v,...}; throws IllegalArgumentException on anything else. */
	static Map<String, String> parse(String s) {
		try {
			return read(new Json.Reader(s));
		} catch (IndexOutOfBoundsException | NumberFormatException e) {
			throw new IllegalArgumentException("bad JSON: " + e);
		}
	}

	private static Map<String, String> read(Json.Reader p) {
		Map<String, String> m = new LinkedHashMap<>();
		p.expect('{');
		if (p.peek() == '}') {
			p.i++;
		} else {
			while (true) {
				String key = p.string();
				p.expect(':');
				m.put(key, p.value());
				char c = p.next();
				if (c == '}') {
					break;
				}
				if (c != ',') {
					throw new IllegalArgumentException("bad JSON at " + p.i);
				}
			}
		}
		if (p.peek() != 0) {
			throw new IllegalArgumentException("text after JSON object");
		}
		return m;
	}

	/** An object from alternating keys and values. */
	static String obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return write(m);
	}

	static String write(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v == null) {
			sb.append("null");
		} else if (v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else if (v instanceof Map) {
			sb.append('{');
			for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) v).entrySet().iterator(); it.hasNext();) {
				Map.Entry<?, ?> e = it.next();
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sb.append(it.hasNext() ? "," : "");
			}
			sb.append('}');
		} else if (v instanceof Collection) {
			sb.append('[');
			for (Iterator<?> it = ((Collection<?>) v).iterator(); it.hasNext();) {
				write(sb, it.next());
				sb.append(it.hasNext() ? "," : "");
			}
			sb.append(']');
		} else {
			quote(sb, v.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}

	private static final class Reader {
		final String s;
		int i;

		Reader(String s) {
			this.s = s;
		}

		char peek() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
			return i < s.length() ? s.charAt(i) : 0;
		}

		char next() {
			char c = peek();
			if (c == 0) {
				throw new IllegalArgumentException("JSON ends early");
			}
			i++;
			return c;
		}

		void expect(char c) {
			if (next() != c) {
				throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
			}
		}

		String string() {
			expect('"');
			StringBuilder sb = new StringBuilder();
			while (true) {
				if (i >= s.length()) {
					throw new IllegalArgumentException("unterminated string");
				}
				char c = s.charAt(i++);
				if (c == '"') {
					return sb.toString();
				}
				if (c == '\\') {
					char e = s.charAt(i++);
					switch (e) {
					case 'n': sb.append('\n'); break;
					case 'r': sb.append('\r'); break;
					case 't': sb.append('\t'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					default: sb.append(e);
					}
				} else {
					sb.append(c);
				}
			}
		}

		/** A value: strings unquoted, nested object/array as text, literals as text, null as null. */
		String value() {
			char c = peek();
			if (c == '"') {
				return string();
			}
			int start = i;
			if (c == '{' || c == '[') {
				int depth = 0;
				do {
					char d = s.charAt(i);
					if (d == '"') {
						string();
						continue;
					}
					depth += d == '{' || d == '[' ? 1 : d == '}' || d == ']' ? -1 : 0;
					i++;
				} while (depth > 0 && i < s.length());
				if (depth != 0) {
					throw new IllegalArgumentException("unterminated value");
				}
				return s.substring(start, i);
			}
			// A literal is any run of characters up to a delimiter, taken without checking its
			// form, so text that standard JSON rejects, such as tru, passes as a value.
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String lit = s.substring(start, i);
			if (lit.isEmpty()) {
				throw new IllegalArgumentException("missing value at " + start);
			}
			return lit.equals("null") ? null : lit;
		}
	}
}
