/*
 * Draws a row of outlined circles, one per page, plus a filled dot that slides across them while a
 * pager scrolls. setCount sets how many circles there are. onPageScrolled stores the page and
 * fraction and requests a redraw, and onSizeChanged centres the row vertically. onDraw paints
 * everything from these fields.
 */
package com.caldemex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldemex.util.DisplayUtil;

public class BannerIndicator extends View {

	private Paint mBgPaint;
	private Paint mPaint;
	/**
	 * These field initializers run after the super constructor, so getContext is already available
	 * for the dip conversion.
	 */
	private int RADIUS = DisplayUtil.dip2px(getContext(), 3.0f);
	private int mCount = 0;
	private float mOffset;
	private int mPosition;
	private int startX = DisplayUtil.dip2px(getContext(), 20.0f);
	private int startY;
	
	/*
	 * 构造函数，默认调用这个
	 */
	public BannerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//初始化画笔
		initPaint();
	}

	/*
	 * 绘图，默认也调用这个
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//画背景圆圈（空心圆圈）
		for(int i=0; i<mCount; i++){
			// Centres are 3*RADIUS apart: with RADIUS 6px and startX 40px they fall at 40, 58, 76,
			// and so on.
			canvas.drawCircle(startX+i * 3 * RADIUS, startY, RADIUS, mBgPaint);
		}
		
		//画浮动游标（黑色圆点），根据横向滑动时的偏移量移动
		float x = startX + (mPosition+mOffset) * 3 * RADIUS;
		// The one-pixel smaller radius keeps the dot inside the outline's stroke.
		canvas.drawCircle(x, startY, RADIUS-1, mPaint);
	}
	
	/*
	 * 当大小发生改变时调用
	 * 获得高度是为了计算小圆点的纵坐标
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//计算圆点（指示器）的纵坐标，居中放置
		startY = h/2;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
	
	
	//set the mCount
	public void setCount(int mCount) {
		// No invalidate here, so a new count appears at the next redraw.
		this.mCount = mCount;
	}
	
	/**
	 * called when OnPageChange listener change
	 * @param position
	 * @param positionOffset
	 */
	public void onPageScrolled(int position, float positionOffset) {
		this.mPosition = position;
		this.mOffset = positionOffset;
		
		//重新绘图
		invalidate();
	}
	
	
	private void initPaint() {
		//背景圆圈
		mBgPaint = new Paint();
		mBgPaint.setColor(Color.rgb(0, 0, 0));
		mBgPaint.setAntiAlias(true);
		mBgPaint.setStyle(Paint.Style.STROKE);
		
		int Strokewidth = DisplayUtil.dip2px(getContext(), 0.5f);
		mBgPaint.setStrokeWidth(Strokewidth);


		//游标
		mPaint = new Paint();
		mPaint.setColor(Color.rgb(0, 0, 0));
		mPaint.setAntiAlias(true);
	}

}
