/*
 * Lists label and amount pairs, one CommonLRModel per row with a left text and a right text. The
 * adapter keeps the list it was given, so the caller changes that list and then calls
 * notifyDataSetChanged.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.wwmodel.CommonLRModel;

import java.util.List;

/**
 * 金额明细：每行左边是名称，右边是金额
 */
public class CartOrderMoneyDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommonLRModel> mList;

	public CartOrderMoneyDetailAdapter(Context context, List<CommonLRModel> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CommonLRModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The ViewHolder is stored as the row's tag, so findViewById runs only when a row is first
		// inflated. Recycled rows only have their two texts reset.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_order_money_detail_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_left = (TextView) convertView.findViewById(R.id.tv_left);
			viewHolder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CommonLRModel model = getItem(position);
		viewHolder.tv_left.setText(model.getLeft());
		viewHolder.tv_right.setText(model.getRight());
		return convertView;
	}

	/**
	 * Holds the two text views found once for each inflated row.
	 */
	class ViewHolder {
		TextView tv_left, tv_right;
	}

}
