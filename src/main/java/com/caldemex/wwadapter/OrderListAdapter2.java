/*
 * Binds each order to a row with a fixed state label, order number, creation and pay times, totals
 * and one sub-row per goods item, where the order type decides whether the cancel button shows and
 * whether the deposit joins the totals text. Rows are recycled through a ViewHolder in the row's
 * tag, so visibility and goods sub-rows are reset on each bind. The pay button asks for
 * confirmation in a dialog, after which ConfigOrder posts the order id; on a non-null reply the
 * hosting OrderListActivity reloads its data. The context must therefore be a BaseActivity for the
 * dialog and request, and an OrderListActivity for the reload.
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
import com.caldemex.custom.wwview.ActionCommonDialog;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.OrderListActivity;
import com.caldemex.wwactivity.ReLoginActivity;
import com.caldemex.wwmodel.OrderItem;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestConfigOrder;
import com.caldemex.wwresponse.model.ResponseBaseModel;

import java.util.List;

/** 待收货 待发货*/
public class OrderListAdapter2 extends BaseAdapter {

	/**
	 * Held as passed in; every method indexes into it, so positions must stay below its size.
	 */
	private List<OrderItem> mList;
	private Context mContext;

	public OrderListAdapter2(Context context, List<OrderItem> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int item) {

		return mList.get(item);
	}

