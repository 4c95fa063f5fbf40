/*
 * Holds one list row's text, check box and image views, so a recycled row can be rebound without
 * new lookups.
 */
package com.caldemex.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class MuliteChooseViewHolder {
	public TextView tv_name;
	public TextView tv_describe;
	public TextView tv_money;
	public CheckBox checkBox;
	public ImageView imguser;
}
