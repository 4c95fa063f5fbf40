// Stand-in for the app's backend server: its database (users, SMS codes, uploaded images, each area's state).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

	/** Users by mobile. */
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** Uploaded images by file name, served at /img/<name>. */
	public final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Map<String, String> mCodes = new HashMap<String, String>();
	private final Map<Class<?>, Object> mAreas = new HashMap<Class<?>, Object>();
	private final String mHostRoot;
	private int mNextUserId = 10001;

	Store(String hostRoot) {
		mHostRoot = hostRoot;
	}

	/** URL of an image this server serves: http://127.0.0.1:<port>/img/<name>.png (any name shows the placeholder). */
	public String imageUrl(String name) {
		return mHostRoot + "img/" + name + ".png";
	}

	/** URL of another path on this server, e.g. "apk/x.apk". */
	public String fileUrl(String path) {
		return mHostRoot + path;
	}

	/** The user a request names by its userId (else mobile) field, or null. */
	public User user(JsonObject data) {
		int id = StubServer.num(data, "userId", 0);
		for (User u : users.values()) {
			if (u.userId == id) {
				return u;
			}
		}
		return id == 0 ? users.get(StubServer.str(data, "mobile")) : null;
	}

	/** The request's user; refuses the request when there is none. */
	public User needUser(JsonObject data) {
		User u = user(data);
		if (u == null) {
			throw new StubException(StubServer.NO_USER, "请先登录");
		}
		return u;
	}

	/** Finds the user with this mobile or creates one with a new userId. */
	public User login(String mobile) {
		User u = users.get(mobile);
		if (u == null) {
			u = new User(mNextUserId++, mobile);
			users.put(mobile, u);
		}
		return u;
	}

	/** The SMS code last issued for mobile and type, or null. */
	public String code(String mobile, String type) {
		return mCodes.get(mobile + "/" + type);
	}

	void setCode(String mobile, String type, String code) {
		if (code == null) {
			mCodes.remove(mobile + "/" + type);
		} else {
			mCodes.put(mobile + "/" + type, code);
		}
	}

	/** An area's own state, made (no-arg constructor) on first use; one per server. */
	public synchronized <T> T area(Class<T> type) {
		Object state = mAreas.get(type);
		if (state == null) {
			try {
				state = type.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			mAreas.put(type, state);
		}
		return type.cast(state);
	}

	/** Seed file stubs/data/<file> (on the class path under stubdata/). */
	public static JsonObject seed(String file) {
		InputStream in = Store.class.getResourceAsStream("/stubdata/" + file);
		if (in == null) {
			throw new IllegalStateException("no seed file " + file);
		}
		try {
			return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
