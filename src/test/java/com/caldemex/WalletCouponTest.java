/*
 * Drives the wallet and the coupon list for logged-in stub users; TestSupport.login starts the
 * shared stub server if needed and puts the user's LoginData in Contants before any screen is
 * built. The wallet test follows each button through next and checks the header title of the
 * screen it starts. The coupon tests open the add-code dialog through add, which types a code,
 * confirms and, for a refused code, waits for the toast text, while pages and rows read the two
 * fragment lists and count their data rows.
 */
package com.caldemex;

import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.wwactivity.DiscountListActivity;
import com.caldemex.wwactivity.MyWallet;
import com.caldemex.wwactivity.MyWalletRecharge;
import com.caldemex.wwactivity.MyWalletRechargeTakeOutMoney;
import com.caldemex.wwactivity.MyWalletRecordList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** My coupons (500003, add by code 500002) and the wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletCouponTest {

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.tv_content)).getText().toString();
	}

	@Test
	public void walletOpensRechargeTakeOutRecordsAndCoupons() {
		login("13900001201");
		MyWallet w = Robolectric.buildActivity(MyWallet.class, new Intent()).setup().get();
		assertEquals("我的钱包", title(w));
		w.findViewById(R.id.btn_recharge).performClick();
		assertEquals("充值", title(next(w, MyWalletRecharge.class)));
		w.findViewById(R.id.btn_take_out).performClick();
		assertEquals("提现", title(next(w, MyWalletRechargeTakeOutMoney.class)));
		w.findViewById(R.id.linear_wallet_detail).performClick();
		MyWalletRecordList records = next(w, MyWalletRecordList.class);
		assertEquals("账户明细", title(records));
		ListView list = (ListView) records.findViewById(R.id.xListView);
		// HeaderViewListAdapter wraps the list because it has header or footer views; the wrapped
		// adapter counts only records, 10 here.
		assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		w.findViewById(R.id.linear_discount).performClick();
		// Only the intent is checked here; the coupon screen is built in the tests below.
		assertEquals(DiscountListActivity.class.getName(),
				shadowOf(w).getNextStartedActivity().getComponent().getClassName());
	}

	private static ListView[] pages(DiscountListActivity a) {
		List<Fragment> f = a.getSupportFragmentManager().getFragments();
		assertEquals(2, f.size());
		// Each fragment's root view must itself be the ListView, or the cast throws.
		return new ListView[] { (ListView) f.get(0).getView(), (ListView) f.get(1).getView() };
	}

	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Types a code into 添加's dialog and waits for the server's refusal (a success shows no toast). */
	private static void add(DiscountListActivity a, String code, final String answer) {
		a.findViewById(R.id.tv_other).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.edit_address)).setText(code);
		// A null answer means the code is expected to succeed; the caller then waits for the
		// refreshed lists itself.
		d.findViewById(R.id.dialog_PositiveButton).performClick();
		if (answer == null) {
			return;
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null && answer.equals(((TextView) ShadowToast.getLatestToast()
						.getView().findViewById(R.id.tvTextToast)).getText().toString());
			}
		});
	}

	/** Both pages load (usable, used/expired); a code the server issued adds its coupon and the pages refresh. */
	@Test
	public void couponAddedByCodeShowsOnUsablePage() {
		TestSupport.server();
		login("13900001203");
		DiscountListActivity a = Robolectric.buildActivity(DiscountListActivity.class, new Intent()).setup().get();
		assertEquals("我的优惠券", title(a));
		final ListView[] pages = pages(a);
		add(a, "NOCODE", "优惠券不存在");
		add(a, "meiwo100", null);
		// The usable page's single row comes from the refresh after the coupon was added; page
		// two's condition waits for its mHeadState to reach 3 so the empty count below is not read
		// too early.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(pages[0]) == 1 && ((ReflashLoadListView) pages[1]).mHeadState == 3;
			}
		});
		assertEquals(0, rows(pages[1]));
		// Position 1 of the outer adapter, which also counts header views, renders the added
		// coupon's amount, title and minimum spend.
		assertTrue(TestSupport.texts(pages[0].getAdapter().getView(1, null, pages[0]))
				.contains("[¥100.0][美窝通用券满2000减100][消费满2000.0使用]"));
		// The upper-case form of the code just used is answered as already received, so codes are
		// matched without regard to case.
		add(a, "MEIWO100", "您已领取过该优惠券");
		((RadioButton) a.findViewById(R.id.radio_over)).performClick();
		// Checking radio_over turns the pager to its second page.
		assertEquals(1, ((ViewPager) a.findViewById(R.id.pager1)).getCurrentItem());
	}

	/** 添加 with an empty code is refused in the dialog, which stays open. */
	@Test
	public void emptyCouponCodeIsRefused() {
		TestSupport.server();
		login("13900001202");
		DiscountListActivity a = Robolectric.buildActivity(DiscountListActivity.class, new Intent()).setup().get();
		a.findViewById(R.id.tv_other).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		EditText code = (EditText) d.findViewById(R.id.edit_address);
		// A code of only spaces counts as empty: the field shows the error at once and the dialog
		// stays open, with nothing to wait for.
		code.setText("  ");
		d.findViewById(R.id.dialog_PositiveButton).performClick();
		assertEquals("优惠码不能为空", code.getError().toString());
		assertTrue(d.isShowing());
	}
}
