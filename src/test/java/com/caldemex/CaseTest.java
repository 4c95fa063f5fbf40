/*
 * Robolectric tests that drive the case and job-site detail screens, the followers list and the
 * tag editor against the stub server. Each test logs in, opens a detail screen through open(),
 * which builds the activity with a caseId extra and waits for its first fragment's view. It then
 * clicks widgets and checks what started next or what the server's store recorded. The helpers
 * borrowed from HomeTabsTest pop started intents one at a time, so each check must follow its
 * click in order. Tag positions are checked in pixels, so the tests that call tagAt(View, int) run
 * with the xxhdpi qualifier.
 */
package com.caldemex;

import static com.caldemex.HomeTabsTest.page;
import static com.caldemex.HomeTabsTest.rows;
import static com.caldemex.HomeTabsTest.started;
import static com.caldemex.TestSupport.toast;
import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.server;
import static com.caldemex.TestSupport.texts;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.widget.*;

import com.caldemex.wwactivity.*;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwresponse.innermodel.LoginData;
import com.pmmq.pmmqproject.ui.tag.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** Case and job-site details, followers, tagging a picture. */
@RunWith(RobolectricTestRunner.class)
public class CaseTest {

	/** A detail screen opened as the 灵感 rows open it, once its first picture page shows. */
	static <T extends FragmentActivity> View open(Class<T> type, String caseId) {
		// setup() takes the activity through create, start and resume, and the intent carries
		// caseId the way a list row passes it.
		T act = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("caseId", caseId)).setup().get();
		// The fragments attach after the activity is set up and fill in later, so poll until
		// fragment 0 has a view.
		waitFor(() -> pageOf(act, 0) != null);
		return pageOf(act, 0);
	}

	/**
	 * Returns the view of the i-th fragment the support manager holds, or null while fewer than i
	 * + 1 are attached, which lets waitFor poll on it.
	 */
	static View pageOf(FragmentActivity act, int i) {
		List<Fragment> pages = act.getSupportFragmentManager().getFragments();
		return pages.size() > i ? pages.get(i).getView() : null;
	}

	/**
	 * The cast relies on the page view's context being its hosting activity.
	 */
	static Activity act(View page) {
		return (Activity) page.getContext();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Toggles follow and waits until the label reads the expected total, so the next assertion
	 * sees the server's answer rather than the old text.
	 */
	static void like(View page, String count) {
		page.findViewById(R.id.tv_like).performClick();
		waitFor(() -> text(page, R.id.tv_like).equals(count));
	}

	/** A picture's first tag opens to the right of its dot, 15 dp before it (density 3: 45 px). */
	static void tagAt(View page, int dotX) {
		// Child 0 of rel_tag is the first label's tag view.
		View tag = ((ViewGroup) page.findViewById(R.id.rel_tag)).getChildAt(0);
		assertTrue(tag instanceof TagViewLeft);
		// A dot at 240 px gives a leftMargin of 240 - 45 = 195.
		assertEquals(dotX - 45, ((ViewGroup.MarginLayoutParams) tag.getLayoutParams()).leftMargin);
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void caseDetail() {
		// xxhdpi sets density 3, which makes tagAt's 15 dp equal 45 px.
		server();
		LoginData user = login("13900000601");
		View page = open(CaseClientAct.class, "1");
		CaseClientAct act = (CaseClientAct) act(page);
		assertTrue(texts(page).contains("[1/2][客厅][4.1分][两居 客厅、玄关；现代简约；12万]"));
		tagAt(page, 240); // offsetX 0.25 of a 960-px picture
		((ViewGroup) page.findViewById(R.id.rel_tag)).getChildAt(0).performClick();
		assertEquals(3, started(act, JiancaiBrandTerminalActivity.class).getIntExtra("id", 0)); // 欧雅橱柜's brandId
		((ListView) page.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		assertEquals("http://app.shop.example/h5/goods/detail/3/", page(act));
		// The first pass follows (total 1) and the second unfollows (total 0). Each time, page 1
		// must show the same total, and the follower-icon row must hold that many children.
		for (String count : new String[] { "1", "0" }) {
			like(page, count);
			assertEquals(count, text(pageOf(act, 1), R.id.tv_care)); // every page shows the case's followers
			assertEquals(Integer.parseInt(count), ((ViewGroup) page.findViewById(R.id.ll_cace_icon)).getChildCount());
		}
		page.findViewById(R.id.tv_share).performClick();
		CommonShareModel share = (CommonShareModel) started(act, ShareActivity.class).getSerializableExtra("data");
		// The share model's type, object id and share number are joined with '|' so one assertion
		// checks all three.
		assertEquals("6|11|1", share.getType() + "|" + share.getObjId() + "|" + share.getShareObjNo());
		page.findViewById(R.id.tv_free_sign).performClick();
		// The reservation URL carries the logged-in user's id.
		assertEquals("http://app.homestore.example/h5/reservation/index/" + user.getUserId() + "/5/?contentId=1", page(act));
		int picks = Integer.parseInt(text(page, R.id.tv_pick));
		page.findViewById(R.id.tv_pick).performClick();
		// The pick is started for a result, so it is read from the for-result queue rather than
		// through started().
		Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals("11|3", pick.getStringExtra("imgId") + "|" + pick.getIntExtra("imageType", 0));
		// Delivering RESULT_OK as if the pick screen returned should add one to the count.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, null);
		// picks + 1 is an int sum before the string is appended, so 3 becomes "4", not "31".
		assertEquals(picks + 1 + "", text(page, R.id.tv_pick));
	}

	@Test
	public void followers() {
		server();
		LoginData first = login("13900000602");
		// The first user follows case 2, so the second user's followers list has exactly that one
		// row.
		like(open(CaseClientAct.class, "2"), "1");
		login("13900000603");
		View page = open(CaseClientAct.class, "2");
		page.findViewById(R.id.tv_care).performClick();
		CaseCareUserAct followers = next(act(page), CaseCareUserAct.class);
		ListView list = (ListView) followers.findViewById(R.id.listView);
		// rows() unwraps the header adapter. The count reaches 1 only once the list has loaded.
		waitFor(() -> rows(list).getCount() == 1);
		View row = rows(list).getView(0, null, list);
		assertTrue(texts(row).startsWith("[用户0602]"));
		row.findViewById(R.id.tv_care).performClick();
		// the case's own follow above toasted 关注成功 already: wait for the row itself
		waitFor(() -> rows(list).getView(0, null, list).findViewById(R.id.tv_also_care).getVisibility() == View.VISIBLE);
		assertEquals("关注成功", toast());
		// Position 1 is the first row after the list's header, and clicking it opens that user's
		// page, whose URL ends with the first user's id.
		list.performItemClick(null, 1, 0);
		assertTrue(page(followers).endsWith("/" + first.getUserId() + "/"));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void jobSite_follow300006_unfollow300007() {
		server();
		login("13900000604");
		View page = open(CaseClientActGongDi.class, "201");
		// The dot sits at 0.3 × 960 = 288 px.
		tagAt(page, 288); // offsetX 0.3 of a 960-px picture
		assertTrue(texts(page).contains("[美居装饰][0千米][4.6]"));
		// The store's live list is read after each follow and unfollow, so the same reference
		// shows both changes.
		List<String> follows = server().getStore().users.get("13900000604").follows;
		like(page, "1");
		assertEquals("[101/201]", follows.toString());
		like(page, "0");
		assertTrue(follows.isEmpty());
		assertEquals("取消关注成功", toast());
	}

	/**
	 * Taps the picture at (x, 40) with a down and up pair, picks the first tag kind, types the
	 * name into the dialog and confirms it.
	 */
	static void tagAt(AddTagActivity act, float x, String name) {
		View image = act.findViewById(R.id.at_image);
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 40, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 40, 0));
		act.findViewById(R.id.at_tag_image1).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_address)).setText(name);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_PositiveButton).performClick();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void addTag_fiveAtMost_placedAndSaved() throws Exception {
		server();
		login("13900000605");
		AddTagActivity act = Robolectric.buildActivity(AddTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class)
				.putExtra("imgId", "11").putExtra("imageType", 3).putExtra("imageUrl", "http://127.0.0.1/img/pic11.png").putExtra("fromtype", "2"))
				.setup().get();
		// The x positions below are derived from the screen width, so they stay within the picture
		// on any qualifier.
		int width = act.getResources().getDisplayMetrics().widthPixels;
		ViewGroup tags = (ViewGroup) act.findViewById(R.id.at_image_layout);
		tagAt(act, width / 2, "吊灯");
		// tagInfoList is private, so it is read through reflection.
		Field infos = AddTagActivity.class.getDeclaredField("tagInfoList");
		infos.setAccessible(true);
		// pic_x is x divided by the width: width / 2 gives 0.5.
		assertEquals(0.5, ((List<TagInfo>) infos.get(act)).get(0).pic_x, 0.01); // fractions of the width
		assertEquals(40 / 424.0, ((List<TagInfo>) infos.get(act)).get(0).pic_y, 0.001); // and of the 3:4 picture's height
		// A tap 5 px from the right edge makes a tag that opens leftwards, a TagViewRight. It is
		// child 2 because child 0 is the picture.
		tagAt(act, width - 5, "美家瓷砖");
		assertTrue(tags.getChildAt(2) instanceof TagViewRight);
		// Two tags exist, so three more reach the limit of five, and the fourth tap is refused
		// with the toast.
		for (int i = 0; i < 4; i++) {
			tagAt(act, 5, "标签" + i);
		}
		assertEquals("标签最多不能超过5个", toast());
		assertTrue(tags.getChildAt(3) instanceof TagViewLeft);
		assertEquals(1 + 5, tags.getChildCount()); // the picture and five tags
		// Clicking a tag asks to delete it. The removal lands only after the looper runs what the
		// positive button posted.
		tags.getChildAt(1).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1 + 4, tags.getChildCount());
		act.findViewById(R.id.btn_ok).performClick();
		waitFor(act::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		// 吊灯 was deleted, so the four stored tags are the ones made after it.
		assertEquals(4, server().getStore().users.get("13900000605").tags.size());
		// the picture shows them after its seed tag; one naming a brand opens the brand
		ViewGroup shown = (ViewGroup) open(CaseClientAct.class, "1").findViewById(R.id.rel_tag);
		assertEquals("[欧雅橱柜][美家瓷砖][标签0][标签1][标签2]", texts(shown));
		shown.getChildAt(1).performClick();
		// Child 1 is the first saved tag after the seed, and it opens brand 1.
		assertEquals(1, started(act(shown), JiancaiBrandTerminalActivity.class).getIntExtra("id", 0));
	}
}
