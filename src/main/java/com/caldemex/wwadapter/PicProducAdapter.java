/*
 * Binds a list of HouseTypeDataListItem records to the rows of a ReflashLoadListView and also acts
 * as that list's scroll listener, which drives the list's load-more footer. getView fills in the
 * row text and sizes the main image from the screen width and the item's image type. It loads a
 * circular avatar and a round-cornered main image with Picasso and, only while the list is not
 * scrolling, lays tag views over the image through addTagView and getDirection. The scroll
 * callbacks write index and count fields on the list view and toggle isScrolling. The idle state
 * calls notifyDataSetChanged so that rows bound during scrolling get their tags. Tapping the
 * attention count posts a request through getData, whose success callback flips the item's collect
 * state and count in the shared list and refreshes the rows.
 */
package com.caldemex.wwadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pmmq.pmmqproject.ui.tag.TagInfo;
import com.pmmq.pmmqproject.ui.tag.TagView;
import com.pmmq.pmmqproject.ui.tag.TagViewLeft;
import com.pmmq.pmmqproject.ui.tag.TagViewRight;
import com.pmmq.pmmqproject.util.NormalUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.ImageUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.ShareActivity;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestLinganAttation;
import com.caldemex.wwresponse.innermodel.HouseTypeDataListItem;
import com.caldemex.wwresponse.innermodel.HouseTypeLabelListItem;
import com.caldemex.wwresponse.model.ResponseCollect;

import java.util.ArrayList;
import java.util.List;

public class PicProducAdapter extends BaseAdapter implements AbsListView.OnScrollListener{

	private Context mContext;
	/**
	 * Written by onScrollStateChanged; while it is true, getView clears the tag layer without
	 * rebuilding it, and the refresh on idle draws the tags again.
	 */
	private boolean isScrolling = false;
	/**
	 * The caller's list is kept by reference, not copied, and getData changes its items in place
	 * after a successful request.
	 */
	private List<HouseTypeDataListItem> mList;
	private ReflashLoadListView listView;

	public PicProducAdapter(Context context,List< HouseTypeDataListItem> list ,ReflashLoadListView list2) {
		mContext = context;
		mList = list;
		listView = list2;
		
		// An AbsListView holds a single scroll listener, so this replaces any earlier one and
		// makes this adapter the only source of the list's load-more fields.
		listView.setOnScrollListener(this);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listView.mFirstItemIndex = firstVisibleItem;
		// Both the last index and the count subtract two extra rows, so mLastItemIndex equals
		// mCount exactly when the last data row is visible; e.g. total 22, first 12, visible 10
		// gives 20 and 20.
		listView.mLastItemIndex = firstVisibleItem + visibleItemCount - 2;
		listView.mCount = totalItemCount - 2;
		// mEnoughCount is true only when some rows lie outside the viewport.
		if (totalItemCount > visibleItemCount) {
			listView.mEnoughCount = true;
		} else {
			listView.mEnoughCount = false;
		}
		// refresh the first items a few times so their tags get laid out
		if(firstVisibleItem < 10 && count < 5){
			this.notifyDataSetChanged();
			count ++;
		}
	}
	/**
	 * Counts the refreshes onScroll has made; once it reaches 5, onScroll stops calling
	 * notifyDataSetChanged for the rest of this adapter's life.
	 */
	int count;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state clears isScrolling and rebinds the visible rows with tags; fling and
		// touch scrolling both suppress tags.
		if (scrollState == SCROLL_STATE_IDLE) {
			isScrolling = false;
			this.notifyDataSetChanged();
		} else {
			isScrolling = true;
		}
		// A load starts only when loading more is enabled, the last data row is visible, scrolling
		// has stopped and the footer is not already in state 1; with auto load and refresh both
		// on, it also waits while the header is in state 2. Without auto load, the footer only
		// switches to state 2.
		if (listView.mCanLoadMore) {
			if (listView.mLastItemIndex == listView.mCount && scrollState == SCROLL_STATE_IDLE) {
				if (listView.mEndState != 1) {
					if (listView.mIsAutoLoadMore) {
						if (listView.mCanRefresh) {
							if (listView.mHeadState != 2) {
								// mEndState is set before onLoadMore, so a second idle event at
								// the bottom fails the check above and starts no duplicate load.
								listView.mEndState = 1;
								listView.onLoadMore();
								listView.changeEndViewByState();
							}
						} else {
							listView.mEndState = 1;
							listView.onLoadMore();
							listView.changeEndViewByState();
						}
					} else {
						listView.mEndState = 2;
						listView.changeEndViewByState();
					}
				}
			}
		} else {
			// With loading more disabled, a footer that is still visible is hidden and detached
			// from the list.
			if (listView.mEndRootView != null && listView.mEndRootView.getVisibility() == View.VISIBLE) {
				listView.mEndRootView.setVisibility(View.GONE);
				listView.removeFooterView(listView.mEndRootView);
			}
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, the root layout params from the row XML are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_pic_production_item, null);
			viewHolder = new ViewHolder();
			viewHolder.relative_tag = (RelativeLayout) convertView.findViewById(R.id.relative_tag);
			viewHolder.relative_root = (RelativeLayout) convertView.findViewById(R.id.relative_root);
			viewHolder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
			viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			viewHolder.tv_house_type = (TextView) convertView.findViewById(R.id.tv_house_type);
			viewHolder.tv_house_style = (TextView) convertView.findViewById(R.id.tv_house_style);
			viewHolder.tv_house_price = (TextView) convertView.findViewById(R.id.tv_house_price);
			viewHolder.tv_attation_count = (TextView) convertView.findViewById(R.id.tv_attation_count);
			viewHolder.tv_share_count = (TextView) convertView.findViewById(R.id.tv_share_count);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// StringBuilder.append turns a null field into the text "null" rather than throwing.
		viewHolder.tv_house_type.setText(new StringBuilder().append(mList.get(position).getAreaNumber()).append("平").append(mList.get(position).getDecorationTypes()).toString());
		viewHolder.tv_house_style.setText(new StringBuilder().append(mList.get(position).getDesignStyle()).toString());
		viewHolder.tv_house_price.setText(new StringBuilder().append(mList.get(position).getPrice()).append("万").append(mList.get(position).getDecorationWay()).toString());
		viewHolder.tv_attation_count.setText(new StringBuilder().append(mList.get(position).getAttentionCount()).toString());
		viewHolder.tv_share_count.setText(new StringBuilder().append(mList.get(position).getShareCount()).toString());
		
