/*
 * Renders a list of payment options, with each row showing an icon, a title, a description and a
 * selection marker taken from the model. Rows are recycled through a ViewHolder tag and fully
 * rebound on each getView call. The adapter only reads isChecked, so a changed selection appears
 * after the list is redrawn, as with notifyDataSetChanged.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.wwmodel.PayTypeModel;

import java.util.List;

public class CartPayTypeAdapter extends BaseAdapter {
	private Context mContext;
	private List<PayTypeModel> payTypeList;

	public CartPayTypeAdapter(Context mContext, List<PayTypeModel> payTypeList) {
		this.mContext = mContext;
		this.payTypeList = payTypeList;
	}

	@Override
	public int getCount() {
		return payTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the PayTypeModel at the position typed as Object, so callers must cast it.
		return payTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_pay_type_item, null);
			viewHolder = new ViewHolder();

			viewHolder.img_status = (ImageView) convertView
					.findViewById(R.id.img_status);
			viewHolder.img_icon = (ImageView) convertView
					.findViewById(R.id.img_icon);
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tv_des = (TextView) convertView
					.findViewById(R.id.tv_des);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PayTypeModel model = payTypeList.get(position);
		viewHolder.tv_des.setText(model.getDes());
		viewHolder.tv_title.setText(model.getTitle());

		int type = model.getType();
		// Type 1 hides the title and keeps the description, while every other type shows both.
		// Visibility is set on each bind, so a recycled row does not keep the previous item's
		// state.
		viewHolder.tv_title.setVisibility((type == 1 ? View.GONE : View.VISIBLE));
		viewHolder.img_icon.setImageResource(model.getResId());
		// Type 1 uses the checked or unchecked box; every other type uses the red or grey radio
		// circle. Both are chosen by isChecked.
		if (type == 1) {
			viewHolder.img_status
					.setImageResource((model.isChecked() ? R.drawable.ww_cb_gary_check
							: R.drawable.ww_cb_gary_uncheck));
		} else {
			viewHolder.img_status
					.setImageResource((model.isChecked() ? R.drawable.ww_rdo_circle_red_checked
							: R.drawable.ww_rdo_circle_gary_uncheck));
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_des, tv_title;
		ImageView img_icon, img_status;
	}

}
