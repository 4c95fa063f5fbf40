/*
 * Binds a list of DiscountItem coupons to rows of the discount_list_item layout. getView inflates
 * a row only when no recycled view is passed in, and caches the row's child views in a ViewHolder
 * stored as the view's tag. It then fills in the spending condition, name, end time and amount,
 * and picks the icon from the coupon's state.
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
import com.caldemex.wwresponse.innermodel.DiscountItem;

import java.util.List;

/**
 *优惠劵
 */
public class DiscountListAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Held by reference, not copied, so the caller's later changes show once the adapter is
	 * notified; it must not be null, since getCount calls size on it.
	 */
	private List<DiscountItem> mList;
	
	
	public DiscountListAdapter(Context context, List<DiscountItem> list) {
		this.mContext = context;
		this.mList = list;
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
		// The position doubles as the id, so ids shift when items are inserted or removed before a
		// row.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled convertView already carries its ViewHolder in its tag, so findViewById runs
		// once per inflated row only.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.discount_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_youhui_name=(TextView) convertView.findViewById(R.id.tv_youhui_name);
			viewHolder.tv_youhui_time=(TextView) convertView.findViewById(R.id.tv_youhui_time);
			viewHolder.tv_youhuiquan_money=(TextView) convertView.findViewById(R.id.tv_youhuiquan_money);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
			viewHolder.tv_tiaojian = (TextView) convertView.findViewById(R.id.tv_tiaojian);
			viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.imageView2= (ImageView) convertView.findViewById(R.id.imageView2);
			viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The condition text wraps the threshold in the Chinese words for "spend at least … to
		// use"; a threshold of 100 gives 消费满100使用.
		viewHolder.tv_tiaojian.setText("消费满"
				+mList.get(position).getParValueMore()
				+"使用");
		viewHolder.tv_youhui_name.setText(mList.get(position).getName());
		viewHolder.tv_youhui_time.setText(mList.get(position).getEndTime());
		viewHolder.tv_youhuiquan_money.setText("¥"+mList.get(position).getParValueDebit());
		// State 1 shows ww_quan and hides imageView2; any other state shows ww_quan_used with
		// imageView2 visible. Both branches set both views, so a recycled row never keeps the
		// previous coupon's look.
		if(mList.get(position).getState()==1){
			viewHolder.imageView1.setImageResource(R.drawable.ww_quan);
			viewHolder.imageView2.setVisibility(View.GONE);
		}else {  
			viewHolder.imageView1.setImageResource(R.drawable.ww_quan_used);
			viewHolder.imageView2.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	
	/**
	 * Static, so it keeps no reference to the adapter; its fields are set once, when the row is
	 * inflated.
	 */
	static class ViewHolder {
		private TextView tv_youhui_name;
		private TextView tv_youhui_time;
		private TextView tv_youhuiquan_money;
		private TextView tv_code;
		private TextView tv_state; 
		private TextView tv_tiaojian; 
		private ImageView imageView1,imageView2;
		private LinearLayout linear ;
	}
}
