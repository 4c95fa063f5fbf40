/*
 * Same confirm-dialog helper, but built on MyDialogUpdate, which inflates its own layout: a
 * subclass implements okAction and cancleAction, and each showCommonDialog overload creates the
 * dialog with the shared theme and window animation, sets both listeners, shows it and returns it.
 * A listener closes the dialog before calling its hook. The first overload passes false and empty
 * labels, the second lets the caller choose cancel-button visibility, and the third also sets both
 * button labels.
 */
package com.caldemex.custom.wwview;

import android.app.Activity;
import android.content.DialogInterface;

import com.caldemex.R;

public abstract class ActionCommonDialogUpdate {
	/*以下为依赖于具体activity的通用提示框*/
	//提示确定的实现方法
	public abstract void okAction();
	//提示取消的实现方法
	public abstract void cancleAction();
	//1.可以取消的默认版对话框
	public MyDialogUpdate showCommonDialog(final Activity mactivity,String message ){ 
		// Returns null instead of showing on an activity that is finishing, so callers need to
		// check the result.
		if(mactivity.isFinishing()){
			return null;
		}
		final MyDialogUpdate dialog = new MyDialogUpdate(mactivity,R.style.MyDialog,false,"","",message);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// Not cancelable, so the dialog stays until one of its buttons is tapped.
		dialog.setCancelable(false);
		dialog.setOkListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				okAction();
			}
		});
		dialog.setCancelListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				cancleAction();
			}
		});
		dialog.show();
		return dialog;
	}
	//2.可以取消的第一种扩展版对话框
	public MyDialogUpdate showCommonDialog(final Activity mactivity, boolean isActiveCancle,String message ){ 
		if(mactivity.isFinishing()){
			return null;
		}
		final MyDialogUpdate dialog = new MyDialogUpdate(mactivity,R.style.MyDialog,isActiveCancle,"","",message);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCancelable(false);
		dialog.setOkListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				okAction();
			}
		});
		dialog.setCancelListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				cancleAction();
			}
		});
		dialog.show();
		return dialog;
	}
	//3.可以取消的第二种扩展版对话框
	public MyDialogUpdate showCommonDialog(final Activity mactivity,boolean isActiveCancle, String oktext, String cancleText,String message ){ 
		if(mactivity.isFinishing()){
			return null;
		}
		// An empty oktext or cancleText keeps the layout's default label for that button.
		final MyDialogUpdate dialog = new MyDialogUpdate(mactivity,R.style.MyDialog,isActiveCancle,oktext,cancleText,message);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCancelable(false);
		dialog.setOkListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				okAction();
			}
		});
		dialog.setCancelListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				cancleAction();
			}
		});
		dialog.show();
		return dialog;
	}

}
