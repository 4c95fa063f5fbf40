/*
 * Binds a list of child orders to rows of a payment-detail list, one row per order, using the
 * ww_orderpay_detail_item layout. getView inflates a row only when the list has none to recycle,
 * caches the row's views in a ViewHolder stored as its tag, then fills in the order index, code,
 * amount and shop from the model at that position.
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
import com.caldemex.wwresponse.innermodel.CartChildOrderModel;

import java.text.NumberFormat;
import java.util.List;

public class CartOrderPayDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<CartChildOrderModel> payTypeList;
	/**
	 * Fixed for the adapter's lifetime, which is why getView applies it only when a row is first
	 * inflated and recycled rows keep the visibility they already have.
	 */
	private boolean hasTri;

	/**
	 * @param hasTri
	 *            whether the triangle indicator of each item is shown
	 */
	public CartOrderPayDetailAdapter(Context mContext,
			List<CartChildOrderModel> payTypeList, boolean hasTri) {
		this.mContext = mContext;
		this.payTypeList = payTypeList;
		this.hasTri = hasTri;
	}

	@Override
	public int getCount() {
		return payTypeList.size();
	}

	@Override
	public CartChildOrderModel getItem(int position) {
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
					R.layout.ww_orderpay_detail_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_order_num = (TextView) convertView
					.findViewById(R.id.tv_order_num);
			viewHolder.tv_order_code = (TextView) convertView
					.findViewById(R.id.tv_order_code);
			viewHolder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			viewHolder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);

			viewHolder.img_tri = (ImageView) convertView
					.findViewById(R.id.img_tri);
			viewHolder.img_tri.setVisibility(hasTri ? View.VISIBLE : View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CartChildOrderModel model = getItem(position);

		// position + 1 numbers the rows from 1, so the first child order reads as order 1.
		viewHolder.tv_order_num.setText("订单" + (position + 1));
		viewHolder.tv_order_code.setText("编号:" + model.getNo());
		// A positive deposit replaces the total. For example, a subscription of 50 with a total of
		// 200 shows only the deposit of 50, while zero or a negative value falls back to the
		// total. NumberFormat uses the default locale, so 1234.5 reads as 1,234.5 in an English
		// locale.
		if (model.getSubscription() > 0) {
			viewHolder.tv_money
					.setText("定金￥"
							+ NumberFormat.getInstance().format(
									model.getSubscription()));
		} else {
			viewHolder.tv_money
					.setText("￥"
							+ NumberFormat.getInstance().format(
									model.getTotalMount()));
		}
		viewHolder.tv_address.setText(model.getShopName() + "配送");

		return convertView;
	}

	class ViewHolder {
		TextView tv_order_num, tv_order_code, tv_money, tv_address;
		ImageView img_tri;
	}

}
