/*
 * Shows a MyDialog over an Activity and routes its OK and cancel button taps to the subclass's
 * okAction and cancleAction hooks. The three overloads differ only in the values they pass to
 * MyDialog. The first passes false for the cancel flag. The second lets the caller choose the
 * flag. The third also passes the button labels. Each overload returns null, showing nothing, when
 * the Activity is finishing; otherwise it attaches both listeners and then shows the dialog.
 */
package com.caldemex.custom.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.caldemex.R;

public abstract class ActionCommonDialog {
	
	public MyDialog showCommonDialog(Activity context,String message){
		MyDialog dialog = null;
		// No dialog is built on a finishing Activity, so callers must handle a null result.
		if(context.isFinishing()){
			return dialog;
		}
		
		//设置弹出框的消息，第3个参数true表示带取消按钮，否则不带
		dialog = new MyDialog(context, R.style.MyDialog,false,"","",message);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// The back key cannot dismiss it, so the two button listeners below are how it closes.
		dialog.setCancelable(false);
		dialog.setOkListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// The dialog is cancelled first, so it is already closing when okAction runs.
				dialog.cancel();
				okAction();
			}
		});
		dialog.setCancelListener(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				cancleAction();
			}
		});
		
		dialog.show();
		return dialog;
	}
	

	public MyDialog showCommonDialog(Activity context,boolean isActiveCancle,String message){
		MyDialog dialog = null;
		if(context.isFinishing()){
			return dialog;
		}
		
		//设置弹出框的消息，第3个参数true表示带取消按钮，否则不带
		dialog = new MyDialog(context, R.style.MyDialog,isActiveCancle,"","",message);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCancelable(false);
		dialog.setOkListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				okAction();
			}
		});
		dialog.setCancelListener(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				cancleAction();
			}
		});
		
		dialog.show();
		return dialog;
	}
	
	/**
	 * A non-empty oktext or cancleText replaces that button's label; an empty one keeps the
	 * layout's label.
	 */
	public MyDialog showCommonDialog(Activity context,boolean isActiveCancle,String oktext,String cancleText,String message){
		MyDialog dialog = null;
		if(context.isFinishing()){
			return dialog;
		}
		
		//设置弹出框的消息，第3个参数true表示带取消按钮，否则不带
		dialog = new MyDialog(context, R.style.MyDialog,isActiveCancle,oktext,cancleText,message);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCancelable(false);
		dialog.setOkListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				okAction();
			}
		});
		dialog.setCancelListener(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				cancleAction();
			}
		});
		
		dialog.show();
		return dialog;
	}
	/**
	 * Subclass hooks: okAction runs only from the OK button and cancleAction only from the cancel
	 * button, each after the dialog is cancelled.
	 */
	public abstract void okAction();
	public abstract void cancleAction();
}
