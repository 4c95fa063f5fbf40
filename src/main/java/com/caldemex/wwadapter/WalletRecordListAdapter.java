/*
 * Lists wallet records as rows of state, time and amount, reusing row views through a holder
 * stored in the view tag. Each field is checked for null, so a missing value shows as empty text
 * instead of "null".
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.model.WalletItem;

import java.util.List;

/**
 * 账户明细：状态、时间、金额
 */
public class WalletRecordListAdapter extends BaseAdapter {

	private Context mContext;

	private List<WalletItem> mList;

	public WalletRecordListAdapter(Context context, List<WalletItem> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_wallet_record_item, null);
			holder = new ViewHolder();
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WalletItem item = mList.get(position);
		// All three fields are rewritten on every bind, so a recycled row never keeps another
		// record's text.
		holder.tv_state.setText(item.getStateStr() == null ? "" : item.getStateStr());
		holder.tv_time.setText(item.getCreateTime() == null ? "" : item.getCreateTime());
		// The yuan sign is added only when an amount exists. A null amount leaves the cell empty
		// rather than showing the sign alone, and an amount that prints as 12.5 shows as ￥12.5.
		holder.tv_money.setText(item.getAmount() == null ? "" : "￥" + item.getAmount());
		return convertView;
	}

	/**
	 * Caches the three text views of one inflated row.
	 */
	class ViewHolder {
		TextView tv_state, tv_time, tv_money;
	}
}
