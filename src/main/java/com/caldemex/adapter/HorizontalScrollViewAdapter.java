/*
 * Declares the calls a horizontal list needs from its data source: item count, item and id at a
 * position, and a view per position.
 */
package com.caldemex.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 横向滚动列表的adapter
 */
public abstract class HorizontalScrollViewAdapter {

	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract View getView(int position, View convertView, ViewGroup parent);
}
