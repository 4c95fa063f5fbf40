// Stand-in for the app's backend server, discover page: ads, featured firms and designers, brand sales of a city.
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seed stubs/data/faxian.json: "ads" {id, city (0 = every city), url}, "firms" {rid, name, city, score, roomTypes},
 * "designers" {rid, name, post, firm, city, score, roomTypes}, "sales" {no (brand sale id), city}.
 */
public class FaxianArea {

	private static final JsonObject SEED = Store.seed("faxian.json");
	/** Featured firms and designers shown: one row of each. */
	private static final int FEATURED = 3;

	public static void register(Map<String, Handler> handlers) {
		handlers.put("500001", FaxianArea::discover);
	}

	/**
	 * {city, area, business, roomType: comma list of house-type ids the user follows ("" = any)} -> FaxianData: the city's
	 * ads and sales, its best-rated firms and designers that take on those house types.
	 */
	static Object discover(JsonObject data, Store store) {
		int city = num(data, "city", 0);
		if (city == 0) {
			throw fail(FAIL, "请选择城市");
		}
		Set<Integer> rooms = new HashSet<Integer>();
		for (String id : str(data, "roomType").split(",")) {
			if (id.trim().length() > 0) {
				rooms.add(Integer.parseInt(id.trim()));
			}
		}
		JsonObject out = new JsonObject();
		JsonArray ads = new JsonArray();
		for (JsonObject ad : inCity("ads", city, true)) {
			JsonObject item = new JsonObject();
			item.addProperty("img", store.imageUrl("ad" + ad.get("id")));
			item.addProperty("url", ad.get("url").getAsString());
			ads.add(item);
		}
		out.add("adlist", ads);
		JsonArray firms = new JsonArray();
		for (JsonObject f : featured("firms", city, rooms)) {
			JsonObject item = new JsonObject();
			item.addProperty("rid", f.get("rid").getAsInt());
			item.addProperty("score", f.get("score").getAsFloat());
			item.addProperty("img", store.imageUrl("firm" + f.get("rid")));
			firms.add(item);
		}
		out.add("comlist", firms);
		JsonArray designers = new JsonArray();
		for (JsonObject d : featured("designers", city, rooms)) {
			JsonObject item = new JsonObject();
			item.addProperty("rid", d.get("rid").getAsInt());
			item.addProperty("name", d.get("name").getAsString());
			item.addProperty("post", d.get("post").getAsString());
			item.addProperty("capital", d.get("firm").getAsString());
			item.addProperty("score", d.get("score").getAsFloat());
			item.addProperty("img", store.imageUrl("designer" + d.get("rid")));
			designers.add(item);
		}
		out.add("emplist", designers);
		JsonArray sales = new JsonArray();
		for (JsonObject s : inCity("sales", city, true)) {
			JsonObject item = new JsonObject();
			item.addProperty("no", s.get("no").getAsString());
			item.addProperty("img", store.imageUrl("sale" + s.get("no").getAsString()));
			sales.add(item);
		}
		out.add("actlist", sales);
		out.addProperty("totalPage", 1);
		out.addProperty("currentPage", 1);
		return out;
	}

	private static List<JsonObject> inCity(String list, int city, boolean everyCity) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : SEED.getAsJsonArray(list)) {
			int c = e.getAsJsonObject().get("city").getAsInt();
			if (c == city || (everyCity && c == 0)) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** The city's entries that take on one of the house types (any when none given), best score first. */
	private static List<JsonObject> featured(String list, int city, Set<Integer> rooms) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : inCity(list, city, false)) {
			Set<Integer> own = new HashSet<Integer>();
			for (JsonElement r : o.getAsJsonArray("roomTypes")) {
				own.add(r.getAsInt());
			}
			if (rooms.isEmpty() || !Collections.disjoint(rooms, own)) {
				out.add(o);
			}
		}
		Collections.sort(out, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat());
			}
		});
		return out.size() > FEATURED ? out.subList(0, FEATURED) : out;
	}
}
