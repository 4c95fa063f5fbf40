/*
 * Shows and hides the soft keyboard through the InputMethodManager of the application context;
 * showing is delayed by 500 ms on a Handler.
 */
package com.caldemex.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldemex.application.MeiwoApplication;

/**
 * 弹出软键盘和隐藏软键盘
 * */
public class SoftKeyboardUtil {

	/** 
	 * 延迟500ms弹出软键盘
	 * 
	 */
	public static void showSoftKeyboard(final View view) {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread.
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager inputManager =(InputMethodManager) MeiwoApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);  
				inputManager.showSoftInput(view, 0);  
			}
		}, 500);   
	}
	
	
	/** 
	 * 动态隐藏软键盘
	 * 
	 * @param view
	 *            EditText或含有EditText的View
	 */
	public static void hideSoftKeyboard(View view) {

		// 得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) MeiwoApplication.getInstance().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}

}
