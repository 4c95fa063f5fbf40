/*
 * Independent screen tests against the shared stub server: the version check with its download and
 * station-table refresh, picking a city for a caller, the SMS login's local and server checks, the
 * hotline dial intent, and the per-group limit of the interests screen. Answers arrive
 * asynchronously, so each step that needs one goes through TestSupport.waitFor. The tests share
 * the app database, Contants' static city and login fields and ActivityController.mTabHost, so
 * rows and the tab host are cleaned up after use.
 */
package com.caldemex;

import static com.caldemex.TestSupport.next;
import static com.caldemex.TestSupport.toast;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldemex.neviga.wwactivity.ActivityController;
import com.caldemex.neviga.wwactivity.TabHomeActivity;
import com.caldemex.sqlite.DBUpdateUtils;
import com.caldemex.util.Contants;
import com.caldemex.wwactivity.ChooseAttationContent;
import com.caldemex.wwactivity.CityListActivity;
import com.caldemex.wwactivity.PhoneActivity;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwmodel.CityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Version check, city choice, SMS login, hotline; the label-group limits of the interests screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/** The station table's rows, one string. */
	private static String stations(SQLiteDatabase db) {
		// Every column of every row is read as a string, columns joined with | and rows ended by a
		// newline: a row with id 5 and name a gives 5|a and a newline, a null column gives the
		// text null. The given database is closed too, so each caller opens its own.
		Cursor rows = db.rawQuery("select * from station order by id", null);
		StringBuilder out = new StringBuilder();
		while (rows.moveToNext()) {
			for (int i = 0; i < rows.getColumnCount(); i++) {
				out.append(rows.getString(i)).append(i + 1 < rows.getColumnCount() ? "|" : "\n");
			}
		}
		rows.close();
		db.close();
		return out.toString();
	}

	@Test
	public void newerVersionOffersUpdateAndDownloadsIt() {
		TestSupport.server();
		// a row the server's dictionary lacks: the version check's tagList replaces the whole table
		ContentValues stale = new ContentValues();
		stale.put("id", 99999999);
		stale.put("name", "旧标签");
		SQLiteDatabase db = DBUpdateUtils.openDataBase();
		db.insert("station", null, stale);
		db.close();
		// Cleared before and after building the home screen so neither this test nor a later one
		// meets a stale tab host.
		ActivityController.mTabHost = null;
		final Activity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
		ActivityController.mTabHost = null;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("1.1"));
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		// Confirming the update dialog starts the download; it counts as done once the home screen
		// starts an ACTION_VIEW intent.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent install = shadowOf(tabs).peekNextStartedActivity();
				return install != null && Intent.ACTION_VIEW.equals(install.getAction());
			}
		});
		// After the check the station table must match the bundled asset database row for row, so
		// the stale row is gone; the finally block deletes it anyway so a failed run leaves
		// nothing behind.
		try {
			assertEquals(stations(SQLiteDatabase.openDatabase("src/main/assets/MeiWoWang.db", null, SQLiteDatabase.OPEN_READONLY)),
					stations(DBUpdateUtils.openDataBase()));
		} finally {
			db = DBUpdateUtils.openDataBase();
			db.delete("station", "id=?", new String[] { "99999999" });
			db.close();
		}
	}

	@Test
	public void pickedCityReturnsToCaller() {
		TestSupport.server();
		ChooseAttationContent choose = Robolectric.buildActivity(ChooseAttationContent.class).setup().get();
		choose.findViewById(R.id.tv_back).performClick();
		// Clicking tv_back started CityListActivity for a result; the same intent builds the list
		// and later ties the result back to its request.
		Intent pick = shadowOf(choose).getNextStartedActivityForResult().intent;
		final CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "上海市".equals(((TextView) cities.findViewById(R.id.tv_location_city)).getText().toString());
			}
		});
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		CityModel beijing = null;
		// Starts at position 1, so item 0 is never compared; if no row is named 北京, beijing stays
		// null and the next assertion throws.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			if ("北京".equals(((CityModel) list.getAdapter().getItem(i)).getName())) {
				list.performItemClick(null, i, i);
				beijing = (CityModel) list.getAdapter().getItem(i);
			}
		}
		assertEquals("B", beijing.getLetter());
		assertTrue(cities.isFinishing());
		// Hands the list's result code and intent to the caller as the system would after finish;
		// the caller then shows the city and stores it in Contants.
		shadowOf(choose).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("北京", ((TextView) choose.findViewById(R.id.tv_back)).getText().toString());
		assertEquals("北京", Contants.getCityModel().getName());
	}

	@Test
	public void smsLoginChecksNumberAndCode() {
		TestSupport.server();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		EditText phone = (EditText) login.findViewById(R.id.edit_phone);
		EditText code = (EditText) login.findViewById(R.id.edit_code);
		// An 11-digit number starting with 12 is refused on the spot, through the field's error
		// text, with nothing to wait for.
		phone.setText("12345678901");
		login.findViewById(R.id.btn_get_code_click).performClick();
		assertEquals("手机号码格式错误", phone.getError().toString());

		final String mobile = "13800000011";
		phone.setText(mobile);
		login.findViewById(R.id.btn_get_code_click).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The stub store holds a code for this mobile under type 1 once the server has
				// handled the request.
				return TestSupport.server().getStore().code(mobile, "1") != null && toast() != null;
			}
		});
		String sent = TestSupport.server().getStore().code(mobile, "1");
		// Appending 9 makes a code that cannot equal the sent one, so the server refuses it and no
		// login data is stored.
		code.setText(sent + "9");
		login.findViewById(R.id.btn_post).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "验证码错误".equals(toast());
			}
		});
		assertNull(Contants.getLoginData());

		code.setText(sent);
		login.findViewById(R.id.btn_post).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Contants.getLoginData() != null;
			}
		});
		assertEquals(mobile, Contants.getLoginData().getMobile());
		assertTrue(login.isFinishing());
		ChooseAttationContent any = Robolectric.buildActivity(ChooseAttationContent.class).setup().get();
		TextView person = (TextView) any.findViewById(R.id.tv_other);
		// Index 2 of getCompoundDrawables is the right-hand drawable; once logged in, a newly
		// built screen draws the red person icon there.
		assertEquals(R.drawable.ww_login_people_red, shadowOf(person.getCompoundDrawables()[2]).getCreatedFromResId());
	}

	@Test
	public void hotlineDialsTheNumberShown() {
		PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, new Intent().putExtra("from", 1)).setup().get();
		assertTrue(((TextView) phone.findViewById(R.id.tv_phone_str)).getText().toString().startsWith("400-000-0001"));
		phone.findViewById(R.id.btn_ok).performClick();
		Intent dial = shadowOf(phone).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dashes of the shown number are dropped in the URI: 400-000-0001 becomes
		// tel:4000000001.
		assertEquals("tel:4000000001", dial.getData().toString());
	}

	@Test
	public void interestsTakeAtMostThreeOfTheFirstGroup() {
		TestSupport.server();
		ChooseAttationContent choose = Robolectric.buildActivity(ChooseAttationContent.class).setup().get();
		ViewGroup firstRow = (ViewGroup) ((ViewGroup) choose.findViewById(R.id.linear_root1)).getChildAt(0);
		// Four labels of the first group are clicked in turn; a tag of 0 on the fourth shows it
		// was refused, three being already picked.
		for (int i = 0; i < 4; i++) {
			firstRow.getChildAt(i).performClick();
		}
		assertEquals(0, firstRow.getChildAt(3).getTag());
		// Unpicking the first label frees a place, so the fourth is now taken and its tag becomes
		// 1.
		firstRow.getChildAt(0).performClick();
		firstRow.getChildAt(3).performClick();
		assertEquals(1, firstRow.getChildAt(3).getTag());
		// Only the first group has picks, so the start button stays disabled.
		assertFalse(choose.findViewById(R.id.button1).isEnabled());
	}
}
