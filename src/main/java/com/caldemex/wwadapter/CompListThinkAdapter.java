/*
 * Shows companies found by name. Each row has the name, what the company takes on after the "承接:"
 * label, and the score as both text and a rating view. Rows are recycled through a ViewHolder
 * stored as the tag. Nothing loads asynchronously, so each bind just resets the four views.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.wwresponse.innermodel.CompListItem;

import java.util.List;

/**
 * 按名称搜索到的装修公司：名称、承接、评分（同地图上的公司信息窗）
 */
public class CompListThinkAdapter extends BaseAdapter {

	private Context mContext;

	private List<CompListItem> mList;

	public CompListThinkAdapter(Context context, List<CompListItem> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_comp_think_list_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.orderType = (TextView) convertView.findViewById(R.id.orderType);
			holder.tv_rating = (TextView) convertView.findViewById(R.id.tv_rating);
			holder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CompListItem item = mList.get(position);
		// Appending "" shows a null name as "null" instead of throwing.
		holder.tv_name.setText(item.getName() + "");
		holder.orderType.setText("承接:" + item.getOrderType());
		holder.tv_rating.setText(item.getScore() + "");
		// The same score drives both the text and the rating view.
		holder.lstart.setRating(item.getScore());
		return convertView;
	}

	/**
	 * Holds the row's views, found once when the row is inflated.
	 */
	class ViewHolder {
		TextView tv_name, orderType, tv_rating;
		RatingView lstart;
	}
}
