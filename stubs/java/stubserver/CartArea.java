// Stand-in for the app's backend server, cart and checkout functions: cart, pricing with promotions and coupons,
// addresses, orders and their pay parameters; it also takes the payment stand-in's notify (see notifyUrl).
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.OK;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State: {@link Carts} (carts, addresses), {@link Orders}, {@link Materials} (prices, promotions, stock),
 * {@link Coupons}. Pricing: a goods line costs price x number less its own rule (promoteType 3 满减 / 4 满折, map key
 * "3"/"4"); a shop's sum less its brand's rule and its brand coupon; the checkout less the 全场 rule (meiwo) and a
 * general coupon, shared over the sub-orders when the order is filed. Goods off sale (state 1) or above stock
 * (state 2) are listed but not priced. A shop's deposit is its total x the brand's depositRate.
 */
public class CartArea {

	/** PromoteModel */
	static class Promote {
		String promoteDetail;
		float spreads;
	}

	/** CartGoodsModel */
	static class GoodsLine {
		int id, number, state;
		String goodsName, goodsImg;
		float price, marketPrice;
		Map<String, Promote> promoteMap;
	}

	/** CartShopModel */
	static class Shop {
		int sid, species, invoiceType = 1;
		String shopName, comments = "";
		float totalMount, retrench, subscription;
		List<GoodsLine> goodsList = new ArrayList<GoodsLine>();
		Map<String, Promote> promoteMap;
	}

	/** CartShopListModel; details, coupons and problem are for checkout. */
	static class Priced {
		float totalAmount, retrench;
		Map<String, Promote> promoteMap;
		List<Shop> shopList = new ArrayList<Shop>();
		transient List<String> details = new ArrayList<String>();
		transient boolean problem;
	}


	public static void register(Map<String, Handler> handlers) {
		handlers.put("600006", CartArea::add);
		handlers.put("600001", CartArea::list);
		handlers.put("600007", CartArea::change);
		handlers.put("600015", CartArea::remove);
		handlers.put("600005", CartArea::toPay);
		handlers.put("600008", CartArea::applyCoupons);
		handlers.put("600009", CartArea::createOrder);
		handlers.put("600003", CartArea::addresses);
		handlers.put("600002", CartArea::saveAddress);
		handlers.put("601005", CartArea::payParams);
	}

	/** {goodsId (null: none)}: one more of the goods in the cart -> AddShopCarData {total: pieces in the cart}. */
	static Object add(JsonObject data, Store store) {
		User user = store.needUser(data);
		Map<Integer, Integer> cart = store.area(Carts.class).cart(user);
		String info = "成功";
		if (str(data, "goodsId").length() > 0) {
			Materials.Goods g = store.area(Materials.class).goods.get(num(data, "goodsId", 0));
			if (g == null || g.state != 0) {
				throw fail(FAIL, "商品已下架");
			}
			int number = cart.containsKey(g.id) ? cart.get(g.id) + 1 : 1;
			if (number > g.stock) {
				throw fail(FAIL, "库存不足");
			}
			cart.put(g.id, number);
			info = "已加入购物车";
		}
		int total = 0;
		for (int n : cart.values()) {
			total += n;
		}
		JsonObject out = new JsonObject();
		out.addProperty("total", total);
		return new Answer(OK, info, out);
	}

	/** {orderId (buy again: that order's goods go back into the cart)} -> CartShopListModel. */
	static Object list(JsonObject data, Store store) {
		User user = store.needUser(data);
		Map<Integer, Integer> cart = store.area(Carts.class).cart(user);
		if (str(data, "orderId").length() > 0) {
			for (Orders.ShopOrder shop : order(store, user, data).shops) {
				for (Orders.Line line : shop.goods) {
					cart.put(line.goodsId, cart.containsKey(line.goodsId) ? cart.get(line.goodsId) + line.number : line.number);
				}
			}
		}
		return price(store, user, cart, null);
	}

	/** {json: {"goodsId": number}}: sets the numbers -> CartShopListModel. */
	static Object change(JsonObject data, Store store) {
		User user = store.needUser(data);
		setNumbers(store.area(Carts.class).cart(user), str(data, "json"));
		return price(store, user, store.area(Carts.class).cart(user), null);
	}

