package com.caldemex;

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
import android.view.View;
import java.lang.reflect.Method;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwactivity.CartShoppingCartAct;
import com.caldemex.wwactivity.OrderDetailActivity;
import com.caldemex.wwactivity.AddTagActivity;
import android.os.Looper;
import com.caldemex.wwresponse.innermodel.LoginData;
import com.caldemex.wwactivity.SettingPersonInfoActivity;
import com.caldemex.wwactivity.MyWallet;
import com.caldemex.wwactivity.DiscountListActivity;
import com.caldemex.wwactivity.OrderListActivity;
import com.caldemex.wwactivity.JiancaiListActivity;
import com.caldemex.wwactivity.TechnicianListActivity;
import com.caldemex.wwactivity.CompListMapActivity;
import com.caldemex.wwactivity.BrandSaleTerminalActivity;
import com.caldemex.neviga.wwactivity.TabHomeActivity;
import com.caldemex.neviga.wwactivity.Hwode;
import com.caldemex.neviga.wwactivity.Hjingyan;
import com.caldemex.neviga.wwactivity.Hguanzhu;
import com.caldemex.neviga.wwactivity.Hfaxian;
import android.webkit.WebView;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.neviga.wwactivity.ActivityController;
import com.caldemex.neviga.wwactivity.Hlinggan;
import com.caldemex.stub.share.ShareService;
import com.caldemex.util.Contants;
import com.caldemex.wwactivity.CaseClientAct;
import com.caldemex.wwactivity.CaseClientActGongDi;
import com.caldemex.wwactivity.CityListActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.ShareActivity;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwresponse.innermodel.HouseTypeDataListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Jobs J5-J11: the home tabs, web pages and share, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static void waitRows(final ListView list, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == n;
			}
		});
	}

	static Intent started(Activity a, Class<?> type) {
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), it.getComponent().getClassName());
		return it;
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText().toString();
	}

	/** The popup grid's check marks, e.g. "1000000" when only 全部 is checked. */
	static String checks(GridView grid) {
		String out = "";
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			out += ((CheckBox) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_cb)).isChecked() ? 1 : 0;
		}
		return out;
	}

	static void tap(GridView grid, int i) {
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
	}

	@Test
	public void linggan_listsFiltersPagesFollowsSharesAndOpensCases() {
		TestSupport.server();
		Contants.setAttation(Arrays.asList("两居"));
		Hlinggan tab = Robolectric.buildActivity(Hlinggan.class,
				new Intent(RuntimeEnvironment.getApplication(), Hlinggan.class).setAction(ActivityController.linggan)).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.xListView);
		waitRows(list, 4); // the chosen label 两居 starts checked: Shanghai's four 两居 cases
		assertTrue(texts(list).contains("89平两居"));

		// popup: 全部 excludes the others; cancel drops the edit
		tab.findViewById(R.id.tv_search).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView grid = (GridView) popup.findViewById(R.id.gridView);
		assertEquals("0010000", checks(grid));
		tap(grid, 0);
		assertEquals("1000000", checks(grid));
		tap(grid, 3);
		assertEquals("0001000", checks(grid));
		popup.findViewById(R.id.btn_cancle).performClick();
		tab.findViewById(R.id.tv_search).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		grid = (GridView) popup.findViewById(R.id.gridView);
		assertEquals("0010000", checks(grid));
		tap(grid, 0);
		popup.findViewById(R.id.btn_ok).performClick();
		waitRows(list, 10); // all twelve: two pages
		tab.onLoadMore();
		waitRows(list, 12);

		// a second category: 设计风格 现代简约
		tab.findViewById(R.id.tv_search).performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) popup.findViewById(R.id.listView)).performItemClick(null, 1, 1);
		tap((GridView) popup.findViewById(R.id.gridView), 1);
		popup.findViewById(R.id.btn_ok).performClick();
		waitRows(list, 4);
		HouseTypeDataListItem first = (HouseTypeDataListItem) rows(list).getItem(0);
		assertEquals("现代简约", first.getDesignStyle());
		list.performItemClick(null, 1, 0);
		assertEquals(first.getId() + "", started(tab, CaseClientAct.class).getStringExtra("caseId"));

		// row: tags, follow (login first), share
		View row = rows(list).getView(0, null, list);
		ViewGroup tags = (ViewGroup) row.findViewById(R.id.relative_tag);
		tags.getChildAt(0).performClick();
		assertEquals(first.getLabelList().get(0).getObjId(), started(tab, JiancaiBrandTerminalActivity.class).getIntExtra("id", 0));
		tags.getChildAt(1).performClick();
		assertTrue(((CommonWebModel) started(tab, CommonWebAct.class).getSerializableExtra("data")).url.contains("/h5/company/"));
		row.findViewById(R.id.tv_attation_count).performClick();
		started(tab, UserLoginActivity.class);
		login("13900000501");
		for (final int count : new int[] { 1, 0 }) {
			rows(list).getView(0, null, list).findViewById(R.id.tv_attation_count).performClick();
			final HouseTypeDataListItem item = first;
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return item.getAttentionCount() == count && item.getIsCollect() == count;
				}
			});
		}
		assertEquals("取消关注成功", toast());
		row.findViewById(R.id.tv_share_count).performClick();
		ShareActivity share = next(tab, ShareActivity.class);
		share.findViewById(R.id.tv_wx).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return toast().equals("分享成功");
			}
		});
		assertTrue(ShareService.getShares().contains("1|15|" + first.getId() + "|" + first.getId()));

		// job sites; then another city
		tab.findViewById(R.id.rdo_4).performClick();
		waitRows(list, 3);
		list.performItemClick(null, 1, 0);
		assertEquals("201", started(tab, CaseClientActGongDi.class).getStringExtra("caseId"));
		tab.findViewById(R.id.tv_location).performClick();
		CityModel beijing = new CityModel();
		beijing.setId(11001);
		beijing.setName("北京");
		shadowOf(tab).receiveResult(shadowOf(tab).getNextStartedActivityForResult().intent, CityListActivity.RescultCode,
				new Intent().putExtra("CityModel", beijing));
		waitRows(list, 1);
		assertEquals("北京", ((TextView) tab.findViewById(R.id.tv_location)).getText());
	}

	/** TabHomeActivity with its tabs (ShadowTabActivity hands out a TabHost that is not set up: a second home would fail
	 * to clear it, so the host forgets the last one) and the activity of one tab, started from that tab's intent. */
	static <T extends Activity> T tab(String tag, Class<T> type) {
		ActivityController.mTabHost = null;
		home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
		return Robolectric.buildActivity(type, shadowOf(shadowOf(home.getTabHost()).getSpecByTag(tag)).getContentAsIntent()).setup().get();
	}

	static TabHomeActivity home;

	static String url(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	static String pageUrl(Activity a, Class<?> type) {
		return ((CommonWebModel) started(a, type).getSerializableExtra("data")).url;
	}

	static void city(Activity a, int id, String name) {
		CityModel city = new CityModel();
		city.setId(id);
		city.setName(name);
		shadowOf(a).receiveResult(started(a, CityListActivity.class), CityListActivity.RescultCode, new Intent().putExtra("CityModel", city));
	}

	@Test
	public void jingyan_loadsTheListUrlAndFiltersIt() {
		TestSupport.server();
		Hjingyan tab = tab("jingyan", Hjingyan.class);
		String list = url(tab);
		assertTrue(list, list.matches("http://app.homedeco.example/h5/jingyan/list/[\\w-]+/0/"));
		tab.findViewById(R.id.tv_other).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView grid = (GridView) popup.findViewById(R.id.gridView);
		tap(grid, 2);
		tap(grid, 3);
		popup.findViewById(R.id.btn_ok).performClick();
		assertEquals(list + "10020102,10020103/", url(tab));
		tab.findViewById(R.id.tv_back).performClick();
		city(tab, 11001, "北京");
		assertEquals("北京", ((TextView) tab.findViewById(R.id.tv_back)).getText());
	}

	@Test
	public void faxian_showsTheCitysAdsFirmsDesignersAndSales() {
		TestSupport.server();
		Contants.setAttation(Arrays.asList("两居"));
		final Hfaxian tab = tab("faxian", Hfaxian.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE;
			}
		});
		ViewGroup firms = (ViewGroup) tab.findViewById(R.id.linear_gongsi), designers = (ViewGroup) tab.findViewById(R.id.linear_jishi);
		assertEquals("[4.6][4.2][3.9]", texts(firms)); // firms taking 两居, best first
		assertEquals("[王明][首席设计师][美居装饰][4.9][李婷][主案设计师][美居装饰][4.7]", texts(designers));
		ViewPager banner = (ViewPager) tab.findViewById(R.id.screenShotsPager);
		assertEquals(3, banner.getAdapter().getCount());
		((View) banner.getAdapter().instantiateItem(banner, 1)).findViewById(R.id.click).performClick();
		assertEquals("http://app.homedeco.example/h5/activity/2/", pageUrl(tab, CommonWebAct.class));
		firms.getChildAt(0).performClick();
		assertTrue(pageUrl(tab, CommonWebAct.class).matches(".*/h5/company/[\\w-]+/0/1/"));
		designers.getChildAt(1).performClick();
		assertTrue(pageUrl(tab, CommonWebAct.class).matches(".*/h5/employee/[\\w-]+/0/2/"));
		ViewGroup sales = (ViewGroup) tab.findViewById(R.id.linear_qicai1);
		assertEquals(2, ((ViewGroup) tab.findViewById(R.id.linear_qicai)).getChildCount());
		sales.getChildAt(1).performClick();
		assertEquals(4, started(tab, BrandSaleTerminalActivity.class).getIntExtra("id", 0));
		tab.findViewById(R.id.linear_gongsi_click).performClick();
		started(tab, CompListMapActivity.class);
		tab.findViewById(R.id.linear_jishi_click).performClick();
		started(tab, TechnicianListActivity.class);
		tab.findViewById(R.id.linear_qicai_click).performClick();
		started(tab, JiancaiListActivity.class);
		tab.findViewById(R.id.tv_back).performClick();
		city(tab, 11001, "北京");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(tab.findViewById(R.id.linear_gongsi)).equals("[4.4]");
			}
		});
		assertEquals("[赵静][设计总监][京华装饰][4.6]", texts(designers));
	}

	@Test
	public void guanzhu_needsLoginThenLoadsTheFeed() {
		TestSupport.server();
		tab("linggan", Hlinggan.class);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		home.findViewById(R.id.radio_guanzhu).dispatchTouchEvent(down);
		started(home, UserLoginActivity.class);
		assertEquals("linggan", home.getTabHost().getCurrentTabTag());
		LoginData user = login("13900000504");
		Hguanzhu tab = tab("guanzhu", Hguanzhu.class);
		assertTrue(url(tab).matches("http://app.homeapp.example/h5/dynamic/list/[\\w-]+/" + user.getUserId() + "/"));
		WebView web = (WebView) tab.findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.homeapp.example/h5/dynamic/7/");
		assertEquals("http://app.homeapp.example/h5/dynamic/7/", pageUrl(tab, CommonWebAct.class));
	}

	@Test
	public void wode_showsTheProfileAndOpensItsRows() {
		TestSupport.server();
		tab("linggan", Hlinggan.class);
		home.findViewById(R.id.radio_wode).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		started(home, UserLoginActivity.class);
		LoginData user = login("13900000505");
		TestSupport.server().getStore().users.get("13900000505").follows.add("101/1");
		final Hwode tab = tab("wode", Hwode.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(tab).contains("用户0505");
			}
		});
		assertTrue(texts(tab), texts(tab).contains("[0][灵感][1][关注]"));
		int[] rows = { R.id.linear_my_order, R.id.linear_discount, R.id.linear_wallet, R.id.relative_edit_info, R.id.tv_other };
		Class<?>[] screens = { OrderListActivity.class, DiscountListActivity.class, MyWallet.class, SettingPersonInfoActivity.class,
				ShareActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tab.findViewById(rows[i]).performClick();
			started(tab, screens[i]);
		}
		tab.findViewById(R.id.linear_linggan).performClick();
		assertTrue(pageUrl(tab, CommonWebAct.class).matches(".*/h5/user/myinspiration/[\\w-]+/" + user.getUserId() + "/"));
		Contants.setLoginData(null);
		tab.findViewById(R.id.linear_wallet).performClick();
		started(tab, UserLoginActivity.class);
	}

	/** Calls a method of the page's JS bridge as the page would, then lets the posted work run. */
	static void js(Activity a, String name, Object... args) throws Exception {
		Object bridge = shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("caldemex");
		for (Method m : bridge.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(bridge, args);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void web_titleLinksLoginAndEveryBridgeMethod() throws Exception {
		TestSupport.server();
		Intent page = new Intent(RuntimeEnvironment.getApplication(), CommonWebAct.class)
				.putExtra("data", new CommonWebModel("http://app.company.example/h5/case/2/", 0, ""));
		final CommonWebAct web = Robolectric.buildActivity(CommonWebAct.class, page).setup().get();
		WebView view = (WebView) web.findViewById(R.id.webView);
		shadowOf(view).getWebChromeClient().onReceivedTitle(view, "客厅案例");
		assertEquals("客厅案例", ((TextView) web.findViewById(R.id.tv_content)).getText());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.company.example/h5/case/3/");
		assertEquals("http://app.company.example/h5/case/3/", pageUrl(web, CommonWebAct.class));
		js(web, "callClient", 1);
		started(web, UserLoginActivity.class);
		LoginData user = login("13900000510");
		shadowOf(view).getWebViewClient().onPageFinished(view, url(web));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(url(web).startsWith("javascript:loginsuccess(\"" + user.getUserId() + "\",\""));
		js(web, "getMid");
		assertTrue(url(web), url(web).matches("javascript:setMid\\(\"[\\w-]+\"\\)"));
		js(web, "getCity");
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
		assertEquals("2", ((CommonShareModel) started(web, ShareActivity.class).getSerializableExtra("data")).getShareObjNo());
		js(web, "share", "{id:2,channel:1,channelType:3}");
		assertEquals(3, ((CommonShareModel) started(web, ShareActivity.class).getSerializableExtra("data")).getSharePlat());
		js(web, "shareGoods", "{sharetype:13,id:4}");
		web.findViewById(R.id.tv_other).performClick();
		assertEquals("4", ((CommonShareModel) started(web, ShareActivity.class).getSerializableExtra("data")).getObjId());

		// bottom bar of a picture page: follow toggles the count, pick opens the tagging screen
		js(web, "getMenusJson", "{type:3,oId:2,attentionType:101,likecount:5,isattention:0,sharecount:1,sharetype:6,"
				+ "pickimgId:21,pickimgurl:'http://127.0.0.1/img/pic21.png',picktype:2,pickimageType:1,pickcount:1,reservationtype:5}");
		final TextView like = (TextView) web.findViewById(R.id.tv_like);
		for (final String count : new String[] { "6", "5" }) {
			like.performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return like.getText().toString().equals(count);
				}
			});
		}
		web.findViewById(R.id.tv_free_sign).performClick();
		assertEquals("http://app.company.example/h5/reservation/index/" + user.getUserId() + "/5/?contentId=2", pageUrl(web, CommonWebAct.class));
		web.findViewById(R.id.tv_pick).performClick();
		AddTagActivity pick = next(web, AddTagActivity.class);
		assertFalse(pick.isFinishing());
		assertEquals(View.VISIBLE, web.findViewById(R.id.ll_pick).getVisibility());
	}
}
