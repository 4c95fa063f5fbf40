/*
 * Exercises the profile screen end to end. Each field is set through its own widget or dialog. The
 * avatar is set through a gallery pick and a crop result, both faked with Robolectric shadows.
 * Submitting sends the profile to the stub, and the test then compares the stub's user with the
 * login data kept in Contants. Two more tests check that submit stops at the first missing field
 * and that logout asks before clearing the login.
 */
package com.caldemex;

import static com.caldemex.TestSupport.toast;
import static com.caldemex.TestSupport.login;
import static com.caldemex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldemex.util.Contants;
import com.caldemex.util.FileUtils;
import com.caldemex.wwactivity.SettingPersonInfoActivity;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwresponse.innermodel.LoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubserver.User;

/** Edit profile (300009) and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Clicks the view and returns the most recently shown dialog. That is the dialog the click
	 * opened, or an older one if the click opened none.
	 */
	private static Dialog click(Activity a, int id) {
		a.findViewById(id).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/** Fills each field the way the user does; the avatar comes from the gallery through the crop. */
	@Test
	public void editedProfileIsSavedAndReplacesLoginData() throws Exception {
		TestSupport.server();
		login("13900001101");
		SettingPersonInfoActivity a = Robolectric.buildActivity(SettingPersonInfoActivity.class, new Intent()).setup().get();
		assertEquals("13900001101", ((TextView) a.findViewById(R.id.tv_phone_number)).getText().toString());
		((EditText) a.findViewById(R.id.et_nickname)).setText("小王");
		// radio1 followed by the positive button stores sex 2, as asserted below.
		Dialog d = click(a, R.id.tv_sex);
		d.findViewById(R.id.radio1).performClick();
		d.findViewById(R.id.dialog_PositiveButton).performClick();
		d = click(a, R.id.tv_house_type);
		((ListView) d.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
		// The region dialog's ok accepts its default pick. The test only checks that the pick is
		// not empty and matches the shown text.
		click(a, R.id.tv_region).findViewById(R.id.tv_ok).performClick();
		((EditText) a.findViewById(R.id.et_house_region)).setText("幸福路1号");

		// avatar: gallery pick, then the crop writes the file the screen reads back
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// SDPATH is pointed into the app cache so the test can write the crop file. The screen
		// reads the cropped image from SDPATH plus the last path segment of the crop's output.
		FileUtils.SDPATH = new File(RuntimeEnvironment.getApplication().getCacheDir(), "formats").getPath() + "/";
		a.findViewById(R.id.head).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		// The first request for a result must be a gallery pick.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answering it with a content URI makes the screen start the crop next.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test plays the part of the crop. It writes an 8x8 JPEG where the crop output points,
		// then reports success.
		FileOutputStream file = new FileOutputStream(FileUtils.SDPATH + out.getLastPathSegment());
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());

		a.findViewById(R.id.tv_other).performClick();
		final User user = TestSupport.server().getStore().users.get("13900001101");
		// Submitting starts the save. The wait ends once the stored login data carries an avatar.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Contants.getLoginData().getAvatar().length() > 0;
			}
		});
		assertEquals("保存成功", toast());
		LoginData saved = Contants.getLoginData();
		assertEquals(user.avatar, saved.getAvatar());
		// The uploaded bytes are kept under the avatar URL's last segment. 0xFF 0xD8 opens every
		// JPEG, so the file written above is the one that was sent.
		byte[] photo = TestSupport.server().getStore().images.get(Uri.parse(user.avatar).getLastPathSegment());
		assertEquals((byte) 0xFF, photo[0]);
		assertEquals((byte) 0xD8, photo[1]);
		assertEquals("小王", user.nike);
		assertEquals(2, user.sex);
		assertEquals(2, saved.getSex());
		assertEquals("两居", user.roomType);
		assertEquals(saved.getRoomTypeCode(), user.roomTypeCode);
		assertEquals(saved.getCity(), user.city);
		assertEquals(saved.getArea(), user.area);
		assertEquals(((TextView) a.findViewById(R.id.tv_region)).getText().toString(),
				user.provinceStr + " " + user.cityStr + " " + user.areaStr);
		assertTrue(user.areaStr.length() > 0);
		assertEquals("幸福路1号", user.address);
	}

	/** 提交 stops at the first empty field and sends nothing. */
	@Test
	public void submitChecksEachFieldInTurn() {
		TestSupport.server();
		login("13900001102");
		SettingPersonInfoActivity a = Robolectric.buildActivity(SettingPersonInfoActivity.class, new Intent()).setup().get();
		EditText nick = (EditText) a.findViewById(R.id.et_nickname);
		// A blank nickname counts as empty. It fails with an error on the field, not with a toast.
		nick.setText(" ");
		a.findViewById(R.id.tv_other).performClick();
		assertEquals("昵称不能为空", nick.getError().toString());
		nick.setText("小李");
		a.findViewById(R.id.tv_other).performClick();
		assertEquals("请选择您的房型", toast());
		((ListView) click(a, R.id.tv_house_type).findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		a.findViewById(R.id.tv_other).performClick();
		assertEquals("请选择房屋所在地区", toast());
		click(a, R.id.tv_region).findViewById(R.id.tv_ok).performClick();
		a.findViewById(R.id.tv_other).performClick();
		assertEquals("请填写您的房屋地址", toast());
		// Running pending main-thread work shows that nothing sent changed the stored nickname
		// from its starting value.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("用户1102", TestSupport.server().getStore().users.get("13900001102").nike);
	}

	/** 退出 asks first: 取消 keeps the login, 确定 clears it, closes the screens and opens the login screen. */
	@Test
	public void logoutAsksThenClearsLogin() {
		login("13900001103");
		SettingPersonInfoActivity a = Robolectric.buildActivity(SettingPersonInfoActivity.class, new Intent()).setup().get();
		// In this dialog dialog_button_ok dismisses it and keeps the login. dialog_button_cancel
		// is the button that logs out.
		click(a, R.id.btn_post).findViewById(R.id.dialog_button_ok).performClick();
		assertEquals("13900001103", Contants.getLoginData().getMobile());
		click(a, R.id.btn_post).findViewById(R.id.dialog_button_cancel).performClick();
		assertNull(Contants.getLoginData());
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
		// The login screen is started with FromTag 1.
		assertEquals(1, next.getIntExtra("FromTag", 0));
	}
}
