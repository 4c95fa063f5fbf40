/*
 * A read-only list of cart goods for an order, showing image, name, price, quantity and a
 * stock-state label. Rows are bound from a list held by reference, and a null list counts as
 * empty.
 */
package com.caldemex.wwadapter;

import android.content.Context;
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

public class CartOrderGoodsAdapter extends BaseAdapter {
	private Context mContext;
	private List<CartGoodsModel> goods;
	public CartOrderGoodsAdapter(Context context,List<CartGoodsModel> goods) {
		this.mContext = context;
		this.goods = goods;
	}
	@Override
	public int getCount() {
		return goods==null?0:goods.size();
	}
	@Override
	public CartGoodsModel getItem(int position) {
		return goods.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView ==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_order_goods_item, null);
			holder = new ViewHolder();
			holder.img_icon = (ImageView)convertView.findViewById(R.id.img_icon);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_goods_down = (TextView)convertView.findViewById(R.id.tv_goods_down);
			holder.tv_marketPrice = (TextView)convertView.findViewById(R.id.tv_marketPrice);
			holder.tv_count =(TextView)convertView.findViewById(R.id.tv_count);
			
			convertView.setTag(holder);
		}else {
			
			holder = (ViewHolder)convertView.getTag();
		}
		
		final CartGoodsModel model = getItem(position);
	
			String goodsImg = model.getGoodsImg();
			// A null or blank URL is passed to Picasso as null, which shows the placeholder
			// without making a request. For a real URL, load errors also fall back to the default
			// icon.
			Picasso.with(mContext.getApplicationContext()).load(goodsImg == null || goodsImg.trim().length() == 0 ? null : goodsImg).placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(holder.img_icon);
			holder.tv_name.setText(model.getGoodsName());
			// The price uses the default locale number format, so 12.0 shows as "12" before the
			// currency suffix.
			holder.tv_marketPrice.setText(NumberFormat.getInstance().format(model.getPrice())+"元");
			holder.tv_count.setText("x"+model.getNumber());
			// State 0 hides the label. State 1 shows one text, and every other non-zero state
			// shows the other.
			if (model.getState()==0) {
				holder.tv_goods_down.setVisibility(View.GONE);
			}else {
				holder.tv_goods_down.setVisibility(View.VISIBLE);
				holder.tv_goods_down.setText(model.getState()==1?"下架":"缺货");
			}
		return convertView;
	}
	class ViewHolder {
		ImageView img_icon;
		TextView tv_name;
		TextView tv_marketPrice;
		TextView tv_goods_down;
		TextView tv_count;
	}

}
