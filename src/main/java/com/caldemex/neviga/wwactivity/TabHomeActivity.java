/*
 * Hosts the app's main tabs: the checked radio button decides which view ActivityController starts
 * in the TabHost. onCreate resets ActivityController and hands it this activity and its TabHost.
 * It then attaches the listener and checks the button named by the StartPage extra. Last, it
 * starts a version check whose reply can show an update prompt and replace the locally stored tag
 * list. Touches on two tabs send users with no login data to the login screen, and leaving takes
 * two back presses.
 */
package com.caldemex.neviga.wwactivity;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.LocationClient;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostThreadRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.sqlite.DBUpdateUtils;
import com.caldemex.util.Contants;
import com.caldemex.util.LogManager;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.util.UpdateManager;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.TagListItem;
import com.caldemex.wwresponse.model.CheckupResponse;

import java.util.HashMap;

public class TabHomeActivity extends TabActivity {
    private LocationClient mLocClient;
	RadioGroup mRadioGroup = null;
	RadioButton mRadioLinggan = null;
	RadioButton mRadioJingyan = null;
	RadioButton mRadioFaxian = null;
	RadioButton mRadioGuanzhu = null;
	RadioButton mRadioWode = null;
	/**
	 * Time of the last back press that showed the exit toast; 0 until then.
	 */
	private long exitTime = 0;

	@TargetApi(19)
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 给当前的主界面添加对应的按钮实例
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_main);
		mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_main);
		mRadioLinggan = (RadioButton) findViewById(R.id.radio_linggan);
		mRadioJingyan = (RadioButton) findViewById(R.id.radio_jingyan);
		mRadioFaxian = (RadioButton) findViewById(R.id.radio_faxian);
		mRadioGuanzhu = (RadioButton) findViewById(R.id.radio_guanzhu);
		mRadioWode = (RadioButton) findViewById(R.id.radio_wode);
		// ActivityController is cleared and given this activity and its TabHost before any tab is
		// checked, because every tab switch goes through its startView.
		ActivityController.empty();
		ActivityController.mInstance = TabHomeActivity.this;
		ActivityController.mTabHost = getTabHost();
		ActivityController.init(TabHomeActivity.this);
		MyTouchListener listener = new MyTouchListener();
		// Only the guanzhu and wode buttons get the login check; the other three tabs open without
		// it.
		mRadioGuanzhu.setOnTouchListener(listener);
		mRadioWode.setOnTouchListener(listener);
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				case R.id.radio_linggan:
					ActivityController.startView(new Intent(
							ActivityController.linggan));
					break;
				case R.id.radio_jingyan:
					ActivityController.startView(new Intent(
							ActivityController.jingyan));
					break;
				case R.id.radio_faxian:
					ActivityController.startView(new Intent(
							ActivityController.faxian));
					break;
				case R.id.radio_guanzhu:
					ActivityController.startView(new Intent(
							ActivityController.guanzhu));
					break;
				case R.id.radio_wode:
					ActivityController
							.startView(new Intent(ActivityController.wode));
					break;
				default:
					break;
				}

			}
		});
		// The listener is already attached, so checking a button here starts its view. StartPage
		// values 0 to 4 pick linggan, jingyan, faxian, guanzhu and wode in that order; a missing
		// extra gives 0, and any other number checks nothing.
		int startPage = getIntent().getIntExtra("StartPage", 0);
		switch (startPage) {
		case 0:
			mRadioLinggan.setChecked(true);
			break;
		case 1:
			mRadioJingyan.setChecked(true);
			break;
		case 2:
			mRadioFaxian.setChecked(true);
			break;
		case 3:
			mRadioGuanzhu.setChecked(true);
			break;
		case 4:
			mRadioWode.setChecked(true);
			break;
		default:
			break;
		}
		ChkUpdate();
	}

	/**
	 * Installed version name, shared between ChkUpdate and the comparison in its callback; it
	 * stays empty if the package lookup fails.
	 */
	String versionStr = "";
	private void ChkUpdate() {
		try {
			PackageManager manager = getPackageManager();
		    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
		    versionStr = info.versionName;
		} catch (Exception e) {
		    e.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("editionNo", versionStr);
		map.put("platform","android");
		map.put("channelName", Contants.channel);
		RequestBaseParentModel base = new RequestBaseParentModel("500006", map);
		HttpPostThreadRunnable<CheckupResponse> post = new HttpPostThreadRunnable<CheckupResponse>(
				base, "", CheckupResponse.class,
				new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						if (result != null) {
							final CheckupResponse response = (CheckupResponse) result;
							if (response != null && response.getCode() == 200) {
								if(response.getData() != null){
									// A prompt appears whenever the server's number is non-empty
									// and differs from the installed name, not only when it is
									// newer: installed "2.0" against server "1.9" still prompts.
									if (!TextUtils.isEmpty(response.getData().getNo()) && !response.getData().getNo().equals(versionStr)) {
										
										// 在UI线程中弹出更新提示
										 runOnUiThread(new Runnable() {
											@Override
											public void run() {
												UpdateManager update = new UpdateManager(TabHomeActivity.this, response.getData());
												update.checkUpdate();
											}
										});
									}
									
									//灵感标签
									if (response.getData().getTagList().size()>0) {
										try{
										 DBUpdateUtils.openMyDataBase();
										 DBUpdateUtils.beginTransaction();
										 DBUpdateUtils.DeleteDataBase();
										 for(int i = 0 ;i < response.getData().getTagList().size();i++){
											 LogManager.LogShow("aaaaa==="+response.getData().getTagList().get(i).toString());
											 DBUpdateUtils.insertData((TagListItem) response.getData().getTagList().get(i));
										 }
										 DBUpdateUtils.setTransactionSuccessful();
										}catch(Exception e){
											
										}finally{
											DBUpdateUtils.endTransaction();
											DBUpdateUtils.closeDataBase();
										}
										
									}
								}
							}
						}
					}

					@Override
					public void onFail(HttpException e) {

					}

					@Override
					public void onCancle() {

					}
				});
		HttpClientCustom.getInstance().execute(post);
	}

	class MyTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true on ACTION_DOWN without login data consumes the touch, so the button
			// is not checked and its tab is not started. Any other case returns false and lets
			// normal handling run.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (Contants.getLoginData() == null) {
					startActivity(new Intent(getApplicationContext(),
							UserLoginActivity.class));
					return true;
				}
			}
			return false;
		}

	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back event returns true, so only the first down event of each press is acted on
		// and the rest are swallowed.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// At 10000 ms a press shows the toast and stores 10000; a press at 11500 (1500 apart)
			// exits, while one at 12500 (2500 apart) shows the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil.showToast("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				
				MeiwoApplication.getInstance().finishOrderListActivity();
				finish();
				ToastUtil.cancleToast();
			}
		}
		return true;
	}
	
	 @Override
	    protected void onStart() {
	        super.onStart();
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	    }
	
}
