package com.caldemex;

import static com.caldemex.MaterialsTest.open;
import static com.caldemex.MaterialsTest.toast;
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
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.msp.ExternalPartner;
import com.caldemex.util.Contants;
import com.caldemex.wwactivity.AddReceiveInformationAct;
import com.caldemex.wwactivity.CartInvoiceAct;
import com.caldemex.wwactivity.CartOrderConfirmAct;
import com.caldemex.wwactivity.CartOrderPayAct;
import com.caldemex.wwactivity.CartOrderPaySuccAct;
import com.caldemex.wwactivity.CartSelectCouponsAct;
import com.caldemex.wwactivity.CartShoppingCartAct;
import com.caldemex.wwactivity.ReceiveInformationAct;
import com.caldemex.wwactivity.TimePickerAct;
import com.caldemex.wwmodel.ReceiveInformationModel;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import stubserver.Carts;
import stubserver.Coupons;
import stubserver.Orders;
import stubserver.Store;
import stubserver.User;

/** Jobs J22-J25: cart, order confirmation, addresses, payment. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	private final Store mStore = TestSupport.server().getStore();

	@Before
	public void setUp() {
		Contants.setLoginData(null);
	}

	/** Logs in and puts goods (id, number, ...) in the cart as its icons would. */
	private User fill(String mobile, int... goods) {
		login(mobile);
		User user = mStore.users.get(mobile);
		Map<Integer, Integer> cart = mStore.area(Carts.class).cart(user);
		for (int i = 0; i < goods.length; i += 2) {
			cart.put(goods[i], goods[i + 1]);
		}
		return user;
	}

	/** Starts what from started for a result, lets it answer through act, and hands the answer back. */
	private static <T extends Activity> T result(Activity from, Class<T> type, Act<T> act) {
		IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), asked.intent.getComponent().getClassName());
		T screen = open(type, asked.intent);
		act.on(screen);
		waitFor(() -> screen.isFinishing());
		shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	interface Act<T> {
		void on(T screen);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The confirm screen's total beside its pay button (shop rows have their own). */
	private static String total(Activity confirm) {
		return ((TextView) ((View) confirm.findViewById(R.id.tv_pay).getParent()).findViewById(R.id.tv_totalMoney)).getText().toString();
	}

	@Test
	public void cartPricesPromotionsChangesNumbersAndRemovesGoods() {
		// tiles 10x100 less 100 (满1000减100) + 10x150 at 9折: 2250; toilets 3x3299 at the shop's 9折 (满5000): 8907.3;
		// together above 10000: 300 off for all
		fill("13800080001", 1001, 10, 1002, 10, 1402, 3, 1003, 3);
		CartShoppingCartAct cart = open(CartShoppingCartAct.class, null);
		ListView list = (ListView) cart.findViewById(R.id.listView);
		waitFor(() -> list.getCount() == 5);
		// 3 of a goods with 2 in stock: 缺货 and no checkout
		assertTrue(texts(list).contains("缺货"));
		assertFalse(cart.findViewById(R.id.tv_pay).isEnabled());
		list.getAdapter().getView(3, null, list).findViewById(R.id.img_remove).performClick();
		waitFor(() -> list.getCount() == 4 && cart.findViewById(R.id.tv_pay).isEnabled());
		assertEquals("￥10,857.3", text(cart, R.id.tv_totalMoney));
		assertEquals("￥1,539.7", text(cart, R.id.tv_saveMoney));
		assertTrue(texts(list), texts(list).contains("[满1000减100][￥-100]"));

		// 8 more tiles, sent after the pause: the tiles shop passes 3000 and takes 200 off
		View row = list.getAdapter().getView(1, null, list);
		for (int i = 0; i < 8; i++) {
			row.findViewById(R.id.tv_add).performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> "￥11,457.3".equals(text(cart, R.id.tv_totalMoney)));
		assertTrue(texts(list).contains("合计2,850元,节省450元。"));

		cart.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		assertEquals(400, shadowOf(cart).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void confirmTakesInvoiceDateAndCouponsThenPaysOnlyWhenAlipayAnswersPaid() {
		// cabinets 2x1980 with a 30% deposit; tiles 12x100 less 100; a tiles coupon (满1000减100) and one for cabinets (满5000)
		User user = fill("13800080002", 1301, 2, 1001, 12);
		Carts.Address home = new Carts.Address();
		home.name = "王五";
		home.phone = "13800080002";
		home.province = home.city = "上海";
		home.area = "黄浦区";
		home.address = "人民大道200号";
		home.zipCode = "200001";
		mStore.area(Carts.class).save(user, home);
		mStore.area(Coupons.class).claim(user, "MJCZ100");
		mStore.area(Coupons.class).claim(user, "OYCG500");
		CartShoppingCartAct cart = open(CartShoppingCartAct.class, null);
		waitFor(() -> cart.findViewById(R.id.tv_pay).isEnabled());
		cart.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		CartOrderConfirmAct confirm = result(cart, CartOrderConfirmAct.class, c -> {
			assertTrue(texts(c).contains("[王五][13800080002]"));
			assertEquals("￥5,060", total(c));
			ListView shops = (ListView) c.findViewById(R.id.listView);

			c.findViewById(R.id.ll_coupon).performClick();
			result(c, CartSelectCouponsAct.class, s -> {
				ListView coupons = (ListView) s.findViewById(R.id.listView);
				// the cabinets coupon needs 5000 in that order: refused
				coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.ll_coupon).performClick();
				s.findViewById(R.id.tv_save).performClick();
				waitFor(() -> toast().contains("满5000元才可使用"));
				coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.ll_coupon).performClick();
				coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.ll_coupon).performClick();
				s.findViewById(R.id.tv_save).performClick();
			});
			assertEquals("￥4,960", total(c));

			shops.getAdapter().getView(0, null, shops).findViewById(R.id.rel_invoice).performClick();
			result(c, CartInvoiceAct.class, i -> {
				i.findViewById(R.id.rdo2).performClick();
				i.findViewById(R.id.ll_danwei).performClick();
				i.findViewById(R.id.tv_other).performClick();
				assertEquals("请输入发票开头", ((TextView) i.findViewById(R.id.et_content)).getError().toString());
				((TextView) i.findViewById(R.id.et_content)).setText("上海某某公司");
				i.findViewById(R.id.tv_other).performClick();
			});
			shops.getAdapter().getView(0, null, shops).findViewById(R.id.rel_send_time).performClick();
			result(c, TimePickerAct.class, t -> {
				Calendar day = Calendar.getInstance();
				day.add(Calendar.DAY_OF_MONTH, 10);
				((CalendarPickerView) t.findViewById(R.id.calendar_view)).selectDate(day.getTime());
				t.findViewById(R.id.tv_back).performClick();
			});
			c.findViewById(R.id.tv_pay).performClick();
		});
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		Orders.Order order = mStore.area(Orders.class).of(user.userId).get(0);
		assertEquals("上海某某公司", order.shops.get(0).invoiceHeader);
		assertEquals(10, order.shops.get(0).deliveryDate.length());
		assertEquals(1188f, order.subscription, 0.001);

		CartOrderPayAct pay = next(confirm, CartOrderPayAct.class);
		assertTrue(texts(pay).contains("定金￥1,188"));
		pay.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> "支付未完成".equals(toast()));
		assertEquals(Orders.UNPAID, order.state);
		ExternalPartner.paid = true;
		try {
			pay.findViewById(R.id.tv_pay).performClick();
			waitFor(() -> pay.isFinishing());
		} finally {
			ExternalPartner.paid = false;
		}
		// the deposit is paid, the rest is left
		assertEquals(Orders.PART_PAID, order.state);
		assertTrue(texts(next(pay, CartOrderPaySuccAct.class)).contains("共合并2笔网上支付订单"));
	}

	@Test
	public void addressesAreCheckedSavedAsDefaultEditedAndPicked() {
		login("13800080003");
		ReceiveInformationAct addresses = open(ReceiveInformationAct.class, null);
		ListView list = (ListView) addresses.findViewById(R.id.listView);
		for (String name : new String[] { "赵六", "赵六六" }) {
			if (name.equals("赵六")) {
				addresses.findViewById(R.id.tv_other).performClick();
			} else {
				list.getAdapter().getView(1, null, list).findViewById(R.id.img_modify).performClick();
			}
			result(addresses, AddReceiveInformationAct.class, a -> {
				((TextView) a.findViewById(R.id.et_uname)).setText(name);
				((TextView) a.findViewById(R.id.et_phone)).setText("1380008");
				a.findViewById(R.id.tv_save).performClick();
				assertEquals("手机号码格式错误", ((TextView) a.findViewById(R.id.et_phone)).getError().toString());
				((TextView) a.findViewById(R.id.et_phone)).setText("13800080003");
				a.findViewById(R.id.et_district).performClick();
				ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
				a.findViewById(R.id.tv_location).performClick();
				waitFor(() -> text(a, R.id.et_address).length() > 0);
				// the server wants six digits
				((TextView) a.findViewById(R.id.et_code)).setText("2000");
				((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
				a.findViewById(R.id.tv_save).performClick();
				waitFor(() -> "邮编格式错误".equals(toast()));
				((TextView) a.findViewById(R.id.et_code)).setText("200001");
				a.findViewById(R.id.tv_save).performClick();
			});
			waitFor(() -> list.getCount() == 2 && texts(list).contains(name + "]"));
		}
		assertTrue(texts(list).contains("常用"));
		list.performItemClick(null, 1, 0);
		assertEquals("赵六六", ((ReceiveInformationModel) shadowOf(addresses).getResultIntent().getSerializableExtra("data")).getName());
	}
}
