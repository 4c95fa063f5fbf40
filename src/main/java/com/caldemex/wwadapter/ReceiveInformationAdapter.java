/*
 * Shows each ReceiveInformationModel as a row with name, phone, region, street and postal code,
 * plus a status label and divider for state 1. The edit icon passes that row's model to
 * AddReceiveInformationAct with startActivityForResult, so the result reaches the hosting activity
 * under request code 100.
 */
package com.caldemex.wwadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.wwactivity.AddReceiveInformationAct;
import com.caldemex.wwmodel.ReceiveInformationModel;

import java.util.List;

public class ReceiveInformationAdapter extends BaseAdapter {
	private Context mContext;
	private List<ReceiveInformationModel> addressList;
	public ReceiveInformationAdapter(Context context , List<ReceiveInformationModel> adress) {
		mContext = context;
		addressList = adress;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, which also means getItem and getView are never reached for
		// it.
		return addressList == null ? 0 :addressList.size();
	}

	@Override
	public ReceiveInformationModel getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_receive_information_item, null);
			viewHolder = new ViewHolder();
			viewHolder.line = convertView.findViewById(R.id.line);
			viewHolder.img_modify = (ImageView) convertView.findViewById(R.id.img_modify);
			viewHolder.tv_uname = (TextView) convertView.findViewById(R.id.tv_uname);
			viewHolder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			viewHolder.tv_district = (TextView) convertView.findViewById(R.id.tv_district);
			viewHolder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
			viewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);

			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ReceiveInformationModel model = getItem(position);
		viewHolder.tv_uname.setText(model.getName());
		viewHolder.tv_tel.setText(model.getPhone());
		// Province, city and area are joined with single spaces, and a null part shows as the text
		// "null".
		viewHolder.tv_district.setText(new StringBuilder().append(model.getProvince()).append(" ")
						.append(model.getCity()).append(" ").append(model.getArea()).toString());
		viewHolder.tv_addr.setText(model.getAddress());
		viewHolder.tv_code.setText(new StringBuilder().append(model.getZipCode()).toString());
		
		// Only state 1 shows the label and divider; both are hidden otherwise, which also resets
		// recycled rows that showed them.
		if (model.getState() == 1) {
			viewHolder.tv_status.setVisibility(View.VISIBLE);
			viewHolder.tv_status.setText("常用");
			viewHolder.line.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_status.setVisibility(View.GONE);
			viewHolder.line.setVisibility(View.GONE);
		}
		
		viewHolder.img_modify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,AddReceiveInformationAct.class);
				it.putExtra("from", 1);
				// The model goes in as an Intent extra and the context is cast to Activity, so
				// this adapter works only inside an Activity.
				it.putExtra("data", model);
				((Activity)mContext).startActivityForResult(it, 100);
			}
		});
		return convertView;
	}
	class ViewHolder{
		TextView tv_uname,tv_tel,tv_district,tv_addr,tv_code,tv_status;
		ImageView img_modify;
		View line;
	}
}
