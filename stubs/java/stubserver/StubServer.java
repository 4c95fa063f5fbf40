// Stand-in for the app's backend server (HttpParamerBase.URLROOT): a local HTTP server answering the app's functions.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Takes the app's POST {"no": code, "data": {...}} at /interface/ and answers {code, info, data} (code 200 = success),
 * dispatching on "no" to the handlers the area classes register. Also serves images at /img/<name> (an uploaded
 * image of that name, else a placeholder) and a small package at /apk/<name> for the update download.
 * <p>
 * Use: {@code StubServer server = new StubServer(); server.start(); ... server.stop();}. start() sets the system
 * property caldemex.urlroot to {@link #getUrlRoot()}; HttpParamerBase.URLROOT reads it once when that class loads,
 * so start the server before the app's classes load. A server started later again takes the port the property
 * names (when free), so the app keeps reaching it across tests.
 */
public class StubServer {

	public static final String URL_PROPERTY = "caldemex.urlroot";
	public static final int OK = 200, FAIL = 400, NO_USER = 401, UNKNOWN = 404, ERROR = 500;
	public static final int PAGE_SIZE = 10;
	static final Gson GSON = new Gson();

	private final Map<String, Handler> mHandlers = new HashMap<String, Handler>();
	private HttpServer mServer;
	private Store mStore;
	private byte[] mPlaceholder;

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer();
		server.start();
		System.out.println("Stub server: " + server.getUrlRoot());
	}

	public void start() throws IOException {
		// one line per area class
		StartArea.register(mHandlers);
		FirmArea.register(mHandlers);
		MaterialArea.register(mHandlers);
		CartArea.register(mHandlers);
		CouponArea.register(mHandlers);
		CaseArea.register(mHandlers);
		FaxianArea.register(mHandlers);
		OrderArea.register(mHandlers);

		mPlaceholder = readAll(StubServer.class.getResourceAsStream("/stubdata/placeholder.png"));
		String old = System.getProperty(URL_PROPERTY, "");
		int port = old.startsWith("http://127.0.0.1:") ? Integer.parseInt(old.substring(17, old.indexOf('/', 17))) : 0;
		try {
			mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		}
		mStore = new Store("http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
		mServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// paths are normalised as a web server does: /interface/../img/a.png is /img/a.png
				String path = ex.getRequestURI().normalize().getPath();
				if (path.equals("/interface/")) {
					send(ex, "application/json;charset=UTF-8", GSON.toJson(answer(ex.getRequestBody())).getBytes("UTF-8"));
				} else if (path.startsWith("/img/")) {
					byte[] image = mStore.images.get(path.substring(5));
					send(ex, image == null ? "image/png" : "image/jpeg", image == null ? mPlaceholder : image);
				} else if (path.equals("/alipay/notify")) {
					send(ex, "text/plain", CartArea.notify(mStore, readAll(ex.getRequestBody())).getBytes("UTF-8"));
				} else if (path.startsWith("/apk/")) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					ZipOutputStream zip = new ZipOutputStream(bytes);
					zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
					zip.write(("Manifest-Version: 1.0\nName: " + path.substring(5) + "\n").getBytes("UTF-8"));
					zip.close();
					send(ex, "application/vnd.android.package-archive", bytes.toByteArray());
				} else {
					ex.sendResponseHeaders(404, -1);
					ex.close();
				}
			}
		});
		mServer.start();
		System.setProperty(URL_PROPERTY, getUrlRoot());
	}

	public void stop() {
		mServer.stop(0);
	}

	/** http://127.0.0.1:<port>/interface/ */
	public String getUrlRoot() {
		return mStore.fileUrl("interface/");
	}

	public Store getStore() {
		return mStore;
	}

	private synchronized JsonObject answer(InputStream body) {
		Answer answer;
		try {
			JsonObject request;
			try {
				request = JsonParser.parseString(new String(readAll(body), "UTF-8")).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new StubException(FAIL, "请求格式错误");
			}
			String no = str(request, "no");
			Handler handler = mHandlers.get(no);
			if (handler == null) {
				throw new StubException(UNKNOWN, "未知的接口编号：" + no);
			}
			JsonElement data = request.get("data");
			Object result = handler.handle(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(), mStore);
			answer = result instanceof Answer ? (Answer) result : new Answer(OK, "成功", result);
		} catch (StubException e) {
			answer = new Answer(e.code, e.getMessage(), null);
		} catch (Exception e) {
			e.printStackTrace();
			answer = new Answer(ERROR, "服务器内部错误：" + e, null);
		}
		JsonObject out = new JsonObject();
		out.addProperty("code", answer.code);
		out.addProperty("info", answer.info);
		if (answer.data != null) {
			out.add("data", GSON.toJsonTree(answer.data));
		}
		return out;
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	/** A request field as trimmed text; "" when missing or null. */
	public static String str(JsonObject data, String name) {
		JsonElement e = data.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
	}

	/** A request field as a number (sent as number or text); def when missing or not a number. */
	public static int num(JsonObject data, String name, int def) {
		try {
			return Integer.parseInt(str(data, name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The page of all that the request asks for: currentNumber is a page number starting at 1, PAGE_SIZE items a page. */
	public static <T> List<T> page(List<T> all, JsonObject data) {
		int from = Math.min(all.size(), (Math.max(1, num(data, "currentNumber", 1)) - 1) * PAGE_SIZE);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	/** Number of pages for count items (0 when there are none; the app counts 0 as one page). */
	public static int totalPage(int count) {
		return (count + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	/** An error answer to throw: code and Chinese info. */
	public static StubException fail(int code, String info) {
		return new StubException(code, info);
	}
}
