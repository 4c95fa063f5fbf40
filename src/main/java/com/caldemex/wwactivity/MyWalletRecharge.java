/*
 * Shows the recharge screen, which sets its header title, hides the right-hand header view and
 * closes when the back view is tapped.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;

/**
 * 我的钱包--充值
 */

public class MyWalletRecharge extends BaseActivity implements View.OnClickListener {

	private TextView tv_back;
	private TextView tv_content;
	private TextView tv_other;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.ww_wallet_recharge);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		// GONE makes tv_other take no space, and while it is hidden its click listener below
		// cannot be triggered.
		tv_other.setVisibility(View.GONE);

		tv_content.setText("充值");
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);

	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {

		// Only tv_back is handled; a click on tv_other, if it were shown, would match no case.
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		}
	}
}
