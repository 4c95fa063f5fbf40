/*
 * onScroll tracks the visible rows, onTouchEvent runs the header states (DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH, REFRESHING), and scroll stops or footer clicks drive the footer state.
 * Listeners are reached through onRefresh and onLoadMore. The view then stays refreshing or
 * loading, and starts no new pull or load of that kind, until the caller calls onRefreshComplete
 * or onLoadMoreComplete. setCanRefresh and setCanLoadMore switch the two features, the latter also
 * adding or removing the footer.
 */
package com.caldemex.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldemex.R;

/**
 * ListView with a pull-down header row (pull to refresh) and a footer row (load more). The header
 * is always the first row, so adapter rows start at position 1.
 */
public class ReflashLoadListView extends ListView implements AbsListView.OnScrollListener {

	/** 松开刷新 */
	private static final int RELEASE_TO_REFRESH = 0;
	/** 下拉刷新 */
	private static final int PULL_TO_REFRESH = 1;
	/** 正在刷新 */
	private static final int REFRESHING = 2;
	/** 刷新完成 */
	private static final int DONE = 3;

	/** 正在加载更多 */
	private static final int ENDINT_LOADING = 1;
	/** 手动加载完成，点击底部再加载 */
	private static final int ENDINT_MANUAL_LOAD_DONE = 2;
	/** 自动加载完成，滚到底部再加载 */
	private static final int ENDINT_AUTO_LOAD_DONE = 3;

	/** 手指移动距离与头部下移距离之比 */
	private static final int RATIO = 3;

	/**
	 * Filled by onScroll: mLastItemIndex and mCount are both shifted by two, so they are equal
	 * exactly when the last row of the list is in view.
	 */
	public int mFirstItemIndex;
	public int mLastItemIndex;
	public int mCount;
	public boolean mEnoughCount;
	public int mHeadState = DONE;
	public int mEndState = ENDINT_AUTO_LOAD_DONE;
	public boolean mCanRefresh = false;
	public boolean mCanLoadMore = false;
	public boolean mIsAutoLoadMore = true;
	public View mEndRootView;

	private View mHeadView;
	private ImageView mArrowImageView;
	private ProgressBar mHeadProgressBar;
	private TextView mTipsTextView;
	/**
	 * Natural header height, measured once in the constructor; a top padding of minus this value
	 * hides the header.
	 */
	private int mHeadViewHeight;
	private ProgressBar mEndLoadProgressBar;
	private TextView mEndLoadTipsTextView;

