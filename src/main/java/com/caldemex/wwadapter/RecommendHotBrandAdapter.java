/*
 * Binds brand entries to rows that show a logo loaded by Picasso and the brand name, reusing row
 * views through a holder. SearchHotBrandAdapter extends it without changes, so both lists share
 * this row layout and binding.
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
import com.caldemex.wwresponse.innermodel.JiancaiDataBrand;

import java.util.List;

/**
 * 热门品牌：品牌标志、名称
 */
public class RecommendHotBrandAdapter extends BaseAdapter {

	private Context mContext;

	private List<JiancaiDataBrand> mList;

	public RecommendHotBrandAdapter(Context context, List<JiancaiDataBrand> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_search_hot_brand_item, null);
			holder = new ViewHolder();
			holder.brandIcon = (ImageView) convertView.findViewById(R.id.brandIcon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JiancaiDataBrand brand = mList.get(position);
		// Appending an empty string turns a null brand name into the text "null" instead of
		// throwing.
		holder.tv_name.setText(brand.getBrandName() + "");
		// A recycled row may still have a logo request pending for an earlier brand. Cancelling it
		// stops that image from landing on this row.
		Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.brandIcon);
		// Clearing first means a brand without a logo shows no picture, instead of the previous
		// row's picture.
		holder.brandIcon.setImageDrawable(null);
		// Only a non-empty logo address is loaded. A null or empty address leaves the view blank.
		if (!TextUtils.isEmpty(brand.getBrandLogo())) {
			Picasso.with(mContext.getApplicationContext()).load(brand.getBrandLogo()).into(holder.brandIcon);
		}
		return convertView;
	}

	/**
	 * Caches the row's two child views. It is stored as the row tag when the row is first
	 * inflated.
	 */
	class ViewHolder {
		ImageView brandIcon;
		TextView tv_name;
	}
}
