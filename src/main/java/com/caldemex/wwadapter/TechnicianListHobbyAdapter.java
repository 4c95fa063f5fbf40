/*
 * Binds TechnicianHobbyItem entries to technician rows that show name, post, fee, score, a star
 * rating, labelled counts and a circular avatar. Like the main technician list, it recycles rows
 * through a ViewHolder in the view tag and loads avatars asynchronously with Picasso. It shows no
 * case thumbnails, and it sets no placeholder or error image for avatars.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.util.ImageUtil;
import com.caldemex.wwresponse.innermodel.TechnicianHobbyItem;

import java.util.List;

public class TechnicianListHobbyAdapter extends BaseAdapter {

	private Context mContext;
	
	private List<TechnicianHobbyItem> mList;

	/**
	 * The list is kept by reference; getCount and getView index it directly, so it must not be
	 * null.
	 */
	public TechnicianListHobbyAdapter(Context context, List<TechnicianHobbyItem> list) {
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
		// Positions double as ids, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row gets them from
		// its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_technician_other_list_item, null);
			holder = new ViewHolder();
			holder.imguser = (ImageView) convertView.findViewById(R.id.imguser);
			holder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_post = (TextView) convertView.findViewById(R.id.tv_post);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			holder.tv_jobYear = (TextView) convertView.findViewById(R.id.tv_jobYear);
			holder.tv_caseQuantity = (TextView) convertView.findViewById(R.id.tv_caseQuantity);
			holder.tv_dpQuantity = (TextView) convertView.findViewById(R.id.tv_dpQuantity);
			holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			holder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_name.setText(mList.get(position).getName());
		holder.tv_post.setText(mList.get(position).getPost() + "");
		holder.tv_price.setText(mList.get(position).getDesignFee() + "");
		holder.tv_score.setText(mList.get(position).getScore() + "");
		// Counts follow fixed text labels, and the job-year value also gets a unit suffix.
		holder.tv_jobYear.setText("从业年限" + mList.get(position).getJobYear() + "年");
		holder.tv_caseQuantity.setText("案例" + mList.get(position).getCaseQuantity());
		holder.tv_dpQuantity.setText("点评" + mList.get(position).getDpQuantity());
		holder.tv_quantity.setText("预约" + mList.get(position).getQuantity());

		// The star rating shows the same score as the text above.
		holder.lstart.setRating(mList.get(position).getScore());

		String headUrl = mList.get(position).getAvatar();
		
		if (!TextUtils.isEmpty(headUrl)) {
			Picasso.with(mContext.getApplicationContext()).load(headUrl).transform(new Transformation() {
				@Override
				public Bitmap transform(Bitmap source) {
					// When the circle helper returns a new bitmap, the source is recycled, as
					// Picasso's transformation contract requires.
					Bitmap bitmap = ImageUtil.getCircleBitmap(source);
					if (bitmap != source) {
						source.recycle();
					}
					return bitmap;
				}

				@Override
				public String key() {
					// This key keeps the circular avatar apart from other cached versions of the
					// same URL.
					return "circle";
				}
			}).into(holder.imguser);
		} else {
			// Without an avatar URL, any pending load for this recycled view is cancelled and the
			// image is cleared, so the previous technician's avatar is not shown.
			Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.imguser);
			holder.imguser.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * Holds a row's child views so that rebinding a recycled row needs no lookups.
	 */
	class ViewHolder {
		ImageView imguser;
		RatingView lstart;
		TextView tv_name, tv_post, tv_price, tv_score, tv_jobYear, tv_caseQuantity, tv_dpQuantity, tv_quantity;

	}
}
