/*
 * Binds a list of CooperationActorInfo entries into item views for a horizontal scrolling strip.
 * Each item shows the actor name and a circular-cropped image loaded by Picasso. Each view keeps
 * an ActorViewHolder as its tag, so findViewById runs only when a new item view is inflated.
 */
package com.caldemex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.model.CooperationActorInfo;
import com.caldemex.util.ImageUtil;

import java.util.List;

/**
 * 联合出演adapter
 * 
 */
public class CooperationActorAdapter extends HorizontalScrollViewAdapter {
	private Context mContext;

	private List<CooperationActorInfo> mList;

	public CooperationActorAdapter(Context mContext,
			List<CooperationActorInfo> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The list is held by reference, not copied, so this reports its current size.
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ActorViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ActorViewHolder();
			// Inflating with the parent but attachToRoot false gives the item the parent's layout
			// params without adding it to the parent here.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.cooperation_actor_item, parent, false);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			viewHolder.tv_realName = (TextView) convertView
					.findViewById(R.id.tv_realName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ActorViewHolder) convertView.getTag();
		}
		CooperationActorInfo bean = mList.get(position);
		viewHolder.tv_realName.setText(bean.getActorName());
		Picasso.with(mContext.getApplicationContext())
				.load(bean.getImageUrl()).transform(new Transformation() {
					@Override
					public Bitmap transform(Bitmap source) {
						Bitmap bitmap = ImageUtil.getCircleBitmap(source);
						// Picasso expects the source to be recycled when a new bitmap is returned.
						// Recycling it when getCircleBitmap returned the same object would destroy
						// the result.
						if (bitmap != source) {
							source.recycle();
						}
						return bitmap;
					}

					@Override
					public String key() {
						return "circle";
					}
				}).into(viewHolder.img);

		return convertView;
	}

	private class ActorViewHolder {
		private ImageView img;
		private TextView tv_realName;
	}

}
