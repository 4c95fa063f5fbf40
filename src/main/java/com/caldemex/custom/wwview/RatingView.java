/*
 * Row of five star images for a rating in which each star is worth two points: setRating clears
 * the view, builds a new inner row of full stars, an optional half star and empty stars up to
 * five, and adds it. For 7.5, 7 / 2 gives 3 full stars, the .5 fraction adds a half star, and one
 * empty star completes the five.
 */
package com.caldemex.custom.wwview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldemex.R;
import com.caldemex.util.DisplayUtil;

public class RatingView extends LinearLayout{
	private LinearLayout liearLayout;
	int allCount = 5;
	private Context context;

	public RatingView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
	private void initView(Context context){
        liearLayout = new LinearLayout(context);
		addView(liearLayout);
	}
	
	public void setRating(float starNum){
		// Also removes the placeholder row added by initView, so only the new row remains.
		removeAllViews();
        this.setVisibility(View.VISIBLE);

		int num = (int) starNum;
		// Only a fractional part adds a half star; a whole odd value such as 7 gives 3 full and 2
		// empty stars.
		float callnum = starNum - num;//小数部分，大于0时显示半星
		
		int Lpadding = DisplayUtil.dip2px(context, 3);
		liearLayout = new LinearLayout(context);
		liearLayout.setGravity(Gravity.CENTER_VERTICAL);

		for(int i = 0;i<num/2;i++){//实心星
			ImageView imgview = new ImageView(context);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(  
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(Lpadding, 0, 0, 0);
			imgview.setImageResource(R.drawable.ww_starall);
			liearLayout.addView(imgview,param);
		}
		if(callnum>0){
			ImageView imgview = new ImageView(context);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(  
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(Lpadding, 0, 0, 0);
			imgview.setImageResource(R.drawable.ww_starhalf);
			liearLayout.addView(imgview,param);
		}
		int currentCount = liearLayout.getChildCount();
		// Fills up to allCount; if that many stars were already added, this adds none.
		for(int i = 0;i<allCount-currentCount;i++){
			ImageView imgview = new ImageView(context);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(  
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(Lpadding, 0, 0, 0);
			imgview.setImageResource(R.drawable.ww_starnone);
			liearLayout.addView(imgview,param);
		}
		addView(liearLayout);
	}
	
}
