/*
 * Lays out adapter items in a fixed number of equal-width columns, placing each item in whichever
 * column is currently shortest, and shows only the items whose rectangles meet a screen-sized
 * window over the enclosing ScrollView. When data changes, addNewData measures each new item once
 * at column width, stores its rectangle on the item and grows this view's height to the tallest
 * column. setWallScrollY then recomputes the window, detaches children that left it and attaches
 * views for items that entered it. Each column keeps a window into its own list of adapter
 * indices, and views are reused through a WaterfallRecycleBin keyed by adapter index and view
 * type. init must have run before setAdapter, because the observer fired by setAdapter uses the
 * column list and column width that init builds.
 */
package com.galberen;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.solraria.R;

import java.util.ArrayList;
import java.util.List;

public class GalbeRenInternalView extends ViewGroup {
    private static final int DEFAULT_COLUMN = 2;
    private Configuration mConfiguration;
    private List<ColumnInfo> mListColumnInfo;
    private ScrollView mParent;
    private Rect mDisplayRect;
    /**
     * Starts at -1 so that the first refresh with y = 0 is not skipped by the equality check in
     * setWallScrollY.
     */
    private int mCurScrollY = -1;
    private int mColumnWidth;
    private boolean mHasInit = false;
    //当前显示的mAdapter layout的索引
    private int mFirstVisibleIdx;
    private int mLastVisibleIdx;
    private WaterfallAdapter mAdapter;
    private WaterfallRecycleBin mWaterfallRecycleBin;
    /**
     * Set by addViewInto and removeItem during one setWallScrollY pass, so the window is
     * invalidated only when children actually changed.
     */
    private boolean mNeedRequest = false;
    private LayoutParams mChildDefaultParams;
    /**
     * Runs synchronously from notifyDataSetChanged; it measures and places only the items added
     * since the last change unless the list shrank.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A shrinking count makes stored positions stale, so every column and view is dropped
            // and, with mOldAdapterCount back to 0, all items are measured again.
            if (mAdapter.getCount() < mOldAdapterCount) {
                reset();
            }
            addNewData(mOldAdapterCount);
            // The value passed only has to differ from mCurScrollY to force a refresh; the window
            // itself comes from the parent's scroll position.
            setWallScrollY(mCurScrollY + 1);
            mOldAdapterCount = mAdapter.getCount();
            if(mParent!=null && mParent instanceof GalbeRen) {
                if(mAdapter.getCount() > 0) {
                    ((GalbeRen)mParent).hideEmpytView();
                }
                else {
                    ((GalbeRen)mParent).showEmptyView();
                }
            }

            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };
    private int mTop;
    private boolean mIsScrollDonw = true;
    /**
     * Number of items already measured and placed; addNewData starts from this index.
     */
    private int mOldAdapterCount;

    /**
     * Rebuilds one empty ColumnInfo per column and the column width; reset calls it again to
     * discard all placement state.
     */
    public void init(Configuration configuration) {
        mChildDefaultParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mConfiguration = configuration;
        mDisplayRect = new Rect();
        mListColumnInfo = new ArrayList<ColumnInfo>();
        for (int i = 0; i < mConfiguration.columnCount; i++) {
            ColumnInfo c = new ColumnInfo();
            mListColumnInfo.add(c);
        }

        final ViewGroup p = (ViewGroup) this.getParent();
        // Screen width minus both margins and the gaps between columns, split evenly: with 1080
        // px, margins 8 + 8, two columns and spacing 8, each column is (1080 - 16 - 8) / 2 = 528.
        mColumnWidth = (int) ((getContext().getResources().getDisplayMetrics().widthPixels
                - mConfiguration.rightMargin
                - mConfiguration.leftMargin
                - (mConfiguration.columnCount - 1) * mConfiguration.horizontalSpacing) / mConfiguration.columnCount);

    }