	/** {goodsId} -> CartShopListModel without it. */
	static Object remove(JsonObject data, Store store) {
		User user = store.needUser(data);
		Map<Integer, Integer> cart = store.area(Carts.class).cart(user);
		cart.remove(num(data, "goodsId", 0));
		return price(store, user, cart, null);
	}

	/** {json: numbers}: the cart as an order to confirm -> ShopOrderModel (default address, coupons per order). */
	static Object toPay(JsonObject data, Store store) {
		User user = store.needUser(data);
		Map<Integer, Integer> cart = store.area(Carts.class).cart(user);
		setNumbers(cart, str(data, "json"));
		return confirm(store, user, cart, new ArrayList<Coupons.Owned>());
	}

	/** {json: numbers, couIds: "id,id"} -> ShopOrderModel priced with the coupons (one an order). */
	static Object applyCoupons(JsonObject data, Store store) {
		User user = store.needUser(data);
		List<Coupons.Owned> coupons = new ArrayList<Coupons.Owned>();
		for (String id : str(data, "couIds").split(",")) {
			if (id.trim().length() > 0) {
				coupons.add(store.area(Coupons.class).usable(user, Integer.parseInt(id.trim())));
			}
		}
		return new Answer(OK, "优惠券已使用", confirm(store, user, numbers(str(data, "json")), coupons));
	}

