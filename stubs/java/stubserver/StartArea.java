// Stand-in for the app's backend server, start/login functions: version check, SMS code, login, profile, attention labels.
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.OK;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Seeds stubs/data/start.json: "version" {no, remark, apk}; stations.json: "rows", the whole station dictionary. */
public class StartArea {

	private static final SecureRandom RANDOM = new SecureRandom();

	public static void register(Map<String, Handler> handlers) {
		handlers.put("500006", StartArea::checkVersion);
		handlers.put("300002", StartArea::sendCode);
		handlers.put("300003", StartArea::login);
		handlers.put("300012", StartArea::personInfo);
		handlers.put("300009", StartArea::saveProfile);
		handlers.put("300005", StartArea::saveAttention);
	}

	/** {editionNo, platform, channelName} -> CheckupResponseData {no, url, remark, tagList}. */
	static Object checkVersion(JsonObject data, Store store) {
		JsonObject seed = Store.seed("start.json");
		JsonObject version = seed.getAsJsonObject("version");
		JsonObject out = new JsonObject();
		out.addProperty("no", version.get("no").getAsString());
		out.addProperty("url", store.fileUrl("apk/" + version.get("apk").getAsString()));
		out.addProperty("remark", version.get("remark").getAsString());
		// the app empties its station table and writes tagList into it when it is not empty
		out.add("tagList", Store.seed("stations.json").getAsJsonArray("rows"));
		return out;
	}

	/** {mobile, type}: issues a code for mobile + type and "sends" it (stdout stands in for the SMS gateway). */
	static Object sendCode(JsonObject data, Store store) {
		String mobile = str(data, "mobile");
		if (!mobile.matches("1\\d{10}")) {
			throw fail(FAIL, "手机号码格式不正确");
		}
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		store.setCode(mobile, str(data, "type"), code);
		System.out.println("SMS to " + mobile + ": " + code);
		return new Answer(OK, "验证码已发送", null);
	}

	/** {mobile, code, type}: checks the code issued for mobile + type (used up), answers LoginData of the found or new user. */
	static Object login(JsonObject data, Store store) {
		String mobile = str(data, "mobile");
		String type = str(data, "type");
		String code = store.code(mobile, type);
		if (code == null || !code.equals(str(data, "code"))) {
			throw fail(FAIL, "验证码错误");
		}
		store.setCode(mobile, type, null);
		return new Answer(OK, "登录成功", store.login(mobile));
	}

	/** The request's user -> PersonInfoData. */
	static Object personInfo(JsonObject data, Store store) {
		User user = store.needUser(data);
		JsonObject out = new JsonObject();
		out.addProperty("name", user.nike);
		out.addProperty("getZanCount", 0);
		out.addProperty("browseCount", 0);
		out.addProperty("address", user.address);
		out.addProperty("roomType", user.roomType);
		out.addProperty("tagCount", user.tags.size());
		out.addProperty("attentionCount", user.follows.size());
		out.addProperty("commentCount", 0);
		int fans = 0;
		for (User u : store.users.values()) {
			fans += u.follows.contains("300/" + user.userId) ? 1 : 0;
		}
		out.addProperty("fansCount", fans);
		out.addProperty("sex", user.sex);
		out.addProperty("avatar", user.avatar);
		return out;
	}

	/** {nike, sex, roomType, city, area (codes), address, photo (Base64 JPEG or "")} -> updated LoginData. */
	static Object saveProfile(JsonObject data, Store store) {
		User user = store.needUser(data);
		user.nike = str(data, "nike");
		user.sex = num(data, "sex", user.sex);
		user.roomTypeCode = num(data, "roomType", 0);
		user.city = num(data, "city", 0);
		user.area = num(data, "area", 0);
		user.address = str(data, "address");
		JsonObject city = station(user.city);
		user.province = city == null ? 0 : city.get("pid").getAsInt();
		user.roomType = stationName(user.roomTypeCode);
		user.provinceStr = stationName(user.province);
		user.cityStr = stationName(user.city);
		user.areaStr = stationName(user.area);
		String photo = str(data, "photo");
		if (photo.length() > 0) {
			String name = "avatar" + user.userId + "_" + (store.images.size() + 1);
			store.images.put(name + ".png", Base64.getMimeDecoder().decode(photo));
			user.avatar = store.imageUrl(name);
		}
		return new Answer(OK, "保存成功", user);
	}

	/** {locals, rooms, spaces}: comma lists of label names, kept for the user. */
	static Object saveAttention(JsonObject data, Store store) {
		User user = store.needUser(data);
		user.locals = names(str(data, "locals"));
		user.rooms = names(str(data, "rooms"));
		user.spaces = names(str(data, "spaces"));
		return new Answer(OK, "保存成功", null);
	}

	private static List<String> names(String list) {
		List<String> names = new ArrayList<String>();
		for (String name : list.split(",")) {
			if (name.trim().length() > 0) {
				names.add(name.trim());
			}
		}
		return names;
	}

	/** A row of the station dictionary (stations.json), or null. */
	private static JsonObject station(int id) {
		for (JsonElement row : Store.seed("stations.json").getAsJsonArray("rows")) {
			if (row.getAsJsonObject().get("id").getAsInt() == id) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	private static String stationName(int id) {
		JsonObject row = station(id);
		return row == null ? "" : row.get("name").getAsString();
	}
}
