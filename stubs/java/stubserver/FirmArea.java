// Stand-in for the app's backend server, firm and designer functions: firms near a point, firm search, designer lists.
package stubserver;

import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.totalPage;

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
 * Seed stubs/data/firms.json: "firms" {id, name, city, lat, lng, orderType, score, houseTypes}, "designers" {id, name,
 * city, post, fee, score, jobYear, caseQuantity, dpQuantity, quantity, expertise, houseTypes, cases}, and the ranges
 * of the fee and years labels ("feeIds", "yearIds": label id -> [from, to)).
 */
public class FirmArea {

	private static final double EARTH_RADIUS = 6371000;

	public static void register(Map<String, Handler> handlers) {
		handlers.put("100001", FirmArea::firmsNear);
		handlers.put("100002", FirmArea::firmsForHouse);
		handlers.put("100003", FirmArea::firmsByName);
		handlers.put("102001", FirmArea::designers);
		handlers.put("102002", FirmArea::designersByName);
		handlers.put("102003", FirmArea::designersForHouse);
	}

	/** {lat, lng, radius (m)} -> CompMapData: the firms within radius of the point, nearest first. */
	static Object firmsNear(JsonObject data, Store store) {
		double lat = dbl(data, "lat"), lng = dbl(data, "lng");
		double radius = dbl(data, "radius");
		List<JsonObject> firms = new ArrayList<JsonObject>();
		for (JsonObject firm : seed("firms")) {
			if (distance(firm, lat, lng) <= radius) {
				firms.add(firm);
			}
		}
		byDistance(firms, lat, lng);
		return list(firms, store, false);
	}

	/** {city, area, roomType (house-type ids), lat, lng} -> CompHobbyData: the city's firms for those house types, nearest first. */
	static Object firmsForHouse(JsonObject data, Store store) {
		Set<Integer> types = ids(str(data, "roomType"));
		List<JsonObject> firms = new ArrayList<JsonObject>();
		for (JsonObject firm : seed("firms")) {
			if (inCity(firm, data) && (types.isEmpty() || !Collections.disjoint(types, ids(firm.get("houseTypes"))))) {
				firms.add(firm);
			}
		}
		byDistance(firms, dbl(data, "lat"), dbl(data, "lng"));
		return list(firms, store, true);
	}

	/** {city, name} -> CompMapData: the city's firms whose name holds the text. */
	static Object firmsByName(JsonObject data, Store store) {
		List<JsonObject> firms = new ArrayList<JsonObject>();
		for (JsonObject firm : seed("firms")) {
			if (inCity(firm, data) && firm.get("name").getAsString().contains(str(data, "name"))) {
				firms.add(firm);
			}
		}
		return list(firms, store, false);
	}

