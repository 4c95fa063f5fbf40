/*
 * Builds one row per shop in a cart order confirmation list, showing its totals, goods thumbnails,
 * delivery time, invoice choice and a buyer message. Rows are recycled through a ViewHolder tag,
 * so every bind resets the thumbnails, click handlers and text watcher that a previous item left
 * behind. Tapping the delivery-time or invoice area starts a picker activity for a result, with
 * request code 100 or 101 and the row position. Tapping the goods area opens a goods list screen.
 * Message edits are written straight into the shop model, which is the same object held in the
 * list passed to the constructor.
 */
package com.caldemex.wwadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.util.CommonUtil;
import com.caldemex.wwactivity.CartInvoiceAct;
import com.caldemex.wwactivity.CartOrderGoodsAct;
import com.caldemex.wwactivity.TimePickerAct;
import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import com.caldemex.wwresponse.innermodel.CartShopModel;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

public class CartOrderShopAdapter extends BaseAdapter {
	private Context mContext;
	private List<CartShopModel> lists;
	/**
	 * Shown for any shop whose own delivery date is null or empty.
	 */
	private String defaultDeliveryDate;

	public CartOrderShopAdapter(Context mContext, List<CartShopModel> lists,
			String defaultDeliveryDate) {
		this.mContext = mContext;
		this.lists = lists;
		this.defaultDeliveryDate = defaultDeliveryDate;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list asks for no views and getItem is not reached.
		return lists == null ? 0 : lists.size();
	}

	@Override
	public CartShopModel getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_order_shop_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_order_num = (TextView) convertView
					.findViewById(R.id.tv_order_num);
			viewHolder.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			viewHolder.tv_buy_num = (TextView) convertView
					.findViewById(R.id.tv_buy_num);
			viewHolder.tv_totalMoney = (TextView) convertView
					.findViewById(R.id.tv_totalMoney);
			viewHolder.tv_subscribeMoney = (TextView) convertView
					.findViewById(R.id.tv_subscribeMoney);
			viewHolder.tv_product_num = (TextView) convertView
					.findViewById(R.id.tv_product_num);
			viewHolder.tv_sendtime = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			viewHolder.tv_sendmoney = (TextView) convertView
					.findViewById(R.id.tv_sendmoney);
			viewHolder.tv_invoice = (TextView) convertView
					.findViewById(R.id.tv_invoice);

			viewHolder.rel_send_time = (RelativeLayout) convertView
					.findViewById(R.id.rel_send_time);
			viewHolder.rel_invoice = (RelativeLayout) convertView
					.findViewById(R.id.rel_invoice);
			viewHolder.rel_product = (RelativeLayout) convertView
					.findViewById(R.id.rel_product);

			viewHolder.ll_pics = (LinearLayout) convertView
					.findViewById(R.id.ll_pics);
			viewHolder.et_msg = (EditText) convertView
					.findViewById(R.id.et_msg);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final CartShopModel model = getItem(position);

