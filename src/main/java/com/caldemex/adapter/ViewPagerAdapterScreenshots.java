/*
 * Serves ViewPager pages, each a PhotoView showing one URL from images, with a default ad drawable
 * as the placeholder and error image. On the first instantiateItem call every page is inflated at
 * once and stored in viewmap by index. Later calls and destroyItem only attach or detach those
 * cached views. When type is 1, tapping a page opens CommonWebAct with the URL of the matching
 * FaxianAdListItem.
 */
package com.caldemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwresponse.innermodel.FaxianAdListItem;

import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerAdapterScreenshots extends PagerAdapter {
	private HashMap<Integer, View> viewmap;
	private String[] images;
	private Context context;
	/**
	 * Passed to each PhotoView's setEnabled. It stays true when the two-argument constructor is
	 * used.
	 */
	private boolean enabled=true;
	/**
	 * Only the value 1 turns on tap handling. The shorter constructors leave it at 0 and list
	 * null.
	 */
	private int type;
	List<FaxianAdListItem> list ;
	
	public ViewPagerAdapterScreenshots(Context context, String[] url) {
		this.context = context;
		this.images = url;
	}
	
	public ViewPagerAdapterScreenshots(Context context, String[] url,boolean enabled) {
		this.context = context;
		this.images = url;
		this.enabled=enabled;
	}
	
	public ViewPagerAdapterScreenshots(Context context, String[] url,boolean enabled,int type,List<FaxianAdListItem> list) {
		this.context = context;
		this.images = url;
		this.enabled=enabled;
		this.type=type;
		this.list=list;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Building every page up front means a request for any position, in any order, finds its
		// view already made.
		if (viewmap == null) {
			viewmap = new HashMap<Integer, View>();
			for (int i = 0; i < images.length; i++) {
				View v = LayoutInflater.from(context).inflate(R.layout.layout_screenshots, null);
				PhotoView pv = (PhotoView) v.findViewById(R.id.screenshot);
				pv.setEnabled(enabled);
				// A null or empty URL skips Picasso entirely, so that page shows no placeholder
				// either.
				if (!TextUtils.isEmpty(images[i])) {
					Picasso.with(MeiwoApplication.getInstance()).load(images[i]).error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_ad)).placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_ad)).into(pv);
				}
				viewmap.put(i, v);
				if (type==1) {
					// With type 1, list must hold at least as many items as images, because page i
					// reads item i.
					final FaxianAdListItem item=list.get(i);
					v.findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent=new Intent(context, CommonWebAct.class);
							intent.putExtra("data",new CommonWebModel(item.getUrl(), 0, ""));
							context.startActivity(intent);
						}
					});
				}
			}
		}
		final View vv = viewmap.get(position);
		// Adding a view that already has a parent throws, so a cached page that is still attached
		// is returned without being added again.
		if (vv.getParent() == null) {
			container.addView(vv);
		}
		return vv;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view leaves the container but stays in viewmap, so the same instance is reattached
		// later.
		container.removeView(viewmap.get(position));
	}
}
