/*
 * Flattens the shops of a cart response into one list of goods rows and renders each row for a
 * ListView. The constructor walks shopList in order, appends each shop's goods to goods and tags
 * the last good of every shop with that shop's index. getView then treats such a row as the shop's
 * footer: it looks the shop up by getShopPosition to print the subtotal line and shop-level
 * promotions, and on the very last row adds the cart-wide promotions in meiwoPromoteMap. The plus,
 * minus and delete buttons change the row's CartGoodsModel and then call back into the hosting
 * CartShoppingCartAct, so the context passed in must be that activity or the cast fails on click.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.util.DisplayUtil;
import com.caldemex.wwactivity.CartShoppingCartAct;
import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import com.caldemex.wwresponse.innermodel.CartShopListModel;
import com.caldemex.wwresponse.innermodel.CartShopModel;
import com.caldemex.wwresponse.innermodel.PromoteModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartShopingCartAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Rows in display order: the goods of every shop that has any, appended shop after shop.
	 */
	private List<CartGoodsModel> goods = new ArrayList<CartGoodsModel>();
	/**
	 * Stays null when the response or its shop list is null; goods is then empty, so getView never
	 * reads it.
	 */
	private List<CartShopModel> shopList;
	/**
	 * Cart-wide promotions keyed like the per-goods maps ("3" and "4"), read only for the last row
	 * of the list.
	 */
	private Map<String,PromoteModel> meiwoPromoteMap;
	
	public CartShopingCartAdapter(Context context, CartShopListModel cartShopListModel) {
		super();
		this.mContext = context;
		if(cartShopListModel != null){
			
			this.shopList = cartShopListModel.getShopList();
			if(shopList != null){
				
				meiwoPromoteMap = cartShopListModel.getPromoteMap();
				//生成一个商品列表，
				for (int i = 0; i < shopList.size(); i++) {
					// Shops without goods add no rows and get no footer, but i still counts them,
					// so the index passed to setShop is always a valid position in shopList.
					List<CartGoodsModel> list = shopList.get(i).getGoodsList();
					if (list == null || list.size() <= 0) {
						continue;
					}
					goods.addAll(list);
					// Tags the shop's last good with the shop index, a true end flag and the
					// shop's promotions; with goods [a, b] in shop 0 and [c] in shop 1, b carries
					// index 0 and c index 1.
					goods.get(goods.size()-1).setShop(i, true, shopList.get(i).getPromoteMap());
				}
			}
		}
	}
	
	/**
	 * Returns the backing list itself, so changes made through it change what getCount and getView
	 * see.
	 */
	public List<CartGoodsModel> goods() {
	    return goods ;
	}
	
	public List<CartShopModel> shops() {
        return shopList;
    }
	
	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public CartGoodsModel getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names a different goods once rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/** 新建一个类的对象，装入控件 */
		ViewHolder holder;
		// Rows are recycled: the child views are looked up only on first inflation, and the
		// setters below set the shown and the hidden state so a reused row does not keep its
		// previous goods' look.
		if (convertView == null) {
			/** 绑定Item布局文件 */
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_shopping_cart_item, null);
			holder = new ViewHolder();
			holder.line = convertView.findViewById(R.id.line);
			holder.view_corver = convertView.findViewById(R.id.view_corver);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.img_remove = (ImageView) convertView.findViewById(R.id.img_remove);
			
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_goods_down = (TextView) convertView.findViewById(R.id.tv_goods_down);
			holder.tv_marketPrice = (TextView) convertView.findViewById(R.id.tv_marketPrice);
			holder.tv_shopPrice = (TextView) convertView.findViewById(R.id.tv_shopPrice);
			holder.et_count = (EditText) convertView.findViewById(R.id.et_count);
			
			holder.tv_money_detail = (TextView) convertView.findViewById(R.id.tv_money_detail);
			holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			holder.tv_remove = (TextView) convertView.findViewById(R.id.tv_remove);
			
			holder.rel_discount = (RelativeLayout)convertView.findViewById(R.id.rel_discount);
			holder.tv_discount_detail = (TextView)convertView.findViewById(R.id.tv_discount_detail);
			holder.tv_discount_money = (TextView)convertView.findViewById(R.id.tv_discount_money);
			holder.rel_discount2 = (RelativeLayout)convertView.findViewById(R.id.rel_discount2);
			holder.tv_discount_detail2 = (TextView)convertView.findViewById(R.id.tv_discount_detail2);
			holder.tv_discount_money2 = (TextView)convertView.findViewById(R.id.tv_discount_money2);
			
			holder.rel_shop_discount = (RelativeLayout)convertView.findViewById(R.id.rel_shop_discount);
			holder.tv_shop_discount_money = (TextView)convertView.findViewById(R.id.tv_shop_discount_money);
			holder.tv_shop_discount_detail = (TextView)convertView.findViewById(R.id.tv_shop_discount_detail);
			holder.rel_shop_discount2 = (RelativeLayout)convertView.findViewById(R.id.rel_shop_discount2);
			holder.tv_shop_discount_detail2 = (TextView)convertView.findViewById(R.id.tv_shop_discount_detail2);
			holder.tv_shop_discount_money2 = (TextView)convertView.findViewById(R.id.tv_shop_discount_money2);
			
			holder.rel_meiwo = (RelativeLayout)convertView.findViewById(R.id.rel_meiwo);
			holder.tv_meiwo_discount_money = (TextView)convertView.findViewById(R.id.tv_meiwo_discount_money);
			holder.tv_meiwo_discount_detail = (TextView)convertView.findViewById(R.id.tv_meiwo_discount_detail);
			holder.rel_meiwo2 = (RelativeLayout)convertView.findViewById(R.id.rel_meiwo2);
			holder.tv_meiwo_discount_money2 = (TextView)convertView.findViewById(R.id.tv_meiwo_discount_money2);
			holder.tv_meiwo_discount_detail2 = (TextView)convertView.findViewById(R.id.tv_meiwo_discount_detail2);
			
			/** 绑定好布局文件和tag后，set进convertView中 */
			convertView.setTag(holder);
		} else {
			/** 获得convertView中的tag重新set进holder中 */
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CartGoodsModel model = getItem(position);
		/**分隔线，只有当shopEnd 为true的时候才显示 */
		holder.line.setVisibility(model.isShopEnd() ? View.VISIBLE : View.GONE);
		/**图片*/
		String goodsImg = model.getGoodsImg();
		// A blank URL is passed as null, which lets Picasso show the placeholder instead of
		// rejecting an empty path.
		Picasso.with(mContext.getApplicationContext()).load(goodsImg == null || goodsImg.trim().length() == 0 ? null : goodsImg).placeholder(R.drawable.ww_default_case_3x4).error(R.drawable.ww_default_case_3x4).into(holder.img_icon);
		/**商品名称*/
		holder.tv_name.setText(model.getGoodsName());
		
		/**价格*/
		holder.tv_shopPrice.setText(NumberFormat.getInstance().format(model.getPrice()));
		holder.tv_marketPrice.setText(NumberFormat.getInstance().format(model.getMarketPrice())+"元");
		// setFlags replaces the paint's flags with strike-through plus anti-alias, so the market
		// price is drawn crossed out on every bind.
		holder.tv_marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		/**商品优惠活动*/
		Map<String,PromoteModel> promoteMap = model.getPromoteMap();
		// Item promotion rows are skipped on a shop's last row, which shows the shop totals
		// instead. Keys "3" and "4" each fill one row; with both present the overlay grows from
		// 122 to 176 dp so it still covers the taller item.
		if(promoteMap != null && promoteMap.size() > 0 && !model.isShopEnd()){
			/**遮罩高度，每个优惠活动增加27dp*/
			int height = 122;
			// Both rows are hidden first and then shown per key, since a recycled view may still
			// show another goods' rows.
			holder.rel_discount.setVisibility(View.GONE);
			holder.rel_discount2.setVisibility(View.GONE);
			if(promoteMap.containsKey("3")){
				holder.rel_discount.setVisibility(View.VISIBLE);
				PromoteModel promoteModel = promoteMap.get("3");
				holder.tv_discount_detail.setText(promoteModel.getPromoteDetail());
				// A spread of zero or less shows the promotion text with no amount.
				if(promoteModel.getSpreads() > 0){
					holder.tv_discount_money.setText("￥-"+NumberFormat.getInstance().format(promoteModel.getSpreads()));
				}else{
					holder.tv_discount_money.setText("");
				}
				height += 27;
			}
			
			if(promoteMap.containsKey("4")){
				holder.rel_discount2.setVisibility(View.VISIBLE);
				PromoteModel promoteModel = promoteMap.get("4");
				holder.tv_discount_detail2.setText(promoteModel.getPromoteDetail());
				if(promoteModel.getSpreads() > 0){
					holder.tv_discount_money2.setText("￥-"+NumberFormat.getInstance().format(promoteModel.getSpreads()));
				}else{
					holder.tv_discount_money2.setText("");
				}
				height += 27;
			}
			holder.view_corver.getLayoutParams().height = DisplayUtil.dip2px(mContext, height);
		}else{
			holder.rel_discount.setVisibility(View.GONE);
			holder.rel_discount2.setVisibility(View.GONE);
			holder.view_corver.getLayoutParams().height = DisplayUtil.dip2px(mContext, 122);
		}
		
		
		/** 店铺最后一个商品显示该店的小计 */
		if (model.isShopEnd()) {
			holder.tv_money_detail.setVisibility(View.VISIBLE);

			// getShopPosition gives the index the constructor passed to setShop, which is the
			// shop's position in shopList.
			CartShopModel shopModel = shopList.get(model.getShopPosition());
			// The amounts are formatted before the call because setMoneyDetailText compares the
			// strings with "0" to choose its wording.
			setMoneyDetailText(NumberFormat.getInstance().format(shopModel.getTotalMount()), NumberFormat.getInstance().format(shopModel.getRetrench()), NumberFormat.getInstance().format(shopModel.getSubscription()), holder.tv_money_detail);
		
			/**商铺级别的优惠活动*/
			Map<String,PromoteModel> promoteShopMap = shopModel.getPromoteMap();
			if(promoteShopMap != null && promoteShopMap.size() > 0){
				// Reset before showing per key, as with the item rows, because the view may be
				// recycled from another shop.
				holder.rel_shop_discount.setVisibility(View.GONE);
				holder.rel_shop_discount2.setVisibility(View.GONE);
				if(promoteShopMap.containsKey("3")){
					PromoteModel promoteModel = promoteShopMap.get("3");
					holder.tv_shop_discount_detail.setText(promoteModel.getPromoteDetail());
					if(promoteModel.getSpreads() > 0){
						holder.tv_shop_discount_money.setText("￥-"+NumberFormat.getInstance().format(promoteModel.getSpreads()));
					}else{
						holder.tv_shop_discount_money.setText("");
					}
					holder.rel_shop_discount.setVisibility(View.VISIBLE);
				}
				
				if(promoteShopMap.containsKey("4")){
					PromoteModel promoteModel = promoteShopMap.get("4");
					holder.tv_shop_discount_detail2.setText(promoteModel.getPromoteDetail());
					if(promoteModel.getSpreads() > 0){
						holder.tv_shop_discount_money2.setText("￥-"+NumberFormat.getInstance().format(promoteModel.getSpreads()));
					}else{
						holder.tv_shop_discount_money2.setText("");
					}
					holder.rel_shop_discount2.setVisibility(View.VISIBLE);
				}
			}else{
				holder.rel_shop_discount.setVisibility(View.GONE);
				holder.rel_shop_discount2.setVisibility(View.GONE);
			}
			// Only the last row of the whole list shows the cart-wide promotions; it is the last
			// good of the last shop with goods, which the constructor also tagged as a shop end.
			if(position == getCount()-1){
				if(meiwoPromoteMap != null && meiwoPromoteMap.size() > 0){
					if(meiwoPromoteMap.containsKey("3")){
						PromoteModel promoteModel = meiwoPromoteMap.get("3");
						holder.tv_meiwo_discount_detail.setText(promoteModel.getPromoteDetail());
						if(promoteModel.getSpreads() > 0){
							holder.tv_meiwo_discount_money.setText("￥-"+NumberFormat.getInstance().format(promoteModel.getSpreads()));
						}else{
							holder.tv_meiwo_discount_money.setText("");
						}
						holder.rel_meiwo.setVisibility(View.VISIBLE);
					}
					
					if(meiwoPromoteMap.containsKey("4")){
						PromoteModel promoteModel = meiwoPromoteMap.get("4");
						holder.tv_meiwo_discount_detail2.setText(promoteModel.getPromoteDetail());
						if(promoteModel.getSpreads() > 0){
							holder.tv_meiwo_discount_money2.setText("￥-"+NumberFormat.getInstance().format(promoteModel.getSpreads()));
						}else{
							holder.tv_meiwo_discount_money2.setText("");
						}
						holder.rel_meiwo2.setVisibility(View.VISIBLE);
					}
				}else{
					holder.rel_meiwo.setVisibility(View.GONE);
					holder.rel_meiwo2.setVisibility(View.GONE);
				}
			}else{
				holder.rel_meiwo.setVisibility(View.GONE);
				holder.rel_meiwo2.setVisibility(View.GONE);
			}
			
		} else {
			// A row in the middle of a shop hides every footer part.
			holder.rel_shop_discount.setVisibility(View.GONE);
			holder.rel_shop_discount2.setVisibility(View.GONE);
			holder.tv_money_detail.setVisibility(View.GONE);
			holder.rel_meiwo.setVisibility(View.GONE);
			holder.rel_meiwo2.setVisibility(View.GONE);
		}
		
		/** 数量处理 */
		holder.et_count.setText(model.getNumber() + "");
		// A count of zero or less disables the minus button.
		if (model.getNumber() <= 0) {
			holder.tv_remove.setEnabled(false);
		} else {
			holder.tv_remove.setEnabled(true);
		}

		/**
		 * 判断是否正常，商品状态(1.下架，2.缺货)
		 */
		if (model.getState() == 1 || model.getState() == 2) {
			/**商品下架或缺货，显示遮罩*/
			holder.view_corver.setVisibility(View.VISIBLE);
			holder.tv_goods_down.setVisibility(View.VISIBLE);
			holder.tv_goods_down.setText(model.getState() == 1 ? "下架" : "缺货");
			// Clearing the listeners keeps a recycled view from running the plus and minus
			// handlers bound to an earlier row.
			holder.tv_add.setOnClickListener(null);
			holder.tv_remove.setOnClickListener(null);
		} else {
			/**商品上架状态*/
			holder.view_corver.setVisibility(View.GONE);
			holder.tv_goods_down.setVisibility(View.GONE);
			
			// The final copy lets the click handlers update this row's views.
			final ViewHolder viewHolder = holder;
			
			holder.tv_add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Adds one, re-enables minus, shows the new count and lets the activity
					// recompute its totals.
					model.setNumber(model.getNumber() + 1);
					viewHolder.tv_remove.setEnabled(true);
					viewHolder.et_count.setText(model.getNumber() + "");
					((CartShoppingCartAct) mContext).changeGoodsCount();
				}
			});
			holder.tv_remove.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Minus never takes the count below 1: at 1 a click only disables the button,
					// while from 3 it goes to 2. The activity is told in both cases.
					if (model.getNumber() <= 1) {
						viewHolder.tv_remove.setEnabled(false);
					} else {
						model.setNumber(model.getNumber() - 1);
					}
					viewHolder.et_count.setText(model.getNumber() + "");
					((CartShoppingCartAct) mContext).changeGoodsCount();
				}
			});
			
		}
		
		// Set whatever the goods state is, so unlisted or out-of-stock goods can still be deleted;
		// the id is passed as a string.
		holder.img_remove.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((CartShoppingCartAct) mContext).removeProduct(model.getId()+"");
			}
		});
		return convertView;
	}

	/**
	 * Builds the shop subtotal line "合计…元" and appends the saving and the deposit parts only when
	 * their formatted amount is not "0", colouring each amount with a span whose ends are computed
	 * from the lengths of the joined pieces.
	 */
	private void setMoneyDetailText(String totalMoney, String retrenchMoney, String subscriptionMoney, TextView tv_money_detail) {
		String heji = "合计";
		String yuanD = "元,";
		String jieshen = "节省";
		String book = "本单预付定金";
		String yuan = "元。";
		String heji_total =  heji +totalMoney;
		int heji_totalL = heji_total.length();
		// With total "120" and both other amounts "0" the text is "合计120元。" and the total span
		// covers characters 2 to 5.
		if (retrenchMoney.equals("0") && subscriptionMoney.equals("0")) {
			String heji_total2 = heji_total + yuan;
			SpannableStringBuilder builder2 = SpannableStringBuilder.valueOf(heji_total2);
			ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#ff8cb3"));
			builder2.setSpan(redSpan2, heji.length(), heji_totalL , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_money_detail.setText(builder2);
		} else if (retrenchMoney.equals("0")) {
			String heji_total3 = heji_total + yuanD + book + subscriptionMoney + yuan;
			SpannableStringBuilder builder3 = SpannableStringBuilder.valueOf(heji_total3);
			ForegroundColorSpan redSpan3 = new ForegroundColorSpan(Color.parseColor("#ff8cb3"));
			builder3.setSpan(redSpan3, heji.length(), heji_totalL , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// For total "120" and deposit "50": 5 plus the 8 characters of "元,本单预付定金" gives 13, so
			// "50" is coloured from 13 to 15.
			int book_start = heji_totalL + (yuanD + book ).length() ;
			ForegroundColorSpan redSpan33 = new ForegroundColorSpan(Color.parseColor("#ff8cb3"));
			builder3.setSpan(redSpan33, book_start  , book_start + subscriptionMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_money_detail.setText(builder3);
		} else if (subscriptionMoney.equals("0")) {
			String heji_total4 = heji_total + yuanD + jieshen + retrenchMoney + yuan;
			SpannableStringBuilder builder4 = SpannableStringBuilder.valueOf(heji_total4);
			ForegroundColorSpan redSpan4 = new ForegroundColorSpan(Color.parseColor("#ff8cb3"));
			builder4.setSpan(redSpan4, heji.length(), heji_totalL , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan redSpan44 = new ForegroundColorSpan(Color.parseColor("#3b3b3b"));
			// The saving gets the darker colour, from the end of "节省" to the end of the saving
			// amount.
			builder4.setSpan(redSpan44, (heji + totalMoney + yuanD + jieshen).length(), (heji_total + yuanD + jieshen+retrenchMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_money_detail.setText(builder4);
		} else {
			String heji_total5 = heji_total + yuanD + jieshen + retrenchMoney + yuanD+book + subscriptionMoney + yuan;
			SpannableStringBuilder builder5 = SpannableStringBuilder.valueOf(heji_total5);
			ForegroundColorSpan redSpan5 = new ForegroundColorSpan(Color.parseColor("#ff8cb3"));
			builder5.setSpan(redSpan5, heji.length(), heji_totalL , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			ForegroundColorSpan redSpan55 = new ForegroundColorSpan(Color.parseColor("#3b3b3b"));
			builder5.setSpan(redSpan55, (heji + totalMoney + yuanD + jieshen).length(), (heji_total + yuanD + jieshen+retrenchMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ForegroundColorSpan redSpan555 = new ForegroundColorSpan(Color.parseColor("#ff8cb3"));
			// The deposit span starts after the second "元,本单预付定金" and ends after the deposit
			// amount.
			builder5.setSpan(redSpan555, (heji_total + yuanD + jieshen + retrenchMoney + yuanD +book).length(), 
					(heji_total + yuanD + jieshen + retrenchMoney + yuanD +book + subscriptionMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_money_detail.setText(builder5);
		}
	}

	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {

		ImageView img_icon;
		ImageView img_remove;
		View line;
		TextView tv_name;
		TextView tv_goods_down;
		TextView tv_marketPrice;
		TextView tv_shopPrice;
		TextView tv_remove;
		EditText et_count;
		TextView tv_add;
		TextView tv_money_detail;
		TextView tv_discount_money;
		TextView tv_discount_detail;
		RelativeLayout rel_discount;
		RelativeLayout rel_discount2;
		TextView tv_discount_detail2;
		TextView tv_discount_money2;
		RelativeLayout rel_shop_discount;
		TextView tv_shop_discount_money;
		TextView tv_shop_discount_detail;
		RelativeLayout rel_shop_discount2;
		TextView tv_shop_discount_detail2;
		TextView tv_shop_discount_money2;
		RelativeLayout rel_meiwo;
		TextView tv_meiwo_discount_money;
		TextView tv_meiwo_discount_detail;
		RelativeLayout rel_meiwo2;
		TextView tv_meiwo_discount_money2;
		TextView tv_meiwo_discount_detail2;
		/**
		 * Overlay shown over unlisted or out-of-stock goods; getView sizes its height from the
		 * number of item promotion rows.
		 */
		View view_corver;
	}

}