		// position + 1 numbers the rows from 1, so the first shop reads as order 1.
		viewHolder.tv_order_num.setText("订单" + (position + 1) + "：");
		viewHolder.tv_shop_name.setText(model.getShopName());
		viewHolder.tv_buy_num.setText("共" + model.getSpecies() + "件");
		viewHolder.tv_totalMoney.setText("小计￥"
				+ NumberFormat.getInstance().format(model.getTotalMount()));
		// The deposit line is set to an empty string rather than hidden when there is no positive
		// deposit, which also clears any text a recycled row carried.
		viewHolder.tv_subscribeMoney.setText(model.getSubscription() > 0 ? "订金￥"
				+ NumberFormat.getInstance().format(model.getSubscription())
				: "");
		// A null goods list counts as zero products.
		viewHolder.tv_product_num.setText((model.getGoodsList() == null ? 0
				: model.getGoodsList().size()) + "个商品");
		if (!TextUtils.isEmpty(model.getDeliveryDate())) {
			viewHolder.tv_sendtime.setText(model.getDeliveryDate());
		} else {
			viewHolder.tv_sendtime.setText(defaultDeliveryDate);
		}
		// 发票处理
		if (model.getInvoiceType() == 1) {
			viewHolder.tv_invoice.setText("不开发票");
		} else if (model.getInvoiceType() == 2) {
			viewHolder.tv_invoice.setText("个人");
		} else if (model.getInvoiceType() == 3) {
			// Type 3 shows the invoice header the user entered. Types other than 1 to 3 leave the
			// text unchanged.
			viewHolder.tv_invoice.setText(model.getInvoiceHeader());
		}
		List<CartGoodsModel> goods = model.getGoodsList();
		// Cleared on every bind because a recycled row still holds the previous shop's thumbnails.
		// Without this, the images would pile up.
		viewHolder.ll_pics.removeAllViews();
		if (goods != null && goods.size() > 0) {
			// One params object, 34 by 45 dp with a 10 dp left margin, is shared by all
			// thumbnails. dip2px converts these sizes to pixels for the screen density.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonUtil
							.dip2px(mContext.getApplicationContext(), 34.0f),
					CommonUtil
							.dip2px(mContext.getApplicationContext(), 45.0f));
			params.setMargins(CommonUtil.dip2px(mContext.getApplicationContext(), 10.0f), 0,
					0, 0);
			for (int i = 0; i < goods.size(); i++) {
				ImageView imageView = new ImageView(mContext);
				imageView.setLayoutParams(params);
				String goodsImg = goods.get(i).getGoodsImg();
				// A null, blank or whitespace-only image URL is passed to Picasso as null instead
				// of the raw string.
				Picasso.with(mContext.getApplicationContext())
						.load(goodsImg == null || goodsImg.trim().length() == 0 ? null : goodsImg).into(imageView);
				viewHolder.ll_pics.addView(imageView);
			}
		}

		// event
		viewHolder.rel_send_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listeners are rebuilt on each bind, so they capture this row's position and
				// model rather than those of a recycled row. The context must be an Activity,
				// because it is cast to start the picker for a result with request code 100.
				Intent intent = new Intent(mContext, TimePickerAct.class);
				intent.putExtra("position", position);
				// An empty string replaces a null or empty date, so the picker always receives a
				// non-null time extra.
				intent.putExtra("time",
						TextUtils.isEmpty(model.getDeliveryDate()) ? ""
								: model.getDeliveryDate());
				((Activity) mContext).startActivityForResult(
						intent, 100);
			}
		});
		viewHolder.rel_invoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 101 marks this as the invoice edit. The extras carry the row
				// position and the shop's current invoice type and header.
				Intent intent = new Intent(mContext, CartInvoiceAct.class);
				intent.putExtra("position", position);
				intent.putExtra("invoiceType", model.getInvoiceType());
				intent.putExtra("invoiceHeader", model.getInvoiceHeader());
				((Activity) mContext).startActivityForResult(intent,
						101);
			}
		});
		viewHolder.rel_product.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CartOrderGoodsAct.class);
				// The goods list travels as a Serializable extra, so the list instance handed in
				// must be serializable.
				intent.putExtra("data", (Serializable) model.getGoodsList());
				((Activity) mContext).startActivity(intent);
			}
		});

		// Msg
		// a recycled view still carries the watcher of its previous item
		if (viewHolder.msgWatcher != null) {
			viewHolder.et_msg.removeTextChangedListener(viewHolder.msgWatcher);
		}
		// The text is set while no watcher is attached, so loading the stored comment writes
		// nothing back into any model. The cursor is then placed at the end of the text.
		viewHolder.et_msg.setText(model.getComments());
		viewHolder.et_msg.setSelection(model.getComments().length());
		viewHolder.msgWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change copies the full text into this row's model, so the message survives
				// scrolling when the row is later rebuilt from the model.
				model.setComments(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		viewHolder.et_msg.addTextChangedListener(viewHolder.msgWatcher);
		return convertView;
	}

	class ViewHolder {
		TextView tv_order_num, tv_shop_name, tv_buy_num, tv_totalMoney,
				tv_subscribeMoney, tv_product_num, tv_sendtime, tv_sendmoney,
				tv_invoice;
		RelativeLayout rel_send_time, rel_invoice, rel_product;
		LinearLayout ll_pics;
		EditText et_msg;
		/**
		 * Kept so that the next bind can detach it before reusing the EditText.
		 */
		TextWatcher msgWatcher;
	}

}
