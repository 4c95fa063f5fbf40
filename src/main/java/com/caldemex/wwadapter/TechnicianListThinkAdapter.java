/*
 * Binds designer search results to rows with a round avatar, a name and a post. Row views are
 * reused through a holder kept in the view tag. Each bind cancels any pending avatar load before
 * starting a new one, and Picasso crops the new image to a circle through ImageUtil.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.util.ImageUtil;
import com.caldemex.wwresponse.innermodel.TechnicianThinkItem;

import java.util.List;

/**
 * 按名称搜索到的设计师：圆形头像、姓名、职位
 */
public class TechnicianListThinkAdapter extends BaseAdapter {

	private Context mContext;

	private List<TechnicianThinkItem> mList;

	public TechnicianListThinkAdapter(Context context, List<TechnicianThinkItem> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_technician_think_list_item, null);
			holder = new ViewHolder();
			holder.imguser = (ImageView) convertView.findViewById(R.id.imguser);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_post = (TextView) convertView.findViewById(R.id.tv_post);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TechnicianThinkItem item = mList.get(position);
		// Appending "" turns a null name or post into the text "null" instead of throwing.
		holder.tv_name.setText(item.getName() + "");
		holder.tv_post.setText(item.getPost() + "");
		// Cancel and clear before loading, so a reused row never shows, or later receives, the
		// avatar of an earlier item.
		Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.imguser);
		holder.imguser.setImageDrawable(null);
		// Only a non-empty avatar address starts a load. Otherwise the row keeps the cleared,
		// empty image.
		if (!TextUtils.isEmpty(item.getAvatar())) {
			Picasso.with(mContext.getApplicationContext()).load(item.getAvatar()).transform(new Transformation() {
				@Override
				public Bitmap transform(Bitmap source) {
					Bitmap bitmap = ImageUtil.getCircleBitmap(source);
					// When ImageUtil returns a new bitmap, the source is recycled, as Picasso
					// expects from a transformation. If it returns the same object, recycling it
					// would destroy the result, so that case is skipped.
					if (bitmap != source) {
						source.recycle();
					}
					return bitmap;
				}

				@Override
				public String key() {
					// Picasso includes this key in its cache key, so every circular crop here
					// shares "circle". A different transform would need a different key to keep
					// cached results apart.
					return "circle";
				}
			}).into(holder.imguser);
		}
		return convertView;
	}

	/**
	 * Holds the avatar view and the two text views, found once per inflated row.
	 */
	class ViewHolder {
		ImageView imguser;
		TextView tv_name, tv_post;
	}
}
