// Stand-in for the app's backend server, building-materials functions: brand sales, goods lists, hot brands, brand
// search, a sale's page and a brand's page.
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.totalPage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * State: {@link Materials} (catalogue), {@link Coupons} (a brand's coupons and what is left of them). Lists answer the
 * request's city (RequestJiancai1 city) and page (currentNumber, 10 a page). A brand counts as collected by the users
 * whose follows hold "400/" + brandId (collect 300006 with type "400").
 */
public class MaterialArea {

	public static void register(Map<String, Handler> handlers) {
		handlers.put("400001", MaterialArea::sales);
		handlers.put("401001", MaterialArea::goods);
		handlers.put("401002", MaterialArea::rushGoods);
		handlers.put("401003", MaterialArea::hotGoods);
		handlers.put("400002", MaterialArea::searchBrands);
		handlers.put("400004", MaterialArea::salePage);
		handlers.put("400005", MaterialArea::brandPage);
	}

	/** {city, currentNumber} -> JiancaiData1: the running sales of the city. */
	static Object sales(JsonObject data, Store store) {
		Materials m = store.area(Materials.class);
		int city = num(data, "city", 0);
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Materials.Sale s : m.sales.values()) {
			if (!Materials.inCity(s.cities, city) || Materials.ended(s.endTime)) {
				continue;
			}
			Materials.Brand b = m.brands.get(s.brandId);
			float discount = 10;
			for (int id : s.goods) {
				discount = Math.min(discount, Materials.discount(m.goods.get(id)));
			}
			boolean coupons = false;
			for (Coupons.Coupon c : store.area(Coupons.class).ofBrand(b.brandId)) {
				coupons |= c.num > 0 && c.validDays >= 0;
			}
			JsonObject item = new JsonObject();
			item.addProperty("saleId", s.saleId);
			item.addProperty("saleName", s.saleName);
			item.addProperty("discount", discount);
			item.addProperty("isHaveCoupon", coupons ? 1 : 0);
			item.addProperty("endTime", s.endTime);
			item.addProperty("saleImg", store.imageUrl("sale" + s.saleId));
			item.addProperty("brandLogo", store.imageUrl("brandlogo" + b.brandId));
			item.addProperty("brandId", b.brandId);
			all.add(item);
		}
		return paged(all, data, null);
	}

	/** {city, currentNumber} -> JiancaiData2: goods on sale in the city. */
	static Object goods(JsonObject data, Store store) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Materials.Goods g : selling(store, data)) {
			JsonObject item = item(g, store);
			item.addProperty("sell", g.sell);
			item.addProperty("promoteType", g.promoteType);
			all.add(item);
		}
		return paged(all, data, null);
	}

	/** {city, currentNumber} -> JiancaiData3: goods of the city whose rush-buy still runs. */
	static Object rushGoods(JsonObject data, Store store) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Materials.Goods g : selling(store, data)) {
			if (g.promoteType == 1 && !Materials.ended(g.promoteEndDate)) {
				JsonObject item = item(g, store);
				item.addProperty("promoteEndDate", g.promoteEndDate);
				all.add(item);
			}
		}
		return paged(all, data, null);
	}

	/** {city, currentNumber} -> JiancaiData4: the city's goods, most bought first, and its hot brands. */
	static Object hotGoods(JsonObject data, Store store) {
		List<Materials.Goods> goods = selling(store, data);
		Collections.sort(goods, new Comparator<Materials.Goods>() {
			public int compare(Materials.Goods a, Materials.Goods b) {
				return b.buy - a.buy;
			}
		});
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Materials.Goods g : goods) {
			JsonObject item = item(g, store);
			item.addProperty("buy", g.buy);
			item.addProperty("promoteType", g.promoteType);
			all.add(item);
		}
		List<JsonObject> brands = new ArrayList<JsonObject>();
		for (Materials.Brand b : store.area(Materials.class).brands.values()) {
			if (b.hot == 1 && Materials.inCity(b.cities, num(data, "city", 0))) {
				brands.add(brand(b, store));
			}
		}
		return paged(all, data, brands);
	}

	/** {name, catIds: "id,id", currentNumber} -> {brandList}: brands whose name holds name and whose categories meet catIds. */
	static Object searchBrands(JsonObject data, Store store) {
		String name = str(data, "name").toLowerCase();
		List<Integer> cats = new ArrayList<Integer>();
		for (String id : str(data, "catIds").split(",")) {
			if (id.trim().length() > 0) {
				cats.add(Integer.valueOf(id.trim()));
			}
		}
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Materials.Brand b : store.area(Materials.class).brands.values()) {
			if (b.brandName.toLowerCase().contains(name) && (cats.isEmpty() || !Collections.disjoint(cats, b.catIds))) {
				all.add(brand(b, store));
			}
		}
		JsonObject out = new JsonObject();
		out.add("brandList", StubServer.GSON.toJsonTree(page(all, data)));
		return out;
	}

	/** {city, saleId, currentNumber} -> BrandSaleTerminalData: the sale, its brand's coupons and a page of its goods. */
	static Object salePage(JsonObject data, Store store) {
		Materials m = store.area(Materials.class);
		Materials.Sale s = m.sales.get(num(data, "saleId", 0));
		if (s == null || Materials.ended(s.endTime)) {
			throw fail(FAIL, "特卖活动已结束");
		}
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (int id : s.goods) {
			Materials.Goods g = m.goods.get(id);
			if (Materials.selling(g, num(data, "city", 0))) {
				JsonObject item = item(g, store);
				item.addProperty("promoteType", g.promoteType);
				item.addProperty("promoteDetail", Materials.promoteDetail(g));
				item.addProperty("promoteEndDate", g.promoteEndDate);
				all.add(item);
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalPage", totalPage(all.size()));
		out.addProperty("saleName", s.saleName);
		out.addProperty("saleImg", store.imageUrl("sale" + s.saleId));
		out.add("couponList", coupons(s.brandId, store));
		out.add("goodsList", StubServer.GSON.toJsonTree(page(all, data)));
		return out;
	}

	/** {city, brandId, currentNumber} -> JianCaiBrandTerminalData: the brand, its collects, coupons and a page of goods. */
	static Object brandPage(JsonObject data, Store store) {
		Materials m = store.area(Materials.class);
		Materials.Brand b = m.brands.get(num(data, "brandId", 0));
		if (b == null) {
			throw fail(FAIL, "品牌不存在");
		}
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Materials.Goods g : selling(store, data)) {
			if (g.brandId == b.brandId) {
				JsonObject item = item(g, store);
				item.addProperty("promoteType", g.promoteType);
				item.addProperty("promoteEndDate", g.promoteEndDate);
				all.add(item);
			}
		}
		String key = "400/" + b.brandId;
		int collects = 0;
		for (User u : store.users.values()) {
			collects += u.follows.contains(key) ? 1 : 0;
		}
		User user = store.user(data);
		JsonObject out = new JsonObject();
		out.addProperty("id", b.brandId);
		out.addProperty("brandName", b.brandName);
		out.addProperty("brandImg", store.imageUrl("brand" + b.brandId));
		out.addProperty("brandLogo", store.imageUrl("brandlogo" + b.brandId));
		out.addProperty("brandDesc", b.brandDesc);
		out.addProperty("hotline", b.hotline);
		out.addProperty("shareCount", b.shareCount);
		out.addProperty("publicity", b.publicity);
		out.addProperty("collectCount", b.collectCount + collects);
		out.addProperty("isCollect", user != null && user.follows.contains(key) ? 1 : 0);
		out.addProperty("totalPage", totalPage(all.size()));
		out.add("couponList", coupons(b.brandId, store));
		out.add("goodsList", StubServer.GSON.toJsonTree(page(all, data)));
		return out;
	}

	private static List<Materials.Goods> selling(Store store, JsonObject data) {
		List<Materials.Goods> list = new ArrayList<Materials.Goods>();
		for (Materials.Goods g : store.area(Materials.class).goods.values()) {
			if (Materials.selling(g, num(data, "city", 0))) {
				list.add(g);
			}
		}
		return list;
	}

	/** The fields every goods row has. */
	private static JsonObject item(Materials.Goods g, Store store) {
		JsonObject item = new JsonObject();
		item.addProperty("id", g.id);
		item.addProperty("goodsName", g.goodsName);
		item.addProperty("goodsImg", store.imageUrl("goods" + g.id));
		item.addProperty("price", g.price);
		item.addProperty("marketPrice", g.marketPrice);
		item.addProperty("discount", Materials.discount(g));
		item.addProperty("backPaid", g.backPaid);
		return item;
	}

	private static JsonObject brand(Materials.Brand b, Store store) {
		JsonObject item = new JsonObject();
		item.addProperty("brandId", b.brandId);
		item.addProperty("brandName", b.brandName);
		item.addProperty("brandLogo", store.imageUrl("brandlogo" + b.brandId));
		return item;
	}

	/** A brand's coupons as its pages show them: {id, parValueType, parValueMore, parValueDebit, num left}. */
	private static JsonElement coupons(int brandId, Store store) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Coupons.Coupon c : store.area(Coupons.class).ofBrand(brandId)) {
			JsonObject item = new JsonObject();
			item.addProperty("id", c.id);
			item.addProperty("parValueType", c.parValueType);
			item.addProperty("parValueMore", c.parValueMore);
			item.addProperty("parValueDebit", c.parValueDebit);
			item.addProperty("num", c.num);
			list.add(item);
		}
		return StubServer.GSON.toJsonTree(list);
	}

	private static JsonObject paged(List<JsonObject> all, JsonObject data, List<JsonObject> brands) {
		JsonObject out = new JsonObject();
		out.addProperty("totalPage", totalPage(all.size()));
		out.add("list", StubServer.GSON.toJsonTree(page(all, data)));
		if (brands != null) {
			out.add("brandList", StubServer.GSON.toJsonTree(brands));
		}
		return out;
	}
}
