/*
 * Shows a fixed confirmation screen titled "申请成功" whose only action is the back button, which
 * closes it.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;

public class OrderOperateSucessActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_back;
	private TextView tv_content, tv_other;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so base-class setup can find tv_back and the
		// title view.
		setContentView(R.layout.ww_order_operate_success);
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
		tv_content.setText("申请成功");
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
		// Only tv_back is wired; tv_other is looked up but gets no text or listener.
		tv_back.setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		}
	}

}
