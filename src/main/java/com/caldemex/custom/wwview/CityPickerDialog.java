/*
 * Modal, untitled dialog around a CityPicker: the cancel text just closes it, while the ok text
 * reads the picker's current province, city and county strings, passes them to the Cityback given
 * to the constructor, then closes it.
 */
package com.caldemex.custom.wwview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.wwview.citypicker.CityPicker;

@SuppressLint("HandlerLeak")
public class CityPickerDialog extends Dialog{
	private CityPicker cityPicker;
	private TextView tv_ok;
	public interface Cityback{
		public void result(String province,String city,String county);
	}
	public CityPickerDialog(Context context, final Cityback cityBack) {
		super(context, R.style.myDialog);
		setCancelable(false);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.ww_dialog_city_select_layout);
		cityPicker = (CityPicker) findViewById(R.id.citypicker);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The values are read at tap time, so the callback gets whatever the picker shows
				// at that moment.
				cityBack.result(cityPicker.getProvince_string(), cityPicker.getCity_string(), cityPicker.getCouny_string());
				cancel();
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
