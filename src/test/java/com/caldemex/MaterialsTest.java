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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.util.Contants;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.wwactivity.BrandSaleTerminalActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.JiancaiBrandTerminalDisActivity;
import com.caldemex.wwactivity.JiancaiListActivity;
import com.caldemex.wwactivity.SearchHotBrandAct;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwfragment.JianCaiFragment1;
import com.caldemex.wwfragment.JianCaiFragment2;
import com.caldemex.wwfragment.JianCaiFragment4;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwresponse.innermodel.JiancaiDataBrand;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem4;
import com.google.gson.Gson;
import com.solraria.WaterfallFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Jobs J17-J21: materials hub, add to cart, brand sale, brand page, hot-brand search. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

	@Before
	public void setUp() {
		TestSupport.server();
		Contants.setLoginData(null);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String toast() {
		View view = ShadowToast.getLatestToast().getView();
		TextView text = view == null ? null : (TextView) view.findViewById(R.id.tvTextToast);
		return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
	}

	static ListView list(JiancaiListActivity hub, Class<?> type) {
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
		ListView sales = list(hub, JianCaiFragment1.class);
		waitFor(() -> sales.getCount() == 4);
		// Shanghai's running sales: the ended one and Beijing's are left out
		assertFalse(texts(sales).contains("清仓"));
		sales.performItemClick(null, 1, 1);
		assertEquals(1, shadowOf(hub).getNextStartedActivity().getIntExtra("id", 0));

		// 22 goods on sale in Shanghai: pages of 10, 10, 2, then no more (header, rows, footer)
		ReflashLoadListView goods = (ReflashLoadListView) list(hub, JianCaiFragment2.class);
		waitFor(() -> goods.getCount() == 12);
		goods.onLoadMore();
		waitFor(() -> goods.getCount() == 22);
		goods.onLoadMore();
		waitFor(() -> goods.getCount() == 23);
		assertFalse(goods.mCanLoadMore);

		((ViewPager) hub.findViewById(R.id.pager1)).setCurrentItem(3);
		waitFor(() -> list(hub, JianCaiFragment4.class) != null);
		ListView hot = list(hub, JianCaiFragment4.class);
		waitFor(() -> hot.getCount() == 13);
		// rows come after the list's header and the hot-brand header: first and last row open their own goods
		for (int position : new int[] { 2, 11 }) {
			hot.performItemClick(null, position, 0);
			String url = ((CommonWebModel) shadowOf(hub).getNextStartedActivity().getSerializableExtra("data")).url;
			assertTrue(url, url.endsWith("/" + ((JiancaiDataListItem4) hot.getItemAtPosition(position)).getId() + "/"));
		}
		GridView brands = (GridView) hot.findViewById(R.id.gridView);
		assertEquals(4, brands.getCount());
		hot.findViewById(R.id.tv_brand_go).performClick();
		assertEquals(4, ((List<?>) next(hub, SearchHotBrandAct.class).getIntent().getSerializableExtra("data")).size());
	}

	@Test
	public void cartIconsAddAfterLoginAndTheBadgeShowsTheCartTotal() {
		JiancaiListActivity hub = open(JiancaiListActivity.class, null);
		ListView goods = list(hub, JianCaiFragment2.class);
		waitFor(() -> goods.getCount() == 12);
		View woodTile = goods.getAdapter().getView(3, null, goods);
		woodTile.findViewById(R.id.iv_shopcar).performClick();
		next(hub, UserLoginActivity.class);

		login("13800070001");
		TextView badge = (TextView) hub.findViewById(R.id.ww_shop_car_count);
		for (String total : new String[] { "1", "2" }) {
			woodTile.findViewById(R.id.iv_shopcar).performClick();
			waitFor(() -> total.equals(badge.getText().toString()));
		}
		// stock 2: a third one is refused and the badge stays
		woodTile.findViewById(R.id.iv_shopcar).performClick();
		waitFor(() -> "库存不足".equals(toast()));
		assertEquals("2", badge.getText().toString());

		PreferenceUtil.setInt(PreferenceUtil.ww_shop_car_count, 0);
		JiancaiListActivity again = open(JiancaiListActivity.class, null);
		waitFor(() -> "2".equals(((TextView) again.findViewById(R.id.ww_shop_car_count)).getText().toString()));
	}

	@Test
	public void saleWallLoadsPagesAtTheBottomAndClaimsCouponsWhileAnyAreLeft() {
		BrandSaleTerminalActivity sale = open(BrandSaleTerminalActivity.class, new Intent().putExtra("id", 1));
		WaterfallFlow wall = (WaterfallFlow) sale.findViewById(R.id.list1);
		waitFor(() -> wall.getInternalGalbeRen().getAdapter() != null && wall.getInternalGalbeRen().getAdapter().getCount() == 10);
		assertTrue(texts(sale).contains("美家瓷砖 夏日特卖"));
		wall.scrollTo(0, wall.getChildAt(0).getHeight());
		waitFor(() -> wall.getInternalGalbeRen().getAdapter().getCount() == 12);
		assertTrue(texts(wall).contains(sale.getString(R.string.no_more)));

		ViewGroup coupons = (ViewGroup) sale.findViewById(R.id.linear_discounts);
		coupons.getChildAt(0).performClick();
		next(sale, UserLoginActivity.class);
		login("13800070002");
		coupons.getChildAt(0).performClick();
		waitFor(() -> toast().startsWith("领取成功"));
		coupons.getChildAt(0).performClick();
		waitFor(() -> "您已领取过该优惠券".equals(toast()));
		// the second coupon has one left: this user takes it, the next finds none
		coupons.getChildAt(1).performClick();
		waitFor(() -> toast().startsWith("领取成功"));
		login("13800070003");
		coupons.getChildAt(1).performClick();
		waitFor(() -> "优惠券已被领完".equals(toast()));
	}

	@Test
	public void brandPageShowsTheBrandAndItsIntroductionWithCoupons() {
		JiancaiBrandTerminalActivity brand = open(JiancaiBrandTerminalActivity.class, new Intent().putExtra("id", 1));
		waitFor(() -> "美家瓷砖".equals(((TextView) brand.findViewById(R.id.tv_content)).getText().toString()));
		assertTrue(Integer.parseInt(((TextView) brand.findViewById(R.id.collectCount)).getText().toString()) >= 120);
		assertEquals(2, ((ViewGroup) brand.findViewById(R.id.linear_discounts)).getChildCount());
		brand.findViewById(R.id.tv_brand_des).performClick();
		assertTrue(texts(next(brand, JiancaiBrandTerminalDisActivity.class)).contains("全国三百家门店"));
	}

	@Test
	public void hotBrandSearchFindsByNameAndCategory() {
		List<JiancaiDataBrand> handed = new ArrayList<JiancaiDataBrand>();
		handed.add(new Gson().fromJson("{brandId: 1, brandName: '美家瓷砖'}", JiancaiDataBrand.class));
		SearchHotBrandAct search = open(SearchHotBrandAct.class, new Intent().putExtra("data", (Serializable) handed));
		GridView grid = (GridView) search.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() == 6);

		((TextView) search.findViewById(R.id.et_search_content)).setText("瓷砖");
		ListView matches = (ListView) search.findViewById(R.id.listView);
		waitFor(() -> matches.getVisibility() == View.VISIBLE && matches.getCount() == 1);
		search.findViewById(R.id.tv_confirm).performClick();
		SearchHotBrandAct results = next(search, SearchHotBrandAct.class);
		assertTrue(texts(results).contains("搜索结果"));
		assertEquals(1, ((GridView) results.findViewById(R.id.gridView)).getCount());
		matches.performItemClick(null, 0, 0);
		assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));

		// filter by the category 华彩涂料 (40010102): the paint brand and the lighting brand that also sells paint
		search.findViewById(R.id.iv_clear).performClick();
		search.findViewById(R.id.tv_confirm2).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView cats = (GridView) popup.findViewById(R.id.gridView);
		cats.performItemClick(cats.getAdapter().getView(1, null, cats), 1, 1);
		popup.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> grid.getCount() == 2);
	}
}
