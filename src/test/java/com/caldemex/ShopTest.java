/*
 * Covers shopping from browsing to payment against the stub server. It tests the materials hub's
 * tabs and paging, adding to the cart, sale and brand pages with their coupons, and hot-brand
 * search. It then tests the cart's price and promotion sums, the order confirmation with its
 * coupon, invoice and delivery-date screens, payment, and the address book. Each test starts
 * logged out, and cart contents, coupons and addresses are seeded straight into the store's areas.
 * Screens started for a result are driven by result(), which opens the requested screen from the
 * caller's intent, lets the test act on it and returns its answer to the caller.
 */
package com.caldemex;

import static com.caldemex.TestSupport.click;
import static com.caldemex.TestSupport.open;
import static com.caldemex.TestSupport.set;
import static com.caldemex.TestSupport.toast;
import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.server;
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.msp.ExternalPartner;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.util.Contants;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.wwactivity.AddReceiveInformationAct;
import com.caldemex.wwactivity.BrandSaleTerminalActivity;
import com.caldemex.wwactivity.CartInvoiceAct;
import com.caldemex.wwactivity.CartOrderConfirmAct;
import com.caldemex.wwactivity.CartOrderPayAct;
import com.caldemex.wwactivity.CartOrderPaySuccAct;
import com.caldemex.wwactivity.CartSelectCouponsAct;
import com.caldemex.wwactivity.CartShoppingCartAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.JiancaiBrandTerminalDisActivity;
import com.caldemex.wwactivity.JiancaiListActivity;
import com.caldemex.wwactivity.ReceiveInformationAct;
import com.caldemex.wwactivity.SearchHotBrandAct;
import com.caldemex.wwactivity.TimePickerAct;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwfragment.JianCaiFragment1;
import com.caldemex.wwfragment.JianCaiFragment2;
import com.caldemex.wwfragment.JianCaiFragment4;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.ReceiveInformationModel;
import com.caldemex.wwresponse.innermodel.JiancaiDataBrand;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem4;
import com.google.gson.Gson;
import com.solraria.WaterfallFlow;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import stubserver.Carts;
import stubserver.Coupons;
import stubserver.Orders;
import stubserver.Store;
import stubserver.User;

