/*
 * Robolectric tests of the nearby-firms map, firm search, the designer list with its filter menus
 * and designer search, all against the stub server. Lists are checked with rows(), which polls
 * until names() reads the expected comma-joined tv_name texts from the adapter wrapped in the
 * HeaderViewListAdapter. Clicks are checked with started(), which pops the next started intent and
 * reduces it to a URL, a share type or a class name. Each click is therefore paired with exactly
 * one such read, in order. Row clicks add one to the index because position 0 of the list is its
 * header.
 */
package com.caldemex;

import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.texts;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.util.Contants;
import com.caldemex.wwactivity.CompListMapActivity;
import com.caldemex.wwactivity.CompMyLocation;
import com.caldemex.wwactivity.SearchCompListActivity;
import com.caldemex.wwactivity.SearchTechnicianActivity;
import com.caldemex.wwactivity.TechnicianListActivity;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwresponse.innermodel.CompListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

/** Nearby firms map, firm search, designers with filters, designer search. */
@RunWith(RobolectricTestRunner.class)
public class FirmsTest {

	/** The tv_name texts of the list's rows, comma-joined. */
	private static String names(ListView list) {
		StringBuilder out = new StringBuilder();
		// A list without an adapter yet reads as "", so polling can begin before the first answer.
		if (list.getAdapter() != null) {
			ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				// Rows are built with a null convertView, so every row comes from the adapter's
				// data even when it is not on screen. A comma goes before each name but the first.
				out.append(i > 0 ? "," : "").append(((TextView) rows.getView(i, null, list).findViewById(R.id.tv_name)).getText());
			}
		}
		return out.toString();
	}

	private static void rows(ListView list, String expected) {
		try {
			// If the wait ends in an AssertionError, assertEquals fails again with the expected
			// and actual names in its message.
			waitFor(() -> names(list).equals(expected));
		} catch (AssertionError e) {
			assertEquals(expected, names(list));
		}
	}

	/** What from started last: the page URL (CommonWebAct), the share type (ShareActivity) or the class. */
	private static String started(Activity from) {
		// If nothing was started, this is null and the next line throws NullPointerException.
		Intent it = shadowOf(from).getNextStartedActivity();
		Object data = it.getSerializableExtra("data");
		// A CommonWebModel gives its url, a CommonShareModel gives "share " plus its type, and
		// anything else gives the short class name, e.g. ".wwactivity.PhoneActivity".
		return data instanceof CommonWebModel ? ((CommonWebModel) data).url
				: data instanceof CommonShareModel ? "share " + ((CommonShareModel) data).getType() : it.getComponent().getShortClassName();
	}

	private static String click(Activity a, int id) {
		a.findViewById(id).performClick();
		return started(a);
	}

	private static String clickRow(Activity a, int index) {
		ListView list = (ListView) a.findViewById(R.id.xListView);
		// index + 1 skips the header, so clickRow(a, 0) opens the first data row.
		list.performItemClick(null, index + 1, 0);
		return started(a);
	}

	private static Marker marker(BaiduMap map, String name) {
		for (Marker m : map.getMarkers()) {
			// Matches on the name in each marker's CompListItem extra, which the house marker also
			// carries, with its address as the name.
			if (((CompListItem) m.getExtraInfo().get("CompListItem")).getName().equals(name)) {
				return m;
			}
		}
		// A missing name fails the test with that name rather than returning null.
		throw new AssertionError("no marker " + name);
	}

	@Test
	public void nearbyFirmsOnMap_pickedHouseMovesTheRadius_thenFirmSearch() {
		TestSupport.server();
		// The attention's house types are set before the activity starts, so the later firm search
		// filters by them.
		Contants.setAttation(Arrays.asList("别墅", "客厅"));
		CompListMapActivity a = Robolectric.buildActivity(CompListMapActivity.class).setup().get();
		MapView view = (MapView) a.findViewById(R.id.bmapView);
		BaiduMap map = view.getMap();
		// the house and the 7 seeded firms within 10 km of 人民广场 (two more lie 26 and 33 km off)
		waitFor(() -> map.getMarkers().size() == 8);
		assertTrue(texts(view).contains("[我的房屋位置][上海市黄浦区人民大道200号]"));
		Marker firm = marker(map, "华艺装潢");
		map.performMarkerClick(firm);
		// A firm marker's info window shows its name, work taken and score.
		assertEquals("[华艺装潢][承接:全包][4.5]", texts(view));
		map.performInfoWindowClick();
		assertTrue(started(a).endsWith("/0/2/"));
		// A map click closes the window, so no text remains.
		map.performMapClick(firm.getPosition());
		assertEquals("", texts(view));
		assertEquals("share 2", click(a, R.id.iv_gongsifen));
		assertEquals(".wwactivity.PhoneActivity", click(a, R.id.iv_gongsipp));

		// the house window opens CompMyLocation; its pick (here: the located spot, in Songjiang) moves the point
		map.performMarkerClick(marker(map, "上海市黄浦区人民大道200号"));
		map.performInfoWindowClick();
		// The house window opens CompMyLocation for a result, read from the for-result queue.
		IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CompMyLocation.class.getName(), asked.intent.getComponent().getClassName());
		// The caldemex.* properties are set only while the pick screen starts and loads. The
		// finally block clears them even if the wait fails, so later tests run without them.
		System.setProperty("caldemex.lat", "31.032");
		System.setProperty("caldemex.lng", "121.228");
		System.setProperty("caldemex.address", "松江区中山中路");
		CompMyLocation pick = Robolectric.buildActivity(CompMyLocation.class, asked.intent).setup().get();
		ListView places = (ListView) pick.findViewById(R.id.lvPoiList);
		try {
			waitFor(() -> places.getCount() > 0);
		} finally {
			System.clearProperty("caldemex.lat");
			System.clearProperty("caldemex.lng");
			System.clearProperty("caldemex.address");
		}
		places.performItemClick(null, 0, 0);
		// Hands the pick's result code and intent back to the map activity as if the pick had
		// finished.
		shadowOf(a).receiveResult(asked.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// After the move, only the house and one firm lie within the radius.
		waitFor(() -> map.getMarkers().size() == 2);
		marker(map, "松江雅居装饰");

		// the firms of the city for the attention's house types (别墅 -> 10010106), nearest the point first
		a.findViewById(R.id.iv_gongsiss).performClick();
		SearchCompListActivity s = next(a, SearchCompListActivity.class);
		ListView list = (ListView) s.findViewById(R.id.xListView);
		// Rows come nearest to the new point first.
		rows(list, "松江雅居装饰,东方整装,尚品宅装");
		assertEquals(View.VISIBLE, s.findViewById(R.id.linear_tag).getVisibility());
		assertTrue(clickRow(s, 1).endsWith("/5/"));
		s.findViewById(R.id.tv_cancle).performClick();
		// Searching with an empty field shows this toast and keeps the earlier rows.
		assertEquals("内容不能为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText());
		((EditText) s.findViewById(R.id.etMLCityPoi)).setText(" 装饰 ");
		s.findViewById(R.id.tv_cancle).performClick();
		rows(list, "美居装饰（人民广场店）,金匠装饰,松江雅居装饰,嘉定宏图装饰");
		// A keyword search hides the tag row that the attention search showed.
		assertEquals(View.GONE, s.findViewById(R.id.linear_tag).getVisibility());
		assertTrue(clickRow(s, 3).endsWith("/9/"));
	}

	/** Picks the items of filter menu rdo (grid or list) in the pending copy. */
	private static void choose(TechnicianListActivity a, int rdo, int... positions) {
		// Opens the menu. rdo_4's items are in a list, every other menu's in a grid, and each
		// position is clicked with the view the adapter builds for it.
		a.findViewById(rdo).performClick();
		AdapterView<?> menu = (AdapterView<?>) a.findViewById(rdo == R.id.rdo_4 ? R.id.listView : R.id.gridView);
		for (int p : positions) {
			menu.performItemClick(menu.getAdapter().getView(p, null, menu), p, 0);
		}
	}

	@Test
	public void designersPagedFilteredSorted_thenDesignerSearch() {
		TestSupport.server();
		TechnicianListActivity a = Robolectric.buildActivity(TechnicianListActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.xListView);
		// Shanghai's 13 designers by score, 10 a page; load-more brings the rest
		rows(list, "褚亮,张明,赵静,李娜,周杰,刘洋,郑浩,吴芳,王磊,卫婷");
		// The first row holds title, fee, score, years, cases, reviews and bookings in that order.
		assertTrue(texts(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list)).contains("[褚亮][首席设计师][400元/㎡][5.0][从业年限20年][案例55][点评160][预约110]"));
		((ReflashLoadListView) list).onLoadMore();
		rows(list, "褚亮,张明,赵静,李娜,周杰,刘洋,郑浩,吴芳,王磊,卫婷,陈晨,冯雪,孙悦");
		assertTrue(clickRow(a, 1).endsWith("//201/"));

		// expertise 别墅设计, sort 预约 由少到多
		choose(a, R.id.rdo_1, 2);
		choose(a, R.id.rdo_4, 3);
		a.findViewById(R.id.btn_ok).performClick();
		rows(list, "刘洋,张明,周杰,褚亮");
		// and years 5-10年
		choose(a, R.id.rdo_3, 3);
		a.findViewById(R.id.btn_ok).performClick();
		// Adding a third filter narrows the four rows to one.
		rows(list, "刘洋");
		// cancel drops all filters; then fee 300元/㎡以上 alone, default sort (score, high first)
		choose(a, R.id.rdo_2, 1);
		a.findViewById(R.id.btn_cancle).performClick();
		rows(list, "褚亮,张明,赵静,李娜,周杰,刘洋,郑浩,吴芳,王磊,卫婷");
		// Only the fee filter is on now, so the rows keep the default score order.
		choose(a, R.id.rdo_2, 4);
		a.findViewById(R.id.btn_ok).performClick();
		rows(list, "褚亮,张明,周杰");

		assertEquals("share 4", click(a, R.id.iv_gongsifen));
		assertEquals(".wwactivity.PhoneActivity", click(a, R.id.iv_gongsipp));
		a.findViewById(R.id.iv_gongsiss).performClick();
		SearchTechnicianActivity s = next(a, SearchTechnicianActivity.class);
		ListView found = (ListView) s.findViewById(R.id.xListView);
		// The search screen starts with every designer, like the unfiltered list after load-more.
		rows(found, "褚亮,张明,赵静,李娜,周杰,刘洋,郑浩,吴芳,王磊,卫婷,陈晨,冯雪,孙悦");
		assertTrue(clickRow(s, 2).endsWith("//204/"));
		((EditText) s.findViewById(R.id.etMLCityPoi)).setText("张");
		s.findViewById(R.id.tv_cancle).performClick();
		rows(found, "张明");
		// With the query 张 the one match is row 0 and opens the same page as row 1 of the first
		// list.
		assertTrue(clickRow(s, 0).endsWith("//201/"));
	}
}
