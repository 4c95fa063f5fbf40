/*
 * Shows coupons grouped by order and lets the user pick at most one coupon per order by tapping
 * rows. isFirst marks the first row of a group. The selection lives in each CouponModel's check
 * flag inside the shared list, and each tap rewrites those flags and redraws the list.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.wwmodel.CouponModel;

import java.text.NumberFormat;
import java.util.List;

public class CartOrderCouponAdapter extends BaseAdapter{
	private Context mContext;
	private List<CouponModel> list;
	public CartOrderCouponAdapter(Context mContext,List<CouponModel> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return  list==null?0:list.size();
	}

	@Override
	public CouponModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView ==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_coupon_list_item,null);
			holder.img = (ImageView)convertView.findViewById(R.id.img);
			holder.line = convertView.findViewById(R.id.line);
			holder.tv_order_name = (TextView)convertView.findViewById(R.id.tv_order_name);
			holder.tv_code = (TextView)convertView.findViewById(R.id.tv_code);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_money = (TextView)convertView.findViewById(R.id.tv_money);
			holder.tv_use_term = (TextView)convertView.findViewById(R.id.tv_use_term);

			holder.tv_youhui_time = (TextView)convertView.findViewById(R.id.tv_youhui_time);
			holder.ll_coupon = (LinearLayout)convertView.findViewById(R.id.ll_coupon);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		final CouponModel model = getItem(position);
		// Only the first row of a group shows the divider. It also shows the order name, unless
		// orderNo is "0".
		if (model.isFirst) {
			holder.line.setVisibility(View.VISIBLE);
			if (model.orderNo.equals("0")) {
				holder.tv_order_name.setVisibility(View.GONE);
			}else {
				holder.tv_order_name.setText(model.orderName);
				holder.tv_order_name.setVisibility(View.VISIBLE);
			}
		}else {
			holder.line.setVisibility(View.GONE);
			holder.tv_order_name.setVisibility(View.GONE);
		}
	
		holder.tv_code.setText(model.getNo());
		holder.tv_name.setText(model.getName());
		// A parValueType of 1 shows the debit as a money amount with a currency prefix; any other
		// type shows it with a discount suffix.
		if (model.getParValueType()==1) {
			holder.tv_money.setText("￥"+model.getParValueDebit());
		}else {
			holder.tv_money.setText(model.getParValueDebit()+"折");
		}
		// The minimum spend uses the default locale number format, so 200.0 shows as "200".
		holder.tv_use_term.setText("满"+NumberFormat.getInstance().format(model.getParValueMore())+"使用");
		holder.tv_youhui_time.setText(model.getValidityStartTime()+"-"+model.getValidityEndEime());
		if (model.isCheck()) {
			holder.img.setImageResource(R.drawable.ww_rdo_circle_red_checked);
		}else {
			holder.img.setImageResource(R.drawable.ww_rdo_circle_gary_uncheck);
		}
		holder.ll_coupon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping an unchecked coupon checks it and unchecks every other coupon with the
				// same orderNo, while coupons of other orders keep their state. For example, with
				// orderNo values "A", "A", "B" and index 2 checked, tapping index 1 gives false,
				// true, true. Tapping a checked coupon only unchecks it, so an order can end up
				// with nothing selected.
				if (!model.isCheck()) {
					String orderNo = model.orderNo;
					for (int i = 0; i < list.size(); i++) {
						CouponModel model = list.get(i);
						if (model.orderNo.equals(orderNo)) {
							// position is the tapped row, so only that index within the group is
							// set true.
							if (i == position) {
								list.get(i).setCheck(true);
							}else {
								list.get(i).setCheck(false);
							}
						}
					}
					
					notifyDataSetChanged();
				}else {
					model.setCheck(false);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
	class ViewHolder {
		public ImageView img;
		public View line;
		public TextView tv_order_name;
		public TextView tv_code;
		public TextView tv_name;
		public TextView tv_money;
		public TextView tv_use_term;
		public TextView tv_youhui_time;
		public LinearLayout ll_coupon;
	}

}
