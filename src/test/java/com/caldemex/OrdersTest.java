/*
 * Drives the order screens against the stub server's Orders area. Orders are filed straight into
 * the store in a chosen state. Then the list, detail, payment, cancel and refund screens are
 * operated, and the test checks both what they show and how the stored order's state moved. Each
 * test logs in with its own mobile, so one test's orders stay out of another's lists. Asynchronous
 * requests are covered by polling conditions through waitFor, and ExternalPartner.paid decides
 * whether a payment attempt succeeds.
 */
package com.caldemex;

import static com.caldemex.TestSupport.click;
import static com.caldemex.TestSupport.open;
import static com.caldemex.TestSupport.set;
import static com.caldemex.TestSupport.toast;
import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.texts;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.msp.ExternalPartner;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.util.PicCodeUtil;
import com.caldemex.wwactivity.CartOrderPaySuccAct;
import com.caldemex.wwactivity.CartShoppingCartAct;
import com.caldemex.wwactivity.OrderCancleActivity;
import com.caldemex.wwactivity.OrderDetailActivity;
import com.caldemex.wwactivity.OrderListActivity;
import com.caldemex.wwactivity.OrderListPay;
import com.caldemex.wwactivity.OrderListPayStandard;
import com.caldemex.wwactivity.OrderOperateSucessActivity;
import com.caldemex.wwactivity.OrderReimburseActivity;
import com.caldemex.wwactivity.ReLoginActivity;
import com.caldemex.wwfragment.OrderListFragment1;
import com.caldemex.wwfragment.OrderListFragment2;
import com.caldemex.wwfragment.OrderListFragment3;
import com.caldemex.wwfragment.OrderListFragment4;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Carts;
import stubserver.Orders;
import stubserver.Store;
import stubserver.User;