/** Materials hub, add to cart, brand sale, brand page, hot-brand search; cart, order confirmation, payment, addresses. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * The stub's store, where carts, coupons, orders and users are seeded and checked.
	 */
	private final Store mStore = TestSupport.server().getStore();

	@Before
	public void logOut() {
		// Clears any login left in Contants, so each test starts as a guest and logs in itself
		// where needed.
		Contants.setLoginData(null);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Does not check the fragment's view, so the matching page must already have been created.
	 */
	private static ListView list(JiancaiListActivity hub, Class<?> type) {
		for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.xListView);
			}
		}
		return null;
	}

	@Test
	public void hubListsTheCitysSalesAndGoodsPageByPageAndOpensRows() {
		JiancaiListActivity hub = open(JiancaiListActivity.class, null);
		// Shanghai's running sales: not the ended one, not Beijing's
		ListView sales = list(hub, JianCaiFragment1.class);
		waitFor(() -> sales.getCount() == 4);
		// Position 1 is the first sale after the header. Its id, 1, is passed to the started
		// screen.
		sales.performItemClick(null, 1, 1);
		assertEquals(1, shadowOf(hub).getNextStartedActivity().getIntExtra("id", 0));

		// 22 goods on sale in Shanghai: pages of 10, 10, 2, then no more (header, rows, footer)
		ReflashLoadListView goods = (ReflashLoadListView) list(hub, JianCaiFragment2.class);
		// 12 is header, 10 rows and footer. 22 is header, 20 rows and footer. 23 is the header
		// plus all 22 rows once the footer is gone.
		waitFor(() -> goods.getCount() == 12);
		goods.onLoadMore();
		waitFor(() -> goods.getCount() == 22);
		goods.onLoadMore();
		waitFor(() -> goods.getCount() == 23);
		assertFalse(goods.mCanLoadMore);

		((ViewPager) hub.findViewById(R.id.pager1)).setCurrentItem(3);
		// The hot-brand page is looked up again on each poll because it appears only after
		// selection. 13 is the two headers, 10 rows and a footer.
		waitFor(() -> list(hub, JianCaiFragment4.class) != null && list(hub, JianCaiFragment4.class).getCount() == 13);
		ListView hot = list(hub, JianCaiFragment4.class);
		// rows come after the list's header and the hot-brand header: first and last row open their own goods
		for (int position : new int[] { 2, 11 }) {
			// Each row opens a web page whose url ends with that row's id.
			hot.performItemClick(null, position, 0);
			String url = ((CommonWebModel) shadowOf(hub).getNextStartedActivity().getSerializableExtra("data")).url;
			assertTrue(url, url.endsWith("/" + ((JiancaiDataListItem4) hot.getItemAtPosition(position)).getId() + "/"));
		}
		// The header's grid shows four brands, and the same four are handed to the search screen.
		assertEquals(4, ((GridView) hot.findViewById(R.id.gridView)).getCount());
		hot.findViewById(R.id.tv_brand_go).performClick();
		assertEquals(4, ((List<?>) next(hub, SearchHotBrandAct.class).getIntent().getSerializableExtra("data")).size());
	}

	@Test
	public void cartIconsAddAfterLoginAndTheBadgeShowsTheCartTotal() {
		JiancaiListActivity hub = open(JiancaiListActivity.class, null);
		ListView goods = list(hub, JianCaiFragment2.class);
		waitFor(() -> goods.getCount() == 12);
		// Row 3's cart icon, reached through a view the adapter builds.
		View cartIcon = goods.getAdapter().getView(3, null, goods).findViewById(R.id.iv_shopcar);
		// As a guest the icon leads to login instead of adding.
		cartIcon.performClick();
		next(hub, UserLoginActivity.class);

		login("13800070001");
		for (String total : new String[] { "1", "2" }) {
			cartIcon.performClick();
			waitFor(() -> total.equals(text(hub, R.id.ww_shop_car_count)));
		}
		// 2 in stock: a third is refused and the badge stays
		cartIcon.performClick();
		waitFor(() -> "库存不足".equals(toast()));
		assertEquals("2", text(hub, R.id.ww_shop_car_count));

		// Zeroing the saved badge count shows that a fresh hub takes its count from the server
		// cart, not from preferences.
		PreferenceUtil.setInt(PreferenceUtil.ww_shop_car_count, 0);
		JiancaiListActivity again = open(JiancaiListActivity.class, null);
		waitFor(() -> "2".equals(text(again, R.id.ww_shop_car_count)));
	}

	@Test
	public void saleWallLoadsPagesAtTheBottomAndClaimsCouponsWhileAnyAreLeft() {
		BrandSaleTerminalActivity sale = open(BrandSaleTerminalActivity.class, new Intent().putExtra("id", 1));
		WaterfallFlow wall = (WaterfallFlow) sale.findViewById(R.id.list1);
		waitFor(() -> wall.getInternalGalbeRen().getAdapter() != null && wall.getInternalGalbeRen().getAdapter().getCount() == 10);
		assertTrue(texts(sale).contains("美家瓷砖 夏日特卖"));
		// Scrolling by the first child's height loads the next page: 10 items become 12, and the
		// no-more text appears.
		wall.scrollTo(0, wall.getChildAt(0).getHeight());
		waitFor(() -> wall.getInternalGalbeRen().getAdapter().getCount() == 12);
		assertTrue(texts(wall).contains(sale.getString(R.string.no_more)));

		ViewGroup coupons = (ViewGroup) sale.findViewById(R.id.linear_discounts);
		// The first coupon, tapped as a guest, leads to login.
		coupons.getChildAt(0).performClick();
		next(sale, UserLoginActivity.class);
		login("13800070002");
		coupons.getChildAt(0).performClick();
		waitFor(() -> toast().startsWith("领取成功"));
		// A second claim by the same user is refused.
		coupons.getChildAt(0).performClick();
		waitFor(() -> "您已领取过该优惠券".equals(toast()));
		// one of the second coupon is left: this user takes it, the next finds none
		coupons.getChildAt(1).performClick();
		waitFor(() -> toast().startsWith("领取成功"));
		login("13800070003");
		coupons.getChildAt(1).performClick();
		waitFor(() -> "优惠券已被领完".equals(toast()));
	}

	@Test
	public void brandPageShowsTheBrandAndItsIntroductionWithCoupons() {
		JiancaiBrandTerminalActivity brand = open(JiancaiBrandTerminalActivity.class, new Intent().putExtra("id", 1));
		waitFor(() -> "美家瓷砖".equals(text(brand, R.id.tv_content)));
		// At least the seeded count. Equality is not asserted.
		assertTrue(Integer.parseInt(text(brand, R.id.collectCount)) >= 120);
		assertEquals(2, ((ViewGroup) brand.findViewById(R.id.linear_discounts)).getChildCount());
		WaterfallFlow wall = (WaterfallFlow) brand.findViewById(R.id.list1);
		waitFor(() -> texts(wall).contains("元"));
		// promotions 3, 4, 2 read as the hub labels them
		for (String cell : new String[] { "[满减][美家 仿古砖", "[满折][美家 抛光砖", "[满赠][美家 釉面墙砖" }) {
			assertTrue(cell, texts(wall).contains(cell));
		}
		// collect (300006, type 400): the count goes up and the server keeps the follow
		login("13800070009");
		int collects = Integer.parseInt(text(brand, R.id.collectCount));
		click(brand, R.id.collectCount);
		// One click adds exactly one to the shown count.
		waitFor(() -> Integer.parseInt(text(brand, R.id.collectCount)) == collects + 1);
		// The stub stores the follow as type/id.
		assertTrue(server().getStore().users.get("13800070009").follows.contains("400/1"));
		click(brand, R.id.tv_brand_des);
		assertTrue(texts(next(brand, JiancaiBrandTerminalDisActivity.class)).contains("全国三百家门店"));
	}

	@Test
	public void hotBrandSearchFindsByNameAndCategory() {
		List<JiancaiDataBrand> handed = Arrays.asList(new Gson().fromJson("{brandId: 1, brandName: '美家瓷砖'}", JiancaiDataBrand.class));
		SearchHotBrandAct search = open(SearchHotBrandAct.class, new Intent().putExtra("data", (Serializable) handed));
		GridView grid = (GridView) search.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 6);

		((TextView) search.findViewById(R.id.et_search_content)).setText("瓷砖");
		ListView matches = (ListView) search.findViewById(R.id.listView);
		// Typing filters the suggestions. The list turns visible with one match.
		waitFor(() -> matches.getVisibility() == View.VISIBLE && matches.getCount() == 1);
		click(search, R.id.tv_confirm);
		// Confirming opens a second search screen that holds the results.
		SearchHotBrandAct results = next(search, SearchHotBrandAct.class);
		assertTrue(texts(results).contains("搜索结果"));
		assertEquals(1, ((GridView) results.findViewById(R.id.gridView)).getCount());
		// Picking the suggestion opens brand id 1.
		matches.performItemClick(null, 0, 0);
		assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));

		// category 华彩涂料 (40010102): the paint brand and the lighting brand that also sells paint
		click(search, R.id.iv_clear);
		click(search, R.id.tv_confirm2);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView cats = (GridView) popup.findViewById(R.id.gridView);
		// Item 1 of the category popup is picked. After ok, the hot-brand grid narrows from 6 to
		// 2.
		cats.performItemClick(cats.getAdapter().getView(1, null, cats), 1, 1);
		popup.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> grid.getCount() == 2);
	}



	/** Logs in and puts goods (id, number, ...) in the cart as its icons would; opens the cart. */
	private CartShoppingCartAct cart(String mobile, int... goods) {
		// goods holds id/number pairs and must have an even length. For example, cart(m, 1001, 10,
		// 1402, 3) puts 10 of 1001 and 3 of 1402 in the cart.
		login(mobile);
		for (int i = 0; i < goods.length; i += 2) {
			mStore.area(Carts.class).cart(mStore.users.get(mobile)).put(goods[i], goods[i + 1]);
		}
		return open(CartShoppingCartAct.class, null);
	}

	/** Opens what from started for a result, lets act answer there and hands the answer back. */
	private static <T extends Activity> T result(Activity from, Class<T> type, Consumer<T> act) {
		// Takes the next start-for-result of the caller, so only the request made by the last
		// action is answered. The class check fails fast if another screen was asked for.
		IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), asked.intent.getComponent().getClassName());
		T screen = open(type, asked.intent);
		act.accept(screen);
		waitFor(() -> screen.isFinishing());
		// The result code and intent that the screen set are handed back as though the framework
		// delivered them.
		shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	private static void clickRow(ListView list, int row, int id) {
		list.getAdapter().getView(row, null, list).findViewById(id).performClick();
	}

	/** The confirm screen's total beside its pay button (shop rows have their own). */
	private static String total(Activity confirm) {
		// Looks only under the pay button's parent, where one tv_totalMoney sits.
		return ((TextView) ((View) confirm.findViewById(R.id.tv_pay).getParent()).findViewById(R.id.tv_totalMoney)).getText().toString();
	}

	@Test
	public void cartPricesPromotionsChangesNumbersAndRemovesGoods() {
		// tiles 10x100 less 100 (满1000减100) + 10x150 at 9折: 2250; toilets 3x3299 at the shop's 9折 (满5000): 8907.3;
		// together above 10000: 300 off for all. 3 of the wood tiles, 2 in stock: 缺货, no checkout.
		CartShoppingCartAct cart = cart("13800080001", 1001, 10, 1002, 10, 1402, 3, 1003, 3);
		ListView list = (ListView) cart.findViewById(R.id.listView);
		// Five entries for four goods.
		waitFor(() -> list.getCount() == 5);
		assertTrue(texts(list).contains("缺货"));
		assertFalse(cart.findViewById(R.id.tv_pay).isEnabled());
		// Row 3 holds the short item. Removing it enables checkout.
		clickRow(list, 3, R.id.img_remove);
		waitFor(() -> list.getCount() == 4 && cart.findViewById(R.id.tv_pay).isEnabled());
		// 2250 + 8907.3 = 11157.3, less 300 gives 10857.3. The savings are 250 on tiles (2500 −
		// 2250), 989.7 on toilets (9897 − 8907.3) and the 300, which makes 1539.7.
		assertEquals("￥10,857.3", text(cart, R.id.tv_totalMoney));
		assertEquals("￥1,539.7", text(cart, R.id.tv_saveMoney));
		assertTrue(texts(list).contains("[满1000减100][￥-100]"));

		// 8 more tiles, sent after the pause: the tiles shop passes 3000 and takes 200 off
		View row = list.getAdapter().getView(1, null, list);
		for (int i = 0; i < 8; i++) {
			// Each tap adds one tile to row 1. The new number is sent only after a pause.
			row.findViewById(R.id.tv_add).performClick();
		}
		// Advancing the main looper's clock by 2 seconds lets that pause run out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// 800 of tiles added only 600 to the total, 10857.3 to 11457.3, because the shop's
		// discount grew by 200. Its subtotal goes from 2250 to 2850.
		waitFor(() -> "￥11,457.3".equals(text(cart, R.id.tv_totalMoney)));
		assertTrue(texts(list).contains("合计2,850元,节省450元。"));
	}

	@Test
	public void confirmTakesCouponsInvoiceAndDateThenPaysOnlyWhenAlipayAnswersPaid() {
		// cabinets 2x1980 with a 30% deposit; tiles 12x100 less 100; toilets 3x3299 at 9折: above 10000, 300 off for all;
		// coupons for tiles (满1000减100) and cabinets (满5000)
		User user = mStore.login("13800080002");
		mStore.area(Carts.class).save(user, new Gson().fromJson("{name: '王五', phone: '13800080002', province: '上海', city: '上海', "
				+ "area: '黄浦区', address: '人民大道200号', zipCode: '200001'}", Carts.Address.class));
		mStore.area(Coupons.class).claim(user, "MJCZ100");
		mStore.area(Coupons.class).claim(user, "OYCG500");
		CartShoppingCartAct cart = cart(user.mobile, 1301, 2, 1001, 12, 1402, 3);
		waitFor(() -> cart.findViewById(R.id.tv_pay).isEnabled());
		click(cart, R.id.tv_pay);
		waitFor(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		// A delivery date ten days ahead.
		Date later = new Date(System.currentTimeMillis() + 10 * 86400000L);
		CartOrderConfirmAct confirm = result(cart, CartOrderConfirmAct.class, c -> {
			assertTrue(texts(c).contains("[王五][13800080002]"));
			// Cabinets 3960 + tiles 1100 (1200 − 100) + toilets 8907.3 = 13967.3, less 300 gives
			// 13667.3.
			assertEquals("￥13,667.3", total(c));
			click(c, R.id.ll_coupon);
			result(c, CartSelectCouponsAct.class, s -> {
				set(s, R.id.et_coupon, "MEIWO100"); // a code typed here is claimed, and the dialog closes
				click(s, R.id.tv_add);
				waitFor(() -> toast().startsWith("领取成功") && !ShadowDialog.getLatestDialog().isShowing());
				// The typed code plus the two claimed above: three coupons usable.
				assertEquals(3, mStore.area(Coupons.class).of(user, true).size());
				ListView coupons = (ListView) s.findViewById(R.id.listView);
				// Row 0 alone is refused for its 5000 minimum. It is then deselected and row 1 is
				// chosen instead.
				clickRow(coupons, 0, R.id.ll_coupon);
				click(s, R.id.tv_save);
				waitFor(() -> toast().contains("满5000元才可使用"));
				clickRow(coupons, 0, R.id.ll_coupon);
				clickRow(coupons, 1, R.id.ll_coupon);
				click(s, R.id.tv_save);
			});
			// The chosen coupon takes 100 off: 13667.3 → 13567.3.
			assertEquals("￥13,567.3", total(c));

			ListView shops = (ListView) c.findViewById(R.id.listView);
			clickRow(shops, 0, R.id.rel_invoice);
			result(c, CartInvoiceAct.class, i -> {
				click(i, R.id.rdo2);
				click(i, R.id.ll_danwei);
				click(i, R.id.tv_other);
				// A firm invoice with an empty header fails on the field.
				assertEquals("请输入发票开头", ((TextView) i.findViewById(R.id.et_content)).getError().toString());
				set(i, R.id.et_content, "上海某某公司");
				click(i, R.id.tv_other);
			});
			clickRow(shops, 0, R.id.rel_send_time);
			result(c, TimePickerAct.class, t -> {
				((CalendarPickerView) t.findViewById(R.id.calendar_view)).selectDate(later);
				click(t, R.id.tv_back);
			});
			click(c, R.id.tv_pay);
		});
		// The confirm screen's submit filed this order on the server, the first of this user's
		// orders.
		Orders.Order order = mStore.area(Orders.class).of(user.userId).get(0);
		Orders.ShopOrder cabinets = order.shops.stream().filter(so -> so.sid == 3).findFirst().get(); // the first row
		assertEquals("上海某某公司", cabinets.invoiceHeader);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(later), cabinets.deliveryDate);

		CartOrderPayAct pay = next(confirm, CartOrderPayAct.class);
		// The deposit is 30% of the cabinets' 3960, which is 1188.
		assertTrue(texts(pay).contains("定金￥1,188"));
		click(pay, R.id.tv_pay);
		// Without the paid flag the payment stays unfinished, and the order is still UNPAID.
		waitFor(() -> "支付未完成".equals(toast()));
		assertEquals(Orders.UNPAID, order.state);
		ExternalPartner.paid = true;
		try {
			click(pay, R.id.tv_pay);
			// The flag is reset in finally, so a failed wait cannot leave later payments
			// succeeding.
			waitFor(() -> pay.isFinishing());
		} finally {
			ExternalPartner.paid = false;
		}
		// the deposit is paid, the rest is left
		assertEquals(Orders.PART_PAID, order.state);
		// the sub-orders add up to what was charged: the 300 off for all is shared over them
		assertTrue(texts(next(pay, CartOrderPaySuccAct.class)).contains("[￥13,567.3][共合并3笔网上支付订单]"));
		// restored without the cart's order (its process was killed), the confirm screen closes instead of crashing
		CartShoppingCartAct.shopOrderModel = null;
		// Clearing the static field that the confirm screen reads its order from stands in for a
		// process restored without the cart.
		assertTrue(Robolectric.buildActivity(CartOrderConfirmAct.class).setup().get().isFinishing());
	}

	@Test
	public void addressesAreCheckedSavedEditedAndPicked() {
		login("13800080003");
		ReceiveInformationAct addresses = open(ReceiveInformationAct.class, null);
		ListView list = (ListView) addresses.findViewById(R.id.listView);
		click(addresses, R.id.tv_other);
		result(addresses, AddReceiveInformationAct.class, a -> {
			set(a, R.id.et_uname, "赵六");
			set(a, R.id.et_phone, "1380008");
			click(a, R.id.tv_save);
			// A seven-digit number fails the phone format on the field itself.
			assertEquals("手机号码格式错误", ((TextView) a.findViewById(R.id.et_phone)).getError().toString());
			set(a, R.id.et_phone, "13800080003");
			click(a, R.id.et_district);
			// The district dialog's ok accepts its default pick.
			ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
			click(a, R.id.tv_location);
			// Location fills the address text. The wait covers the lookup.
			waitFor(() -> text(a, R.id.et_address).length() > 0);
			// the server wants six digits
			set(a, R.id.et_code, "2000");
			((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
			click(a, R.id.tv_save);
			// The short postcode is refused in a toast after a request, unlike the phone's field
			// error.
			waitFor(() -> "邮编格式错误".equals(toast()));
			set(a, R.id.et_code, "200001");
			click(a, R.id.tv_save);
		});
		// The checkbox made this address the default, shown as [常用].
		waitFor(() -> texts(list).contains("[赵六][13800080003][常用]"));
		// Row 1 is the first address after the header. img_modify opens it for editing in the same
		// add screen.
		clickRow(list, 1, R.id.img_modify);
		result(addresses, AddReceiveInformationAct.class, a -> {
			set(a, R.id.et_uname, "赵六六");
			click(a, R.id.tv_save);
		});
		waitFor(() -> texts(list).contains("赵六六"));
		// Picking a row returns that address as the screen's result, under data.
		list.performItemClick(null, 1, 0);
		assertEquals("赵六六", ((ReceiveInformationModel) shadowOf(addresses).getResultIntent().getSerializableExtra("data")).getName());
	}
}
