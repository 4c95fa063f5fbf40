package com.galberen;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lornenor.scrollview.PullRefreshScrollView;
import com.solraria.R;

/**
 * Pull-to-refresh scroll view holding, top to bottom: the header views, an empty view shown while
 * the adapter has no items, and the picture wall (GalbeRenInternalView) with the given number of
 * columns. Scrolling moves the wall's visible window and reaching the bottom asks for more.
 */
public class GalbeRen extends PullRefreshScrollView {

	private LinearLayout mHeaderLayout;
	private View mEmptyView;
	private GalbeRenInternalView mInternalView;
	private OnScrollBottomListener mOnScrollBottomListener;

	public GalbeRen(Context context, AttributeSet attrs, int columnCount) {
		super(context, attrs);
		Resources res = getResources();
		mHeaderLayout = new LinearLayout(context);
		mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
		addContentView(mHeaderLayout);

		mEmptyView = LayoutInflater.from(context).inflate(R.layout.empty_layout, mHeaderLayout, false);
		mEmptyView.setVisibility(View.GONE);
		addContentView(mEmptyView);

		GalbeRenInternalView.Configuration configuration = new GalbeRenInternalView.Configuration();
		configuration.columnCount = columnCount;
		configuration.leftMargin = res.getDimension(R.dimen.water_fall_left_margin);
		configuration.rightMargin = res.getDimension(R.dimen.water_fall_right_margin);
		configuration.horizontalSpacing = res.getDimension(R.dimen.water_fall_item_horizontal_divider);
		configuration.verticalSpacing = res.getDimension(R.dimen.water_fall_item_vertical_divider);

		// The wall sits alone in its own container, whose top is the wall's offset in the content.
		FrameLayout wallLayout = new FrameLayout(context);
		LinearLayout.LayoutParams wallParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		wallParams.leftMargin = (int) configuration.leftMargin;
		wallParams.rightMargin = (int) configuration.rightMargin;
		wallParams.topMargin = (int) res.getDimension(R.dimen.water_fall_top_margin);
		wallLayout.setLayoutParams(wallParams);
		mInternalView = new GalbeRenInternalView(context);
		wallLayout.addView(mInternalView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addContentView(wallLayout);
		mInternalView.setScrollContainer(this);
		mInternalView.init(configuration);
	}

	public GalbeRenInternalView getInternalGalbeRen() {
		return mInternalView;
	}

	public void setAdapter(ListAdapter adapter) {
		mInternalView.setAdapter(adapter);
	}

	/**
	 * Adds a view above the wall, below the headers added before.
	 */
	public void addHeader(View header) {
		mHeaderLayout.addView(header, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void showEmptyView() {
		mEmptyView.setVisibility(View.VISIBLE);
	}

	public void hideEmpytView() {
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		mInternalView.setWallScrollY(t);
		// Reaching the bottom asks for more once, until getMoreOver or refreshOver.
		if (mOnScrollBottomListener != null && mCanGetMore && !mGettingMore
				&& t + getHeight() >= getChildAt(0).getHeight()) {
			mGettingMore = true;
			mOnScrollBottomListener.onScrollBottom();
		}
	}

	public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
		mOnScrollBottomListener = onScrollBottomListener;
	}

	public interface OnScrollBottomListener {
		void onScrollBottom();
	}
}
