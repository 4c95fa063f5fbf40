/*
 * Binds each order in the list to a row showing its number, creation time, total with freight, a
 * state label and one sub-row per goods item, plus buttons that open the cancel and detail
 * screens. getView reuses rows through a ViewHolder kept in the row's tag, so each bind must reset
 * whatever an earlier order changed, such as the extra-amount view's visibility and the goods
 * sub-rows. The context inflates views, loads images and starts activities, and it is cast to
 * BaseActivity when the cancel dialog is shown.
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
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.OrderCancleActivity;
import com.caldemex.wwactivity.OrderDetailActivity;
import com.caldemex.wwmodel.OrderItem;

import java.util.List;

/**
 * 待支付
 */
public class OrderListAdapter1 extends BaseAdapter {

	/**
	 * Held as passed in; getCount, getItem and getView all index into it, so a position is valid
	 * only while it is below the list's size.
	 */
	private List<OrderItem> mList;
	/**
	 * Must be a BaseActivity, since the cancel button casts it to one to show the dialog.
	 */
	private Context mContext;

	public OrderListAdapter1(Context context, List<OrderItem> list) {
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

		// The row position itself serves as the id, so ids follow list order.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Child views are inflated and looked up only when no recycled row is offered; a recycled
		// row brings its ViewHolder back through getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_item1, null);
			viewHolder = new ViewHolder();
			viewHolder.linear_goods_list = (LinearLayout) convertView.findViewById(R.id.linear_goods_list);
			viewHolder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
			viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.tv_all_money = (TextView) convertView.findViewById(R.id.tv_all_money);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.tv_other_money = (TextView) convertView.findViewById(R.id.tv_other_money);
			viewHolder.tv_order_other_info = (TextView) convertView.findViewById(R.id.tv_order_other_info);
			viewHolder.btn_cancle_order = (Button) convertView.findViewById(R.id.btn_cancle_order);
			viewHolder.btn_pay = (Button) convertView.findViewById(R.id.btn_pay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Hidden first so that a recycled row which last showed state 101 or 102 does not keep the
		// amount visible for another state.
		viewHolder.tv_other_money.setVisibility(View.GONE);

		// The state code picks the state label, the pay button's label and whether the extra
		// amount shows; only 101 and 102 show it.
		switch (mList.get(position).getState()) {
		case 101:
			viewHolder.tv_state.setText("等待付款");
			viewHolder.btn_pay.setText("立即支付");
			viewHolder.tv_other_money.setVisibility(View.VISIBLE);
			break;
		case 102:
			viewHolder.tv_state.setText("已付定金");
			viewHolder.tv_other_money.setVisibility(View.VISIBLE);
			viewHolder.btn_pay.setText("付余款");
			break;
		// Any other state clears the label and gives the pay button placeholder text.
		default:
			viewHolder.tv_state.setText("");
			viewHolder.btn_pay.setText("未知");
			viewHolder.tv_other_money.setVisibility(View.GONE);
			break;
		}

		viewHolder.tv_order_number.setText("订单编号：" + mList.get(position).getNo());
		viewHolder.tv_order_time.setText(mList.get(position).getCreateTime() + "");
		// Values are concatenated as they are, not summed here: a total of 100 and freight of 10
		// read 合计100元 （运费10元).
		viewHolder.tv_all_money.setText("合计" + mList.get(position).getTotalAmount() + "元"
		+" （运费" + mList.get(position).getFreight() + "元)");

		// Set on every bind; whether it is seen depends only on the state switch above.
		viewHolder.tv_other_money.setText("￥" + mList.get(position).getSubscription());
		// Listeners are set on every bind, replacing those a recycled row carried, so the captured
		// final position points at the order now shown.
		viewHolder.btn_cancle_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new ActionCommonDialog() {
					@Override
					public void okAction() {
					}

					@Override
					public void cancleAction() {
						// Only cancleAction acts and okAction is empty; the order id goes as a
						// string under the key OrderId.
						Intent it = new Intent(mContext, OrderCancleActivity.class);
						it.putExtra("OrderId", mList.get(position).getId() + "");
						mContext.startActivity(it);
					}
				}.showCommonDialog((BaseActivity) mContext, true, "返回", "取消订单", "取消订单后将不能恢复，确认取消订单？");
			}
		});

		viewHolder.btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pay button opens the detail screen with the order id; no payment request is
				// sent from this adapter.
				String orderID = mList.get(position).getId() + "";
				Intent it = new Intent(mContext, OrderDetailActivity.class);
				it.putExtra("OrderId", orderID);
				mContext.startActivity(it);

			}
		});

		// 添加商品
		viewHolder.linear_goods_list.removeAllViews();
		// The container is emptied just before this loop because a recycled row still holds the
		// previous order's goods; one new sub-row is inflated per goods item.
		for (int i = 0; i < mList.get(position).getGoodsList().size(); i++) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.ww_order_list_goods_item, null);
			viewHolder.linear_goods_list.addView(v);

			ImageView iv_production = (ImageView) v.findViewById(R.id.iv_production);
			TextView tv_production_name = (TextView) v.findViewById(R.id.tv_production_name);
			TextView tv_production_money = (TextView) v.findViewById(R.id.tv_production_money);
			TextView tv_production_count = (TextView) v.findViewById(R.id.tv_production_count);

			tv_production_name.setText(mList.get(position).getGoodsList().get(i).getGoodsName() + "");
			tv_production_money.setText(mList.get(position).getGoodsList().get(i).getPrice() + "");
			// The unit text leads the count, so price 12 and count 3 show as 12 beside 元*3.
			tv_production_count.setText("元*" + mList.get(position).getGoodsList().get(i).getGoodsNumber());

			String url = mList.get(position).getGoodsList().get(i).getGoodsImg();
			// Picasso runs only for a non-empty URL; each sub-row is freshly inflated, so a
			// skipped load leaves the layout's own image rather than a stale one.
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(mContext).load(url).error(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4))
						.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_case_3x4)).into(iv_production);
			}
		}

		return convertView;

	}

	/**
	 * Caches one row's child-view lookups; attached as the row's tag and read back when the row is
	 * reused.
	 */
	static class ViewHolder {
		private LinearLayout linear_goods_list;
		TextView tv_order_number; // 订单编号
		TextView tv_order_time; // 订单时间
		TextView tv_all_money; // 付款的总价格
		TextView tv_state; // 订单状态
		TextView tv_other_money; // 付款其他钱的
		TextView tv_order_other_info; // 订单其他订单信息
		Button btn_cancle_order; // 取消订单
		Button btn_pay; // 付款
	}
}
