/*
 * Application subclass that exposes itself through a static getInstance and installs the crash
 * handler unless Contants.DebugOpen is set. It also initialises the Baidu map SDK at startup. It
 * keeps the activities passed to addOrderListActivity, so that finishOrderListActivity can close
 * them together.
 */
package com.caldemex.application;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.caldemex.util.Contants;
import com.caldemex.util.CrashHandler;

import java.util.ArrayList;
import java.util.List;

public class MeiwoApplication extends Application {

	private static MeiwoApplication mInstatnce;
	private List<Activity> OrderListActivity;
	public int isReflashCount = 0;

	/**
	 * Returns null until onCreate has run.
	 */
	public static MeiwoApplication getInstance() {
		return mInstatnce;
	}

	public void addOrderListActivity(Activity activity) {
		if (OrderListActivity == null) {
			OrderListActivity = new ArrayList<Activity>();
		}
		// There is no duplicate check, so an activity added twice has two entries, and
		// removeActivity drops one at a time.
		OrderListActivity.add(activity);
	}

	public void removeActivity(Activity activity) {
		if (OrderListActivity != null && OrderListActivity.contains(activity)) {
			OrderListActivity.remove(activity);
		}
	}

	public void finishOrderListActivity() {
		if (OrderListActivity != null) {
			for (int i = 0; i < OrderListActivity.size(); i++) {
				if (!OrderListActivity.get(i).isFinishing())
					OrderListActivity.get(i).finish();
			}
		}
		// The list is dropped after finishing, so the next addOrderListActivity starts a fresh
		// one.
		OrderListActivity = null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstatnce = this;

		if (!Contants.DebugOpen) {
			// 配置错误日志采集工具
			CrashHandler.getInstance().init(getApplicationContext());
		}

		SDKInitializer.initialize(this);
	}

}
