/*
 * Shows a list of SonFilterHouseModel entries as plain text rows, one name per row. The adapter
 * keeps the caller's list reference, so later changes to that list show up on the next refresh.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.wwmodel.SonFilterHouseModel;

import java.util.List;

/**
 * 个人资料房型选择：每行一个房型名称
 */
public class PersonInfoChooseHouseTypeListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SonFilterHouseModel> mList;

	public PersonInfoChooseHouseTypeListAdapter(Context context, List<SonFilterHouseModel> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public SonFilterHouseModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_person_info_choose_house_type_item, null);
			// The TextView is stored as the tag so a recycled row can set its text without another
			// findViewById. Unlike the category adapter, these rows get no checked styling.
			convertView.setTag(convertView.findViewById(R.id.item_tv));
		}
		((TextView) convertView.getTag()).setText(getItem(position).getName());
		return convertView;
	}

}
