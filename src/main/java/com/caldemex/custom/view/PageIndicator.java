package com.caldemex.custom.view;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    
	/**
	 * Binds the indicator to the pager it reflects.
	 */
	public void setViewPager(ViewPager view);
	
	/**
	 * Like setViewPager, but starts at initialPosition.
	 */
	public void setViewPager(ViewPager view, int initialPosition);
 
    public void setCurrentItem(int item);
    
    public void notifyDataSetChanged();

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
