/*
 * Shows recommended companies as rows with an image, a name, a numeric score and a rating view fed
 * the same score. Rows are reused through a ViewHolder stored as the tag. Images load
 * asynchronously with Picasso into each row's ImageView.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.wwresponse.innermodel.CompHobbyListItem;

import java.util.List;

/**
 * 按关注户型推荐的装修公司：图片、名称、评分
 */
public class CompListHobbyAdapter extends BaseAdapter {

	private Context mContext;

	private List<CompHobbyListItem> mList;

	public CompListHobbyAdapter(Context context, List<CompHobbyListItem> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_comp_other_list_item, null);
			holder = new ViewHolder();
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_rating = (TextView) convertView.findViewById(R.id.tv_rating);
			holder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CompHobbyListItem item = mList.get(position);
		// Appending "" turns a null name into the text "null" instead of throwing.
		holder.tv_name.setText(item.getName() + "");
		holder.tv_rating.setText(item.getScore() + "");
		// The same score drives both the text and the rating view.
		holder.lstart.setRating(item.getScore());
		// Any earlier request for this reused ImageView is cancelled and the image cleared first,
		// so a slow load for a previous item can't appear in this row. Rows without an image URL
		// stay blank.
		Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.iv_head);
		holder.iv_head.setImageDrawable(null);
		if (!TextUtils.isEmpty(item.getImg())) {
			Picasso.with(mContext.getApplicationContext()).load(item.getImg()).into(holder.iv_head);
		}
		return convertView;
	}

	/**
	 * Holds the row's views, found once when the row is inflated.
	 */
	class ViewHolder {
		ImageView iv_head;
		TextView tv_name, tv_rating;
		RatingView lstart;
	}
}
