/*
 * A text button that counts down 60 seconds in one-second steps. While counting it shows the
 * seconds left and stays disabled. When the countdown ends it is re-enabled and gets its saved
 * label back. setDisable saves the label and starts the timer, and cancel or setCancel stop it.
 */
package com.caldemex.custom.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldemex.R;

//倒计时按钮
public class GetValidateCodeButton extends TextView {

	private String text; 
	public GetValidateCodeButton(Context context) {
		super(context);
	}

	public GetValidateCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GetValidateCodeButton(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDisable(){ 
		// Captured before the ticks overwrite the text; onFinish puts this value back.
		text = this.getText().toString(); 
		this.setEnabled(false); 
		ViewGroup.LayoutParams params = this.getLayoutParams();
		// Pins the width to its current size so that labels like "59s" do not resize the button.
		params.width = this.getWidth();
		this.setLayoutParams(params);
		timer.start(); 
	} 
	
	public void cancel(){
		timer.cancel();
	}
	
	/**
	 * Unlike onFinish, this restores neither the saved label nor the background.
	 */
	public void setCancel(){ 
		this.setEnabled(true);
		timer.cancel();
	} 

	CountDownTimer timer = new CountDownTimer(60000, 1000) {  
		@Override
		public void onTick(long millisUntilFinished) { 
			// Integer division truncates, so 59999 ms shows as "59s".
			GetValidateCodeButton.this.setText(millisUntilFinished/1000+"s"); 
			GetValidateCodeButton.this.setEnabled(false); 
			GetValidateCodeButton.this.setBackgroundResource(R.drawable.ww_btn_ennormal_shape);
		}
		@Override
		public void onFinish() { 
			GetValidateCodeButton.this.setEnabled(true); 
			
			GetValidateCodeButton.this.setBackgroundResource(R.drawable.ww_btn_press_shape);
			GetValidateCodeButton.this.setText(text); 
		} 
	}; 
}
