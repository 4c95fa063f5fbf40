/*
 * Binds JiancaiDataListItem1 sales to rows of ww_jiancai_list_item1. Each row shows a sale name, a
 * discount, an optional coupon badge, a countdown to the sale's end, a main image and a brand
 * logo. getView reuses recycled rows through a ViewHolder kept in the view's tag, and loads both
 * images with Picasso. Tapping the logo opens JiancaiBrandTerminalActivity with the item's brand
 * id under the extra key "id".
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.wwview.TimeTextView;
import com.caldemex.util.DateTools;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem1;

import java.util.List;

/**
 *鉴材列表
 */
public class JiancaiAdapter1 extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Held by reference and must not be null; getCount, getItem and every bind read from it
	 * directly.
	 */
	private List<JiancaiDataListItem1> mList;
	
	
	public JiancaiAdapter1(Context context, List<JiancaiDataListItem1> list) {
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
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_jiancai_list_item1, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_default=(ImageView) convertView.findViewById(R.id.iv_default);
			viewHolder.iv_brandLogo=(ImageView) convertView.findViewById(R.id.iv_brandLogo);
			viewHolder.iv_discount=(ImageView) convertView.findViewById(R.id.iv_discount);
			viewHolder.tv_saleName=(TextView) convertView.findViewById(R.id.tv_saleName);
			viewHolder.tv_discount=(TextView) convertView.findViewById(R.id.tv_discount);
			viewHolder.tv_time=(TimeTextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Concatenating with "" turns the value into a String, so a null name shows as the text
		// null.
		viewHolder.tv_saleName.setText(mList.get(position).getSaleName()+"");
		// 折起 follows the number, so a discount of 8 shows as 8折起.
		viewHolder.tv_discount.setText(mList.get(position).getDiscount()+"折起");
		// Only isHaveCoupon equal to 1 shows the badge; any other value hides it, so a recycled
		// row does not keep an earlier item's badge.
		if(mList.get(position).getIsHaveCoupon()==1){
			viewHolder.iv_discount.setVisibility(View.VISIBLE);
		}else {
			viewHolder.iv_discount.setVisibility(View.GONE);
		}
		
		// seconds is what DateTools.TimeCompare returns for the current time and the sale's end
		// time. Both its formatted countdown text and the raw value go into setTimes.
		long seconds = DateTools.TimeCompare(DateTools.getCurrentDateTime(),
				mList.get(position).getEndTime());
		viewHolder.tv_time.setTimes(DateTools.getCountDownTime(seconds),seconds);
		// A recycled TimeTextView that is already running only gets the new times; run is called
		// only while isRun is false, so a reused row does not start a second countdown.
		if (!viewHolder.tv_time.isRun()) {
			viewHolder.tv_time.setRun(true);
			viewHolder.tv_time.run();
		}
		
 		// The division happens before the multiplication: a 1080-pixel-wide screen gives 1080/4 =
 		// 270, then 810, and 1081 also gives 810.
 		int width=
 				MeiwoApplication.getInstance().getResources().getDisplayMetrics().widthPixels/4*3;
		// The main image's height becomes three quarters of the screen width, matching the 4x3
		// default drawable used as its placeholder and error image.
		viewHolder.iv_default.getLayoutParams().height = width;
		String mainUrl = mList.get(position).getSaleImg();
		if(!TextUtils.isEmpty(mainUrl)) {
			Picasso.with(mContext.getApplicationContext()).load(mainUrl)
			.error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x3))//失败时显示的图片
			.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x3))//加载过程中显示的图片
			.into(viewHolder.iv_default);
		} else {
			// Cancelling before setting the default stops a pending load, started for an earlier
			// item on this recycled view, from replacing the default later.
			Picasso.with(mContext.getApplicationContext()).cancelRequest(viewHolder.iv_default);
			viewHolder.iv_default.setImageResource(R.drawable.ww_default_case_4x3);
		}
		
		// The logo uses the same load-or-cancel pattern as the main image, with the same 4x3
		// default drawable.
		String LogoUrl=mList.get(position).getBrandLogo();
		if(!TextUtils.isEmpty(LogoUrl)) {
			Picasso.with(mContext.getApplicationContext()).load(LogoUrl)
			.error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x3))//失败时显示的图片
			.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x3))//加载过程中显示的图片
			.into(viewHolder.iv_brandLogo);
		} else {
			Picasso.with(mContext.getApplicationContext()).cancelRequest(viewHolder.iv_brandLogo);
			viewHolder.iv_brandLogo.setImageResource(R.drawable.ww_default_case_4x3);
		}
		
		// A new listener is set on every bind, so the captured position matches the item now shown
		// in a recycled row.
		viewHolder.iv_brandLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,JiancaiBrandTerminalActivity.class);
				it.putExtra("id", mList.get(position).getBrandId());
				mContext.startActivity(it);
			}
		});
		
		return convertView;
	}

	
	class ViewHolder {
		ImageView iv_default;
		ImageView iv_brandLogo;
		ImageView iv_discount;
		TextView tv_saleName;
		TextView tv_discount;
		TimeTextView tv_time;
	}

}
