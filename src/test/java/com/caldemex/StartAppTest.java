/*
 * Walks a fresh install from the launcher through the guide pages, the interests screen and the
 * home tabs, then launches again and expects the home tabs straight away. launch resolves the
 * package's MAIN/LAUNCHER entry and builds StartPageActivity with that intent. TestSupport.next
 * then asserts which activity each screen started and builds it. State carries over between the
 * two passes: the interests stored in Contants by the first decide where the second goes, and
 * ActivityController.mTabHost is cleared before each launch.
 */
package com.caldemex;

import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;

import com.caldemex.neviga.wwactivity.ActivityController;
import com.caldemex.neviga.wwactivity.Hlinggan;
import com.caldemex.neviga.wwactivity.TabHomeActivity;
import com.caldemex.util.Contants;
import com.caldemex.wwactivity.ChooseAttationContent;
import com.caldemex.wwactivity.StartPageActivity;
import com.caldemex.wwactivity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stub server, launches the launcher from its MAIN intent, does the host's part
 * (the next activity, the current tab's activity) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	/**
	 * Prints one line per screen: the label, the activity's simple class name and every visible
	 * non-empty text, each in brackets.
	 */
	private static void show(String name, Activity activity) {
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(activity));
	}

	private static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.caldemex");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// A null ResolveInfo, from a package with no launcher entry, fails here with a
		// NullPointerException; otherwise the intent names the component a launcher would start.
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity start = Robolectric.buildActivity(StartPageActivity.class, main).setup().get();
		show("启动页", start);
		return start;
	}

	@Test
	public void firstRunGuidesToInterestsAndTabs_laterRunsOpenTabs() {
		TestSupport.server();
		// Robolectric's TabActivity hands out a tab host it never set up: clearing it (ActivityController.empty) fails,
		// so the host forgets the tab host of an earlier home screen.
		ActivityController.mTabHost = null;
		UserGuideActivity guide = next(launch(), UserGuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		show("引导页 " + pager.getAdapter().getCount() + " 页", guide);
		// Jumps to the last page and calls the guide's scroll-state callback directly, twice with
		// SCROLL_STATE_IDLE; the next step expects ChooseAttationContent to have been started.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);

		ChooseAttationContent choose = next(guide, ChooseAttationContent.class);
		show("选择关注", choose);
		Button start = (Button) choose.findViewById(R.id.button1);
		// Each group's root holds a row whose first child is a label; the start button must stay
		// disabled until one label in each of the three groups is picked.
		for (int root : new int[] { R.id.linear_root1, R.id.linear_root2, R.id.linear_root3 }) {
			assertFalse(start.isEnabled());
			((ViewGroup) ((ViewGroup) choose.findViewById(root)).getChildAt(0)).getChildAt(0).performClick();
		}
		assertTrue(start.isEnabled());
		start.performClick();
		assertEquals(3, Contants.getAttation().size());

		TabHomeActivity tabs = next(choose, TabHomeActivity.class);
		show("首页", tabs);
		assertEquals("linggan", tabs.getTabHost().getCurrentTabTag());
		// The current tab spec's content intent is read back through the shadows and must name
		// Hlinggan, which is then built from that same intent.
		Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(Hlinggan.class.getName(), tab.getComponent().getClassName());
		show("灵感", Robolectric.buildActivity(Hlinggan.class, tab).setup().get());

		ActivityController.mTabHost = null;
		// The interests stored by the first pass make the start page go directly to
		// TabHomeActivity this time.
		show("再次启动 → 首页", next(launch(), TabHomeActivity.class));
	}
}
