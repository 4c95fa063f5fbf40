/*
 * Shows the wallet screen: a titled header plus links to the wallet record list, recharge,
 * withdrawal and discount screens, each opened through openActivity from a single onClick switch.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldemex.R;

/**
 * 我的钱包
 */

public class MyWallet extends BaseActivity implements View.OnClickListener {

	private TextView tv_back;
	private TextView tv_content;
	private TextView tv_other;

	RelativeLayout relative_edit_info;
	private LinearLayout linear_wallet_detail;

	private Button btn_recharge, btn_take_out;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is set before the base onCreate is called, so findViewById can find these
		// views from then on.
		setContentView(R.layout.ww_wallet);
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

		tv_content.setText("我的钱包");

		relative_edit_info = (RelativeLayout) findViewById(R.id.relative_edit_info);
		linear_wallet_detail = (LinearLayout) findViewById(R.id.linear_wallet_detail);
		btn_recharge = (Button) findViewById(R.id.btn_recharge);
		btn_take_out = (Button) findViewById(R.id.btn_take_out);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		// Only these five views use this listener, so they are the only ones whose cases in
		// onClick can run.
		tv_back.setOnClickListener(this);
		linear_wallet_detail.setOnClickListener(this);
		btn_recharge.setOnClickListener(this);
		btn_take_out.setOnClickListener(this);
		findViewById(R.id.linear_discount).setOnClickListener(this);

	}

	@Override
	protected boolean back() {
		// Finishes the activity; the false return is not used by onClick.
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {

		// Each case opens a screen by its class through openActivity; a view with no case does
		// nothing, since there is no default.
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.relative_edit_info:
			openActivity(SettingPersonInfoActivity.class);
			break;
		case R.id.linear_my_order:
			openActivity(OrderListActivity.class);
			break;
		case R.id.linear_discount:
			openActivity(DiscountListActivity.class);
			break;
		case R.id.btn_take_out:
			openActivity(MyWalletRechargeTakeOutMoney.class);
			break;
		case R.id.btn_recharge:
			openActivity(MyWalletRecharge.class);
			break;
		case R.id.linear_wallet_detail:
			openActivity(MyWalletRecordList.class);
			break;
		}
	}
}
