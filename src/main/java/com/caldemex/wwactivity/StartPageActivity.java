/*
 * Routes the app launch. On the first run, marked by the IsFirstGuide preference (which defaults
 * to true), it clears the flag and opens the guide; on later runs it opens the home tabs. It
 * finishes itself right away, so back never returns to it.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;

import com.caldemex.R;
import com.caldemex.neviga.wwactivity.TabHomeActivity;
import com.caldemex.util.PreferenceUtil;

/**
 * 启动页：第一次运行进入引导页，以后直接进入首页
 */
public class StartPageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ww_start_page_activity);
		if (PreferenceUtil.getBoolean(PreferenceUtil.IsFirstGuide, true)) {
			// The flag is cleared before the guide opens, so the guide appears once even if the
			// user leaves it early.
			PreferenceUtil.setBoolean(PreferenceUtil.IsFirstGuide, false);
			openActivity(UserGuideActivity.class);
		} else {
			openActivity(TabHomeActivity.class);
		}
		finish();
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected boolean back() {
		return false;
	}
}
