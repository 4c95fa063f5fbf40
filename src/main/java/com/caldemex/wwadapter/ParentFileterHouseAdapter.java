/*
 * Adapts the category list held by a ParentFilterHouseModel to a list view, with one text row per
 * item. Each row's colours come from the item's checked flag. Count and rows are read from the
 * model's current list on every call, so a list the model swaps in shows up on the next refresh.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.wwmodel.ParentFilterHouseItem;
import com.caldemex.wwmodel.ParentFilterHouseModel;

/**
 * 筛选分类列表：每行一个分类名称，选中的分类高亮显示
 */
public class ParentFileterHouseAdapter extends BaseAdapter {

	private Context mContext;
	private ParentFilterHouseModel mModel;

	public ParentFileterHouseAdapter(Context context, ParentFilterHouseModel model) {
		mContext = context;
		mModel = model;
	}

	@Override
	public int getCount() {
		// Asks the model for its list on each call, so the count follows whatever list the model
		// holds now.
		return mModel.getParentListData().size();
	}

	@Override
	public ParentFilterHouseItem getItem(int position) {
		return mModel.getParentListData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item_tv;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_parent_view_filter_house_item, null);
			// The tag holds the row's TextView itself, not a holder object. Reused rows fetch it
			// back below instead of searching the view tree again.
			convertView.setTag(convertView.findViewById(R.id.item_tv));
		}
		item_tv = (TextView) convertView.getTag();
		ParentFilterHouseItem item = getItem(position);
		item_tv.setText(item.getName());
		// 选中：白底红字；未选中：灰底黑字
		item_tv.setBackgroundColor(item.isChecked() ? Color.WHITE : Color.rgb(0xee, 0xee, 0xee));
		// Both colours are set on every bind, because a recycled row may still carry the colours
		// of a previously checked item.
		item_tv.setTextColor(item.isChecked() ? Color.rgb(0xe6, 0x2e, 0x3c) : Color.rgb(0x33, 0x33, 0x33));
		return convertView;
	}

}
