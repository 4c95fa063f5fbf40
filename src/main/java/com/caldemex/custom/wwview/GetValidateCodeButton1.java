/*
 * Same sixty-second countdown button without background changes: setDisable saves the label, pins
 * the width and starts the timer, each tick shows the remaining seconds and keeps the view
 * disabled, and finishing re-enables it with the saved label.
 */
package com.caldemex.custom.wwview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class GetValidateCodeButton1 extends TextView{
	private String text;
	/**
	 * 60000 ms in total, ticking every 1000 ms; onTick divides by 1000, so 30500 ms shows as 30s.
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000) {
		public void onTick(long millisUntilFinished) {
			setText(String.valueOf(millisUntilFinished / 1000) + "s");
			setEnabled(false);
		}
		
		@Override
		public void onFinish() {
			setEnabled(true);
			setText(text);
		}
	};
	public GetValidateCodeButton1(Context context) {
		super(context);
	}
	public GetValidateCodeButton1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GetValidateCodeButton1(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setDisable() {
      text = getText().toString();
      setEnabled(false);
      ViewGroup.LayoutParams params = getLayoutParams();
      params.width = getWidth();
      setLayoutParams(params);
      timer.start();
	}
	public void cancel() {
		   timer.cancel();
	}
	public void setCancel() {
		 setEnabled(true);
		   timer.cancel();
	}
}
