/*
 * Shows a small dialog-style screen offering a hotline. initParams picks the number from the
 * "from" intent extra, and initViews shows its display text, opens the dialer on OK and closes on
 * cancel. Any touch that reaches the activity itself also closes it.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldemex.R;

/**
 * 弹出android 风格的选择
 */
public class PhoneActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout LinearLayout_root;
	String phoneStr,phone;
	private int from;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_phone_activity_layout);
		super.onCreate(savedInstanceState);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window is full width and as tall as its
		// content.
		getWindow().setLayout(-1, -2);
	}

	@Override
	protected void initParams() {
		from = getIntent().getIntExtra("from", 0);
		// A value of 1 selects the second hotline; any other value, including a missing extra (0),
		// selects the default.
		switch (from) {
		case 1:
			phone = "4000000001";
			phoneStr = "400-000-0001（免长途费）";
			break;
		default:
			phone = "4000000000";
			phoneStr = "400-000-0000（免长途费）";
			break;
		}
	}
	
	@Override
	protected void initViews() {
		LinearLayout_root = (LinearLayout)findViewById(R.id.linearLayout_root);
		((TextView)findViewById(R.id.tv_phone_str)).setText(phoneStr);
		Button btn_ok = (Button)findViewById(R.id.btn_ok);
		Button btn_cancle = (Button)findViewById(R.id.btn_cancle);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        // ACTION_DIAL only fills the dialer with the number, so the user still has to
		        // place the call.
		        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone ) ) );
			}
		});
		
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
	}
	
	@Override
	protected void initDatas() {
	
		
	}

	@Override
	protected void initListeners() {		
		LinearLayout_root.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected boolean back() {
		finish();
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		back();
		return true;
	}


}
