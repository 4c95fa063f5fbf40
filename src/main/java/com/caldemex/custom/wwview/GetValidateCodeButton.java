/*
 * Send-code button that, once setDisable is called, counts down sixty seconds: it disables itself,
 * shows the remaining seconds on a disabled background, and at the end restores the saved label,
 * re-enables and switches to the pressed background.
 */
package com.caldemex.custom.wwview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldemex.R;

public class GetValidateCodeButton extends TextView{
	private String text;
	CountDownTimer timer = new CountDownTimer(60000, 1000) {
		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds left, e.g. 59999 ms shows as 59s.
			setText(String.valueOf(millisUntilFinished / 1000) + "s");
			setEnabled(false);
			setBackgroundResource(R.drawable.ww_btn_ennormal_shape);
		}
		
		@Override
		public void onFinish() {
			setEnabled(true);
			setBackgroundResource(R.drawable.ww_btn_press_shape);
			setText(text);
		}
	};
	public GetValidateCodeButton(Context context) {
		super(context);
	}
	public GetValidateCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GetValidateCodeButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setDisable() {
      // Saved here so onFinish can put the label back.
      text = getText().toString();
      setEnabled(false);
      ViewGroup.LayoutParams params = getLayoutParams();
      // Pins the current width so the shorter countdown text does not resize the view.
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