		Drawable right = null;
		// An isCollect value of 0 shows ww_collect, and any other value shows ww_collect_red.
		if (mList.get(position).getIsCollect() == 0) {
			right = mContext.getResources().getDrawable(R.drawable.ww_collect);
		}else {
			right = mContext.getResources().getDrawable(R.drawable.ww_collect_red);
		}
		// setCompoundDrawables draws nothing without bounds, so the icon is given its minimum
		// width and height.
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		viewHolder.tv_attation_count.setCompoundDrawables(right, null, null, null);
		
		// Image width is the screen width minus twice the side dimension; e.g. 1080 px with a 24
		// px dimension gives 1032.
		int iv_width = MeiwoApplication.getInstance().getResources().getDisplayMetrics().widthPixels
				- mContext.getResources().getDimensionPixelOffset(R.dimen.list_margin_padding_4_size_imageview)*2;
		int iv_height = 0;
		// Division runs before multiplication, so heights round down: width 1030 with type 2 gives
		// 1030/4 = 257, times 3 = 771, not 772. Any unlisted type falls back to 4:3.
		switch (mList.get(position).getImageType()) {
		case 1:						//1 = 1:1;  
			iv_height = iv_width; 
			break;
		case 2:						//2 = 4:3;  
			iv_height = iv_width/4*3;  
			break;
		case 3:						//3 = 3:4 
			iv_height = iv_width/3*4;   
			break;
		default:
			iv_height = iv_width/4*3;  
			break;
		}
		RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(iv_width, iv_height);
		viewHolder.iv_bg.setLayoutParams(viewParams);
		// Tags are cleared on every bind because the row may be recycled from another item.
		viewHolder.relative_tag.removeAllViews();
		if (!isScrolling) {
			// These are fractions of the image size where the company tag is placed; only the
			// vertical fraction depends on the image type.
			float offsetX = 0.3506f;
			float offsetY = 0.844f;
			switch (mList.get(position).getImageType()) {
			case 1:
				offsetX = 0.3506f;
				offsetY = 0.8915f;
				break;
			case 2:
				offsetX = 0.3506f;
				offsetY = 0.844f;
				break;
			case 3:
				offsetX = 0.3506f;
				offsetY = 0.9186f;
				break;
			default:
				offsetX = 0.3506f;
				offsetY = 0.844f;
				break;
			}
			// The labels are copied into a new list so the appended company tag never enters the
			// item's own label list; getLabelList must not return null, because addAll throws on
			// null.
			List<HouseTypeLabelListItem> listLabels = new ArrayList<HouseTypeLabelListItem>();
			listLabels.addAll(mList.get(position).getLabelList());
			if (!TextUtils.isEmpty(mList.get(position).getComName())) {
				HouseTypeLabelListItem data = new HouseTypeLabelListItem();
				data.setContent(new StringBuilder().append(mList.get(position).getComName()).toString());
				data.setObjId(mList.get(position).getCompanyId());
				// Tag flag 1 marks the company tag, which addTagView turns into a web link with
				// objId 0.
				data.setTagFlag(1);
				data.setOffsetX(offsetX);
				data.setOffsetY(offsetY);
				listLabels.add(data);
			}
			// addTagView reads iv_bg's current width and height; on a freshly inflated row these
			// are 0 until a layout pass, so the tags are placed correctly only on a later bind.
			addTagView(viewHolder.relative_tag,viewHolder.iv_bg,listLabels,mList.get(position));
		}
		
