/*
 * Binds IndexItemModelT items held by BaseWaterfallAdapter into waterfall cells showing the name,
 * a tag view and an image sized to the item. Both getView overloads end in the four-argument one,
 * which recycles views through a ViewHolder tag. A tap first checks network access and shows a
 * toast when it is missing. Otherwise the tap opens Hjingyan, but only for items whose product
 * category id is 5.
 */
package com.caldemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraria.BaseWaterfallAdapter;
import com.solraria.WaterfallImageView;
import com.caldemex.R;
import com.caldemex.model.IndexItemModelT;
import com.caldemex.neviga.wwactivity.Hjingyan;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ToastUtil;

public class WaterfallProducTypeAdapter extends BaseWaterfallAdapter {

	private Context mContext;

	private String mActiName = "";

	public WaterfallProducTypeAdapter(Context context, String mActiName) {
		super(context);
		mContext = context;
		this.mActiName = mActiName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three-argument form always passes false as the extra flag.
		return getView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean paramBoolean) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_produc_type_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_time_str = (TextView) convertView
					.findViewById(R.id.tv_time_str);
			viewHolder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
			viewHolder.tv_tag1 = (TextView) convertView
					.findViewById(R.id.tv_tag1);
			viewHolder.iv_type = (WaterfallImageView) convertView
					.findViewById(R.id.iv_type);
			viewHolder.squareLayout = (RelativeLayout) convertView
					.findViewById(R.id.squareLayout);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every item the base class holds must be an IndexItemModelT, or this cast throws.
		final IndexItemModelT produc = (IndexItemModelT) getItem(position);
		// Concatenating with an empty string turns a null name into the text "null" instead of
		// throwing.
		viewHolder.tv_time_str.setText("" + produc.getName());
		viewHolder.tv_tag.setVisibility(View.GONE);
		viewHolder.tv_tag1.setVisibility(View.VISIBLE);

		// A new listener is set on every bind, so a recycled cell acts on the item it now shows,
		// captured through the final produc.
		viewHolder.squareLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NetworkStatus.isAccessNetwork(mContext)) {
					ToastUtil.showToast(Contants.network_unusefull);
				} else {
					// Any other category id makes the tap do nothing.
					if (produc.getProductCategoryId() == 5) {
						Intent it = new Intent(mContext, Hjingyan.class);
						mContext.startActivity(it);
					}
				}

			}
		});

		final String url = produc.getImageUrl();

		// The item's height is applied whether or not a URL exists, so the cell takes the item's
		// height even when no image is loaded.
		viewHolder.iv_type.getLayoutParams().height = produc.imageHeight; // 设置高度
		if (!TextUtils.isEmpty(url))
			viewHolder.iv_type.setImageUrlNeedResize(url,
					produc.getImageWidth(), produc.getImageHigh());

		return convertView;
	}

	final class ViewHolder {
		private TextView tv_time_str;
		private TextView tv_tag;
		private TextView tv_tag1;
		private WaterfallImageView iv_type;
		private RelativeLayout squareLayout;
	}

}
