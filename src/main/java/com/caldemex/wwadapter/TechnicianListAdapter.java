/*
 * Fills technician rows with name, post, fee, score, a star rating, labelled counts, a circular
 * avatar and a strip of case thumbnails. Tapping a thumbnail opens CaseClientAct for that case.
 * Rows are recycled through a ViewHolder stored in the view tag, so each bind resets every child
 * view: text is rewritten, any pending avatar load is replaced or cancelled, and the thumbnail
 * strip is emptied and rebuilt. Images load asynchronously through Picasso using the application
 * context.
 */
package com.caldemex.wwadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.ImageUtil;
import com.caldemex.wwactivity.CaseClientAct;
import com.caldemex.wwresponse.innermodel.TechnicianListCaseItem;
import com.caldemex.wwresponse.innermodel.TechnicianListTypeDataListItem;

import java.util.List;

public class TechnicianListAdapter extends BaseAdapter {

	private Context mContext;
	private List<TechnicianListTypeDataListItem> mList;

	/**
	 * The list is stored by reference, and every method indexes into it directly, so it must be
	 * non-null.
	 */
	public TechnicianListAdapter(Context context, List<TechnicianListTypeDataListItem> list) {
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
		// The position serves as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and view lookups happen only for new rows; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_technician_list_item, null);
			holder = new ViewHolder();

			holder.imguser = (ImageView) convertView.findViewById(R.id.imguser);
			holder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_post = (TextView) convertView.findViewById(R.id.tv_post);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			holder.tv_jobYear = (TextView) convertView.findViewById(R.id.tv_jobYear);
			holder.tv_caseQuantity = (TextView) convertView.findViewById(R.id.tv_caseQuantity);
			holder.tv_dpQuantity = (TextView) convertView.findViewById(R.id.tv_dpQuantity);
			holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			holder.linear_pics = (LinearLayout) convertView.findViewById(R.id.linear_pics);
			holder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(mList.get(position).getName());
		// Appending an empty string turns a non-text value into its string form before it is set.
		holder.tv_post.setText(mList.get(position).getPost() + "");
		holder.tv_price.setText(mList.get(position).getDesignFee() + "");
		holder.tv_score.setText(mList.get(position).getScore() + "");
		// Each count is shown after a fixed text label, and the job-year count also gets a unit
		// suffix.
		holder.tv_jobYear.setText("从业年限" + mList.get(position).getJobYear() + "年");
		holder.tv_caseQuantity.setText("案例" + mList.get(position).getCaseQuantity());
		holder.tv_dpQuantity.setText("点评" + mList.get(position).getDpQuantity());
		holder.tv_quantity.setText("预约" + mList.get(position).getQuantity());
		
		String headUrl = mList.get(position).getAvatar();
		
		if (!TextUtils.isEmpty(headUrl)) {
			// While the load runs, the default avatar is shown as a placeholder; it is also the
			// error image if the load fails.
			Picasso.with(mContext.getApplicationContext()).load(headUrl).error(mContext.getResources().getDrawable(R.drawable.ww_default_man))
					.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_man)).transform(new Transformation() {
						@Override
						public Bitmap transform(Bitmap source) {
							Bitmap bitmap = ImageUtil.getCircleBitmap(source);
							if (bitmap != source) {
								source.recycle();
							}
							return bitmap;
						}

						@Override
						public String key() {
							// The key makes Picasso cache the circular result apart from other
							// versions of the same URL.
							return "circle";
						}
					}).into(holder.imguser);
		} else {
			// Cancelling stops an earlier request for this recycled view from replacing the
			// default avatar when it finishes later.
			Picasso.with(mContext.getApplicationContext()).cancelRequest(holder.imguser);
			holder.imguser.setImageResource(R.drawable.ww_default_man);
		}

		// A recycled row still holds the previous item's thumbnails, so the strip is cleared
		// before it is rebuilt.
		holder.linear_pics.removeAllViews();
		
		int margin = DisplayUtil.dip2px(mContext, 11.0F);
		// four case thumbnails per row, separated by five margins
		int itemWidth = (int) ((DisplayUtil.getWidth() - margin * 5) * 0.25);
		
		// Thumbnails use a 4:3 shape; for example, with a 33 px margin on a 1080 px width, the
		// width is (1080 − 165) × 0.25 = 228 after truncation, and the height is 171.
		int itemHeight = (int) (itemWidth * 0.75);
		// All thumbnails in this row share this one params object, so each gets the same size and
		// left margin.
		RadioGroup.LayoutParams imgparams = new RadioGroup.LayoutParams(itemWidth, itemHeight);
		imgparams.leftMargin = margin;

		// One ImageView is built per case, but it is added to the strip only when the case has a
		// non-empty image URL.
		for (int i = 0; i < mList.get(position).getCaseBase().size(); i++) {
			ImageView view = new ImageView(mContext);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setLayoutParams(imgparams);
			
			// The cast requires every element of the case list to be a TechnicianListCaseItem; any
			// other type throws ClassCastException.
			String imageUrl = ((TechnicianListCaseItem) mList.get(position).getCaseBase().get(i)).getMainImg();
			// The id is held in a final local so the click listener below can capture it.
			final int id = ((TechnicianListCaseItem) mList.get(position).getCaseBase().get(i)).getId();
			
			if (!TextUtils.isEmpty(imageUrl)) {
				Picasso.with(mContext.getApplicationContext()).load(imageUrl)
						.error(mContext.getResources().getDrawable(R.drawable.ww_default_case_4x3))
						.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_case_4x3)).into(view);
				holder.linear_pics.addView(view);
			}
			

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(mContext, CaseClientAct.class);
					// The case id is passed as a string extra under "caseId".
					it.putExtra("caseId", id + "");
					
					mContext.startActivity(it);
					
				}
			});

		}
		// The rating view receives the same score shown as text.
		holder.lstart.setRating(mList.get(position).getScore());
		return convertView;
	}

	/**
	 * Caches the row's child views so that binding skips findViewById on recycled rows.
	 */
	class ViewHolder {
		ImageView imguser;
		RatingView lstart;
		TextView tv_name, tv_post, tv_price, tv_score, tv_jobYear, tv_caseQuantity, tv_dpQuantity, tv_quantity;
		LinearLayout linear_pics;
	}
}
