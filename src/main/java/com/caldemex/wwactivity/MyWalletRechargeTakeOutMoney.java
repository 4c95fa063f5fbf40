/*
 * Shows the withdrawal (提现) screen: it sets its layout, fills the shared title bar with that title
 * and hides the right-hand button. Clicking back finishes the activity.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;

/**提现
 */
public class MyWalletRechargeTakeOutMoney extends BaseActivity implements
											View.OnClickListener{
	/**返回键*/
	private TextView tv_back;
	
	private TextView tv_content;
	
	private TextView tv_other;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews looks views up with findViewById, which only finds them once this layout is
		// set.
		setContentView(R.layout.ww_wallet_take_out_money);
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
		
		tv_other.setVisibility(View.GONE);
		tv_content.setText("提现");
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
		// Only the back button has a case; clicks on the hidden right-hand button reach default
		// and do nothing.
		switch (v.getId()) {
		case R.id.tv_back:
			//返回键
			back();
			break;

		default:
			break;
		}
		
	}


}
