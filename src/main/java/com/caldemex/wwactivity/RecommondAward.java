/*
 * Shows a static referral-reward screen: it sets its title, hides the header's extra action and
 * closes when the back label is tapped.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;

public class RecommondAward extends BaseActivity implements View.OnClickListener {


	private TextView tv_back, tv_content, tv_other;

	
	/**
	 * Sets the layout before calling super so that views exist if the base class looks them up
	 * during creation.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_recommond_award);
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
		tv_content.setText("推荐有奖");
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
		// Only tv_back has an action; clicks on the hidden tv_other fall through to default.
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		default:
			break;
		}
	}
}