    /**
     * A previous adapter is detached and all its state cleared before the new one is used; the
     * adapter must be a WaterfallAdapter or the cast throws ClassCastException.
     */
    public void setAdapter(ListAdapter adapter) {
        if(mAdapter != null)
        {
            mAdapter.unregisterDataSetObserver(mDataObserver);
            reset();
        }
        mAdapter = (WaterfallAdapter)adapter;
        if(mWaterfallRecycleBin != null)
        {
            mWaterfallRecycleBin.clean();
        }
        // The bin is sized by the new adapter's view type count, which must be at least 1 or the
        // bin constructor throws.
        mWaterfallRecycleBin = new WaterfallRecycleBin(mAdapter.getViewTypeCount());

        mAdapter.registerDataSetObserver(mDataObserver);
        // Triggers onChanged on the observer registered just above, which measures every item and
        // fills the first window.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Detaches all children without a layout request and zeroes the counters so the next
     * addNewData starts from index 0.
     */
    void reset(){
        this.removeAllViewsInLayout();
        mCurScrollY = -1;
        mFirstVisibleIdx = 0;
        mLastVisibleIdx = 0;
        mOldAdapterCount = 0;
        mWaterfallRecycleBin.clean();
        init(mConfiguration);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    private OnRemoveViewListener mOnRemoveViewListener;
    private OnPositionShowListener mPositionShowListener;

    public void setOnRemoveViewListener(OnRemoveViewListener l) {
        mOnRemoveViewListener = l;
    }


    public void setOnPositionShowListener(OnPositionShowListener l) {
        mPositionShowListener = l;
    }

    public GalbeRenInternalView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the three-argument constructor this one does not call init, so init must be called
     * before setAdapter.
     */
    public GalbeRenInternalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalbeRenInternalView(Context context, AttributeSet attrs, Configuration configuration) {
        super(context, attrs);
        init(configuration);
    }

    /**
     * Updates the visible window and then attaches or detaches children; it does nothing until an
     * adapter is set or when y equals the last value.
     */
    public void setWallScrollY(int y) {
        if (y == mCurScrollY || mAdapter == null) {
            return;
        }
        mCurScrollY = y;
        mNeedRequest = false;

        updateDisplayRect();

        // On the very first pass there are no children yet, so removal is skipped; addVisibleView
        // sets mHasInit afterwards.
        if(mHasInit){
            removeOutOfBoundsView();
        }

        addVisibleView();


        if (mNeedRequest) {
            invalidate(mDisplayRect);
        }
    }

    public void setScrollContainer(ScrollView scrollView) {
        mParent = scrollView;
    }

    @Override
    public boolean isLayoutRequested() {
        return true;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public int getColumnWidth() {
        return mColumnWidth;
    }

    public int getFirstVisibleIdx(){
        return mFirstVisibleIdx;
    }

    public int getLastVisibleIdx(){
        return mLastVisibleIdx;
    }

    /**
     * Each column is extended above and below its current window, so only items next to what is
     * already shown are examined.
     */
    private void addVisibleView() {
        mHasInit = true;
        for (ColumnInfo info : mListColumnInfo) {
            fillUp(info);
            fillDown(info);
        }
    }

    private void debugInfo() {
        Log.d("the view child => ", "" + this.getChildCount() + "child count");
        Log.d("this is index 1 <==========", " =======> this is index 1");
        Log.d("the top pos => ", "" + mListColumnInfo.get(0).topPos);
        Log.d("the bottom pos => ", "" + mListColumnInfo.get(0).bottomPos);
        Log.d("the size is =>", "" + mListColumnInfo.get(0).mListIndex.size());
        Log.d("this is index 2 <==========", " =======> this is index 2");
        Log.d("the top pos => ", "" + mListColumnInfo.get(1).topPos);
        Log.d("the bottom pos => ", "" + mListColumnInfo.get(1).bottomPos);
        Log.d("the size is =>", "" + mListColumnInfo.get(1).mListIndex.size());
    }

    /**
     * Converts the parent's scroll offset into this view's coordinates; without a scroll container
     * the rect keeps its old value, and the initial all-zero Rect meets no item, so nothing is
     * shown.
     */
    void updateDisplayRect() {
        if(mParent == null)
            return;
        int parentTop = getParentTop();
        mDisplayRect.left = getLeft();
        // The offset is taken relative to the top of this view's direct parent: with scrollY 1200
        // and that parent at 200, the window starts at 1000 and, on a 1920 px screen, ends at
        // 2920.
        mDisplayRect.top = mParent.getScrollY() - parentTop;

        if (mDisplayRect.top <= 0) {
            mDisplayRect.top = 0;
        }

        int right = getRight();
        // Before the first layout getRight is 0, so the screen width stands in for the right edge.
        if (right == 0) {
            right = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        mDisplayRect.right = right;
        mDisplayRect.bottom = mDisplayRect.top + getContext().getResources().getDisplayMetrics().heightPixels;

        displayRect();
    }

    private void displayRect() {

    }

    /**
     * Places items from startIndex to the end, each measured with a view from the adapter, and
     * then sets this view's height to the tallest column so the ScrollView can scroll over all of
     * it.
     */
    void addNewData(int startIndex) {
        int count = mAdapter.getCount();
        for (int i = startIndex; i < count; i++) {
            BaseGalbeRenItem item = (BaseGalbeRenItem)mAdapter.getItem(i);

            item.mWidth = mColumnWidth;
            int img_h = item.getImageHeight();
            // A non-positive image width would divide by zero, so the scaled height falls back to
            // 0; otherwise the height keeps the aspect ratio, e.g. 600 x 300 scaled to width 528
            // gives 600 * 528 / 300 = 1056.
            if (item.getImageWidth() <= 0) {
                item.imageHeight = 0;
            } else {
                item.imageHeight = img_h * item.mWidth / item.getImageWidth();
            }
            int viewType = mAdapter.getItemViewType(i);
            View view = mAdapter.getView(i, mWaterfallRecycleBin.getScrapView(viewType, i), this, true);
            measureChirld4Pos(view, item, i);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Requires layout params to be set on this view already, since they are read and changed
        // in place.
        params.height = mListColumnInfo.get(getMaxList()).height;
        setLayoutParams(params);
    }

    int getParentTop(){
        return ((ViewGroup)getParent()).getTop();
    }

    /**
     * Measures the child at exactly the column width; a positive layout height is used exactly,
     * otherwise the height is left unconstrained, and the measured height becomes the item's
     * stored height before it is placed.
     */
    private void measureChirld4Pos(View child, BaseGalbeRenItem item, int pos) {
        LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(p);
        }
        int childHeightSpec;
        if (p.height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        int childWidthSpec = MeasureSpec.makeMeasureSpec(mColumnWidth, MeasureSpec.EXACTLY);
        child.measure(childWidthSpec, childHeightSpec);

        item.mHeight = child.getMeasuredHeight();
        initItemPosition(item, pos);
    }

    /**
     * Walks the column's index list upward from just above the window; entries in a column have
     * increasing tops, so meeting an item above the window means every earlier one is above it as
     * well.
     */
    void fillUp(ColumnInfo info) {
        if(info.topPos == 0 && info.bottomPos == 0){
            return;
        }

        while (info.topPos > 0) {

            int index = info.mListIndex.get(info.topPos - 1);
            BaseGalbeRenItem item = (BaseGalbeRenItem)mAdapter.getItem(index);
            Rect itemR = new Rect(item.mLeft, item.mTop, item.mRight, item.mBottom);

            if (Rect.intersects(itemR, mDisplayRect)) {
                addViewInto(index, item);
                info.topPos--;
            } else {
                // The item is fully above the window, so the search stops; an item below the
                // window is skipped and the walk continues upward.
                if (itemR.top < mDisplayRect.top) { //优化
                    break;
                }
                info.topPos--;
            }
        }
    }

    /**
     * Walks the column's index list downward from just below the window, starting at entry 0 while
     * bottomPos is still -1.
     */
    void fillDown(ColumnInfo info) {
        if (info.mListIndex.size() == 0) {
            return;
        }

        while (info.bottomPos < info.mListIndex.size() - 1) {
            int index = info.mListIndex.get(info.bottomPos + 1);
            BaseGalbeRenItem item = (BaseGalbeRenItem)mAdapter.getItem(index);
            Rect itemR = new Rect(item.mLeft, item.mTop, item.mRight, item.mBottom);

            if (Rect.intersects(itemR, mDisplayRect)) {
                addViewInto(index, item);
                info.bottomPos++;
            } else {
                // The item lies wholly below the window, so no later entry in this column can be
                // visible; items above the window are passed over.
                if (itemR.bottom > mDisplayRect.bottom) {
                    break;
                }
                info.bottomPos++;
            }
        }
    }

    /**
     * Attaches a view for the item at its stored rectangle unless one is already active for this
     * index.
     */
    void addViewInto(int index, BaseGalbeRenItem item) {

        // The listener fires before the active check, so it can also fire for an index whose view
        // is already shown.
        if(mPositionShowListener != null){
            mPositionShowListener.onPositonShow(index);
        }

        View view = mWaterfallRecycleBin.getActiveView(index);

        if (view != null) {
            return;
        }else{
            int viewType = mAdapter.getItemViewType(index);

            // A scrapped view that last showed this same index already holds its content and only
            // needs redrawing; otherwise the adapter binds a new view, reusing the oldest scrap of
            // the same type as convertView.
            view = mWaterfallRecycleBin.getScrapView(viewType, index);

            if(view == null){
                view = mAdapter.getView(index, mWaterfallRecycleBin.getScrapView(viewType), this);
            }else{
                view.invalidate();
            }
            // Added without requesting a layout; positioning is done right here with layout, since
            // onLayout places nothing.
            addViewInLayout(view, -1, mChildDefaultParams, true);

            measureChild(view, (BaseGalbeRenItem)mAdapter.getItem(index));

            Rect itemR = new Rect(item.mLeft, item.mTop, item.mRight, item.mBottom);
            view.layout(itemR.left, itemR.top, itemR.right, itemR.bottom);
            // The adapter index stored in the tag lets doLayout map each child back to its item.
            view.setTag(R.id.adapter_idx, index);

            mWaterfallRecycleBin.putActivieView(index, view);
            mNeedRequest = true;
        }
    }

    /**
     * Forces the child to the size recorded by addNewData; the shared MATCH_PARENT params make the
     * child take both exact specs as given.
     */
    private void measureChild(View child, BaseGalbeRenItem item) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mColumnWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(item.mHeight, MeasureSpec.EXACTLY);
        measureChild(child, childWidthSpec, childHeightSpec);
    }


    /**
     * Detaches and scraps the item's view once its rectangle no longer meets the window; it
     * returns true even if no view was active, so scans in removeUp and removeDown continue past
     * it.
     */
    private boolean removeItem(int index){
        BaseGalbeRenItem item = (BaseGalbeRenItem)mAdapter.getItem(index);
        Rect itemR = new Rect(item.mLeft, item.mTop, item.mRight, item.mBottom);
        if (!Rect.intersects(itemR, mDisplayRect)) {
            View child = mWaterfallRecycleBin.removeActiveView(index);
            if(child != null){
                removeViewInLayout(child);
                int typeId = mAdapter.getItemViewType(index);
                mWaterfallRecycleBin.putScrapView(typeId, child, index);
            }
            mNeedRequest = true;
            return true;
        }

        return false;
    }

    /**
     * Trims off-screen entries from the bottom of the window until a visible one is found, which
     * becomes the new bottomPos.
     */
    private void removeDown(ColumnInfo info){
        for (int i = info.bottomPos; i>=info.topPos; i--){
            if(!removeItem(info.mListIndex.get(i))){
                info.bottomPos = i;
                break;
            }
        }

    }

    /**
     * Trims from the top until a visible entry is found, which becomes the new topPos; if every
     * entry up to bottomPos is gone, topPos becomes bottomPos + 1, leaving the window empty.
     * Example: topPos 2, bottomPos 5, entries 2 and 3 off-screen and 4 visible gives topPos 4.
     */
    private void removeUp(ColumnInfo info){
        for (int i=info.topPos; i<=info.bottomPos; i++){
            if(!removeItem(info.mListIndex.get(i))){
                info.topPos = i;
                break;
            }
            if(i == info.bottomPos){
                info.topPos = i + 1;
            }
        }
    }

    /**
     * removeUp runs first, so removeDown either stops at the visible entry removeUp kept or, for
     * an emptied window, does not loop at all.
     */
    private void removeOutOfBoundsView() {
        for (ColumnInfo info : mListColumnInfo) {
            removeUp(info);
            removeDown(info);
        }
    }


    /**
     * Appends the index to the shortest column and gives the item its rectangle, the top being
     * that column's current height; the column then grows by the item's height plus vertical
     * spacing, e.g. a 300 px item at top 0 with spacing 8 moves it to 308.
     */
    private void initItemPosition(BaseGalbeRenItem item, int Idx) {
        int column = getMiniList();

        mListColumnInfo.get(column).mListIndex.add(Idx);

        // With width 528 and spacing 8, column 1 starts at 1 * 528 + 1 * 8 = 536; the left margin
        // is not added here.
        int left = (int) (column * mColumnWidth + column * mConfiguration.horizontalSpacing);

        ColumnInfo info = mListColumnInfo.get(column);
        int top = info.height;

        item.mLeft = left;
        item.mTop = top;
        item.mWidth = mColumnWidth;
        item.mRight = left + mColumnWidth;
        item.mBottom = top + item.mHeight;
        info.height = (int) (top + item.mHeight + mConfiguration.verticalSpacing);
    }

    /**
     * Returns the shortest column; the strict comparison gives ties to the lowest index, so equal
     * columns fill from left to right.
     */
    int getMiniList() {
        int column = 0;
        int miniHeight = Integer.MAX_VALUE;

        for (int i = 0; i < mListColumnInfo.size(); i++) {
            ColumnInfo info = mListColumnInfo.get(i);
            if (info.height < miniHeight) {
                miniHeight = info.height;
                column = i;
            }
        }

        return column;
    }

    /**
     * Returns the tallest column, ties again going to the lowest index.
     */
    int getMaxList() {
        int column = 0;
        int maxHeight = Integer.MIN_VALUE;

        for (int i = 0; i < mListColumnInfo.size(); i++) {
            ColumnInfo info = mListColumnInfo.get(i);
            if (info.height > maxHeight) {
                maxHeight = info.height;
                column = i;
            }
        }

        return column;
    }

    /**
     * Values are raw pixels; columnCount must be positive, as it divides the available width in
     * init.
     */
    public static class Configuration {
        public int columnCount = DEFAULT_COLUMN;
        public float verticalSpacing = 8;
        public float horizontalSpacing = 8;
        public float leftMargin = 8;
        public float rightMargin = 8;
    }

    /**
     * mListIndex holds adapter indices in top-to-bottom order; topPos and bottomPos bound the
     * shown entries inclusively, bottomPos -1 meaning none yet, and height is the top at which the
     * next item goes.
     */
    private static class ColumnInfo {
        public int height;
        public int topPos;
        public int bottomPos = -1;
        public List<Integer> mListIndex = new ArrayList<Integer>();
    }

    /**
     * Puts every child back at its item's stored rectangle, looking the item up through the
     * adapter index kept in the child's tag.
     */
    private void doLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = (View) getChildAt(i);
            int map_idx = (Integer) child.getTag(R.id.adapter_idx);
            BaseGalbeRenItem item = (BaseGalbeRenItem)mAdapter.getItem(map_idx);
            Rect itemR = new Rect(item.mLeft, item.mTop, item.mRight, item.mBottom);

            child.layout(itemR.left, itemR.top, itemR.right, itemR.bottom);
        }

    }

    private void doMeasure() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = (View) getChildAt(i);
            int map_idx = (Integer) child.getTag(R.id.adapter_idx);
        }
    }

    /**
     * Children are positioned when addViewInto attaches them, so the layout pass places nothing.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static interface OnRemoveViewListener {
        public void onRemoveView(View view);
    }

    public static interface OnPositionShowListener {
        public void onPositonShow(int position);
    }
}
