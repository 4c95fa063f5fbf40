/*
 * Binds each order to a row with a fixed state label, its number, creation and confirmation times,
 * totals and one sub-row per goods item, with the cancel button always hidden. The pay button's
 * only action is getShoppingCartData, which checks network access, posts the order id with the
 * logged-in user's mobile and user id, and opens CartShoppingCartAct when the server answers with
 * code 200. Rows are recycled through a ViewHolder stored in the row's tag, and the context must
 * be a BaseActivity because the request is built and registered on it.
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

/**
 * 已经收货
 */
public class OrderListAdapter3 extends BaseAdapter {

	/**
	 * Held as passed in; every method indexes into it, so positions must stay below its size.
	 */
	private List<OrderItem> mList;
	private Context mContext;

	public OrderListAdapter3(Context context, List<OrderItem> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_item3, null);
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
		// Hidden on every bind, fresh or recycled, so this adapter never shows the cancel button.
		viewHolder.btn_cancle_order.setVisibility(View.GONE);
		viewHolder.tv_order_other_info.setText("确认时间" + mList.get(position).getSuccessTime());

		viewHolder.tv_order_number.setText("订单编号：" + mList.get(position).getNo());
		viewHolder.tv_order_time.setText(mList.get(position).getCreateTime() + "");
		// Values are concatenated, not summed: total 100 and freight 10 read 合计100元 （运费10元).
		viewHolder.tv_all_money.setText("合计" + mList.get(position).getTotalAmount() + "元"
				+" （运费" + mList.get(position).getFreight() + "元)");
		viewHolder.tv_state.setText("已经收货");

		// Set on each bind so the captured position matches the order now shown.
		viewHolder.btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getShoppingCartData(mList.get(position).getId()+"");

			}
		});

		// 添加商品
		viewHolder.linear_goods_list.removeAllViews();
		// The container was just cleared because a recycled row keeps the previous order's goods;
		// each sub-row is filled, then added.
		for (int i = 0; i < mList.get(position).getGoodsList().size(); i++) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_goods_item, null);

			ImageView iv_production = (ImageView) v.findViewById(R.id.iv_production);
			TextView tv_production_name = (TextView) v.findViewById(R.id.tv_production_name);
			TextView tv_production_money = (TextView) v.findViewById(R.id.tv_production_money);
			TextView tv_production_count = (TextView) v.findViewById(R.id.tv_production_count);

			tv_production_name.setText(mList.get(position).getGoodsList().get(i).getGoodsName() + "");
			tv_production_money.setText(mList.get(position).getGoodsList().get(i).getPrice() + "");
			tv_production_count.setText("元*" + mList.get(position).getGoodsList().get(i).getGoodsNumber());

			String url =mList.get(position).getGoodsList().get(i).getGoodsImg();
			// Picasso runs only for a non-empty URL; a freshly inflated sub-row otherwise keeps
			// the layout's own image.
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(mContext).load(url)
						.error(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4))
						.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4))
						.into(iv_production);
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

	private void getShoppingCartData(String  orderId) {
		// The cast requires the context to be a BaseActivity, used both to build the post and to
		// register it.
		final BaseActivity activity = (BaseActivity) mContext;

		// Without network only a toast appears: no progress dialog opens and no request is sent.
		if (!NetworkStatus.isAccessNetwork(mContext)) {
			ToastUtil.showToast(Contants.network_unusefull);
		} else {

			ProgressDialogUtil.initProgressDialog(mContext);
			// 1.请求参数
			// 2.包裹到参数baseModel中
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("orderId", orderId);
			// With no login data, mobile and userId are sent as empty strings rather than left
			// out; otherwise each value is turned into a string.
			map.put("mobile", Contants.getLoginData() == null ? "" : Contants.getLoginData().getMobile() + "");
			map.put("userId", Contants.getLoginData() == null ? "" : Contants.getLoginData().getUserId() + "");

			// The map becomes the request data under interface number 600001.
			RequestBaseParentModel base = new RequestBaseParentModel("600001",
					map);

			HttpPostRunnable<ResponseShopList> post = new HttpPostRunnable<ResponseShopList>(activity, base,
					"", ResponseShopList.class, new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							// The dialog closes before any branch, so each success result ends it.
							ProgressDialogUtil.canclePregressDialog();
							if (null == result) {
								ToastUtil.showToast(Contants.service_error);
							} else {
								ResponseShopList response = (ResponseShopList) result;
								// Only code 200 opens the cart screen, started without extras; any
								// other code shows the server's info text.
								if (response.getCode() != 200) {
									ToastUtil.showToast(response.getInfo());
								} else {
									Intent intent = new Intent(mContext, CartShoppingCartAct.class);
									mContext.startActivity(intent);
								}
							}
						}

						@Override
						public void onFail(HttpException e) {
							// Failure closes the dialog and shows the generic service error, while
							// cancel only closes it.
							ProgressDialogUtil.canclePregressDialog();
							ToastUtil.showToast(Contants.service_error);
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

}