	@Override
	public long getItemId(int id) {

		// The row position itself serves as the id.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflation and lookups happen only when no recycled row is offered; otherwise the
		// ViewHolder comes back from the row's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_item2, null);
			viewHolder = new ViewHolder();
			viewHolder.linear_goods_list = (LinearLayout) convertView.findViewById(R.id.linear_goods_list);
			viewHolder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
			viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.tv_all_money = (TextView) convertView.findViewById(R.id.tv_all_money);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.tv_order_other_info = (TextView) convertView.findViewById(R.id.tv_order_other_info);
			viewHolder.btn_cancle_order = (Button) convertView.findViewById(R.id.btn_cancle_order);
			viewHolder.btn_pay = (Button) convertView.findViewById(R.id.btn_pay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The same label is set for every order, whatever its type.
		viewHolder.tv_state.setText("等待收货");

		// Type 1 and any type other than 2 show the cancel button and the plain total; type 2
		// hides the button and appends the deposit, so total 100, freight 10 and deposit 30 read
		// 合计100元 （运费10元) 支付定金￥30. Every branch sets visibility, so a recycled row never keeps a
		// hidden button.
		if (mList.get(position).getOrderType() == 1) {
			viewHolder.btn_cancle_order.setVisibility(View.VISIBLE);
			viewHolder.tv_all_money.setText("合计" + mList.get(position).getTotalAmount() + "元"
					+" （运费" + mList.get(position).getFreight() + "元)");
		}else if (mList.get(position).getOrderType() == 2) {
			viewHolder.btn_cancle_order.setVisibility(View.GONE);
			viewHolder.tv_all_money.setText("合计" + mList.get(position).getTotalAmount() + "元"
					+" （运费"+mList.get(position).getFreight() + "元) 支付定金￥"+mList.get(position).getSubscription());
		}else {
			viewHolder.btn_cancle_order.setVisibility(View.VISIBLE);
			viewHolder.btn_cancle_order.setVisibility(View.VISIBLE);
			viewHolder.tv_all_money.setText("合计" + mList.get(position).getTotalAmount() + "元"
					+" （运费" + mList.get(position).getFreight() + "元)");
		}

		viewHolder.tv_order_other_info.setText("付款时间" + mList.get(position).getPayTime());
		viewHolder.tv_order_number.setText("订单编号：" + mList.get(position).getNo());
		viewHolder.tv_order_time.setText(mList.get(position).getCreateTime() + "");

		// Set on each bind so the captured position matches the order now shown; it opens
		// ReLoginActivity with order id, total and freight, each as a string.
		viewHolder.btn_cancle_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, ReLoginActivity.class);
				it.putExtra("OrderId", mList.get(position).getId() + "");
				it.putExtra("TotalMoney", mList.get(position).getTotalAmount() + "");
				it.putExtra("Freight", mList.get(position).getFreight() + "");
				mContext.startActivity(it);

			}
		});

		viewHolder.btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only okAction acts, passing the order id to ConfigOrder; cancleAction is empty.
				new ActionCommonDialog() {
					@Override
					public void okAction() {
						ConfigOrder(mList.get(position).getId()+"");
					}

					@Override
					public void cancleAction() {
					}
				}.showCommonDialog((BaseActivity) mContext, true, "确认", "返回", "确认收货？");
			}
		});

		// 添加商品
		viewHolder.linear_goods_list.removeAllViews();
		// The container was just cleared because a recycled row keeps the previous order's goods;
		// each sub-row is filled before it is added.
		for (int i = 0; i < mList.get(position).getGoodsList().size(); i++) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_goods_item, null);

			ImageView iv_production = (ImageView) v.findViewById(R.id.iv_production);
			TextView tv_production_name = (TextView) v.findViewById(R.id.tv_production_name);
			TextView tv_production_money = (TextView) v.findViewById(R.id.tv_production_money);
			TextView tv_production_count = (TextView) v.findViewById(R.id.tv_production_count);

			tv_production_name.setText(mList.get(position).getGoodsList().get(i).getGoodsName() + "");
			tv_production_money.setText(mList.get(position).getGoodsList().get(i).getPrice() + "");
			tv_production_count.setText("元*" + mList.get(position).getGoodsList().get(i).getGoodsNumber());

			String url = mList.get(position).getGoodsList().get(i).getGoodsImg();
			// Picasso runs only for a non-empty URL; a freshly inflated sub-row otherwise keeps
			// the layout's own image.
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(mContext).load(url).error(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4))
						.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4)).into(iv_production);
			}

			viewHolder.linear_goods_list.addView(v);
		}

		return convertView;

	}

	/**
	 * Caches one row's child-view lookups and is stored as the row's tag.
	 */
	static class ViewHolder {
		private LinearLayout linear_goods_list;
		TextView tv_order_number; // 订单编号
		TextView tv_order_time; // 订单时间
		TextView tv_all_money; // 付款的总价格
		TextView tv_state; // 订单状态
		TextView tv_order_other_info; // 订单其他订单信息
		Button btn_cancle_order; // 取消订单
		Button btn_pay; // 付款
	}



	/**
	 * 确认收货
	 * @param orderId 订单ID
	 */
	private void ConfigOrder(String orderId) {
		// The cast requires the context to be a BaseActivity; the request is built with it and
		// registered on it through addRequest.
		final BaseActivity activity = (BaseActivity) mContext;
		// The progress dialog opened here is closed on each callback path: success, failure and
		// cancel.
		ProgressDialogUtil.initProgressDialog(mContext);

		// 1.请求参数
		RequestConfigOrder request = new RequestConfigOrder();
		request.setOrderId(orderId);
		// 2.包裹到参数baseModel中
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("600012");// 1.接口编号(必填）
		baseModel.setData(request);// 2.接口参数(必填)

		// 3.执行请求
		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(activity, baseModel, "",
				ResponseBaseModel.class, new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						ResponseBaseModel response = (ResponseBaseModel) result;

						// A null response only shows the generic service error; a non-null one
						// shows its info text whatever its content and then asks the context, cast
						// to OrderListActivity, to reload.
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							ProgressDialogUtil.canclePregressDialog();
						} else {
							ProgressDialogUtil.canclePregressDialog();
							ToastUtil.showToast(response.getInfo()+"");
							((OrderListActivity)mContext).reflashData();
						}
					}

					@Override
					public void onFail(HttpException e) {
						// Failure only closes the progress dialog and shows no message.
						ProgressDialogUtil.canclePregressDialog();
					}

					@Override
					public void onCancle() {
						ProgressDialogUtil.canclePregressDialog();
					}
				});

		// The post runs on the shared client and is then registered with the activity through
		// addRequest.
		HttpClientCustom.getInstance().execute(post);
		activity.addRequest(post);
	}
}
