package com.caldemex.custom.wwview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Countdown badge of the waterfall goods cells; counts down like TimeTextView.
 */
public class TimeTextView1 extends TimeTextView {

	public TimeTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
