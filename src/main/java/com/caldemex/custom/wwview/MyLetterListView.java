/*
 * Splits its height into equal slots, one per entry of mLetters, and draws each entry centered in
 * its slot. The touched entry is highlighted, and a translucent background shows while the finger
 * is down. Touches are mapped to a slot and reported to the listener only when the slot changes.
 */
package com.caldemex.custom.wwview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldemex.util.Contants;

/**
 * Vertical index bar of Contants.letters (热门, A-Z). Touching or sliding over it reports the letter
 * under the finger each time it changes.
 */
public class MyLetterListView extends View {

	private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;
	private String[] mLetters = Contants.letters;
	private int mChoose = -1;
	private Paint mPaint = new Paint();
	private boolean mShowBkg = false;

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mShowBkg) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		float singleHeight = (float) height / mLetters.length;
		for (int i = 0; i < mLetters.length; i++) {
			mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			mPaint.setFakeBoldText(i == mChoose);
			float xPos = width / 2 - mPaint.measureText(mLetters[i]) / 2;
			// The baseline sits at the bottom of slot i, so each letter is drawn inside its own
			// slot.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(mLetters[i], xPos, yPos, mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: a height of 520 and 26 entries give 20 px slots; y = 45 maps to 45 / 520 * 26 =
		// 2.25, which is index 2.
		int c = (int) (event.getY() / getHeight() * mLetters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mShowBkg = true;
			chooseLetter(c);
			break;
		case MotionEvent.ACTION_MOVE:
			chooseLetter(c);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mShowBkg = false;
			mChoose = -1;
			invalidate();
			break;
		}
		// Consumes every event, so the view keeps getting the move and up events of the gesture.
		return true;
	}

	private void chooseLetter(int c) {
		// Slots above or below the view are ignored, and a slot is reported only once until the
		// finger moves to another.
		if (c != mChoose && c >= 0 && c < mLetters.length) {
			mChoose = c;
			if (mOnTouchingLetterChangedListener != null) {
				mOnTouchingLetterChangedListener.onTouchingLetterChanged(mLetters[c]);
			}
		}
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		mOnTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
