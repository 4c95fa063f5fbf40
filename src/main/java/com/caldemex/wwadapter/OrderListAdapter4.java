/*
 * Binds a list of OrderItem records to rows, each showing the order number, creation time, totals,
 * cancel time and a nested list of goods with Picasso-loaded images. The order state picks the
 * state label and which of the cancel button, pay button and deposit amount are shown. Only state
 * 401 makes the pay button visible; tapping it posts request "600001" with the order id and the
 * logged-in user's mobile and userId through HttpPostRunnable on HttpClientCustom, and opens
 * CartShoppingCartAct when the reply code is 200. The context must be a BaseActivity, because the
 * pay path casts it to one.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CartShoppingCartAct;
import com.caldemex.wwmodel.OrderItem;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseShopList;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapter4 extends BaseAdapter{

	private Context mContext;
	/**
	 * Kept by reference from the constructor, so getCount and getView always read the caller's
	 * current list.
	 */
	private List<OrderItem> mList;
	
	public OrderListAdapter4(Context context, List<OrderItem> list) {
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
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (null == contentView) {
			// Inflating with a null parent drops the layout params of the item layout's root; the
			// holder is stored as the tag so recycled rows skip the findViewById calls.
			contentView = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_item4, null);
			holder = new ViewHolder();
			holder.linear_goods_list = (LinearLayout) contentView.findViewById(R.id.linear_goods_list);
			holder.tv_order_number = (TextView) contentView.findViewById(R.id.tv_order_number);
			holder.tv_order_time = (TextView) contentView.findViewById(R.id.tv_order_time);
			holder.tv_all_money = (TextView) contentView.findViewById(R.id.tv_all_money);
			holder.tv_state = (TextView) contentView.findViewById(R.id.tv_state);
			holder.tv_other_money = (TextView) contentView.findViewById(R.id.tv_other_money);
			holder.tv_order_other_info = (TextView) contentView.findViewById(R.id.tv_order_other_info);
			holder.btn_cancle_order = (Button) contentView.findViewById(R.id.btn_cancle_order);
			holder.btn_pay = (Button) contentView.findViewById(R.id.btn_pay);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		
		// Recycled rows keep the visibility and text of the order they showed before, so
		// everything is reset first. Without this, a row that showed state 402 and is reused for a
		// 401 order would still show the refund button.
		holder.btn_cancle_order.setVisibility(View.GONE);
		holder.btn_pay.setVisibility(View.GONE);
		holder.tv_other_money.setVisibility(View.GONE);
		holder.tv_state.setText("");
		
		switch (mList.get(position).getState()) {
		case 401:
			holder.tv_state.setText("取消订单");
			holder.btn_pay.setVisibility(View.VISIBLE);
			break;
		case 402:
			holder.tv_state.setText("已付定金");
			holder.tv_other_money.setVisibility(View.VISIBLE);
			holder.btn_cancle_order.setVisibility(View.VISIBLE);
			holder.btn_cancle_order.setText("退款处理中");
			holder.btn_pay.setVisibility(View.GONE);
			break;
		case 403:
			holder.tv_state.setText("已付定金");
			holder.tv_other_money.setVisibility(View.VISIBLE);
			holder.btn_cancle_order.setVisibility(View.VISIBLE);
			holder.btn_cancle_order.setText("退款完成");
			holder.btn_pay.setVisibility(View.GONE);
			break;
		// Any other state leaves the label empty and every button and the deposit amount hidden.
		default:
			break;
		}
		
		// The cancel time is set for every state, not just the cancelled ones.
		holder.tv_order_other_info.setText("取消时间"+mList.get(position).getCancelTime());
		holder.tv_order_number.setText("订单编号："+mList.get(position).getNo());
		holder.tv_order_time.setText(mList.get(position).getCreateTime()+"");
		holder.tv_all_money.setText("合计"+mList.get(position).getTotalAmount()+"元 （运费"+mList.get(position).getFreight()+"元)");
		holder.tv_state = (TextView) contentView.findViewById(R.id.tv_state);
		holder.tv_other_money.setText("￥"+mList.get(position).getSubscription());
		
		// A new listener is set on each bind and captures this call's position, so a reused button
		// acts on the order it now shows.
		holder.btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getShoppingCartData(mList.get(position).getId()+"");
			}
		});
		
		// The container is cleared because a recycled row still holds the previous order's goods
		// views, which would otherwise pile up. Goods views are inflated fresh on every bind and
		// are never recycled.
		holder.linear_goods_list.removeAllViews();
		for(int i=0;i<mList.get(position).getGoodsList().size();i++){
			View view = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_goods_item, null);
			ImageView iv_production = (ImageView) view.findViewById(R.id.iv_production);
			TextView tv_production_name = (TextView) view.findViewById(R.id.tv_production_name);
			TextView tv_production_money = (TextView) view.findViewById(R.id.tv_production_money);
			TextView tv_production_count = (TextView) view.findViewById(R.id.tv_production_count);
			
			tv_production_name.setText(mList.get(position).getGoodsList().get(i).getGoodsName()+"");
			tv_production_money.setText(mList.get(position).getGoodsList().get(i).getPrice()+"");
			tv_production_count.setText("元*"+mList.get(position).getGoodsList().get(i).getGoodsNumber());
			
			String imgUrl = mList.get(position).getGoodsList().get(i).getGoodsImg();
			// A null or empty URL skips loading, so the image view keeps whatever the freshly
			// inflated layout gives it.
			if (!TextUtils.isEmpty(imgUrl)) {
				Picasso.with(mContext).load(imgUrl)
						.error(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4))
						.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4))
						.into(iv_production);
			}
			holder.linear_goods_list.addView(view);
		}
		return contentView;
	}

	static class ViewHolder {
		private LinearLayout linear_goods_list;
		TextView tv_order_time,tv_order_number,tv_all_money,tv_state,tv_other_money,tv_order_other_info;
		Button btn_cancle_order,btn_pay;
	}

	// 获取购物车数据
	private void getShoppingCartData(String id) {
		// The cast runs before the network check, so a context that is not a BaseActivity fails
		// even when offline.
		final BaseActivity activity = (BaseActivity) mContext;
		// 读取数据前需判断网络可用
		if (!NetworkStatus.isAccessNetwork(mContext)) {
			// When offline, no dialog is shown and no request is sent.
			ToastUtil.showToast(Contants.network_unusefull);
		} else {
			ProgressDialogUtil.initProgressDialog(mContext);
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("orderId", id);
			// With no login data, mobile and userId are sent as empty strings, and the request
			// still goes out.
			param.put("mobile",
					Contants.getLoginData() == null ? "" : Contants
							.getLoginData().getMobile() + "");
			param.put("userId", Contants.getLoginData()==null?"":Contants.getLoginData().getUserId()+"");
			RequestBaseParentModel requestModel = new RequestBaseParentModel(
					"600001", param);
			HttpPostRunnable<ResponseShopList> httpRequestor = new HttpPostRunnable<ResponseShopList>(
					activity,
					requestModel,
					"",
					ResponseShopList.class,
					new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							// Each of the three callbacks closes the progress dialog opened above,
							// so no outcome leaves it on screen.
							ProgressDialogUtil.canclePregressDialog();
							if (result == null) {
								ToastUtil.showToast(Contants.service_error);
							} else {
								ResponseShopList response = (ResponseShopList) result;
								// On any code other than 200 the server's info text is shown. On
								// 200 the response body is not read and only the cart screen is
								// opened.
								if (response.getCode() != 200) {
									ToastUtil.showToast(response.getInfo());
								}else{
									mContext.startActivity(new Intent(mContext,CartShoppingCartAct.class));
								}
							}
						}

						@Override
						public void onFail(HttpException exception) {
							ProgressDialogUtil.canclePregressDialog();
							ToastUtil.showToast(Contants.service_error);
						}

						@Override
						public void onCancle() {
							ProgressDialogUtil.canclePregressDialog();
						}
					});
			HttpClientCustom.getInstance().execute(httpRequestor);
			// The request is given to the shared client first and is then registered with the
			// hosting activity through addRequest.
			activity.addRequest(httpRequestor);
		}
	}
}
