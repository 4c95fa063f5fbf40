/*
 * Wraps the GalbeRen view with its vertical scrollbar hidden and reports the current vertical
 * scroll offset to one optional listener while the user drags. Move events reach the listener from
 * both onInterceptTouchEvent and onTouchEvent, so one gesture can deliver the same offset more
 * than once. Every event still goes on to GalbeRen for normal handling.
 */
package com.solraria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galberen.GalbeRen;
import com.galberen.GalbeRenInternalView;

/**
 * <p>
 * Title: WaterfallFlow.java
 * </p>
 * <p>
 * 一般瀑布流的views
 * </p>
 */
public class WaterfallFlow extends GalbeRen {
	
    /**
     * 滑动时回调当前的滚动位置
     */
    private OnTouchDownListener mOnScrollListener = null;
    /**
     * Set from the last ACTION_DOWN seen by onInterceptTouchEvent and not read in this class.
     */
    float downX;
    float downY;

    private void init() {
        setVerticalScrollBarEnabled(false);
    }

    public WaterfallFlow(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
        init();
    }

    public WaterfallFlow(Context p_context, AttributeSet p_attrs, int p_defStyle) {
        super(p_context, p_attrs, p_defStyle);
        init();
    }

    public WaterfallFlow(Context context) {
        super(context, null, 2);
        init();
    }

    @Override
    public boolean canScrollVertically(int direction) {
    	return super.canScrollVertically(direction);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so pointer down and up actions carrying a pointer index
        // match no case here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(getScrollY());
                }
                break;
        }
        
        // Interception is left entirely to GalbeRen; this override only observes.
        return super.onInterceptTouchEvent(ev);
    }
    
    public boolean onTouchEvent(MotionEvent ev) {
    	switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(getScrollY());
                }
                break;
        }
    	
    	return super.onTouchEvent(ev);
    }

    public interface OnTouchDownListener {
    	void onScroll(int y);
    }

    /**
     * Only one listener is kept; a later call replaces it and null stops the callbacks.
     */
    public void setOnTouchDownListener(
            OnTouchDownListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
    
    public void setPositionShowListener(final GalbeRenInternalView.OnPositionShowListener listener){
    	getInternalGalbeRen().setOnPositionShowListener(listener);
    }

    public void toTop() {
        // Also resets any horizontal offset to 0.
        smoothScrollTo(0, 0);
    }
}
