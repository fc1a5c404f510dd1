// Stand-in for the app's backend (its servers cannot be had): a small working server on this
// machine that answers the handshake, list, info and interaction servlets as shared/PROTOCOL.md
// describes, from the plain data file stubs/backend/innsbruck.txt, encoding with the project's own
// com.melvitra.shared classes. It issues and checks UAIDs, tokens and session cookies, and keeps
// languages, favourites and push registrations in memory.
package backend;

import com.melvitra.shared.detailitems.BasicDetailItem;
import com.melvitra.shared.listitems.BasicListItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Backend {

	public static final int DEFAULT_PORT = 8480;
	public static final String DEFAULT_DATA = "stubs/backend/innsbruck.txt";
	private static final int PROTOCOL = 11;

	/** A list or detail of the data file: its timestamp and its lines. */
	private static final class Entry {
		final long timestamp;
		final List<String[]> rows = new ArrayList<String[]>();

		Entry(long _timestamp) {
			timestamp = _timestamp;
		}
	}

	private final HttpServer m_server;
	private final Map<String, Entry> m_lists = new HashMap<String, Entry>();
	private final Map<String, Entry> m_details = new HashMap<String, Entry>();
	private final AtomicLong m_nextUaid = new AtomicLong(1000);
	private final Map<Long, String> m_tokens = new ConcurrentHashMap<Long, String>();
	private final Set<String> m_sessions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	/** What the app told the server, for whoever checks it. */
	public final Map<Long, Integer> languages = new ConcurrentHashMap<Long, Integer>();
	public final Map<Long, List<String>> favourites = new ConcurrentHashMap<Long, List<String>>();
	public final Map<String, String> pushRegistrations = new ConcurrentHashMap<String, String>();

	private Backend(int _port, File _data) throws IOException {
		m_server = HttpServer.create(new InetSocketAddress("localhost", _port), 0);
		load(_data);
		m_server.createContext("/", this::handle);
		m_server.start();
	}

	/** Starts a server on the port (0: any free port) with the data file. */
	public static Backend start(int _port, File _data) throws IOException {
		return new Backend(_port, _data);
	}

	public int port() {
		return m_server.getAddress().getPort();
	}

	/** The dispatcher URL the app's config is to point at. */
	public String dispatcherURL() {
		return "http://localhost:" + port() + "/fd";
	}

	public void stop() {
		m_server.stop(0);
	}

	public static void main(String[] _args) throws IOException {
		int port = _args.length > 0 ? Integer.parseInt(_args[0]) : DEFAULT_PORT;
		Backend b = start(port, new File(_args.length > 1 ? _args[1] : DEFAULT_DATA));
		System.out.println("backend listening at " + b.dispatcherURL());
	}

	// --- data file ---------------------------------------------------------

	private void load(File _data) throws IOException {
		Entry current = null;
		for (String line : Files.readAllLines(_data.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] head = line.split("\\s+");
			if (head[0].equals("list") || head[0].equals("detail")) {
				current = new Entry(Long.parseLong(head[2]));
				(head[0].equals("list") ? m_lists : m_details).put(head[1], current);
			} else {
				// image URLs in the data name this server as @server@
				line = line.replace("@server@", "http://localhost:" + port());
				String[] row = line.split("\\|", -1);
				for (int i = 0; i < row.length; i++) {
					row[i] = row[i].trim();
				}
				current.rows.add(row);
			}
		}
	}

	/** "a=1; b=2" as keys and values in their order. */
	private static Map<String, String> pairs(String _text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : _text.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return map;
	}

	private static int[] ints(Iterable<String> _keys, int _n) {
		int[] out = new int[_n];
		int i = 0;
		for (String k : _keys) {
			out[i++] = Integer.parseInt(k.contains(":") ? k.substring(0, k.indexOf(':')) : k);
		}
		return out;
	}

	private static BasicListItem listItem(String[] _row) {
		// type | title | text | icon | id | provider | subtype | attributes
		BasicListItem item = new BasicListItem(Integer.parseInt(_row[0]));
		item.setBasicInfo(_row[1], _row[2], _row[3], _row[4], Integer.parseInt(_row[5]), Integer.parseInt(_row[6]));
		Map<String, String> attrs = pairs(_row[7]);
		item.setAttributes(ints(attrs.keySet(), attrs.size()), attrs.values().toArray(new String[0]));
		return item;
	}

	private static BasicDetailItem detailItem(String[] _row) {
		// type | title | text | image | id | provider | identifiers | sections | attributes | functions
		BasicDetailItem item = new BasicDetailItem(Integer.parseInt(_row[0]));
		item.setBasicInfo(_row[1], _row[2], _row[3], _row[4], Integer.parseInt(_row[5]));
		Map<String, String> ids = pairs(_row[6]);
		item.setIdentifiers(ints(ids.keySet(), ids.size()), ids.values().toArray(new String[0]));
		Map<String, String> sections = pairs(_row[7]);
		item.setSections(ints(sections.keySet(), sections.size()), sections.values().toArray(new String[0]));
		Map<String, String> attrs = pairs(_row[8]);
		List<String> titles = new ArrayList<String>();
		for (String key : attrs.keySet()) {
			titles.add(key.substring(key.indexOf(':') + 1));
		}
		item.setStringAttributes(ints(attrs.keySet(), attrs.size()), titles.toArray(new String[0]),
				attrs.values().toArray(new String[0]));
		List<String> functions = new ArrayList<String>();
		for (String f : _row[9].split(";")) {
			if (!f.trim().isEmpty()) {
				functions.add(f.trim());
			}
		}
		item.setFunctionality(ints(functions, functions.size()));
		return item;
	}

	// --- HTTP ---------------------------------------------------------------

	private void handle(HttpExchange _ex) throws IOException {
		Map<String, String> req = new HashMap<String, String>();
		String body = new String(_ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				req.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		String path = _ex.getRequestURI().getPath();
		if (path.endsWith(".png")) {
			image(_ex, path);
			return;
		}
		String servlet = path.substring(path.lastIndexOf('/') + 1);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			int request = Integer.parseInt(req.getOrDefault("request", "0"));
			switch (servlet) {
			case "handshakeservlet":
				handshake(_ex, request, req, out);
				break;
			case "listservlet":
				if (session(_ex, out)) {
					list(request, req, out);
				}
				break;
			case "infoservlet":
				if (session(_ex, out)) {
					detail(req, out);
				}
				break;
			case "interactionservlet":
				interaction(request, req, out);
				break;
			default:
				_ex.sendResponseHeaders(404, -1);
				_ex.close();
				return;
			}
		} catch (RuntimeException e) {
			bytes.reset();
			out.writeInt(400);
			out.writeUTF("bad request: " + e);
		}
		_ex.sendResponseHeaders(200, bytes.size());
		try (OutputStream os = _ex.getResponseBody()) {
			os.write(bytes.toByteArray());
		}
	}

	/** Any .png path is a plain image of one colour, the colour taken from the path. */
	private static void image(HttpExchange _ex, String _path) throws IOException {
		int size = 64;
		int rgb = _path.hashCode() & 0xffffff;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(size);
		h.writeInt(size);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", header.toByteArray());
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(deflated)) {
			z.write(raw.toByteArray());
		}
		chunk(out, "IDAT", deflated.toByteArray());
		chunk(out, "IEND", new byte[0]);
		_ex.getResponseHeaders().add("Content-Type", "image/png");
		_ex.sendResponseHeaders(200, png.size());
		try (OutputStream os = _ex.getResponseBody()) {
			os.write(png.toByteArray());
		}
	}

	private static void chunk(DataOutputStream _out, String _type, byte[] _data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(_type.getBytes(StandardCharsets.US_ASCII));
		crc.update(_data);
		_out.writeInt(_data.length);
		_out.writeBytes(_type);
		_out.write(_data);
		_out.writeInt((int) crc.getValue());
	}

	private boolean session(HttpExchange _ex, DataOutputStream _out) throws IOException {
		String cookie = _ex.getRequestHeaders().getFirst("Cookie");
		if (cookie != null && m_sessions.contains(cookie.trim())) {
			return true;
		}
		_out.writeInt(403);
		return false;
	}

	private boolean bound(Map<String, String> _req) {
		String uaid = _req.get("uaid");
		return uaid != null && _req.get("token") != null
				&& _req.get("token").equals(m_tokens.get(Long.valueOf(uaid)));
	}

	private void handshake(HttpExchange _ex, int _request, Map<String, String> _req, DataOutputStream _out)
			throws IOException {
		switch (_request) {
		case 10:
			if (!String.valueOf(PROTOCOL).equals(_req.get("protocol"))) {
				_out.writeInt(400);
				_out.writeUTF("unsupported protocol " + _req.get("protocol"));
				return;
			}
			_out.writeInt(200);
			_out.writeUTF("http://" + _ex.getRequestHeaders().getFirst("Host") + "/fd");
			return;
		case 20: {
			long uaid = m_nextUaid.incrementAndGet();
			String token = UUID.randomUUID().toString();
			m_tokens.put(uaid, token);
			_out.writeInt(200);
			_out.writeLong(uaid);
			_out.writeUTF(token);
			return;
		}
		case 30:
			if (!bound(_req)) {
				_out.writeInt(400);
				_out.writeUTF("unknown uaid or token");
				return;
			}
			String session = "JSESSIONID=" + UUID.randomUUID();
			m_sessions.add(session);
			_ex.getResponseHeaders().add("Set-Cookie", session + "; Path=/");
			_out.writeInt(200);
			return;
		case 40:
			_out.writeInt(m_tokens.remove(Long.valueOf(_req.get("uaid"))) != null ? 200 : 400);
			return;
		default:
			_out.writeInt(400);
			_out.writeUTF("unknown request " + _request);
		}
	}

	/** The key of a list: its code, then id, cid and type where the request gives them. */
	private static String key(String _first, Map<String, String> _req, String... _params) {
		StringBuilder key = new StringBuilder(_first);
		for (String p : _params) {
			if (_req.containsKey(p)) {
				key.append('/').append(_req.get(p));
			}
		}
		return key.toString();
	}

	private void list(int _request, Map<String, String> _req, DataOutputStream _out) throws IOException {
		Entry entry = m_lists.get(key(String.valueOf(_request), _req, "id", "cid", "type"));
		if (entry == null) {
			entry = new Entry(0); // a list the data file does not hold is empty
		}
		_out.writeInt(200);
		_out.writeInt(entry.rows.size());
		_out.writeInt(entry.rows.size());
		_out.writeUTF(String.valueOf(entry.timestamp));
		for (String[] row : entry.rows) {
			listItem(row).writeInstance(_out, PROTOCOL);
		}
	}

	private void detail(Map<String, String> _req, DataOutputStream _out) throws IOException {
		Entry entry = m_details.get(key(_req.getOrDefault("type", ""), _req, "id", "cid"));
		if (entry == null || entry.rows.isEmpty()) {
			_out.writeInt(404);
			_out.writeUTF("no detail " + _req);
			return;
		}
		_out.writeInt(200);
		_out.writeUTF(String.valueOf(entry.timestamp));
		detailItem(entry.rows.get(0)).writeInstance(_out, PROTOCOL);
	}

	private void interaction(int _request, Map<String, String> _req, DataOutputStream _out) throws IOException {
		switch (_request) {
		case 100:
		case 200:
			_out.writeInt(200);
			if (!bound(_req)) {
				_out.writeBoolean(false);
				_out.writeInt(1);
				_out.writeUTF("unknown uaid or token");
				return;
			}
			long uaid = Long.parseLong(_req.get("uaid"));
			if (_request == 100) {
				languages.put(uaid, Integer.valueOf(_req.get("lang")));
			} else {
				String fav = _req.get("type") + "/" + _req.get("id") + "/" + _req.get("partnerclient");
				List<String> list = favourites.computeIfAbsent(uaid, k -> new ArrayList<String>());
				// the app sends the same request to add and to remove
				if (!list.remove(fav)) {
					list.add(fav);
				}
			}
			_out.writeBoolean(true);
			return;
		case 500:
			if (!bound(_req) || _req.get("registration_token") == null) {
				_out.writeInt(400);
				_out.writeUTF("unknown uaid or token");
				return;
			}
			pushRegistrations.put(_req.get("clientid"), _req.get("registration_token"));
			_out.writeInt(200);
			return;
		case 600:
			_out.writeInt(pushRegistrations.remove(_req.get("clientid")) != null ? 200 : 400);
			return;
		default:
			_out.writeInt(400);
			_out.writeUTF("unknown request " + _request);
		}
	}
}