	/**
	 * Set once a drag starts with the header row at the top; mStartY is the finger y at that
	 * moment.
	 */
	private boolean mIsRecord = false;
	private int mStartY;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public ReflashLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeadView = inflater.inflate(R.layout.pull_to_refresh_head, this, false);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.pull_to_refresh_progress);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		// UNSPECIFIED specs let the header report its natural height before the list has been laid
		// out.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
		addHeaderView(mHeadView, null, false);

		mEndRootView = inflater.inflate(R.layout.pull_to_refresh_load_more, this, false);
		mEndLoadProgressBar = (ProgressBar) mEndRootView.findViewById(R.id.foot_layout_progress);
		mEndLoadTipsTextView = (TextView) mEndRootView.findViewById(R.id.foot_layout_text);
		mEndRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击底部加载更多；刷新中或加载中不再加载
				if (mCanLoadMore && mEndState != ENDINT_LOADING
						&& !(mCanRefresh && mHeadState == REFRESHING)) {
					// The state is set to loading before the listener runs, so another click or
					// scroll stop during the load is ignored.
					mEndState = ENDINT_LOADING;
					onLoadMore();
					changeEndViewByState();
				}
			}
		});

		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mFirstItemIndex = firstVisibleItem;
		// Example: 22 rows (header, 20 items, footer), first visible 12, 10 visible:
		// mLastItemIndex = 20 and mCount = 20, so the list counts as at the bottom.
		mLastItemIndex = firstVisibleItem + visibleItemCount - 2;
		mCount = totalItemCount - 2;
		mEnoughCount = totalItemCount > visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mCanLoadMore) {
			// Acts only when scrolling comes to rest at the bottom and no load is running.
			if (mLastItemIndex == mCount && scrollState == SCROLL_STATE_IDLE && mEndState != ENDINT_LOADING) {
				if (mIsAutoLoadMore) {
					if (!(mCanRefresh && mHeadState == REFRESHING)) {
						mEndState = ENDINT_LOADING;
						onLoadMore();
						changeEndViewByState();
					}
				} else {
					// In manual mode, reaching the bottom only shows the click prompt; loading
					// waits for a footer click.
					mEndState = ENDINT_MANUAL_LOAD_DONE;
					changeEndViewByState();
				}
			}
		} else if (mEndRootView.getVisibility() == View.VISIBLE) {
			mEndRootView.setVisibility(View.GONE);
			removeFooterView(mEndRootView);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While refreshing, touches go straight to the list, so the header cannot be pulled again.
		if (mCanRefresh && mHeadState != REFRESHING) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Pull tracking starts only when the header row is the first visible row.
				if (mFirstItemIndex == 0) {
					mIsRecord = true;
					mStartY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that began lower starts tracking once scrolling brings the header row
				// into view, and the start point is reset here.
				if (!mIsRecord && mFirstItemIndex == 0) {
					mIsRecord = true;
					mStartY = y;
				}
				if (mIsRecord) {
					// Example: with a 60 px header, moving 90 px gives offset 30, PULL_TO_REFRESH
					// and padding -30 (half shown); moving 180 px gives 60, RELEASE_TO_REFRESH and
					// padding 0.
					int offset = (y - mStartY) / RATIO;
					int state;
					if (offset <= 0) {
						state = DONE;
					} else if (offset >= mHeadViewHeight) {
						state = RELEASE_TO_REFRESH;
					} else {
						state = PULL_TO_REFRESH;
					}
					if (state != mHeadState) {
						mHeadState = state;
						changeHeaderViewByState();
					}
					if (offset > 0) {
						mHeadView.setPadding(0, offset - mHeadViewHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing past the full height starts a refresh; releasing short of it hides the
				// header again.
				if (mHeadState == RELEASE_TO_REFRESH) {
					mHeadState = REFRESHING;
					changeHeaderViewByState();
					onRefresh();
				} else if (mHeadState == PULL_TO_REFRESH) {
					mHeadState = DONE;
					changeHeaderViewByState();
				}
				mIsRecord = false;
				break;
			}
		}
		// Always passed on, so the list still scrolls normally.
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mArrowImageView.setRotation(180);
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText(R.string.release_to_refresh);
			break;
		case PULL_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mArrowImageView.setRotation(0);
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText(R.string.pull_to_refresh);
			break;
		case REFRESHING:
			// Padding 0 keeps the header fully shown for the whole refresh.
			mHeadView.setPadding(0, 0, 0, 0);
			mArrowImageView.setVisibility(View.GONE);
			mHeadProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText(R.string.refreshing);
			break;
		default:
			mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
			mArrowImageView.setVisibility(View.VISIBLE);
			mArrowImageView.setRotation(0);
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText(R.string.pull_to_refresh);
			break;
		}
	}

	/**
	 * 根据底部状态改变底部的文字和进度条
	 */
	public void changeEndViewByState() {
		// With loading off, the footer only states that there is no more.
		if (!mCanLoadMore) {
			mEndLoadProgressBar.setVisibility(View.GONE);
			mEndLoadTipsTextView.setText(R.string.no_more);
			return;
		}
		if (mEndState == ENDINT_LOADING) {
			mEndLoadProgressBar.setVisibility(View.VISIBLE);
			mEndLoadTipsTextView.setText(R.string.loading);
		} else {
			mEndLoadProgressBar.setVisibility(View.GONE);
			if (mIsAutoLoadMore) {
				mEndLoadTipsTextView.setText(R.string.pull_up_to_get_more);
			} else {
				mEndLoadTipsTextView.setText("点击加载更多");
			}
		}
	}

	private void addEndView() {
		// Guarded so that repeated calls add the footer only once; the check counts every footer
		// of the list.
		if (getFooterViewsCount() == 0) {
			addFooterView(mEndRootView, null, false);
		}
		mEndRootView.setVisibility(View.VISIBLE);
	}

	public void openFootView() {
		addEndView();
		changeEndViewByState();
	}

	public void closeFootView() {
		mEndRootView.setVisibility(View.GONE);
		removeFooterView(mEndRootView);
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		if (canLoadMore) {
			addEndView();
		} else {
			closeFootView();
		}
		changeEndViewByState();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		mIsAutoLoadMore = autoLoadMore;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		mLoadMoreListener = loadMoreListener;
	}

	/**
	 * 不经手势直接刷新：显示刷新头部（可下拉刷新时）并通知刷新监听，即使不能下拉刷新也会通知
	 */
	public void pull2RefreshManually() {
		mHeadState = REFRESHING;
		if (mCanRefresh) {
			changeHeaderViewByState();
		}
		onRefresh();
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	public void onLoadMore() {
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	public void onRefreshComplete() {
		// Hides the header and lets pulls start again; it must be called once the refresh has
		// ended.
		mHeadState = DONE;
		changeHeaderViewByState();
	}

	public void onLoadMoreComplete() {
		// Returns the footer to the idle state of the current mode, which allows loading again.
		mEndState = mIsAutoLoadMore ? ENDINT_AUTO_LOAD_DONE : ENDINT_MANUAL_LOAD_DONE;
		changeEndViewByState();
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
