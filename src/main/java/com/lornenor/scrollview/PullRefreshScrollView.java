package com.lornenor.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solraria.R;

/**
 * ScrollView whose content starts with a HeadLoadingView hidden above the top (negative top margin)
 * and ends with a footer. Pulling down at the top draws the header in; released once the header
 * is fully shown, it refreshes. More content is fetched by scrolling to the bottom (see GalbeRen),
 * the footer showing the loading view or the no-more view.
 */
public class PullRefreshScrollView extends ScrollView {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_RELEASE_TO_REFRESH = 2;
	private static final int STATE_REFRESHING = 3;
	/** 头部动画每步移动的像素 */
	private static final int ANIMATION_STEP = 20;

	private LinearLayout mScrollLayout;
	private HeadLoadingView mHeadView;
	private ViewGroup mFootLayout;
	private int mHeadHeight;
	private int mState = STATE_NORMAL;
	private boolean mCanPullDown = false;
	private float mLastY;
	private OnRefereshListener mOnRefereshListener;
	/** 滚到底部时是否还取更多 */
	protected boolean mCanGetMore = true;
	/** 已通知取更多，等待 getMoreOver */
	protected boolean mGettingMore = false;

	public PullRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pull_refresh_scroll_view, this, true);
		mScrollLayout = (LinearLayout) findViewById(R.id.scroll_layout);
		mHeadView = (HeadLoadingView) findViewById(R.id.head_ly);
		mFootLayout = (ViewGroup) findViewById(R.id.foot_ly);
		mHeadHeight = (int) getResources().getDimension(R.dimen.head_view_height);
		// 头部藏在顶部之上
		mHeadView.updateMargin(mHeadHeight);
	}

	/**
	 * Adds a view to the scrolling content, below the views added before and above the footer.
	 */
	protected void addContentView(View view) {
		mScrollLayout.addView(view, mScrollLayout.indexOfChild(mFootLayout));
	}

	private int headTopMargin() {
		return ((ViewGroup.MarginLayoutParams) mHeadView.getLayoutParams()).topMargin;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mCanPullDown && mState != STATE_REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				int delta = (int) ((ev.getY() - mLastY) / 2);
				mLastY = ev.getY();
				if (getScrollY() == 0 && (delta > 0 || headTopMargin() > -mHeadHeight)) {
					mHeadView.updateMargin(-delta);
					int state = headTopMargin() >= 0 ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
					if (state != mState) {
						mState = state;
						if (state == STATE_RELEASE_TO_REFRESH) {
							mHeadView.releaseToRefresh();
						} else {
							mHeadView.pullToRefresh();
						}
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (headTopMargin() > -mHeadHeight) {
					if (mState == STATE_RELEASE_TO_REFRESH) {
						setToRefreshing();
					} else {
						refreshOver();
					}
					// The pull ends here; the view under the finger does not get a click.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Shows the refreshing header and calls the listener's onReferesh.
	 */
	public void setToRefreshing() {
		mState = STATE_REFRESHING;
		mHeadView.updateMargin(headTopMargin());
		mHeadView.refreshing();
		if (mOnRefereshListener != null) {
			mOnRefereshListener.onReferesh();
		}
	}

	/**
	 * Ends a refresh: the header slides back above the top and returns to its normal state.
	 */
	public void refreshOver() {
		mState = STATE_NORMAL;
		mGettingMore = false;
		animateHeadTo(-mHeadHeight, new OnAnimationOverListener() {
			@Override
			public void onOver() {
				mHeadView.normal();
			}
		});
	}

	private void animateHeadTo(final int target, final OnAnimationOverListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				// A refresh started meanwhile keeps the header shown.
				if (mState == STATE_REFRESHING) {
					return;
				}
				int delta = headTopMargin() - target;
				if (delta == 0) {
					listener.onOver();
					return;
				}
				int move = Math.abs(delta) < ANIMATION_STEP ? delta : (delta > 0 ? ANIMATION_STEP : -ANIMATION_STEP);
				mHeadView.updateMargin(move);
				postDelayed(this, 10);
			}
		});
	}

	/**
	 * Ends fetching one more page: the next arrival at the bottom fetches again.
	 */
	public void getMoreOver() {
		mGettingMore = false;
	}

	public void setCanPullDown(boolean canPullDown) {
		mCanPullDown = canPullDown;
	}

	/**
	 * The footer shows the given view (the loading footer); more is fetched on reaching the bottom,
	 * not by pulling up.
	 */
	public void setNonePullUp(View footView) {
		mFootLayout.removeAllViews();
		mFootLayout.addView(footView);
		mCanGetMore = true;
	}

	/**
	 * Last page: the footer says there is no more and reaching the bottom fetches nothing.
	 */
	public void hideFootLoading() {
		mFootLayout.removeAllViews();
		LayoutInflater.from(getContext()).inflate(R.layout.no_more_layout, mFootLayout, true);
		mCanGetMore = false;
	}

	public void showFootView() {
		mFootLayout.setVisibility(View.VISIBLE);
	}

	public void hideFootView() {
		mFootLayout.setVisibility(View.GONE);
	}

	public void setOnRefereshListener(OnRefereshListener onRefereshListener) {
		mOnRefereshListener = onRefereshListener;
	}

	public interface OnRefereshListener {
		void onReferesh();
	}
}
