/*
 * Shows SonFilterHouseModel items as checkbox rows built from the technician filter list layout,
 * with each checkbox carrying the item's name and checked flag. Count, item and id all come
 * straight from the list handed to the constructor.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.caldemex.R;
import com.caldemex.wwViewHolder.SonFilterHouseViewHolder;
import com.caldemex.wwmodel.SonFilterHouseModel;

import java.util.HashMap;
import java.util.List;

public class TechnicianFileterListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SonFilterHouseModel> mList;
	private static HashMap<Integer, Boolean> isSelected;

	public TechnicianFileterListAdapter(Context context,
			List<SonFilterHouseModel> filterHouseModelsList) {

		mContext = context;
		mList = filterHouseModelsList;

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

		// Each item's id is its position, so any reordering changes the ids.
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SonFilterHouseViewHolder holder = null;
		// New rows are inflated and tagged with a holder; reused rows fetch that holder instead of
		// looking up the checkbox again.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_technician_filter_list_item, null);

			holder = new SonFilterHouseViewHolder();

			holder.checBok = (CheckBox) convertView.findViewById(R.id.item_cb);

			convertView.setTag(holder);

		} else {

			holder = (SonFilterHouseViewHolder) convertView.getTag();
		}

		holder.checBok.setText(mList.get(position).getName());

		// Setting the checked state on every bind clears any tick left over from the item the row
		// showed before.
		holder.checBok.setChecked(mList.get(position).isChecked());

		return convertView;
	}

}