	/**
	 * {receiverId, goodsJson, shopList: [{id, invoiceType, invoiceHeader, invoiceContent, deliveryDate, memo}],
	 * couponJson: {orderKey: couponId}, totalMount}: files the order, uses the coupons, takes the goods from stock and
	 * cart -> CartCommitOrderModel {pid, orderList: {no, shopName, subscription, totalMount}}.
	 */
	static Object createOrder(JsonObject data, Store store) {
		User user = store.needUser(data);
		Carts carts = store.area(Carts.class);
		Carts.Address address = carts.address(user, num(data, "receiverId", 0));
		if (address == null) {
			throw fail(FAIL, "请选择收货地址");
		}
		List<Coupons.Owned> coupons = new ArrayList<Coupons.Owned>();
		if (str(data, "couponJson").length() > 0) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(str(data, "couponJson")).getAsJsonObject().entrySet()) {
				coupons.add(store.area(Coupons.class).usable(user, e.getValue().getAsInt()));
			}
		}
		Map<Integer, Integer> numbers = numbers(str(data, "goodsJson"));
		Priced p = price(store, user, numbers, coupons);
		if (p.shopList.isEmpty() || p.problem) {
			throw fail(FAIL, "有商品已下架或库存不足，请返回购物车修改");
		}
		if (Math.abs(p.totalAmount - Float.parseFloat("0" + str(data, "totalMount"))) > 0.01) {
			throw fail(FAIL, "订单金额已变化，请返回购物车重新结算");
		}
		Map<Integer, JsonObject> asked = new HashMap<Integer, JsonObject>();
		for (JsonElement e : JsonParser.parseString(str(data, "shopList")).getAsJsonArray()) {
			asked.put(num(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
		}
		Orders.Order order = new Orders.Order();
		order.userId = user.userId;
		order.receiver = StubServer.GSON.fromJson(StubServer.GSON.toJson(address), Carts.Address.class);
		// the order-wide reduction (全场 rule, general coupon) is shared over the sub-orders by their totals, the last
		// taking what rounding leaves, so that they add up to the order; deposits stay as the shops' own
		float shopsTotal = 0;
		for (Shop shop : p.shopList) {
			shopsTotal += shop.totalMount;
		}
		float cut = Materials.round(shopsTotal - p.totalAmount), rest = cut;
		for (Shop shop : p.shopList) {
			float share = shop == p.shopList.get(p.shopList.size() - 1) ? rest
					: cut == 0 ? 0 : Materials.round(cut * shop.totalMount / shopsTotal);
			rest = Materials.round(rest - share);
			JsonObject ask = asked.containsKey(shop.sid) ? asked.get(shop.sid) : new JsonObject();
			Orders.ShopOrder so = new Orders.ShopOrder();
			so.sid = shop.sid;
			so.shopName = shop.shopName;
			so.totalMount = Materials.round(shop.totalMount - share);
			so.retrench = Materials.round(shop.retrench + share);
			so.subscription = shop.subscription;
			so.invoiceType = num(ask, "invoiceType", 1);
			so.invoiceHeader = str(ask, "invoiceHeader");
			if (so.invoiceType == 3 && so.invoiceHeader.length() == 0) {
				throw fail(FAIL, "请填写发票抬头");
			}
			so.invoiceContent = str(ask, "invoiceContent").length() > 0 ? str(ask, "invoiceContent")
					: so.invoiceType == 3 ? so.invoiceHeader : so.invoiceType == 2 ? "个人" : "";
			so.deliveryDate = str(ask, "deliveryDate").length() > 0 ? str(ask, "deliveryDate") : Materials.day(3);
			so.memo = str(ask, "memo");
			for (GoodsLine g : shop.goodsList) {
				Orders.Line line = new Orders.Line();
				line.goodsId = g.id;
				line.goodsName = g.goodsName;
				line.goodsImg = g.goodsImg;
				line.price = g.price;
				line.number = g.number;
				so.goods.add(line);
			}
			order.shops.add(so);
			order.subscription = Materials.round(order.subscription + shop.subscription);
		}
		order.totalAmount = p.totalAmount;
		order.retrench = p.retrench;
		store.area(Orders.class).add(order);
		for (Coupons.Owned c : coupons) {
			c.used = true;
			c.orderId = order.id;
			order.couponIds.add(c.id);
		}
		Materials m = store.area(Materials.class);
		Map<Integer, Integer> cart = carts.cart(user);
		for (Map.Entry<Integer, Integer> e : numbers.entrySet()) {
			Materials.Goods g = m.goods.get(e.getKey());
			g.stock -= e.getValue();
			g.sell += e.getValue();
			g.buy++;
			cart.remove(e.getKey());
		}
		JsonObject out = new JsonObject();
		out.addProperty("pid", order.id);
		JsonArray list = new JsonArray();
		for (Orders.ShopOrder so : order.shops) {
			JsonObject item = new JsonObject();
			item.addProperty("no", so.no);
			item.addProperty("shopName", so.shopName);
			item.addProperty("subscription", so.subscription);
			item.addProperty("totalMount", so.totalMount);
			list.add(item);
		}
		out.add("orderList", list);
		return new Answer(OK, "订单已提交", out);
	}

	/** -> {list: ReceiveInformationModel}, the default first. */
	static Object addresses(JsonObject data, Store store) {
		JsonObject out = new JsonObject();
		out.add("list", StubServer.GSON.toJsonTree(store.area(Carts.class).addresses(store.needUser(data))));
		return out;
	}

	/** {id ("" new), name, phone, province, city, area, address, zipCode, state "1" default}: checked and saved. */
	static Object saveAddress(JsonObject data, Store store) {
		User user = store.needUser(data);
		Carts.Address a = new Carts.Address();
		a.id = num(data, "id", 0);
		a.name = str(data, "name");
		a.phone = str(data, "phone");
		a.province = str(data, "province");
		a.city = str(data, "city");
		a.area = str(data, "area");
		a.address = str(data, "address");
		a.zipCode = str(data, "zipCode");
		a.state = num(data, "state", 0) == 1 ? 1 : 0;
		if (a.name.length() == 0) {
			throw fail(FAIL, "请输入收货人姓名");
		}
		if (!a.phone.matches("1\\d{10}")) {
			throw fail(FAIL, "手机号码格式错误");
		}
		if (a.province.length() == 0 || a.city.length() == 0) {
			throw fail(FAIL, "请选择所在地区");
		}
		if (a.address.length() == 0) {
			throw fail(FAIL, "请输入详细地址");
		}
		if (!a.zipCode.matches("\\d{6}")) {
			throw fail(FAIL, "邮编格式错误");
		}
		store.area(Carts.class).save(user, a);
		return new Answer(OK, "保存成功", null);
	}

	/**
	 * {orderType "1" (what is due now: the deposit of an unpaid order that has one, else the rest) or "2" (money),
	 * payWay "2" Alipay, orderId} -> CartOrderPayParamModel {money, no, notifyUrl} for the Alipay stand-in.
	 */
	static Object payParams(JsonObject data, Store store) {
		User user = store.needUser(data);
		Orders orders = store.area(Orders.class);
		Orders.Order o = order(store, user, data);
		if (!"2".equals(str(data, "payWay"))) {
			throw fail(FAIL, "暂不支持该支付方式");
		}
		if (o.state != Orders.UNPAID && o.state != Orders.PART_PAID) {
			throw fail(FAIL, "订单无需支付");
		}
		float due = orders.due(o);
		float money = o.state == Orders.UNPAID && o.subscription > 0 ? o.subscription : due;
		if ("2".equals(str(data, "orderType"))) {
			try {
				money = Materials.round(Float.parseFloat(str(data, "money")));
			} catch (NumberFormatException e) {
				money = 0;
			}
			if (money <= 0 || money > due) {
				throw fail(FAIL, "支付金额不正确");
			}
		}
		Orders.Payment pay = orders.pay(o, money);
		JsonObject out = new JsonObject();
		out.addProperty("money", String.format("%.2f", money));
		out.addProperty("no", pay.no);
		out.addProperty("notifyUrl", notifyUrl(store));
		return out;
	}

	/** The user's order named by orderId; fails when there is none. */
	private static Orders.Order order(Store store, User user, JsonObject data) {
		Orders.Order o = store.area(Orders.class).get(num(data, "orderId", 0));
		if (o == null || o.userId != user.userId) {
			throw fail(FAIL, "订单不存在");
		}
		return o;
	}

	/** {"goodsId": number, ...} as a map in its order. */
	private static Map<Integer, Integer> numbers(String json) {
		Map<Integer, Integer> numbers = new LinkedHashMap<Integer, Integer>();
		if (json.length() > 0) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
				numbers.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
			}
		}
		return numbers;
	}

	private static void setNumbers(Map<Integer, Integer> cart, String json) {
		for (Map.Entry<Integer, Integer> e : numbers(json).entrySet()) {
			if (e.getValue() < 1) {
				throw fail(FAIL, "商品数量至少为1");
			}
			if (cart.containsKey(e.getKey())) {
				cart.put(e.getKey(), e.getValue());
			}
		}
	}

	/** ShopOrderModel of the numbers, priced with the coupons. */
	private static JsonObject confirm(Store store, User user, Map<Integer, Integer> numbers, List<Coupons.Owned> coupons) {
		Priced p = price(store, user, numbers, coupons);
		if (p.shopList.isEmpty()) {
			throw fail(FAIL, "购物车是空的");
		}
		if (p.problem) {
			throw fail(FAIL, "有商品已下架或库存不足，请先修改");
		}
		Map<String, List<JsonObject>> lists = new LinkedHashMap<String, List<JsonObject>>();
		lists.put("0", new ArrayList<JsonObject>());
		for (Shop shop : p.shopList) {
			lists.put(String.valueOf(shop.sid), new ArrayList<JsonObject>());
		}
		for (Coupons.Owned c : store.area(Coupons.class).of(user, true)) {
			String key = String.valueOf(c.brandId);
			if (lists.containsKey(key)) {
				JsonObject item = new JsonObject();
				item.addProperty("id", c.id);
				item.addProperty("name", c.name);
				item.addProperty("no", c.no);
				item.addProperty("validityStartTime", c.start);
				item.addProperty("validityEndEime", c.end);
				item.addProperty("parValueType", c.parValueType);
				item.addProperty("parValueMore", c.parValueMore);
				item.addProperty("parValueDebit", c.parValueDebit);
				lists.get(key).add(item);
			}
		}
		if (lists.get("0").isEmpty()) {
			lists.remove("0");
		}
		List<Carts.Address> addresses = store.area(Carts.class).addresses(user);
		JsonObject out = StubServer.GSON.toJsonTree(p).getAsJsonObject();
		if (!addresses.isEmpty()) {
			out.add("receiver", StubServer.GSON.toJsonTree(addresses.get(0)));
		}
		out.add("couponLists", StubServer.GSON.toJsonTree(lists));
		out.addProperty("defaultDeliveryDate", Materials.day(3));
		JsonArray details = new JsonArray();
		for (String detail : p.details) {
			JsonObject item = new JsonObject();
			item.addProperty("detail", detail);
			details.add(item);
		}
		out.add("promoteMaps", details);
		return out;
	}

	/** Prices goods numbers (in their order) by shop, with promotions and the given coupons (one an order). */
	static Priced price(Store store, User user, Map<Integer, Integer> numbers, List<Coupons.Owned> coupons) {
		Materials m = store.area(Materials.class);
		Priced p = new Priced();
		Map<Integer, Shop> shops = new LinkedHashMap<Integer, Shop>();
		for (Map.Entry<Integer, Integer> e : numbers.entrySet()) {
			Materials.Goods g = m.goods.get(e.getKey());
			if (g == null) {
				continue;
			}
			Shop shop = shops.get(g.brandId);
			if (shop == null) {
				shop = new Shop();
				shop.sid = g.brandId;
				shop.shopName = m.brands.get(g.brandId).shopName();
				shops.put(shop.sid, shop);
				p.shopList.add(shop);
			}
			GoodsLine line = new GoodsLine();
			line.id = g.id;
			line.goodsName = g.goodsName;
			line.goodsImg = store.imageUrl("goods" + g.id);
			line.price = g.price;
			line.marketPrice = g.marketPrice;
			line.number = e.getValue();
			line.state = g.state == 1 ? 1 : line.number > g.stock ? 2 : 0;
			shop.goodsList.add(line);
			if (line.state != 0) {
				p.problem = true;
				continue;
			}
			float amount = g.price * line.number;
			Materials.Promote rule = Materials.rule(g);
			float off = Materials.off(rule, amount);
			line.promoteMap = promote(rule, off);
			shop.species += line.number;
			shop.totalMount = Materials.round(shop.totalMount + amount - off);
			shop.retrench = Materials.round(shop.retrench + off);
		}
		Map<String, Coupons.Owned> byOrder = new HashMap<String, Coupons.Owned>();
		for (Coupons.Owned c : coupons == null ? new ArrayList<Coupons.Owned>() : coupons) {
			if (c.brandId != 0 && !shops.containsKey(c.brandId)) {
				throw fail(FAIL, c.name + "：不适用于本次订单");
			}
			if (byOrder.put(String.valueOf(c.brandId), c) != null) {
				throw fail(FAIL, "每个订单只能使用一张优惠券");
			}
		}
		for (Shop shop : p.shopList) {
			Materials.Brand b = m.brands.get(shop.sid);
			float off = Materials.off(b.promote, shop.totalMount);
			shop.promoteMap = promote(b.promote, off);
			if (off > 0) {
				p.details.add(shop.shopName + "：" + Materials.text(b.promote));
			}
			Coupons.Owned c = byOrder.get(String.valueOf(shop.sid));
			if (c != null) {
				float less = c.off(shop.totalMount - off);
				off += less;
				p.details.add("优惠券 " + c.name + "：-￥" + Materials.num(less));
			}
			shop.totalMount = Materials.round(shop.totalMount - off);
			shop.retrench = Materials.round(shop.retrench + off);
			shop.subscription = Materials.round(shop.totalMount * b.depositRate);
			p.totalAmount += shop.totalMount;
			p.retrench += shop.retrench;
		}
		float off = Materials.off(m.meiwo, p.totalAmount);
		p.promoteMap = promote(m.meiwo, off);
		if (off > 0) {
			p.details.add("全场：" + Materials.text(m.meiwo));
		}
		Coupons.Owned c = byOrder.get("0");
		if (c != null) {
			float less = c.off(p.totalAmount - off);
			off += less;
			p.details.add("优惠券 " + c.name + "：-￥" + Materials.num(less));
		}
		p.totalAmount = Materials.round(p.totalAmount - off);
		p.retrench = Materials.round(p.retrench + off);
		return p;
	}

	/** The promote map of a rule under its type ("3"/"4"), or null without one. */
	private static Map<String, Promote> promote(Materials.Promote rule, float off) {
		if (rule == null) {
			return null;
		}
		Promote p = new Promote();
		p.promoteDetail = Materials.text(rule);
		p.spreads = off;
		Map<String, Promote> map = new LinkedHashMap<String, Promote>();
		map.put(String.valueOf(rule.type), p);
		return map;
	}

	/** Where the payment stand-in posts its trade-success notice (out_trade_no, total_fee, trade_status). */
	static String notifyUrl(Store store) {
		return store.fileUrl("alipay/notify");
	}

	/** Takes the payment stand-in's form POST: a trade success pays the order; answers "success" or "fail". */
	static String notify(Store store, byte[] body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(body, "UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		boolean done = false;
		if ("TRADE_SUCCESS".equals(form.get("trade_status"))) {
			try {
				done = store.area(Orders.class).paid(form.get("out_trade_no"), Float.parseFloat(form.get("total_fee"))) != null;
			} catch (RuntimeException e) {
				done = false;
			}
		}
		return done ? "success" : "fail";
	}
}
