// Stand-in for the app's backend server, my-orders functions: order lists, detail, confirm receipt, cancel, refund,
// an order to pay.
package stubserver;

import static stubserver.StubServer.FAIL;
import static stubserver.StubServer.OK;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.totalPage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** State: {@link Orders} (made by CartArea's checkout, paid through its 601005 and the payment notify). */
public class OrderArea {

	/** The states each page of My orders lists (600010 state "1".."4"). */
	private static final int[][] PAGES = { { Orders.UNPAID, Orders.PART_PAID }, { Orders.PAID }, { Orders.RECEIVED },
			{ Orders.CANCELLED, Orders.REFUNDING, Orders.REFUNDED } };

	public static void register(Map<String, Handler> handlers) {
		handlers.put("600010", OrderArea::list);
		handlers.put("600013", OrderArea::detail);
		handlers.put("600012", OrderArea::confirm);
		handlers.put("600011", OrderArea::cancel);
		handlers.put("601002", OrderArea::refund);
		handlers.put("600016", OrderArea::toPay);
	}

	/** {currentNumber, state "1" 待付款 .. "4" 取消/退款} -> OrderListData {totalPage, orderInfoList: OrderItem}. */
	static Object list(JsonObject data, Store store) {
		User user = store.needUser(data);
		int tab = num(data, "state", 0);
		if (tab < 1 || tab > PAGES.length) {
			throw fail(FAIL, "订单状态有误");
		}
		List<Orders.Order> all = new ArrayList<Orders.Order>();
		for (Orders.Order o : store.area(Orders.class).of(user.userId)) {
			for (int state : PAGES[tab - 1]) {
				if (o.state == state) {
					all.add(o);
				}
			}
		}
		JsonArray items = new JsonArray();
		for (Orders.Order o : page(all, data)) {
			JsonObject item = new JsonObject();
			item.addProperty("id", o.id);
			item.addProperty("no", o.no);
			item.addProperty("orderType", o.subscription > 0 ? 2 : 1);
			item.addProperty("state", o.state);
			item.addProperty("createTime", o.createTime);
			item.addProperty("payTime", o.payTime);
			item.addProperty("successTime", o.successTime);
			item.addProperty("cancelTime", o.cancelTime);
			item.addProperty("totalAmount", o.totalAmount);
			item.addProperty("freight", 0);
			item.addProperty("subscription", o.subscription);
			item.addProperty("refundAmount", o.refunded);
			item.addProperty("cancelNode", o.cancelNode);
			JsonArray goods = new JsonArray();
			for (Orders.ShopOrder shop : o.shops) {
				goods.addAll(goods(shop));
			}
			item.add("goodsList", goods);
			items.add(item);
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalPage", totalPage(all.size()));
		out.add("orderInfoList", items);
		return out;
	}

	/** {orderId} -> OrderDetailData: the order, its shops' parts, receiver and (cancelled or refunding) orderProcessMap. */
	static Object detail(JsonObject data, Store store) {
		Orders.Order o = order(store, data);
		JsonObject out = new JsonObject();
		out.addProperty("id", o.id);
		out.addProperty("no", o.no);
		out.addProperty("createTime", o.createTime);
		out.addProperty("state", o.state);
		out.addProperty("totalMount", o.totalAmount);
		out.addProperty("totalFreight", 0);
		out.addProperty("subscription", o.subscription);
		out.add("receiver", StubServer.GSON.toJsonTree(o.receiver));
		JsonArray maps = new JsonArray();
		for (Orders.ShopOrder shop : o.shops) {
			JsonObject map = new JsonObject();
			map.addProperty("shopName", shop.shopName);
			map.addProperty("deliveryDate", shop.deliveryDate);
			map.addProperty("totalMount", shop.totalMount);
			map.add("goodsList", goods(shop));
			JsonObject invoice = new JsonObject();
			invoice.addProperty("invoiceType", shop.invoiceType);
			invoice.addProperty("invoiceContent", shop.invoiceContent);
			map.add("invoiceMap", invoice);
			maps.add(map);
		}
		out.add("orderInfoMaps", maps);
		if (o.reason != null) {
			JsonObject process = new JsonObject();
			process.addProperty("no", o.refundNo != null ? o.refundNo : o.no);
			process.addProperty("applyTime", o.cancelTime);
			process.addProperty("reason", o.reason);
			process.addProperty("madeState", 0);
			process.addProperty("totalMount", o.paid);
			process.addProperty("actualRefund", o.refunded);
			process.addProperty("cancelState", o.cancelNode > 1 ? 1 : 0);
			process.addProperty("cancelNode", o.cancelNode);
			out.add("orderProcessMap", process);
		}
		return out;
	}

	/** {orderId}: a received order (待收货 -> 交易完成). */
	static Object confirm(JsonObject data, Store store) {
		store.area(Orders.class).move(order(store, data), Orders.RECEIVED);
		return new Answer(OK, "已确认收货", null);
	}

	/** {orderId, detail, type}: cancels an unpaid order. */
	static Object cancel(JsonObject data, Store store) {
		Orders.Order o = order(store, data);
		store.area(Orders.class).apply(o, Orders.CANCELLED, reason(data), str(data, "type"));
		return new Answer(OK, "订单已取消", null);
	}

	/** {orderId, detail, type}: asks for the refund of a paid order. */
	static Object refund(JsonObject data, Store store) {
		Orders.Order o = order(store, data);
		store.area(Orders.class).apply(o, Orders.REFUNDING, reason(data), str(data, "type"));
		return new Answer(OK, "退款申请已提交", null);
	}

	/** {orderId} -> OrderListPayData of an order with something left to pay: its shops, first delivery date, goods. */
	static Object toPay(JsonObject data, Store store) {
		Orders.Order o = order(store, data);
		if (o.state != Orders.UNPAID && o.state != Orders.PART_PAID) {
			throw fail(FAIL, "订单无需支付");
		}
		JsonObject out = new JsonObject();
		out.addProperty("id", o.id);
		out.addProperty("createTime", o.createTime);
		out.addProperty("subscription", o.subscription);
		List<String> shops = new ArrayList<String>();
		String delivery = null;
		JsonArray goods = new JsonArray();
		for (Orders.ShopOrder shop : o.shops) {
			shops.add(shop.shopName);
			delivery = delivery == null || shop.deliveryDate.compareTo(delivery) < 0 ? shop.deliveryDate : delivery;
			goods.addAll(goods(shop));
		}
		out.addProperty("shopName", String.join("、", shops));
		out.addProperty("deliveryDate", delivery);
		out.add("goodsList", goods);
		return out;
	}

	/** The request's user's order named by orderId; fails when there is none. */
	private static Orders.Order order(Store store, JsonObject data) {
		User user = store.needUser(data);
		Orders.Order o = store.area(Orders.class).get(num(data, "orderId", 0));
		if (o == null || o.userId != user.userId) {
			throw fail(FAIL, "订单不存在");
		}
		return o;
	}

	private static String reason(JsonObject data) {
		if (str(data, "detail").length() == 0) {
			throw fail(FAIL, "请填写理由");
		}
		return str(data, "detail");
	}

	/** OrderGoodsItem rows of a shop's part. */
	private static JsonArray goods(Orders.ShopOrder shop) {
		JsonArray list = new JsonArray();
		for (Orders.Line line : shop.goods) {
			JsonObject g = new JsonObject();
			g.addProperty("goodsName", line.goodsName);
			g.addProperty("price", line.price);
			g.addProperty("goodsNumber", line.number);
			g.addProperty("goodsImg", line.goodsImg);
			list.add(g);
		}
		return list;
	}
}
