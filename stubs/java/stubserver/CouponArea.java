// Stand-in for the app's backend server, coupon functions: claiming a coupon and the user's coupon list.
package stubserver;

import static stubserver.StubServer.OK;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.totalPage;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** State: {@link Coupons}. Checkout uses the claimed coupons (CartArea 600005/600008/600009). */
public class CouponArea {

	public static void register(Map<String, Handler> handlers) {
		handlers.put("500002", CouponArea::claim);
		handlers.put("500003", CouponArea::list);
	}

	/** {couponId: a coupon id (sale and brand pages) or a typed code (my coupons)}: the coupon goes to the user. */
	static Object claim(JsonObject data, Store store) {
		User user = store.needUser(data);
		Coupons.Owned o = store.area(Coupons.class).claim(user, str(data, "couponId"));
		return new Answer(OK, "领取成功：" + o.name, null);
	}

	/** {currentNumber, type: "1" usable, else used or expired} -> DiscountData {totalPage, list: DiscountItem}. */
	static Object list(JsonObject data, Store store) {
		User user = store.needUser(data);
		List<Coupons.Owned> all = store.area(Coupons.class).of(user, "1".equals(str(data, "type")));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Coupons.Owned o : page(all, data)) {
			JsonObject item = new JsonObject();
			item.addProperty("name", o.name);
			item.addProperty("endTime", o.end);
			item.addProperty("parValueMore", o.parValueMore);
			item.addProperty("parValueDebit", o.parValueDebit);
			// 1 可用 2 已使用 3 已过期
			item.addProperty("state", o.usable() ? 1 : o.used ? 2 : 3);
			list.add(item);
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalPage", totalPage(all.size()));
		out.add("list", StubServer.GSON.toJsonTree(list));
		return out;
	}
}
