package com.caldemex.custom.wwview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldemex.util.DateTools;

/**
 * Countdown text: run() shows the time left and, while the run flag is set, counts down one second
 * at a time until 0.
 */
public class TimeTextView extends TextView implements Runnable {

	private long mSeconds;
	private boolean mRun = false;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the text now; the countdown goes on from the given seconds.
	 */
	public void setTimes(String text, long seconds) {
		mSeconds = seconds;
		setText(text);
	}

	public boolean isRun() {
		return mRun;
	}

	/**
	 * false stops the countdown, so text set afterwards stays.
	 */
	public void setRun(boolean run) {
		mRun = run;
		if (!run) {
			removeCallbacks(this);
		}
	}

	@Override
	public void run() {
		removeCallbacks(this);
		if (!mRun) {
			return;
		}
		if (mSeconds <= 0) {
			mSeconds = 0;
			mRun = false;
			setText(DateTools.getCountDownTime(0));
			return;
		}
		setText(DateTools.getCountDownTime(mSeconds));
		mSeconds--;
		postDelayed(this, 1000);
	}
}
