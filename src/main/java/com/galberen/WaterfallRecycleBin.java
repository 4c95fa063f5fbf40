/*
 * Tracks views for the waterfall: active views keyed by adapter index, and detached scrap views
 * per view type, each remembered under the adapter index it last showed. One bin serves when there
 * is a single type, an array of bins when there are more. A scrap lookup either asks for the exact
 * view of an index, so it can be shown again without rebinding, or takes the oldest scrapped view
 * of a type to pass to the adapter as convertView.
 */
package com.galberen;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

public class WaterfallRecycleBin {
    private SparseArray<View> mActiveView;

    /**
     * mIdxs keeps scrapped indices in arrival order for the oldest-first lookup, while mViews
     * finds a view by index; the methods below update both together.
     */
    private static class ScrapView {
        Queue<Integer> mIdxs = new LinkedList<Integer>();
        SparseArray<View> mViews = new SparseArray<View>();
    }

    private ScrapView mScrapView;
    private ScrapView[] mScrapViews;
    private int mViewTypeCount;

    /**
     * A count of 1 creates a single bin, and every viewType argument passed later is then ignored;
     * a count of 0 or less throws.
     */
    public WaterfallRecycleBin(int viewTypeCount) {
        if (viewTypeCount <= 0){
            throw new IllegalArgumentException("viewTypeCount must > 0");
        }else if ( viewTypeCount > 1){
            mScrapViews = new ScrapView[viewTypeCount];
            for (int i=0; i<viewTypeCount; i++){
                mScrapViews[i] = new ScrapView();
            }
        }else{
            mScrapView = new ScrapView();
        }
        mActiveView = new SparseArray<View>();
        mViewTypeCount = viewTypeCount;
    }

    /**
     * Only scrap bins are emptied; active views stay recorded.
     */
    public void clean(){
        if (mViewTypeCount > 1){
            for (ScrapView scrapView : mScrapViews){
                scrapView.mViews.clear();
                scrapView.mIdxs.clear();
            }
        }else{
            mScrapView.mViews.clear();
            mScrapView.mIdxs.clear();
        }
    }
    
    /**
     * Returns a view only if one was scrapped under this exact index, removing it from both the
     * map and the queue; otherwise null.
     */
    private View getScrapView(ScrapView scrapBin, int index) {
        if (scrapBin.mIdxs.size() == 0 || scrapBin.mViews.size() == 0) {
            return null;
        }

        View view = scrapBin.mViews.get(index);
        if (view != null) {
            scrapBin.mViews.remove(index);
            scrapBin.mIdxs.remove(Integer.valueOf(index));
        }

        return view;
    }

    /**
     * Takes the oldest scrapped view of the type: after indices 3 and then 7 were scrapped, it
     * returns the view from 3; a type at or beyond the count throws.
     */
    public View getScrapView(int viewType){
        ScrapView scrapBin;
        if (mViewTypeCount <= 1){
            scrapBin = mScrapView;
        }else{
            if(mViewTypeCount <= viewType){
                throw new IllegalArgumentException("viewType err");
            }
            scrapBin = mScrapViews[viewType];
        }
        if (scrapBin.mIdxs.size() == 0 || scrapBin.mViews.size() == 0) {
            return null;
        }

        int index = scrapBin.mIdxs.poll();
        View view = scrapBin.mViews.get(index);
        scrapBin.mViews.remove(index);

        return view;
    }
    
    public View getScrapView(int viewType, int index){
        if (mViewTypeCount <= 1){
            return getScrapView(mScrapView, index);
        }else{
            if(mViewTypeCount <= viewType){
                throw new IllegalArgumentException("viewType err");
            }
            return getScrapView(mScrapViews[viewType], index);
        }
    }

    public View getActiveView(int index){
    	return mActiveView.get(index);
    }

    public void putActivieView(int index, View view){
    	mActiveView.put(index, view);
    }

    private View putScrapView(ScrapView scrapBin, View view, int index){
        scrapBin.mViews.put(index, view);
        scrapBin.mIdxs.add(index);

        return view;
    }
    
    /**
     * Routes to the single bin or the type's bin, as getScrapView does, and files the view under
     * its adapter index.
     */
    public View putScrapView(int viewType, View view, int index){
        if (mViewTypeCount <= 1){
            return putScrapView(mScrapView, view, index);
        }else{
            if(mViewTypeCount <= viewType){
                throw new IllegalArgumentException("viewType err");
            }
            return putScrapView(mScrapViews[viewType], view, index);
        }
    }

    /**
     * Returns the view that was active for the index, or null if none was, and forgets it either
     * way.
     */
    public View removeActiveView(int index){
    	View oldView = mActiveView.get(index);
    	mActiveView.remove(index);

    	return oldView;
    }

}
