package com.caldemex;

import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/** J36 my coupons (500003, add by code 500002) and J37 wallet. */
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
		assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		w.findViewById(R.id.linear_discount).performClick();
		assertEquals(DiscountListActivity.class.getName(),
				shadowOf(w).getNextStartedActivity().getComponent().getClassName());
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
		code.setText("  ");
		d.findViewById(R.id.dialog_PositiveButton).performClick();
		assertEquals("优惠码不能为空", code.getError().toString());
		assertTrue(d.isShowing());
	}
}
