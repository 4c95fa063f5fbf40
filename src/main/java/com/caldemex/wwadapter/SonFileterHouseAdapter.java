/*
 * Binds a caller-supplied list of SonFilterHouseModel items to checkbox rows, one row per item,
 * showing each item's name and checked state. The list is kept by reference, not copied, so edits
 * the caller makes to it appear once the list view redraws.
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

public class SonFileterHouseAdapter extends BaseAdapter{

	private Context mContext;
	private List<SonFilterHouseModel> mList;
	private static HashMap<Integer, Boolean> isSelected;
	
	public SonFileterHouseAdapter(Context context,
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
		
		// The row position doubles as the item id, so ids are not stable and shift when items are
		// inserted or removed.
		return position;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SonFilterHouseViewHolder holder=null;
		// Only a new row is inflated and searched for its checkbox; a recycled row brings its
		// holder back through the view tag.
		if(convertView == null){
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_son_view_filter_house_item, null);
			
			holder = new SonFilterHouseViewHolder();
			
			holder.checBok = (CheckBox) convertView.findViewById(R.id.item_cb);

			convertView.setTag(holder);
			
		}else{
			
			holder = (SonFilterHouseViewHolder) convertView.getTag();
		}
		
		holder.checBok.setText(mList.get(position).getName());
		
		// The checked state is set on every bind because a recycled checkbox would otherwise keep
		// the previous item's state.
		holder.checBok.setChecked(mList.get(position).isChecked());
		
		return convertView;
	}

}