/** My orders, order detail, paying an existing order, cancelling, refunding; the stub's state moves. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/**
	 * The store behind the stub server. Orders and users are written and read here directly,
	 * bypassing the app, so the assertions can see the server-side state.
	 */
	private final Store mStore = TestSupport.server().getStore();
	private final Orders mOrders = mStore.area(Orders.class);

	/** Logs mobile in and files an order of 10 tiles (1000, invoice to a firm) in state; a deposit is paid from 102 on. */
	private Orders.Order order(String mobile, int state, float deposit) {
		// Logging in first puts mobile in mStore.users, which the next lines read for the userId.
		login(mobile);
		Gson gson = new Gson();
		Orders.Order o = new Orders.Order();
		o.userId = mStore.users.get(mobile).userId;
		o.receiver = gson.fromJson("{name: '王五', phone: '13800090000', province: '上海', city: '上海', area: '黄浦区', "
				+ "address: '人民大道200号'}", Carts.Address.class);
		o.shops.add(gson.fromJson("{shopName: '美家瓷砖', deliveryDate: '2030-01-01', totalMount: 1000, invoiceType: 3, "
				+ "invoiceContent: '上海某某公司', goods: [{goodsId: 1001, goodsName: '瓷砖', price: 100, number: 10}]}",
				Orders.ShopOrder.class));
		// Matches the single shop's totalMount of 1000, that is, 10 tiles at 100.
		o.totalAmount = 1000;
		o.subscription = deposit;
		mOrders.add(o);
		// paid follows the target state. PART_PAID takes the deposit, PAID and RECEIVED take the
		// full 1000, and any other state takes 0. For example, order(m, PART_PAID, 300) leaves 700
		// to pay. The field is set after add and before moveTo.
		o.paid = state == Orders.PART_PAID ? deposit : state == Orders.PAID || state == Orders.RECEIVED ? 1000 : 0;
		mOrders.moveTo(o, state);
		return o;
	}

	/**
	 * Passes the order's id as a string extra. The scroll view turning visible is taken as the
	 * sign that the detail has loaded.
	 */
	private static OrderDetailActivity detail(Orders.Order o) {
		OrderDetailActivity d = open(OrderDetailActivity.class, new Intent().putExtra("OrderId", o.id + ""));
		waitFor(() -> d.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
		return d;
	}

	/**
	 * Makes the payment partner report success for one press of tv_pay, then waits for the pay
	 * screen to close. The finally resets the flag, so a failed wait cannot leave later payments
	 * succeeding.
	 */
	private static void paid(Activity pay) {
		ExternalPartner.paid = true;
		try {
			click(pay, R.id.tv_pay);
			waitFor(() -> pay.isFinishing());
		} finally {
			ExternalPartner.paid = false;
		}
	}

	/** The list of the page held for type, or null. */
	private static ReflashLoadListView list(OrderListActivity a, Class<?> type) {
		// Only fragments whose view exists count, so a page not yet created gives null instead of
		// throwing.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.getView() != null) {
				return (ReflashLoadListView) f.getView().findViewById(R.id.xListView);
			}
		}
		return null;
	}

	/** Picks a tab with the radio bar; its page's list once it shows rows texts (header and one row: count 2). */
	private static ReflashLoadListView tab(OrderListActivity a, int rdo, Class<?> type, String texts) {
		click(a, rdo);
		// list() is checked for null on each poll, because the page may not be attached right
		// after the click.
		waitFor(() -> list(a, type) != null && list(a, type).getCount() == 2 && texts(list(a, type)).contains(texts));
		return list(a, type);
	}

	@Test
	public void myOrdersPagesEachTabsOrdersAndOpensTheirDetail() {
		String mobile = "13800090001";
		Orders.Order newest = null;
		// Eleven unpaid orders, one more than a page of 10, so the unpaid tab needs a second load.
		// newest is the last order filed.
		for (int i = 0; i < 11; i++) {
			newest = order(mobile, Orders.UNPAID, 0);
		}
		order(mobile, Orders.PAID, 300);
		order(mobile, Orders.RECEIVED, 0);
		order(mobile, Orders.CANCELLED, 0);
		OrderListActivity orders = open(OrderListActivity.class, null);
		ReflashLoadListView unpaid = list(orders, OrderListFragment1.class);
		// header, 10 rows, footer; then the 11th row and no more
		waitFor(() -> unpaid.getCount() == 12 && unpaid.mCanLoadMore);
		// Fetches the second page. The wait ends once the list reports nothing more to load.
		unpaid.onLoadMore();
		waitFor(() -> !unpaid.mCanLoadMore);
		assertEquals(12, unpaid.getCount());
		// Position 1 is the first row after the header. It must open newest, so the list shows the
		// newest order first.
		unpaid.performItemClick(null, 1, 0);
		assertEquals(newest.id + "", shadowOf(orders).getNextStartedActivity().getStringExtra("OrderId"));

		tab(orders, R.id.rdo_2, OrderListFragment2.class, "[等待收货]");
		// The PAID order was filed with a 300 deposit. Its row on the paid tab still names that
		// deposit, even though the whole 1000 is paid.
		assertTrue(texts(list(orders, OrderListFragment2.class)).contains("支付定金￥300.0"));
		tab(orders, R.id.rdo_3, OrderListFragment3.class, "[已经收货]");
		tab(orders, R.id.rdo_4, OrderListFragment4.class, "[取消订单]");
	}

	@Test
	public void detailConfirmsReceiptThenBuysTheGoodsAgain() {
		// Deposit 0 and state PAID, so the whole 1000 counts as paid and the detail offers confirm
		// receipt.
		Orders.Order o = order("13800090002", Orders.PAID, 0);
		OrderDetailActivity detail = detail(o);
		String shown = texts(detail);
		assertTrue(shown, shown.contains("[等待收货]") && shown.contains("[王五]") && shown.contains("[订单1][瓷砖][100.0元][*10]")
				&& shown.contains("[发票：单位上海某某公司]"));
		// The first press confirms receipt. The stored order moves to RECEIVED, and the same
		// button then serves as buy again.
		click(detail, R.id.btn_pay);
		waitFor(() -> texts(detail).contains("[交易完成]"));
		assertEquals(Orders.RECEIVED, o.state);
		click(detail, R.id.btn_pay);
		waitFor(() -> detail.isFinishing());
		next(detail, CartShoppingCartAct.class);
		// Buy again puts the order's 10 of goods 1001 back into this user's cart on the server.
		assertEquals(Integer.valueOf(10), mStore.area(Carts.class).cart(mStore.users.get("13800090002")).get(1001));
	}

	@Test
	public void unpaidOrdersArePaidWholeOrByTypedAmountOnlyWhenAlipayAnswersPaid() {
		Orders.Order whole = order("13800090003", Orders.UNPAID, 0);
		OrderDetailActivity detail = detail(whole);
		assertTrue(texts(detail).contains("[待付款]"));
		// An unpaid order with no deposit goes to the standard pay screen for the whole amount.
		click(detail, R.id.btn_pay);
		OrderListPayStandard standard = next(detail, OrderListPayStandard.class);
		// Without ExternalPartner.paid the payment reports unfinished, and the order stays UNPAID.
		click(standard, R.id.tv_pay);
		waitFor(() -> "支付未完成".equals(toast()));
		assertEquals(Orders.UNPAID, whole.state);
		paid(standard);
		assertEquals(Orders.PAID, whole.state);
		CartOrderPaySuccAct success = next(standard, CartOrderPaySuccAct.class);
		((ListView) success.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		assertEquals(whole.id + "", shadowOf(success).getNextStartedActivity().getStringExtra("OrderId"));

		// deposit 300 paid, 700 left: an amount must be typed, and no more than is left
		Orders.Order rest = order("13800090003", Orders.PART_PAID, 300);
		OrderDetailActivity detail2 = detail(rest);
		assertTrue(texts(detail2).contains("[待付余款]"));
		click(detail2, R.id.btn_pay);
		OrderListPay pay = next(detail2, OrderListPay.class);
		waitFor(() -> texts(pay).contains("[发货商家：美家瓷砖]"));
		click(pay, R.id.tv_pay);
		// An empty amount is refused on the spot, with no wait and no request.
		assertEquals("金额不能为空", toast());
		set(pay, R.id.edit_price, "800");
		click(pay, R.id.tv_pay);
		// 800 is more than the 700 left (1000 − 300). Unlike the empty check, this refusal is
		// awaited.
		waitFor(() -> "支付金额不正确".equals(toast()));
		set(pay, R.id.edit_price, "700");
		paid(pay);
		assertEquals(Orders.PAID, rest.state);
		next(pay, CartOrderPaySuccAct.class);
	}

	@Test
	public void cancellingAnUnpaidOrderNeedsAReasonAndMovesItToTheCancelledTab() {
		Orders.Order o = order("13800090004", Orders.UNPAID, 0);
		OrderListActivity orders = open(OrderListActivity.class, null);
		ReflashLoadListView unpaid = list(orders, OrderListFragment1.class);
		waitFor(() -> unpaid.getCount() == 2);
		// Builds row 1 (the first after the header) from the adapter to reach its cancel button.
		// In the dialog that follows, dialog_button_cancel is the button that goes on to the
		// cancel screen.
		unpaid.getAdapter().getView(1, null, unpaid).findViewById(R.id.btn_cancle_order).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
		OrderCancleActivity cancel = next(orders, OrderCancleActivity.class);
		// "other" needs its text
		click(cancel, R.id.radio4);
		// With radio4 chosen and no text typed, submitting only shows a toast.
		click(cancel, R.id.tv_other);
		assertEquals("请填写理由", toast());
		set(cancel, R.id.editText1, "买错了");
		click(cancel, R.id.tv_other);
		// Once the text is filled in, the reason is stored on the server order and the screen
		// closes.
		waitFor(() -> cancel.isFinishing());
		assertEquals(Orders.CANCELLED, o.state);
		assertEquals("买错了", o.reason);
		tab(orders, R.id.rdo_4, OrderListFragment4.class, "[取消订单]");
	}

	@Test
	public void refundOfAPaidOrderChecksSmsAndCaptchaAndShowsItsProgress() {
		Orders.Order o = order("13800090005", Orders.PAID, 0);
		OrderListActivity orders = open(OrderListActivity.class, null);
		ReflashLoadListView toReceive = tab(orders, R.id.rdo_2, OrderListFragment2.class, "[等待收货]");
		// On a paid order the same row button asks for a refund, and the refund starts with an SMS
		// check.
		toReceive.getAdapter().getView(1, null, toReceive).findViewById(R.id.btn_cancle_order).performClick();
		ReLoginActivity sms = next(orders, ReLoginActivity.class);
		// The prompt masks the middle four digits of the mobile.
		assertTrue(texts(sms).contains("请输入 138****0005 收到的验证码"));
		click(sms, R.id.btn_get_code_click);
		// The stub keeps each sent code under the mobile and a type string. The test reads the
		// code back instead of receiving a real SMS.
		waitFor(() -> mStore.code("13800090005", "4") != null);
		set(sms, R.id.edit_code, mStore.code("13800090005", "4"));
		click(sms, R.id.btn_post);
		waitFor(() -> sms.isFinishing());

		OrderReimburseActivity refund = next(sms, OrderReimburseActivity.class);
		// Amount and freight are the order's own: 1000 in total and 0 freight.
		assertTrue(texts(refund).contains("[¥1000.0][含运费¥0.0]"));
		// The picture code is known only once its image has been drawn.
		waitFor(() -> ((ImageView) refund.findViewById(R.id.imageView)).getDrawable() != null);
		// the picture's code, in any case; its letters hold no 0
		set(refund, R.id.editCode, "0000");
		click(refund, R.id.btn_ok);
		// A wrong code is refused locally, with no wait.
		assertEquals("验证码有误", toast());
		set(refund, R.id.editCode, PicCodeUtil.getInstance().getCode().toLowerCase());
		click(refund, R.id.btn_ok);
		waitFor(() -> refund.isFinishing());
		assertTrue(texts(next(refund, OrderOperateSucessActivity.class)).contains("申请成功"));
		// The accepted application moves the stored order to REFUNDING.
		assertEquals(Orders.REFUNDING, o.state);
		String shown = texts(detail(o));
		assertTrue(shown, shown.contains("[退款进行中]") && shown.contains("[不想要了]") && shown.contains("[待确认]"));
		// Three refundStep calls take the stub's refund from pending to done. After that the
		// detail shows the refunded 1000.
		for (int i = 0; i < 3; i++) {
			mOrders.refundStep(o);
		}
		shown = texts(detail(o));
		assertTrue(shown, shown.contains("[退款完成]") && shown.contains("[1000.0]"));
	}

	@Test
	public void movesTheOrdersStateDoesNotAllowAreRefused() {
		// Each action is tried on an order in the wrong state, and the server's refusal is
		// expected as a toast.
		Orders.Order unpaid = order("13800090006", Orders.UNPAID, 0);
		Orders.Order paid = order("13800090006", Orders.PAID, 0);
		OrderCancleActivity cancel = open(OrderCancleActivity.class, new Intent().putExtra("OrderId", paid.id + ""));
		click(cancel, R.id.tv_other);
		// A paid order cannot be cancelled.
		waitFor(() -> "该订单待收货，不能取消".equals(toast()));

		// Opened directly, with the extras the refund screen is otherwise handed, for an order
		// that is still unpaid.
		OrderReimburseActivity refund = open(OrderReimburseActivity.class, new Intent().putExtra("OrderId", unpaid.id + "")
				.putExtra("TotalMoney", "1000.0").putExtra("Freight", "0.0"));
		waitFor(() -> ((ImageView) refund.findViewById(R.id.imageView)).getDrawable() != null);
		set(refund, R.id.editCode, PicCodeUtil.getInstance().getCode());
		click(refund, R.id.btn_ok);
		waitFor(() -> "该订单待付款，不能申请退款".equals(toast()));

		// receipt confirmed elsewhere meanwhile: this screen's 确认收货 is refused
		OrderDetailActivity detail = detail(paid);
		// Moved in the store after the detail has loaded, so the screen still offers confirm
		// receipt and only the server refuses it.
		mOrders.move(paid, Orders.RECEIVED);
		click(detail, R.id.btn_pay);
		waitFor(() -> "该订单已完成，不能确认收货".equals(toast()));
		// None of the refused actions changed the unpaid order or closed any of the three screens.
		assertEquals(Orders.UNPAID, unpaid.state);
		assertFalse(refund.isFinishing() || cancel.isFinishing());
	}
}
