/*
 * Base for activities that fixes start-up order and cleanup. onCreate registers the activity with
 * the application and stores the device id under preference key "I" when that key is absent. It
 * then calls initParams, initViews, initDatas and initListeners in that order, so subclasses must
 * set their layout before calling super.onCreate. Requests added through addRequest are aborted in
 * onDestroy, and the back key is routed to back().
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.caldemex.application.MeiwoApplication;
import com.caldemex.http.HttpBaseRequest;
import com.caldemex.util.Contants;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.wwresponse.innermodel.LoginData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
	List<HttpBaseRequest> requestList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MeiwoApplication.getInstance().addOrderListActivity(this);
		// The device id is written only when the key is missing, so later starts keep the first
		// stored value.
		if (PreferenceUtil.getString("I", null) == null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			PreferenceUtil.setString("I", tm.getDeviceId());
		}

		initParams();
		initViews();
		initDatas();
		initListeners();
	}
	
	/**
	 * Returns true after opening the login screen when there is no login data, so callers can stop
	 * what they were doing.
	 */
	public boolean isNeedLogin() {
		LoginData mLoginData = Contants.getLoginData();
		if (mLoginData == null) {
			Intent intent = new Intent(this, UserLoginActivity.class);
			startActivity(intent);
			return true;
		}

		return false;
	}

	protected abstract void initParams();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	// 最后返回操作
	protected abstract boolean back();

	@Override
	protected void onDestroy() {
		// Any exception here, including one from super.onDestroy, is printed and not rethrown.
		try {
			MeiwoApplication.getInstance().removeActivity(this);
			cancelRequest();
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 添加请求
	 * 
	 * @param request
	 */
	public void addRequest(HttpBaseRequest request) {
		if (requestList == null) {
			requestList = new ArrayList<HttpBaseRequest>();
		}

		requestList.add(request);
	}

	protected void cancelRequest() {
		try {
			if (requestList != null && requestList.size() > 0) {
				for (Iterator<HttpBaseRequest> it = requestList.iterator(); it.hasNext();) {
					HttpBaseRequest thr = it.next();
					// Requests without an underlying request are skipped and stay in the list. The
					// others are marked cancelled, aborted and removed through the iterator, so
					// the loop can continue safely.
					if (thr.getRequest() != null) {
						try {
							thr.setCancle(true);
							thr.getRequest().abort();
							it.remove();
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// A true result from back() consumes the key; false lets the default handling run.
				// Any exception is swallowed and the key is treated as handled.
				if (back()) {
					return true;
				}
			}
			return super.onKeyDown(keyCode, event);

		} catch (Exception e) {
			return true;
		}

	}

	/**
	 * 打开新的Activity
	 * 
	 * @param pClass
	 */
	protected void openActivity(Class<?> pClass) {
		Intent intent = new Intent();
		intent.setClass(this, pClass);
		startActivity(intent);
	}
}
