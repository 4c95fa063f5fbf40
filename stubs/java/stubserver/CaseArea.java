// Stand-in for the app's backend server, inspiration functions: case and job-site lists and details, follows, followers, picture tags.
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.OK;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.totalPage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seed stubs/data/cases.json: "labels" (station id -> name of the ids used), "firms", "designers", "goods", "cases" and
 * "jobSites" (one id space: a job site is a case with a stage; pictures have ids of their own).
 * Follows are kept per user and object: key type + "/" + id, where the job-site types 101 (detail) and 108 (list) both
 * name the case/job-site table; other types (300 user, 400 brand, ...) are kept as sent.
 */
public class CaseArea {

	private static final JsonObject SEED = Store.seed("cases.json");
	private static final int MAX_TAGS = 5;

	/** This area's state on one server. */
	public static class State {
		final List<Follow> follows = new ArrayList<Follow>();
		/** Saved tags by picture id (each {userId, content, offsetX, offsetY, tagType, type}). */
		final Map<Integer, List<JsonObject>> tags = new HashMap<Integer, List<JsonObject>>();
		final Map<Integer, Integer> saves = new HashMap<Integer, Integer>();
		int nextId = 1;
	}

	static class Follow {
		int id;
		int userId;
		String key;
		String time;
	}

	public static void register(Map<String, Handler> handlers) {
		handlers.put("103001", CaseArea::cases);
		handlers.put("108001", CaseArea::jobSites);
		handlers.put("103002", CaseArea::caseDetail);
		handlers.put("108002", CaseArea::jobSiteDetail);
		handlers.put("300006", CaseArea::follow);
		handlers.put("300007", CaseArea::unfollow);
		handlers.put("500005", CaseArea::followers);
		handlers.put("300008", CaseArea::saveTags);
	}

