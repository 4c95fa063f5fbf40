package com.caldemex;

import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.texts;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
}