	/**
	 * {city, currentNumber, expertiseIds, feeIds, yearIds, sortField, sortType} -> TechnicianListTypeData. Empty id lists
	 * do not filter; sortField 1 = score, 2 = reservations; sortType 1 = high to low, 2 = low to high (default score,
	 * high to low).
	 */
	static Object designers(JsonObject data, Store store) {
		Set<Integer> expertise = ids(str(data, "expertiseIds"));
		Set<Integer> fees = ids(str(data, "feeIds"));
		Set<Integer> years = ids(str(data, "yearIds"));
		JsonObject seed = Store.seed("firms.json");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject d : seed("designers")) {
			if (inCity(d, data) && (expertise.isEmpty() || !Collections.disjoint(expertise, ids(d.get("expertise"))))
					&& inRanges(d.get("fee").getAsInt(), fees, seed.getAsJsonObject("feeIds"))
					&& inRanges(d.get("jobYear").getAsInt(), years, seed.getAsJsonObject("yearIds"))) {
				found.add(d);
			}
		}
		final String field = num(data, "sortField", 1) == 2 ? "quantity" : "score";
		final int order = num(data, "sortType", 1) == 2 ? 1 : -1;
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return order * Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble());
			}
		});
		JsonArray list = new JsonArray();
		for (JsonObject d : page(found, data)) {
			JsonObject item = designer(d, store);
			JsonArray cases = new JsonArray();
			for (JsonElement id : d.getAsJsonArray("cases")) {
				JsonObject c = new JsonObject();
				c.addProperty("id", id.getAsInt());
				c.addProperty("mainImg", store.imageUrl("case" + id.getAsInt()));
				cases.add(c);
			}
			item.add("caseBase", cases);
			list.add(item);
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalPage", totalPage(found.size()));
		out.add("list", list);
		return out;
	}

	/** {city, name} -> TechnicianThinkData: the city's designers whose name holds the text. */
	static Object designersByName(JsonObject data, Store store) {
		JsonArray list = new JsonArray();
		for (JsonObject d : seed("designers")) {
			if (inCity(d, data) && d.get("name").getAsString().contains(str(data, "name"))) {
				JsonObject item = new JsonObject();
				item.add("id", d.get("id"));
				item.add("name", d.get("name"));
				item.add("post", d.get("post"));
				item.addProperty("avatar", store.imageUrl("designer" + d.get("id").getAsInt()));
				list.add(item);
			}
		}
		return wrap(list);
	}

	/** {city, area, roomType (house-type ids, empty = any)} -> TechnicianHobbyData: the city's designers for them, best first. */
	static Object designersForHouse(JsonObject data, Store store) {
		Set<Integer> types = ids(str(data, "roomType"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject d : seed("designers")) {
			if (inCity(d, data) && (types.isEmpty() || !Collections.disjoint(types, ids(d.get("houseTypes"))))) {
				found.add(d);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble());
			}
		});
		JsonArray list = new JsonArray();
		for (JsonObject d : found) {
			list.add(designer(d, store));
		}
		return wrap(list);
	}

	/** A designer's row fields (TechnicianHobbyItem / TechnicianListTypeDataListItem without caseBase). */
	private static JsonObject designer(JsonObject d, Store store) {
		JsonObject item = new JsonObject();
		for (String name : new String[] { "id", "name", "post", "score", "jobYear", "caseQuantity", "dpQuantity", "quantity" }) {
			item.add(name, d.get(name));
		}
		item.addProperty("designFee", d.get("fee").getAsInt() + "元/㎡");
		item.addProperty("avatar", store.imageUrl("designer" + d.get("id").getAsInt()));
		return item;
	}

	/** CompMapData (CompListItem rows) or, for hobby, CompHobbyData (CompHobbyListItem rows). */
	private static Object list(List<JsonObject> firms, Store store, boolean hobby) {
		JsonArray list = new JsonArray();
		for (JsonObject firm : firms) {
			JsonObject item = new JsonObject();
			if (hobby) {
				item.add("rid", firm.get("id"));
				item.addProperty("img", store.imageUrl("firm" + firm.get("id").getAsInt()));
			} else {
				for (String name : new String[] { "id", "lat", "lng", "orderType" }) {
					item.add(name, firm.get(name));
				}
				item.add("company_id", firm.get("id"));
			}
			item.add("name", firm.get("name"));
			item.add("score", firm.get("score"));
			list.add(item);
		}
		return wrap(list);
	}

	private static JsonObject wrap(JsonArray list) {
		JsonObject out = new JsonObject();
		out.add("list", list);
		return out;
	}

	private static List<JsonObject> seed(String name) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : Store.seed("firms.json").getAsJsonArray(name)) {
			rows.add(e.getAsJsonObject());
		}
		return rows;
	}

	private static boolean inCity(JsonObject row, JsonObject data) {
		return row.get("city").getAsString().equals(str(data, "city"));
	}

	/** Whether value lies in the range [from, to) of one of the labels (no labels: any value). */
	private static boolean inRanges(int value, Set<Integer> labels, JsonObject ranges) {
		for (int label : labels) {
			JsonArray range = ranges.getAsJsonArray(String.valueOf(label));
			if (range != null && value >= range.get(0).getAsInt() && value < range.get(1).getAsInt()) {
				return true;
			}
		}
		return labels.isEmpty();
	}

	/** Ids of a comma list ("3,5") or a JSON array. */
	private static Set<Integer> ids(Object list) {
		Set<Integer> ids = new HashSet<Integer>();
		if (list instanceof JsonArray) {
			for (JsonElement e : (JsonArray) list) {
				ids.add(e.getAsInt());
			}
		} else {
			for (String id : list.toString().split(",")) {
				if (id.trim().matches("\\d+")) {
					ids.add(Integer.valueOf(id.trim()));
				}
			}
		}
		return ids;
	}

	private static double dbl(JsonObject data, String name) {
		try {
			return Double.parseDouble(str(data, name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void byDistance(List<JsonObject> firms, final double lat, final double lng) {
		Collections.sort(firms, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
			}
		});
	}

	/** Great-circle distance in metres from the firm to the point. */
	static double distance(JsonObject firm, double lat, double lng) {
		double lat1 = Math.toRadians(firm.get("lat").getAsDouble()), lat2 = Math.toRadians(lat);
		double dLat = lat2 - lat1, dLng = Math.toRadians(lng - firm.get("lng").getAsDouble());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}
}
