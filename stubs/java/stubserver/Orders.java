// Stand-in for the app's backend server: the orders checkout creates, their payments and their states.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * All users' orders (store.area(Orders.class)). Checkout (CartArea 600009) makes one {@link Order} of the cart: its id
 * is the "pid" / "OrderId" / "orderId" the app passes around; it holds one {@link ShopOrder} per shop (sub-order, own
 * no), each with its goods {@link Line}s, amounts, delivery date, invoice and message. Methods are synchronized (the
 * Alipay notify listener of CartArea runs on its own thread).
 * <p>
 * States (Order.state), as OrderDetailActivity and OrderListAdapter1-4 read them:
 * 101 {@link #UNPAID} 待付款 (created); 102 {@link #PART_PAID} 已付定金 (paid less than totalAmount, e.g. the deposit);
 * 200 {@link #PAID} 待收货 (paid in full); 300 {@link #RECEIVED} 交易完成; 401 {@link #CANCELLED} 交易取消;
 * 402 {@link #REFUNDING} 退款进行中; 403 {@link #REFUNDED} 退款完成.
 * {@link #moveTo} changes the state and stamps its time (payTime, successTime, cancelTime). Payments: 601005 asks
 * {@link #pay} for a trade no and amount; the notify of the payment stand-in calls {@link #paid}, which adds to
 * {@link Order#paid} and moves the order to 102 or 200. {@link #due} is what is left to pay.
 * <p>
 * The user's moves ({@link #apply}, {@link #move}) go only along {@link #MOVES}: 101 -> 401 (cancel, 600011),
 * 200 -> 300 (confirm receipt, 600012), 200 -> 402 (refund, 601002); 402 -> 403 is the back office's
 * ({@link #refundStep}: progress cancelNode 1 待确认, 2 待审核, 3 财务处理中, 4 退款完成). Other moves are refused.
 */
public class Orders {

	public static final int UNPAID = 101, PART_PAID = 102, PAID = 200, RECEIVED = 300, CANCELLED = 401, REFUNDING = 402,
			REFUNDED = 403;
	/** {from, to} */
	private static final int[][] MOVES = { { UNPAID, CANCELLED }, { PAID, RECEIVED }, { PAID, REFUNDING }, { REFUNDING, REFUNDED } };

	/** A goods line (OrderGoodsItem: goodsName, price, goodsNumber, goodsImg). */
	public static class Line {
		public int goodsId, number;
		public String goodsName, goodsImg;
		public float price;
	}

	/** One shop's part of an order. totalMount after promotions and coupons; subscription = deposit (0: none). */
	public static class ShopOrder {
		public int sid, invoiceType;
		public String no, shopName, deliveryDate, invoiceHeader, invoiceContent, memo;
		public float totalMount, retrench, subscription;
		public List<Line> goods = new ArrayList<Line>();
	}

	public static class Order {
		public int id, userId, state;
		public String no, createTime, payTime, successTime, cancelTime;
		/** The address as it was when ordered. */
		public Carts.Address receiver;
		public List<ShopOrder> shops = new ArrayList<ShopOrder>();
		/** To pay in all; what promotions and coupons saved; deposits of the shops; paid so far. */
		public float totalAmount, retrench, subscription, paid;
		/** Ids of the user's coupons (Coupons.Owned) used. */
		public List<Integer> couponIds = new ArrayList<Integer>();
		/** Cancel or refund applied for: reason text and type (the app's radio tag); refund no, progress, refunded. */
		public String reason, reasonType, refundNo;
		public int cancelNode;
		public float refunded;
	}

	/** A payment asked for (601005): trade no, order, amount; done once its notify arrived. */
	public static class Payment {
		public String no;
		public int orderId;
		public float money;
		public boolean done;
	}

	private final List<Order> mOrders = new ArrayList<Order>();
	private final List<Payment> mPayments = new ArrayList<Payment>();
	private int mNextId = 2001;

	/** Files a new order: gives it id, no (and its shops' nos), createTime and state 101. */
	public synchronized Order add(Order o) {
		o.id = mNextId++;
		o.no = "WW" + Materials.day(0).replace("-", "") + o.id;
		o.createTime = Materials.time(0);
		o.state = UNPAID;
		for (int i = 0; i < o.shops.size(); i++) {
			o.shops.get(i).no = o.no + "-" + (i + 1);
		}
		mOrders.add(o);
		return o;
	}

	public synchronized Order get(int id) {
		for (Order o : mOrders) {
			if (o.id == id) {
				return o;
			}
		}
		return null;
	}

	/** The user's orders, newest first. */
	public synchronized List<Order> of(int userId) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : mOrders) {
			if (o.userId == userId) {
				list.add(0, o);
			}
		}
		return list;
	}

	/** Sets the state and stamps its time. */
	public synchronized void moveTo(Order o, int state) {
		o.state = state;
		if (state == PART_PAID || state == PAID) {
			o.payTime = Materials.time(0);
		} else if (state == RECEIVED) {
			o.successTime = Materials.time(0);
		} else if (state == CANCELLED || state == REFUNDING) {
			o.cancelTime = Materials.time(0);
		}
	}

	public synchronized float due(Order o) {
		return Materials.round(o.totalAmount - o.paid);
	}

	/** A new payment of money for the order, with its trade no. */
	public synchronized Payment pay(Order o, float money) {
		Payment p = new Payment();
		p.no = o.no + "P" + (mPayments.size() + 1);
		p.orderId = o.id;
		p.money = money;
		mPayments.add(p);
		return p;
	}

	/** The payment with trade no has been made (once, for its amount): the order is paid that much more. */
	public synchronized Order paid(String no, float money) {
		for (Payment p : mPayments) {
			if (p.no.equals(no) && !p.done && Math.abs(p.money - money) < 0.005) {
				p.done = true;
				Order o = get(p.orderId);
				o.paid = Materials.round(o.paid + money);
				moveTo(o, due(o) > 0 ? PART_PAID : PAID);
				return o;
			}
		}
		return null;
	}

	/** Moves the order to state if a move from its state allows it; refuses with a message otherwise. */
	public synchronized void move(Order o, int state) {
		for (int[] m : MOVES) {
			if (m[0] == o.state && m[1] == state) {
				moveTo(o, state);
				return;
			}
		}
		throw StubServer.fail(StubServer.FAIL, "该订单" + name(o.state) + "，不能" + (state == CANCELLED ? "取消"
				: state == RECEIVED ? "确认收货" : state == REFUNDING ? "申请退款" : "完成退款"));
	}

	/** The user cancels (401) or asks for a refund (402) for a reason of a type; a refund starts at 待确认. */
	public synchronized void apply(Order o, int state, String reason, String type) {
		move(o, state);
		o.reason = reason;
		o.reasonType = type;
		if (state == REFUNDING) {
			o.refundNo = o.no + "T";
			o.cancelNode = 1;
		}
	}

	/** The back office takes a refund one step on; the last step pays back what was paid. */
	public synchronized void refundStep(Order o) {
		if (o.state == REFUNDING && o.cancelNode < 3) {
			o.cancelNode++;
			return;
		}
		move(o, REFUNDED);
		o.cancelNode = 4;
		o.refunded = o.paid;
	}

	static String name(int state) {
		switch (state) {
		case UNPAID:
			return "待付款";
		case PART_PAID:
			return "已付定金";
		case PAID:
			return "待收货";
		case RECEIVED:
			return "已完成";
		case CANCELLED:
			return "已取消";
		case REFUNDING:
			return "退款中";
		default:
			return "已退款";
		}
	}
}
