/*
 * Robolectric tests of the home tabs (inspiration list, experience and follow web pages,
 * discovery, profile), the shared web page with its JavaScript bridge, and sharing, all against
 * the stub server. Helpers here are package-level and reused by the other test classes. rows()
 * unwraps a header-wrapped adapter, started() pops the next started intent and checks its class,
 * page() reads the URL of an opened CommonWebAct, and popup() with checks() drives the filter
 * popups. Each tab comes from tab(), which builds TabHomeActivity into the static home and then
 * starts the tab's activity from that tab's intent. Because started() consumes intents, checks
 * must follow clicks in click order.
 */
package com.caldemex;

import static com.caldemex.TestSupport.toast;
import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.server;
import static com.caldemex.TestSupport.texts;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.caldemex.neviga.wwactivity.*;
import com.caldemex.stub.share.ShareService;
import com.caldemex.util.Contants;
import com.caldemex.wwactivity.*;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwresponse.innermodel.HouseTypeDataListItem;
import com.caldemex.wwresponse.innermodel.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The home tabs, web pages and share, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	/**
	 * The TabHomeActivity most recently built by tab(). Tests click its radio buttons.
	 */
	static TabHomeActivity home;

	/**
	 * Throws ClassCastException for a list without header views.
	 */
	static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static Intent started(Activity a, Class<?> type) {
		Intent it = shadowOf(a).getNextStartedActivity();
		// Fails when a different screen started. If none started, the null intent throws instead.
		assertEquals(type.getName(), it.getComponent().getClassName());
		return it;
	}

	static String page(Activity a) {
		return ((CommonWebModel) started(a, CommonWebAct.class).getSerializableExtra("data")).url;
	}

	/**
	 * The last URL loaded, including the javascript: URLs that the bridge answers with.
	 */
	static String url(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	static GridView popup(Activity a, int opener) {
		a.findViewById(opener).performClick();
		// The grid is found in the latest popup window, the one the click just opened.
		return (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
	}

	/** Check marks of the popup grid, e.g. "1000000" when only 全部 is checked; tap(i) taps entry i first. */
	static String checks(GridView grid, int... tap) {
		for (int i : tap) {
			// The taps run in the given order before the marks are read, so checks(grid, 0)
			// reports the state after tapping entry 0.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		}
		String out = "";
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each row is rebuilt from the adapter, so the mark shows the model's state. A checked
			// box appends "1", an unchecked one "0".
			out += ((CheckBox) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_cb)).isChecked() ? 1 : 0;
		}
		return out;
	}

	static void city(Activity a, int opener) {
		a.findViewById(opener).performClick();
		CityModel city = new CityModel();
		city.setId(11001);
		city.setName("北京");
		// Returns a CityModel (id 11001, 北京) as the city list would, with the result code that
		// CityListActivity defines.
		shadowOf(a).receiveResult(started(a, CityListActivity.class), CityListActivity.RescultCode, new Intent().putExtra("CityModel", city));
	}

	/** A tab's activity from the intent of TabHomeActivity's tab (ShadowTabActivity's TabHost is not set up: a second home
	 * would fail clearing it, so the host forgets the last one). */
	static <T extends Activity> T tab(String tag, Class<T> type) {
		ActivityController.mTabHost = null;
		home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
		// Cleared again after the home is built, so the next call also begins without a host.
		ActivityController.mTabHost = null;
		// Builds the tab's own activity from the intent of the tab spec with that tag.
		return Robolectric.buildActivity(type, shadowOf(shadowOf(home.getTabHost()).getSpecByTag(tag)).getContentAsIntent()).setup().get();
	}

	@Test
	public void linggan() {
		server();
		Contants.setAttation(Arrays.asList("两居"));
		Hlinggan tab = tab("linggan", Hlinggan.class);
		ListView list = (ListView) tab.findViewById(R.id.xListView);
		// Only the label set in the attention is checked, so the list holds that label's four
		// cases.
		waitFor(() -> rows(list).getCount() == 4); // the chosen label starts checked: Shanghai's 两居 cases
		GridView grid = popup(tab, R.id.tv_search);
		assertEquals("0010000", checks(grid));
		assertEquals("1000000", checks(grid, 0)); // 全部 clears the others, any other clears 全部
		// Tapping entry 3 after 全部 leaves entry 3 alone checked.
		assertEquals("0001000", checks(grid, 3));
		grid.getRootView().findViewById(R.id.btn_cancle).performClick();
		grid = popup(tab, R.id.tv_search);
		assertEquals("0010000", checks(grid)); // cancel dropped the edit
		assertEquals("1000000", checks(grid, 0));
		grid.getRootView().findViewById(R.id.btn_ok).performClick();
		waitFor(() -> rows(list).getCount() == 10); // twelve cases: two pages
		// onLoadMore fetches page 2, and the ten rows become twelve.
		tab.onLoadMore();
		waitFor(() -> rows(list).getCount() == 12);
		HouseTypeDataListItem first = (HouseTypeDataListItem) rows(list).getItem(0);
		// Position 1 is the first row after the header.
		list.performItemClick(null, 1, 0);
		assertEquals(first.getId() + "", started(tab, CaseClientAct.class).getStringExtra("caseId"));

		View row = rows(list).getView(0, null, list);
		ViewGroup tags = (ViewGroup) row.findViewById(R.id.relative_tag);
		// Tag 0 opens the brand named by its label's objId, and tag 1 opens a firm page.
		tags.getChildAt(0).performClick();
		assertEquals(first.getLabelList().get(0).getObjId(), started(tab, JiancaiBrandTerminalActivity.class).getIntExtra("id", 0));
		tags.getChildAt(1).performClick();
		assertTrue(page(tab).contains("/h5/company/"));
		// Logged out, the follow count asks for login first.
		row.findViewById(R.id.tv_attation_count).performClick();
		started(tab, UserLoginActivity.class);
		login("13900000501");
		// After login, each tap toggles: the count and the collect flag both become 1, then 0.
		for (int count : new int[] { 1, 0 }) {
			rows(list).getView(0, null, list).findViewById(R.id.tv_attation_count).performClick();
			waitFor(() -> first.getAttentionCount() == count && first.getIsCollect() == count);
		}
		row.findViewById(R.id.tv_share_count).performClick();
		// The share screen is built from the intent the share count started, and its tv_wx button
		// shares.
		next(tab, ShareActivity.class).findViewById(R.id.tv_wx).performClick();
		waitFor(() -> toast().equals("分享成功"));
		// The stub share service recorded the share, with the case id in two fields.
		assertTrue(ShareService.getShares().contains("1|15|" + first.getId() + "|" + first.getId()));

		// rdo_4 switches the list to job sites, and after the 北京 city pick one row remains.
		tab.findViewById(R.id.rdo_4).performClick();
		waitFor(() -> rows(list).getCount() == 3);
		list.performItemClick(null, 1, 0);
		assertEquals("201", started(tab, CaseClientActGongDi.class).getStringExtra("caseId"));
		city(tab, R.id.tv_location);
		waitFor(() -> rows(list).getCount() == 1);
	}

	/** onCreate and the first onResume both refresh: the later page-1 answer is not taken for page 2. */
	@Test
	public void linggan_startLoadsThePagesOnce() {
		server();
		Hlinggan tab = tab("linggan", Hlinggan.class);
		ListView list = (ListView) tab.findViewById(R.id.xListView);
		// Both refreshes answer with page 1, yet the list shows ten rows, not twenty.
		waitFor(() -> rows(list).getCount() == 10);
		tab.onLoadMore();
		// Load-more fetches page 2 and reaches twelve, not a repeat of page 1.
		waitFor(() -> rows(list).getCount() == 12);
	}

	@Test
	public void jingyan() {
		server();
		Hjingyan tab = tab("jingyan", Hjingyan.class);
		String list = url(tab);
		assertTrue(list.matches("http://app.homedeco.example/h5/jingyan/list/[\\w-]+/0/"));
		GridView grid = popup(tab, R.id.tv_other);
		// Entries 2 and 3 are checked, and btn_ok appends their codes, comma-joined, to the list
		// URL.
		checks(grid, 2, 3);
		grid.getRootView().findViewById(R.id.btn_ok).performClick();
		assertEquals(list + "10020102,10020103/", url(tab));
		((WebView) tab.findViewById(R.id.webView)).loadUrl("about:blank");
		city(tab, R.id.tv_back);
		assertEquals("北京", ((TextView) tab.findViewById(R.id.tv_back)).getText());
		assertEquals(list + "10020102,10020103/", url(tab)); // the list reloads for the new city
	}

	@Test
	public void faxian() {
		server();
		Contants.setAttation(Arrays.asList("两居"));
		Hfaxian tab = tab("faxian", Hfaxian.class);
		// The scroll view becomes visible only once the data has arrived.
		waitFor(() -> tab.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
		ViewGroup firms = (ViewGroup) tab.findViewById(R.id.linear_gongsi), designers = (ViewGroup) tab.findViewById(R.id.linear_jishi);
		assertEquals("[4.6][4.2][3.9]", texts(firms)); // firms taking 两居, best first
		assertEquals("[王明][首席设计师][美居装饰][4.9][李婷][主案设计师][美居装饰][4.7]", texts(designers));
		ViewPager banner = (ViewPager) tab.findViewById(R.id.screenShotsPager);
		assertEquals(3, banner.getAdapter().getCount());
		((View) banner.getAdapter().instantiateItem(banner, 1)).findViewById(R.id.click).performClick();
		assertEquals("http://app.homedeco.example/h5/activity/2/", page(tab));
		firms.getChildAt(0).performClick();
		assertTrue(page(tab).matches(".*/h5/company/[\\w-]+/0/1/"));
		((ViewGroup) tab.findViewById(R.id.linear_qicai1)).getChildAt(1).performClick();
		assertEquals(4, started(tab, BrandSaleTerminalActivity.class).getIntExtra("id", 0));
		tab.findViewById(R.id.linear_jishi_click).performClick();
		started(tab, TechnicianListActivity.class);
		city(tab, R.id.tv_back);
		// After the city pick only one firm remains, with score 4.4.
		waitFor(() -> texts(firms).equals("[4.4]"));
		assertEquals("[赵静][设计总监][京华装饰][4.6]", texts(designers));
	}

	@Test
	public void guanzhu_afterLogin() {
		server();
		tab("linggan", Hlinggan.class);
		// A single ACTION_DOWN on the follow radio is enough to start login while logged out, and
		// the current tab stays linggan.
		home.findViewById(R.id.radio_guanzhu).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		started(home, UserLoginActivity.class);
		assertEquals("linggan", home.getTabHost().getCurrentTabTag());
		LoginData user = login("13900000504");
		Hguanzhu tab = tab("guanzhu", Hguanzhu.class);
		assertTrue(url(tab).matches("http://app.homeapp.example/h5/dynamic/list/[\\w-]+/" + user.getUserId() + "/"));
		WebView web = (WebView) tab.findViewById(R.id.webView);
		// A link clicked inside the follow page opens in a new CommonWebAct instead of the same
		// view.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.homeapp.example/h5/dynamic/7/");
		assertEquals("http://app.homeapp.example/h5/dynamic/7/", page(tab));
	}

	@Test
	public void wode() {
		server();
		tab("linggan", Hlinggan.class);
		home.findViewById(R.id.radio_wode).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		started(home, UserLoginActivity.class);
		LoginData user = login("13900000505");
		// One follow for this user, and a second user follows them. The profile therefore shows 1
		// 关注 and 1 粉丝.
		server().getStore().users.get("13900000505").follows.add("101/1");
		server().getStore().login("13900000506").follows.add("300/" + user.getUserId());
		Hwode tab = tab("wode", Hwode.class);
		waitFor(() -> texts(tab).contains("[用户0505]"));
		assertTrue(texts(tab).contains("[0][灵感][1][关注][0][点评][1][粉丝]"));
		int[] rows = { R.id.linear_my_order, R.id.linear_discount, R.id.linear_wallet, R.id.relative_edit_info, R.id.tv_other };
		Class<?>[] screens = { OrderListActivity.class, DiscountListActivity.class, MyWallet.class, SettingPersonInfoActivity.class,
				ShareActivity.class };
		// rows and screens are parallel arrays: click i must start screens[i], in this order.
		for (int i = 0; i < rows.length; i++) {
			tab.findViewById(rows[i]).performClick();
			started(tab, screens[i]);
		}
		tab.findViewById(R.id.linear_linggan).performClick();
		assertTrue(page(tab).matches(".*/h5/user/myinspiration/[\\w-]+/" + user.getUserId() + "/"));
		// After logout the wallet row sends the user to login.
		Contants.setLoginData(null);
		tab.findViewById(R.id.linear_wallet).performClick();
		started(tab, UserLoginActivity.class);
	}

	/** Calls a method of the page's JS bridge as the page would, then runs what it posted. */
	static void js(Activity a, String name, Object... args) throws Exception {
		// The bridge is the object the page registered under the name caldemex.
		Object bridge = shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("caldemex");
		for (Method m : bridge.getClass().getDeclaredMethods()) {
			// Every declared method with that name is invoked with the same arguments. A name that
			// matches nothing does nothing.
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(bridge, args);
			}
		}
		// Runs what the bridge method posted to the main looper, so its effects are visible to the
		// next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static CommonShareModel share(Activity a) {
		return (CommonShareModel) started(a, ShareActivity.class).getSerializableExtra("data");
	}

	@Test
	public void webPage_andItsBridge() throws Exception {
		server();
		CommonWebAct web = Robolectric.buildActivity(CommonWebAct.class, new Intent(RuntimeEnvironment.getApplication(), CommonWebAct.class)
				.putExtra("data", new CommonWebModel("http://app.company.example/h5/case/2/", 0, ""))).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webView);
		// The page title shows in tv_content.
		shadowOf(view).getWebChromeClient().onReceivedTitle(view, "客厅案例");
		assertEquals("客厅案例", ((TextView) web.findViewById(R.id.tv_content)).getText());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.company.example/h5/case/3/");
		assertEquals("http://app.company.example/h5/case/3/", page(web));
		// callClient(1) while logged out starts login.
		js(web, "callClient", 1);
		started(web, UserLoginActivity.class);
		LoginData user = login("13900000510");
		// A finished page after login makes the activity load loginsuccess with the user id.
		shadowOf(view).getWebViewClient().onPageFinished(view, url(web));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(url(web).startsWith("javascript:loginsuccess(\"" + user.getUserId() + "\",\""));
		js(web, "getMid");
		assertTrue(url(web).matches("javascript:setMid\\(\"[\\w-]+\"\\)"));
		js(web, "getCity");
		// getCity answers through setCity with the current city id.
		assertEquals("javascript:setCity(24001)", url(web));
		js(web, "caseTerminal", 3);
		assertEquals("3", started(web, CaseClientAct.class).getStringExtra("caseId"));
		js(web, "gongdiTerminal", 201);
		assertEquals("201", started(web, CaseClientActGongDi.class).getStringExtra("caseId"));
		js(web, "brandTerminal", 40010101);
		assertEquals(40010101, started(web, JiancaiBrandTerminalActivity.class).getIntExtra("id", 0));
		js(web, "orderDetail", 8);
		assertEquals("8", started(web, OrderDetailActivity.class).getStringExtra("OrderId"));
		js(web, "toShopping");
		started(web, CartShoppingCartAct.class);
		js(web, "callClientShare", "{type:'6',objId:'21',shareObjNo:'2'}");
		assertEquals("2", share(web).getShareObjNo());
		js(web, "share", "{id:2,channel:1,channelType:3}");
		assertEquals(3, share(web).getSharePlat());
		// shareGoods only stores the goods, and the tv_other button shares them with objId 4.
		js(web, "shareGoods", "{sharetype:13,id:4}");
		web.findViewById(R.id.tv_other).performClick();
		assertEquals("4", share(web).getObjId());

		// The menu JSON sets up the bottom bar: likecount 5 with isattention 0, so a follow shows
		// 6 and the unfollow 5 again.
		js(web, "getMenusJson", "{type:3,oId:2,attentionType:101,likecount:5,isattention:0,sharecount:1,sharetype:6,pickimgId:21,"
				+ "pickimgurl:'http://127.0.0.1/img/pic21.png',picktype:2,pickimageType:1,pickcount:1,reservationtype:5}");
		TextView like = (TextView) web.findViewById(R.id.tv_like);
		for (String count : new String[] { "6", "5" }) { // follow, unfollow
			like.performClick();
			waitFor(() -> like.getText().toString().equals(count));
		}
		web.findViewById(R.id.tv_free_sign).performClick();
		// reservationtype 5 and oId 2 become the URL's /5/ and contentId=2.
		assertEquals("http://app.company.example/h5/reservation/index/" + user.getUserId() + "/5/?contentId=2", page(web));
		web.findViewById(R.id.tv_pick).performClick();
		// Pick, configured with pickimgId and pickimageType, opens the tag editor, which stays
		// open.
		assertFalse(next(web, AddTagActivity.class).isFinishing());
	}
}
