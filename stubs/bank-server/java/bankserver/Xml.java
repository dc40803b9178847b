/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Tiny XML writer for the XML answers. Every XML answer starts with
 * <?xml version="1.0" encoding="UTF-8"?> and is sent as text/xml; charset=UTF-8; text and
 * attribute values are escaped (&amp; &lt; &gt; &quot; &apos;). The formats themselves are
 * documented in the classes that write them (InfoHandlers, NodeHandlers).
 */
package bankserver;

final class Xml {
	private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

	/** <tag a="v" ...> (attrs alternate names and values). */
	Xml open(String tag, String... attrs) {
		sb.append('<').append(tag);
		for (int i = 0; i < attrs.length; i += 2) {
			sb.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1])).append('"');
		}
		sb.append(">\n");
		return this;
	}

	/** <tag a="v" .../> */
	Xml empty(String tag, String... attrs) {
		open(tag, attrs);
		sb.setLength(sb.length() - 2);
		sb.append("/>\n");
		return this;
	}

	Xml close(String tag) {
		sb.append("</").append(tag).append(">\n");
		return this;
	}

	/** <tag><N1>v1</N1><N2>v2</N2>...</tag> on one line (fields alternate names and values). */
	Xml item(String tag, String... fields) {
		sb.append('<').append(tag).append('>');
		for (int i = 0; i < fields.length; i += 2) {
			String v = fields[i + 1] == null ? "" : fields[i + 1];
			sb.append('<').append(fields[i]).append('>').append(esc(v)).append("</").append(fields[i]).append('>');
		}
		sb.append("</").append(tag).append(">\n");
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}

	static String esc(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
