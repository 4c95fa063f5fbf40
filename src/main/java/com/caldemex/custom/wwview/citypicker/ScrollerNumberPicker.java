/*
 * Items are drawn one row height apart around the middle row and shifted by the drag distance
 * mMoveY. While the finger moves, indexForOffset picks the item nearest the middle, and selecting
 * is called whenever that item changes. On release that item becomes mSelected, the offset resets
 * to 0 and endSelect reports it. There is no fling or animation after release.
 */
package com.caldemex.custom.wwview.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel of text items: the selected item sits in the middle row; dragging moves the items and on
 * release the item nearest the middle becomes the selected one.
 */
public class ScrollerNumberPicker extends View {

	/** 显示的行数 */
	private static final int ITEM_NUMBER = 5;

	private ArrayList<String> mData = new ArrayList<String>();
	private int mSelected = 0;
	private float mMoveY = 0;
	private float mDownY;
	private int mSelecting = -1;
	private float mUnitHeight;
	private Paint mPaint = new Paint();
	private Paint mLinePaint = new Paint();
	private OnSelectListener mOnSelectListener;

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Nominal row height of 40 dp, used for measuring and until the view has a height.
		mUnitHeight = 40 * density;
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		mLinePaint.setColor(Color.parseColor("#dddddd"));
		mLinePaint.setStrokeWidth(density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows of the nominal height, within what the parent allows.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (mUnitHeight * ITEM_NUMBER), heightMeasureSpec));
	}

	private float unitHeight() {
		// Once laid out, the rows split the actual height into five equal parts.
		return getHeight() > 0 ? getHeight() / (float) ITEM_NUMBER : mUnitHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float unit = unitHeight();
		float center = getHeight() / 2f;
		// Two lines frame the middle row, half a row above and below the center.
		canvas.drawLine(0, center - unit / 2, getWidth(), center - unit / 2, mLinePaint);
		canvas.drawLine(0, center + unit / 2, getWidth(), center + unit / 2, mLinePaint);
		int current = indexForOffset();
		for (int i = 0; i < mData.size(); i++) {
			float y = center + (i - mSelected) * unit + mMoveY;
			// Items more than a row outside the view are skipped.
			if (y < -unit || y > getHeight() + unit) {
				continue;
			}
			String text = mData.get(i);
			mPaint.setColor(i == current ? Color.parseColor("#333333") : Color.parseColor("#999999"));
			canvas.drawText(text, getWidth() / 2f - mPaint.measureText(text) / 2,
					y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		}
	}

	/**
	 * The item nearest the middle row at the current drag offset.
	 */
	private int indexForOffset() {
		// Example: with mSelected 5, 40 px rows and a drag of 90 px down, round(2.25) = 2 gives
		// item 3; dragging up moves to later items. With no items the result is 0.
		int index = mSelected - Math.round(mMoveY / unitHeight());
		if (index > mData.size() - 1) {
			index = mData.size() - 1;
		}
		return index < 0 ? 0 : index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			mSelecting = mSelected;
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveY = event.getY() - mDownY;
			int index = indexForOffset();
			// Reported only when the middle item changes, and never for an empty list.
			if (index != mSelecting && mData.size() > 0) {
				mSelecting = index;
				if (mOnSelectListener != null) {
					mOnSelectListener.selecting(index, mData.get(index));
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Commits the middle item. endSelect is called even with no items, and then gets index
			// 0 and an empty text.
			mSelected = indexForOffset();
			mMoveY = 0;
			invalidate();
			if (mOnSelectListener != null) {
				mOnSelectListener.endSelect(mSelected, getSelectedText());
			}
			break;
		}
		return true;
	}

	/**
	 * Replaces the items; the first one becomes selected.
	 */
	public void setData(ArrayList<String> data) {
		// The given list is kept, not copied; null becomes an empty list.
		mData = data == null ? new ArrayList<String>() : data;
		mSelected = 0;
		mMoveY = 0;
		invalidate();
	}

	/**
	 * Selects the item at index without reporting it; an index outside the items is ignored.
	 */
	public void setDefault(int index) {
		if (index >= 0 && index < mData.size()) {
			mSelected = index;
			invalidate();
		}
	}

	public String getSelectedText() {
		return mData.size() == 0 ? "" : mData.get(mSelected);
	}

	public int getListSize() {
		return mData.size();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}
}
