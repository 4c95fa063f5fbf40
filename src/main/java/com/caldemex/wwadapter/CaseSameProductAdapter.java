/*
 * Renders goods cards from a list handed in by the caller, each with image, rebate tag, promotion
 * label, price, discount and buyer count, reusing recycled views through a ViewHolder.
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
import com.caldemex.wwresponse.innermodel.CartGoodsModel;

import java.text.NumberFormat;
import java.util.List;

public class CaseSameProductAdapter extends BaseAdapter {

	private Context mContext;
	private List<CartGoodsModel> goodsList;

	public CaseSameProductAdapter(Context context, List<CartGoodsModel> goodsList) {
		super();
		this.mContext = context;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		 // A null list counts as empty, so getItem and getView are not reached for it.
		 return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public CartGoodsModel getItem(int position) {
		return goodsList.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_case_same_product_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
			holder.tv_des  = (TextView)convertView.findViewById(R.id.tv_des);
			holder.tv_product_name  = (TextView)convertView.findViewById(R.id.tv_product_name);
			holder.tv_product_money  = (TextView)convertView.findViewById(R.id.tv_product_money);
			holder.tv_product_zhekou  = (TextView)convertView.findViewById(R.id.tv_product_zhekou);
			holder.tv_buy_count  = (TextView)convertView.findViewById(R.id.tv_buy_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CartGoodsModel model = getItem(position);
		// Without an image URL the pending request is cancelled and the image cleared, so a
		// recycled view neither keeps nor later receives the previous goods' picture.
		if (!TextUtils.isEmpty(model.getGoodsImg())) {
			Picasso.with(mContext.getApplicationContext()).load(model.getGoodsImg()).into(holder.img);
		} else {
			Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.img);
			holder.img.setImageDrawable(null);
		}
		
		// The rebate tag appears only for a positive value.
		if (model.getBackPaid() > 0.0f) {
			holder.tv_zhekou.setVisibility(View.VISIBLE);
			holder.tv_zhekou.setText("返"+NumberFormat.getInstance().format(model.getBackPaid()));
		} else {
			holder.tv_zhekou.setVisibility(View.GONE);
		}
		
		// The tag is made visible first because the view may be recycled; types 2 to 6 each get
		// their own label and background, and any other type hides it again.
		int promoteType = model.getPromoteType();
		holder.tv_des.setVisibility(View.VISIBLE);
		if (promoteType == 4) {
			holder.tv_des.setText("满折");
			holder.tv_des.setBackgroundResource(R.drawable.ww_manzhe);
		}else if(promoteType == 3){
			holder.tv_des.setText("满减");
			holder.tv_des.setBackgroundResource(R.drawable.ww_manjian);
		}else if(promoteType == 2){
			holder.tv_des.setText("满赠");
			holder.tv_des.setBackgroundResource(R.drawable.ww_manzeng);
		}else if(promoteType == 5){
			holder.tv_des.setText("满送");
			holder.tv_des.setBackgroundResource(R.drawable.ww_mansong);
		}else if(promoteType == 6){
			holder.tv_des.setText("爆款");
			holder.tv_des.setBackgroundResource(R.drawable.ww_baokuan);
		}else{
			holder.tv_des.setVisibility(View.GONE);
		}
		
		holder.tv_product_name.setText(model.getGoodsName());
		holder.tv_product_money.setText("￥"+NumberFormat.getInstance().format(model.getPrice()));
		// The discount is printed as NumberFormat renders it, followed by "折".
		holder.tv_product_zhekou.setText(NumberFormat.getInstance().format(model.getDiscount())+"折");
		holder.tv_buy_count.setText(model.getBuy()+"人购买");
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView tv_zhekou;
		TextView tv_des;
		TextView tv_product_name;
		TextView tv_product_money;
		TextView tv_product_zhekou;
		TextView tv_buy_count;
	}

}
