/*
 * Lets the user pick a date from today to six months ahead and hands it back to the caller as a
 * yyyy-MM-dd string. initDatas preselects the date given in the incoming "time" extra, and back
 * returns the selection together with the incoming "position" extra.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;
import com.caldemex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerAct extends BaseActivity implements View.OnClickListener{

	CalendarPickerView pickerView;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_time_picker_layout);
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {

		pickerView = (CalendarPickerView)findViewById(R.id.calendar_view);
		((TextView)findViewById(R.id.tv_content)).setText("送货时间");
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void initDatas() {
		Calendar max = Calendar.getInstance();
		max.add(Calendar.MONTH, 6);

		// A missing or empty time extra falls back to today's date in the same format.
		String timeStr = "";
		if(getIntent().hasExtra("time"))
			timeStr = getIntent().getStringExtra("time");

		if(TextUtils.isEmpty(timeStr))
			timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		// If parsing or init with that date throws, the picker is set up again with today
		// selected.
		try {
			Date startDay = new SimpleDateFormat("yyyy-MM-dd").parse(timeStr);
			pickerView.init(Calendar.getInstance().getTime(), max.getTime()).withSelectedDate(startDay);
		} catch (Exception e) {
			e.printStackTrace();
			pickerView.init(Calendar.getInstance().getTime(), max.getTime()).withSelectedDate(new Date());
		}
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		Intent intent = new Intent();
	    // The position extra is echoed back, or -1 if it was absent, and RESULT_OK is set on every
	    // exit through back.
	    intent.putExtra("position", getIntent().getIntExtra("position", -1));
		intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd").format(pickerView.getSelectedDate()));
		
	    setResult(Activity.RESULT_OK, intent);
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		  case R.id.tv_back:
		   back();
		   break;

		  default:
		   break;
		  }
	}
	

}