	/** {city, tab 1 户型 | 2 空间 | 3 局部, caseType, designStyle, budget, decorationTypesid (comma id lists), currentNumber} -> HouseTypeData. */
	static Object cases(JsonObject data, Store store) {
		int city = num(data, "city", 0);
		int tab = num(data, "tab", 1);
		Set<Integer> types = ids(data, "caseType"), styles = ids(data, "designStyle"), budgets = ids(data, "budget"),
				spaces = ids(data, "decorationTypesid");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : SEED.getAsJsonArray("cases")) {
			JsonObject c = e.getAsJsonObject();
			Set<Integer> own = new HashSet<Integer>();
			boolean inTab = tab != 2 && tab != 3;
			for (JsonElement p : c.getAsJsonArray("pics")) {
				int space = p.getAsJsonObject().get("space").getAsInt();
				own.add(space);
				inTab |= space / 100 == (tab == 2 ? 100102 : 100103);
			}
			if (inTab && c.get("city").getAsInt() == city && has(types, c, "caseType") && has(styles, c, "designStyle")
					&& has(budgets, c, "budget") && (spaces.isEmpty() || !Collections.disjoint(spaces, own))) {
				found.add(c);
			}
		}
		return list(found, data, store);
	}

	/** {city, caseType, stageNo (comma id lists), currentNumber} -> HouseTypeData. */
	static Object jobSites(JsonObject data, Store store) {
		int city = num(data, "city", 0);
		Set<Integer> types = ids(data, "caseType"), stages = ids(data, "stageNo");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : SEED.getAsJsonArray("jobSites")) {
			JsonObject j = e.getAsJsonObject();
			if (j.get("city").getAsInt() == city && has(types, j, "caseType") && has(stages, j, "stage")) {
				found.add(j);
			}
		}
		return list(found, data, store);
	}

	private static Object list(List<JsonObject> found, JsonObject data, Store store) {
		State st = store.area(State.class);
		User user = store.user(data);
		JsonArray list = new JsonArray();
		for (JsonObject c : page(found, data)) {
			JsonObject designer = byId("designers", c.get("designer").getAsInt());
			JsonObject firm = byId("firms", designer.get("firm").getAsInt());
			JsonObject pic = c.getAsJsonArray("pics").get(0).getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("id", c.get("id").getAsInt());
			item.addProperty("employeeId", designer.get("id").getAsInt());
			item.addProperty("sex", designer.get("sex").getAsInt());
			item.addProperty("empAvatar", store.imageUrl("designer" + designer.get("id")));
			item.addProperty("companyId", firm.get("id").getAsInt());
			item.addProperty("comName", firm.get("name").getAsString());
			item.addProperty("imageType", pic.get("imageType").getAsInt());
			item.addProperty("mainImg", store.imageUrl("pic" + pic.get("id")));
			item.add("labelList", labels(pic, true, store));
			item.addProperty("areaNumber", c.get("areaNumber").getAsInt());
			item.addProperty("decorationTypes", label(c.get("caseType").getAsInt()));
			item.addProperty("designStyle", label(c.get("designStyle").getAsInt()));
			item.addProperty("price", c.get("price").getAsInt());
			item.addProperty("decorationWay", c.get("decorationWay").getAsString());
			item.addProperty("shareCount", c.get("shareCount").getAsInt());
			addFollow(item, "attentionCount", st, user, "101/" + c.get("id"));
			list.add(item);
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalPage", totalPage(found.size()));
		out.add("list", list);
		return out;
	}

	/** {id, userId} -> CaseClientModel. */
	static Object caseDetail(JsonObject data, Store store) {
		JsonObject c = find("cases", num(data, "id", 0));
		JsonObject designer = byId("designers", c.get("designer").getAsInt());
		JsonObject out = detail(c, data, store);
		out.addProperty("sex", designer.get("sex").getAsInt());
		out.addProperty("avatar", store.imageUrl("designer" + designer.get("id")));
		out.addProperty("name", designer.get("name").getAsString());
		out.addProperty("post", designer.get("post").getAsString());
		out.addProperty("designFee", designer.get("designFee").getAsString());
		out.addProperty("jobYear", designer.get("jobYear").getAsInt());
		out.addProperty("companyName", byId("firms", designer.get("firm").getAsInt()).get("name").getAsString());
		out.addProperty("score", c.get("score").getAsFloat());
		out.addProperty("caseType", label(c.get("caseType").getAsInt()));
		StringBuilder spaces = new StringBuilder();
		for (JsonElement p : c.getAsJsonArray("pics")) {
			spaces.append(spaces.length() > 0 ? "、" : "").append(label(p.getAsJsonObject().get("space").getAsInt()));
		}
		out.addProperty("decorationTypes", spaces.toString());
		out.addProperty("url", "http://app.homedecor.example/h5/employee/0/" + viewer(data) + "/" + designer.get("id") + "/");
		return out;
	}

	/** {id, userId, lng, lat} -> CaseClientModelGongDi (distance in km from the position to the firm; 0 without one). */
	static Object jobSiteDetail(JsonObject data, Store store) {
		JsonObject j = find("jobSites", num(data, "id", 0));
		JsonObject firm = byId("firms", byId("designers", j.get("designer").getAsInt()).get("firm").getAsInt());
		JsonObject out = detail(j, data, store);
		out.addProperty("community", j.get("community").getAsString());
		out.addProperty("decorationTypes", label(j.get("caseType").getAsInt()));
		out.addProperty("attentionCount", out.get("userSize").getAsInt());
		out.addProperty("score", firm.get("score").getAsFloat());
		out.addProperty("comImg", store.imageUrl("firm" + firm.get("id")));
		out.addProperty("comName", firm.get("name").getAsString());
		out.addProperty("orderType", firm.get("orderType").getAsString());
		out.addProperty("quantity", firm.get("quantity").getAsInt());
		out.addProperty("url", "http://app.homedecor.example/h5/company/0/" + viewer(data) + "/" + firm.get("id") + "/");
		int distance = 0;
		try {
			double lng = Double.parseDouble(str(data, "lng")), lat = Double.parseDouble(str(data, "lat"));
			double dLat = Math.toRadians(firm.get("lat").getAsDouble() - lat), dLng = Math.toRadians(firm.get("lng").getAsDouble() - lng);
			double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
					* Math.cos(Math.toRadians(firm.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
			distance = (int) Math.round(6371 * 2 * Math.asin(Math.sqrt(a)));
		} catch (NumberFormatException e) {
			// no position sent
		}
		out.addProperty("distance", distance);
		return out;
	}

	/** What case and job-site details share: pictures, style, budget, follows and followers. */
	private static JsonObject detail(JsonObject c, JsonObject data, Store store) {
		State st = store.area(State.class);
		String key = "101/" + c.get("id");
		JsonObject out = new JsonObject();
		out.addProperty("id", c.get("id").getAsInt());
		out.addProperty("designStyle", label(c.get("designStyle").getAsInt()));
		out.addProperty("renovationBudget", c.get("price").getAsInt());
		out.addProperty("detail", c.get("detail").getAsString());
		out.addProperty("shareCount", c.get("shareCount").getAsInt());
		addFollow(out, "userSize", st, store.user(data), key);
		JsonArray pics = new JsonArray();
		for (JsonElement e : c.getAsJsonArray("pics")) {
			JsonObject p = e.getAsJsonObject();
			int id = p.get("id").getAsInt();
			JsonObject pic = new JsonObject();
			pic.addProperty("id", id);
			pic.addProperty("typeRemark", p.get("typeRemark").getAsString());
			pic.addProperty("imageType", p.get("imageType").getAsInt());
			pic.addProperty("url", store.imageUrl("pic" + id));
			pic.add("labelList", labels(p, false, store));
			Integer saves = st.saves.get(id);
			pic.addProperty("pickCount", p.get("pickCount").getAsInt() + (saves == null ? 0 : saves));
			if (p.has("stage")) {
				pic.addProperty("stageNo", label(p.get("stage").getAsInt()));
			}
			JsonArray goods = new JsonArray();
			for (JsonElement g : p.getAsJsonArray("goods")) {
				JsonObject good = byId("goods", g.getAsInt()).deepCopy();
				good.addProperty("goodsImg", store.imageUrl("goods" + g));
				good.addProperty("url", "http://app.shop.example/h5/goods/detail/" + g + "/");
				goods.add(good);
			}
			pic.addProperty("totalGoods", goods.size());
			pic.add("goodsList", goods);
			pics.add(pic);
		}
		out.add("imgList", pics);
		out.add("userList", careUsers(followersOf(st, key), store, data));
		return out;
	}

	/**
	 * {contextId, type}: follows the object for the request's user, or unfollows it when already followed (the app
	 * sends 300006 both ways and flips its own state). Answers CollectData {id}: the new follow's id, 0 after unfollowing.
	 */
	static Object follow(JsonObject data, Store store) {
		User user = store.needUser(data);
		State st = store.area(State.class);
		String type = str(data, "type");
		int id = num(data, "contextId", 0);
		if ("101".equals(type) || "108".equals(type)) {
			find(null, id);
			type = "101";
		} else if ("300".equals(type)) {
			if (id == user.userId) {
				throw fail(FAIL, "不能关注自己");
			}
			if (userById(store, id) == null) {
				throw fail(FAIL, "用户不存在");
			}
		} else if (id == 0 || type.length() == 0) {
			throw fail(FAIL, "关注对象不存在");
		}
		String key = type + "/" + id;
		Follow f = followOf(st, user.userId, key);
		if (f != null) {
			remove(st, user, f);
			return new Answer(OK, "取消关注成功", collect(0));
		}
		f = new Follow();
		f.id = st.nextId++;
		f.userId = user.userId;
		f.key = key;
		f.time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		st.follows.add(f);
		user.follows.add(key);
		return new Answer(OK, "关注成功", collect(f.id));
	}

	/** {id}: ends the request user's follow with that id. */
	static Object unfollow(JsonObject data, Store store) {
		User user = store.needUser(data);
		State st = store.area(State.class);
		int id = num(data, "id", 0);
		for (Follow f : st.follows) {
			if (f.id == id && f.userId == user.userId) {
				remove(st, user, f);
				return new Answer(OK, "取消关注成功", collect(0));
			}
		}
		throw fail(FAIL, "没有这条关注");
	}

	/** {id, type, currentNumber}: the users following the object, newest first -> CareUserList. */
	static Object followers(JsonObject data, Store store) {
		String type = str(data, "type");
		String key = ("108".equals(type) ? "101" : type) + "/" + num(data, "id", 0);
		List<Follow> all = followersOf(store.area(State.class), key);
		JsonObject out = new JsonObject();
		out.addProperty("currentPage", Math.max(1, num(data, "currentNumber", 1)));
		out.addProperty("totalPage", totalPage(all.size()));
		out.add("userList", careUsers(page(all, data), store, data));
		return out;
	}

	/** {imgId, type (2 case, 1 job site), labelListStr: JSON [{content, offsetX, offsetY, tagType}]}: keeps the tags of the picture. */
	static Object saveTags(JsonObject data, Store store) {
		User user = store.needUser(data);
		State st = store.area(State.class);
		int imgId = num(data, "imgId", 0);
		if (picture(imgId) == null) {
			throw fail(FAIL, "图片不存在");
		}
		JsonArray tags;
		try {
			tags = JsonParser.parseString(str(data, "labelListStr")).getAsJsonArray();
		} catch (RuntimeException e) {
			throw fail(FAIL, "标签格式错误");
		}
		if (tags.size() == 0 || tags.size() > MAX_TAGS) {
			throw fail(FAIL, tags.size() == 0 ? "您没有采摘信息哦" : "标签最多不能超过5个");
		}
		List<JsonObject> saved = new ArrayList<JsonObject>();
		for (JsonElement e : tags) {
			JsonObject tag = e.getAsJsonObject().deepCopy();
			if (str(tag, "content").length() == 0) {
				throw fail(FAIL, "标签内容不能为空");
			}
			tag.addProperty("userId", user.userId);
			tag.addProperty("type", str(data, "type"));
			saved.add(tag);
		}
		for (JsonObject tag : saved) {
			user.tags.add(imgId + "/" + str(tag, "content"));
		}
		if (!st.tags.containsKey(imgId)) {
			st.tags.put(imgId, new ArrayList<JsonObject>());
		}
		st.tags.get(imgId).addAll(saved);
		Integer saves = st.saves.get(imgId);
		st.saves.put(imgId, saves == null ? 1 : saves + 1);
		return new Answer(OK, "采集成功", collect(st.nextId++));
	}

	private static void addFollow(JsonObject out, String countName, State st, User user, String key) {
		Follow mine = user == null ? null : followOf(st, user.userId, key);
		out.addProperty(countName, followersOf(st, key).size());
		out.addProperty("isCollect", mine == null ? 0 : 1);
		out.addProperty("collectId", mine == null ? 0 : mine.id);
	}

	private static JsonArray careUsers(List<Follow> follows, Store store, JsonObject data) {
		User viewer = store.user(data);
		State st = store.area(State.class);
		JsonArray out = new JsonArray();
		for (Follow f : follows) {
			User u = userById(store, f.userId);
			JsonObject m = new JsonObject();
			m.addProperty("userId", u.userId);
			m.addProperty("userName", u.nike);
			m.addProperty("userAvatar", u.avatar);
			m.addProperty("userSex", u.sex);
			m.addProperty("url", "http://app.homestore.example/h5/user/0/" + viewer(data) + "/" + u.userId + "/");
			m.addProperty("createTime", f.time);
			Follow mine = viewer == null ? null : followOf(st, viewer.userId, "300/" + u.userId);
			m.addProperty("isCollect", mine == null ? 0 : 1);
			m.addProperty("collectId", mine == null ? 0 : mine.id);
			out.add(m);
		}
		return out;
	}

	private static List<Follow> followersOf(State st, String key) {
		List<Follow> out = new ArrayList<Follow>();
		for (Follow f : st.follows) {
			if (f.key.equals(key)) {
				out.add(0, f);
			}
		}
		return out;
	}

	private static Follow followOf(State st, int userId, String key) {
		for (Follow f : st.follows) {
			if (f.userId == userId && f.key.equals(key)) {
				return f;
			}
		}
		return null;
	}

	private static void remove(State st, User user, Follow f) {
		st.follows.remove(f);
		user.follows.remove(f.key);
	}

	private static JsonObject collect(int id) {
		JsonObject out = new JsonObject();
		out.addProperty("id", id);
		return out;
	}

	/**
	 * Labels of a picture as the app reads them: the seed's, then those users saved (objId: the brand their content
	 * names, else 0). List rows also carry tagFlag 0: a brand tag, not the firm's.
	 */
	private static JsonArray labels(JsonObject pic, boolean tagFlag, Store store) {
		JsonArray out = new JsonArray();
		for (JsonElement e : pic.getAsJsonArray("tags")) {
			out.add(e.getAsJsonObject().deepCopy());
		}
		List<JsonObject> saved = store.area(State.class).tags.get(pic.get("id").getAsInt());
		for (JsonObject s : saved == null ? new ArrayList<JsonObject>() : saved) {
			JsonObject tag = new JsonObject();
			tag.addProperty("content", str(s, "content"));
			tag.addProperty("objId", 0);
			for (Materials.Brand b : store.area(Materials.class).brands.values()) {
				if (b.brandName.equals(str(s, "content"))) {
					tag.addProperty("objId", b.brandId);
				}
			}
			tag.addProperty("offsetX", s.get("offsetX").getAsFloat());
			tag.addProperty("offsetY", s.get("offsetY").getAsFloat());
			out.add(tag);
		}
		for (JsonElement tag : out) {
			if (tagFlag) {
				tag.getAsJsonObject().addProperty("tagFlag", 0);
			}
		}
		return out;
	}

	/** The case (list "cases"), job site ("jobSites") or either (null) with this id; refuses the request when none. */
	private static JsonObject find(String list, int id) {
		for (String name : list == null ? new String[] { "cases", "jobSites" } : new String[] { list }) {
			for (JsonElement e : SEED.getAsJsonArray(name)) {
				if (e.getAsJsonObject().get("id").getAsInt() == id) {
					return e.getAsJsonObject();
				}
			}
		}
		throw fail(FAIL, "jobSites".equals(list) ? "工地不存在" : "案例不存在");
	}

	private static JsonObject picture(int id) {
		for (String name : new String[] { "cases", "jobSites" }) {
			for (JsonElement c : SEED.getAsJsonArray(name)) {
				for (JsonElement p : c.getAsJsonObject().getAsJsonArray("pics")) {
					if (p.getAsJsonObject().get("id").getAsInt() == id) {
						return p.getAsJsonObject();
					}
				}
			}
		}
		return null;
	}

	private static JsonObject byId(String list, int id) {
		for (JsonElement e : SEED.getAsJsonArray(list)) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		throw new IllegalStateException("seed: no " + list + " " + id);
	}

	private static User userById(Store store, int id) {
		for (User u : store.users.values()) {
			if (u.userId == id) {
				return u;
			}
		}
		return null;
	}

	private static int viewer(JsonObject data) {
		return num(data, "userId", 0);
	}

	private static String label(int id) {
		JsonElement name = SEED.getAsJsonObject("labels").get(String.valueOf(id));
		return name == null ? "" : name.getAsString();
	}

	private static boolean has(Set<Integer> filter, JsonObject c, String field) {
		return filter.isEmpty() || filter.contains(c.get(field).getAsInt());
	}

	/** A comma list of ids ("" = no filter). */
	private static Set<Integer> ids(JsonObject data, String name) {
		Set<Integer> out = new HashSet<Integer>();
		for (String id : str(data, name).split(",")) {
			try {
				out.add(Integer.parseInt(id.trim()));
			} catch (NumberFormatException e) {
				// empty
			}
		}
		return out;
	}
}
