/*
 * Shows a list of PeopleHour entries as grid cells. Each cell is a SquareLayout holding one text
 * view, with the time text on the first line and the state text on the second. Cells whose state
 * is 1 get one pair of text and background colors, and every other state value gets the other
 * pair. Recycled cells keep their views in a ViewHolder stored as the tag.
 */
package com.caldemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.view.SquareLayout;
import com.caldemex.model.PeopleHour;

import java.util.List;

public class TimeGridAdapter extends BaseAdapter {

	private List<PeopleHour> hours;
	private Context context;
	
	public TimeGridAdapter(Context context, List<PeopleHour> hours) {
		this.context = context;
		this.hours = hours;
	}

	@Override
	public int getCount() {
		return hours.size();
	}

	@Override
	public Object getItem(int position) {
		return hours.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with a null root drops any layout params declared on the item's root
			// element.
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_time_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_time_str=(TextView)convertView.findViewById(R.id.tv_time_str);
			viewHolder.squareLayout = (SquareLayout)convertView.findViewById(R.id.squareLayout);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches set color, background and text together, so a recycled cell never keeps
		// the colors of the hour it showed before.
		if(hours.get(position).getState()==1)
		{
			viewHolder.tv_time_str.setTextColor(context.getResources().getColor(R.color.botto_color_press));
			viewHolder.squareLayout.setBackgroundColor(context.getResources().getColor(R.color.time_true));
			viewHolder.tv_time_str.setText(hours.get(position).getTimeText()+"\n"+hours.get(position).getStateText());
		}else
		{
			viewHolder.tv_time_str.setTextColor(context.getResources().getColor(R.color.line));
			viewHolder.squareLayout.setBackgroundColor(context.getResources().getColor(R.color.time_false));
			viewHolder.tv_time_str.setText(hours.get(position).getTimeText()+"\n"+hours.get(position).getStateText());
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView tv_time_str;
		private SquareLayout squareLayout;
		
	}

}