		String url = mList.get(position).getEmpAvatar();
		if (!TextUtils.isEmpty(url)) {
			Drawable error;
			// Sex 1 picks the male default, and any other value picks the female one; the same
			// drawable serves as placeholder and error image.
			if (mList.get(position).getSex() == 1) {
				error = mContext.getResources().getDrawable(R.drawable.ww_default_linggan_list_man);
			}else {
				error = mContext.getResources().getDrawable(R.drawable.ww_default_linggan_list_women);
			}
			Picasso.with(mContext).load(url).transform(new Transformation() {
				
				@Override
				public String key() {
					// Picasso joins this key with the URL to form its cache key, so it has to
					// differ from the main image's key to keep the two results apart.
					return "circle";
				}
				
				@Override
				public Bitmap transform(Bitmap bitmap) {
					Bitmap result = ImageUtil.getCircleBitmap(bitmap);
	                // Picasso expects the source to be recycled when a new bitmap is returned, and
	                // it must stay untouched when the helper returns the same bitmap.
	                if (result != bitmap) {
	                    bitmap.recycle();
	                }
	                return result;
				}
			})
			.error(error)
			.placeholder(error)
			.into(viewHolder.iv_head);
		}
		
		url = mList.get(position).getMainImg();
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(url).transform(new Transformation() {
				
				@Override
				public String key() {
					return "scale_round";
				}
				
				@Override
				public Bitmap transform(Bitmap bitmap) {
					// The bitmap is scaled first, then given corners with a 3 dp radius converted
					// to pixels; the source is recycled only when the final result is a different
					// bitmap.
					Bitmap result = ImageUtil.getRoundCornerBitmap(ImageUtil.getScaleBitmap(bitmap), DisplayUtil.dip2px(MeiwoApplication.getInstance(), 3));
	                if (result != bitmap) {
	                    bitmap.recycle();
	                }
	                return result;
				}
			})
			.error(mContext.getResources().getDrawable(R.drawable.ww_default_case_4x3))
			.placeholder(mContext.getResources().getDrawable(R.drawable.ww_default_case_4x3))
			.into(viewHolder.iv_bg);
		}
		
		viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// userId stays 0 when nobody is logged in; the profile page address is built from
				// the device UUID, this user id and the item's employee id.
				int userId = 0;
				if (Contants.getLoginData()!=null) {
					userId = Contants.getLoginData().getUserId();
				}
				String url = "http://app.homedecor.example/h5/employee/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+userId+"/"+mList.get(position).getEmployeeId()+"/";
				Intent it = new Intent(mContext,CommonWebAct.class);
				it.putExtra("data",new CommonWebModel(url,0,null));
				mContext.startActivity(it);
			}
		});
		viewHolder.tv_share_count.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext,ShareActivity.class);
				// The share code depends on Contants.type: "108" selects "17" and any other value
				// selects "15". The item id is passed in both id arguments.
				if (Contants.type.equals("108")) {
					it.putExtra("data",new CommonShareModel("17", new StringBuilder().append(mList.get(position).getId()).toString()
						,new StringBuilder().append(mList.get(position).getId()).toString()));
				}else {
					it.putExtra("data",new CommonShareModel("15", new StringBuilder().append(mList.get(position).getId()).toString()
						,new StringBuilder().append(mList.get(position).getId()).toString()));
				}
				mContext.startActivity(it);
			}
		});

		viewHolder.tv_attation_count.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The context is cast to BaseActivity; when isNeedLogin returns true, no request
				// is sent.
				BaseActivity activity = (BaseActivity) mContext;
				boolean isNeedLogin = activity.isNeedLogin();
				if (!isNeedLogin) {
					RequestLinganAttation request = new RequestLinganAttation();
					request.setContextId(new StringBuilder().append(mList.get(position).getId()).toString());
					request.setType(Contants.type);
					String number = "300006";
					// The final position is captured so the success callback updates the same item
					// that was tapped.
					getData(request, number,position);
				}
			}
		});
		return convertView;
	}
	static class ViewHolder{
		TextView tv_attation_count,tv_share_count,tv_house_type,tv_house_style,tv_house_price;
		ImageView iv_bg,iv_head;
		RelativeLayout relative_root;
		RelativeLayout relative_tag;
	}
	/**
	 * Adds one TagViewLeft or TagViewRight per label at its fractional offsets on the image, and
	 * adds nothing for a null or empty list.
	 */
	@SuppressLint("NewApi")
	private void addTagView(RelativeLayout mImageRootLayout,ImageView imageView,List<HouseTypeLabelListItem> labels,final HouseTypeDataListItem houseData) {
		if (labels == null || labels.size() ==0 ) {
			return;
		}
		for (int i = 0; i < labels.size(); i++) {
			final TagInfo tagInfo;
			tagInfo = new TagInfo();
			tagInfo.pic_x = labels.get(i).getOffsetX();
			tagInfo.pic_y = labels.get(i).getOffsetY();
			TagView tagView = null;
			tagInfo.bname = new StringBuilder().append(labels.get(i).getContent()).toString();
			int userId = 0;
			if (Contants.getLoginData() != null) {
				userId = Contants.getLoginData().getUserId();
			}
			// Company tags get objId 0 and a web URL, while other labels keep their objId and an
			// empty URL; objId then decides what a click opens.
			if (labels.get(i).getTagFlag() == 1) {
				tagInfo.objId = 0;
				String url = "http://app.homedecor.example/h5/company/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+userId+"/"+houseData.getCompanyId()+"/";
				tagInfo.url = url;
			}else {
				tagInfo.url = "";
				tagInfo.objId = labels.get(i).getObjId();
			}

			tagInfo.type = TagInfo.Type.CustomPoint;
			
			// The size goes to dp and back through the display scale, so the pivots are in pixels;
			// e.g. width 1032 px, px2dip giving 516 and scale 2.0 put pivotX for 0.3506 at about
			// 361.8.
			int v_w = DisplayUtil.px2dip(mContext, imageView.getWidth());
			int v_h = DisplayUtil.px2dip(mContext, imageView.getHeight());
			double pivotX = tagInfo.pic_x *(double) v_w *DisplayUtil.getScale();
			double pivotY = tagInfo.pic_y *(double) v_h *DisplayUtil.getScale();
			
			tagInfo.direct = getDirection(tagInfo.bname, pivotX,imageView);
			switch (tagInfo.direct) {
			case Left:
				tagView = new TagViewLeft(mContext, null);
				// Left-facing tags use left and top margins set 15 scaled units before the pivot.
				tagInfo.leftMargin = (int) (pivotX-15f*DisplayUtil.getScale());
				tagInfo.topMargin = (int) (pivotY-15f*DisplayUtil.getScale());
				tagInfo.rightMargin = 0;
				tagInfo.bottomMargin = 0;
				break;
			case Right:
				tagView = new TagViewRight(mContext, null);
				tagInfo.leftMargin = 0;
				tagInfo.topMargin = (int) (pivotY-15f*DisplayUtil.getScale());
				// A right-facing tag is measured from the image's right edge instead; e.g. width
				// 1032, pivotX 361.8 and scale 2.0 give a right margin of 1032 - 361 - 30 = 641.
				tagInfo.rightMargin = imageView.getWidth()-(int)pivotX-(int)(15f*DisplayUtil.getScale());
				tagInfo.bottomMargin = 0;
				break;
			default:
				break;
			}
			tagView.setData(tagInfo);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(tagInfo.leftMargin, tagInfo.topMargin,
					tagInfo.rightMargin, tagInfo.bottomMargin);
			tagView.setTagViewListener(new TagView.TagViewListener() {
				
				@Override
				public void onTagViewClicked(View v,TagInfo info) {
					// objId 0, which marks a company tag, opens the web page; any other value
					// opens the brand screen with that objId.
					if (info.objId == 0) {
						toWeb(tagInfo.bname, tagInfo.url, 0, null);
					}else {
						Intent it = new Intent(mContext,JiancaiBrandTerminalActivity.class);
						it.putExtra("id", tagInfo.objId);
						mContext.startActivity(it);
					}
				}
			});
			mImageRootLayout.addView(tagView,params);
		}
	}
	/**
	 * Packs the URL and the title-left settings into a CommonWebModel for CommonWebAct.
	 */
	private void toWeb(String title,String url,int titleLeftStyle, Object leftValue) {
		Intent intent = new Intent(mContext,CommonWebAct.class);
		intent.putExtra("data",new CommonWebModel(url, titleLeftStyle, leftValue));
		mContext.startActivity(intent);
	}
	/**
	 * The tag width is estimated as the text width at 12 scaled units plus 16 scaled units of
	 * padding on each side; e.g. scale 2 and 100 px of text give 164, so a pivot at 900 on a 1032
	 * px image overflows and the tag faces right.
	 */
	private TagInfo.Direction getDirection(String name,double pivot, ImageView imageView) {
		final int TEXTSIZE = 12;
		float showSize = NormalUtils.GetTextWidth(name, TEXTSIZE*DisplayUtil.getScale())+ 16f*2f*DisplayUtil.getScale();
		if (showSize + pivot > imageView.getWidth()) {
			return TagInfo.Direction.Right;
		} else {
			return TagInfo.Direction.Left;
		}
	}
	/**
	 * Shows a progress dialog, wraps the request under the given operation number, runs it on the
	 * shared HTTP client and registers it with the activity; the success, fail and cancel
	 * callbacks each dismiss the dialog.
	 */
	private void getData(Object request,String number,final int position) {
		ProgressDialogUtil.initProgressDialog(mContext);
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo(number);
		baseModel.setData(request);
		BaseActivity activity = (BaseActivity) mContext;
		HttpPostRunnable<ResponseCollect> post = new HttpPostRunnable<ResponseCollect>(activity, baseModel, "", ResponseCollect.class, new HttpRequestResultCallback() {
			@Override
			public void onSuccess(Object result) {
				ResponseCollect data = (ResponseCollect)result;
				ProgressDialogUtil.canclePregressDialog();
				// A null response shows the generic service error, and a code other than 200 shows
				// the server's info text without changing any data.
				if (data == null) {
					ToastUtil.showToast(Contants.service_error);
					return;
				}else if (data.getCode() != 200) {
					ToastUtil.showToast(new StringBuilder().append(data.getInfo()).toString());
				}else {
					// On code 200 the local item is toggled rather than fetched again; e.g. count
					// 5 with isCollect 0 becomes 6 and 1, while the opposite path subtracts one
					// and sets 0.
					int count = 0;
					count = mList.get(position).getAttentionCount();
					if (mList.get(position).getIsCollect() == 0 ) {
						count += 1;
					}else {
						count -= 1;
					}
					mList.get(position).setAttentionCount(count);
					mList.get(position).setIsCollect(mList.get(position).getIsCollect() == 0 ?1 :0);
					notifyDataSetChanged();
					ToastUtil.showToast(new StringBuilder().append(data.getInfo()).toString());
				}
				
			}
			
			@Override
			public void onFail(HttpException e) {
				ProgressDialogUtil.canclePregressDialog();
			}

			@Override
			public void onCancle() {
				ProgressDialogUtil.canclePregressDialog();
			}
		});
		HttpClientCustom.getInstance().execute(post);
		activity.addRequest(post);
	}
}
