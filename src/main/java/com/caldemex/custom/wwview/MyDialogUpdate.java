/*
 * Two-button message dialog like MyDialog but inflating ww_mydialog_layout_update: views are found
 * in onCreate, which runs on first show, then filled from the constructor's values and wired to
 * forward taps to the ok and cancel DialogInterface listeners. Because the click handlers read the
 * listeners when tapped, both setters need to be called before the dialog is used, and okText and
 * cancleText must not be null, since setView calls isEmpty on them.
 */
package com.caldemex.custom.wwview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldemex.R;

public class MyDialogUpdate extends Dialog {
	private TextView messageTextView;
	private android.content.DialogInterface.OnClickListener okListener;
	private android.content.DialogInterface.OnClickListener cancelListener;
	private Button dialog_button_ok;
	private Button dialog_button_cancel;

	private Context context;
	private String message;
	private String okText;
	private String cancleText;
	private boolean isActiveCancle;

	public MyDialogUpdate(Context context,boolean isActiveCancle, String okText, String cancleText,
			String message) {
		super(context);
		this.context = context;
		this.isActiveCancle = isActiveCancle;
		this.okText = okText;
		this.cancleText = cancleText;
		this.message = message;
	}

	/**
	 * Theme-taking constructor; the ActionCommonDialogUpdate helpers pass R.style.MyDialog here.
	 */
	public MyDialogUpdate(Context context, int theme, boolean isActiveCancle, String okText, String cancleText,
			String message) {
		super(context, theme);
		this.context = context;
		this.isActiveCancle = isActiveCancle;
		this.okText = okText;
		this.cancleText = cancleText;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ww_mydialog_layout_update);
		// The order matters: setView and setListeners dereference the fields that findViews fills.
		findViews();
		setView();
		setListeners();
	}

	private void setView() {
		// True shows the cancel button; false changes nothing, leaving the layout's own
		// visibility.
		if(isActiveCancle){
			dialog_button_cancel.setVisibility(View.VISIBLE);
		}
		// Empty strings keep the layout's default button labels.
		if(!okText.isEmpty()){
			dialog_button_ok.setText(okText);
		}
		if(!cancleText.isEmpty()){
			dialog_button_cancel.setText(cancleText);
		}
		messageTextView.setText(message);
	}

	private void setListeners() {
		dialog_button_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okListener.onClick(MyDialogUpdate.this, DialogInterface.BUTTON_POSITIVE);
			}
		});
		dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports BUTTON_NEGATIVE with this dialog, so the listener can cancel it.
				cancelListener.onClick(MyDialogUpdate.this, DialogInterface.BUTTON_NEGATIVE);
			}
		});

	}

	private void findViews() {
		messageTextView = (TextView) findViewById(R.id.message);
		dialog_button_ok = (Button) findViewById(R.id.dialog_button_ok);
		dialog_button_cancel = (Button) findViewById(R.id.dialog_button_cancel);
	}

	public android.content.DialogInterface.OnClickListener getCancelListener() {
		return cancelListener;
	}

	public void setCancelListener(
			android.content.DialogInterface.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public android.content.DialogInterface.OnClickListener getOkListener() {
		return okListener;
	}

	public void setOkListener(
			android.content.DialogInterface.OnClickListener okListener) {
		this.okListener = okListener;
	}
}
