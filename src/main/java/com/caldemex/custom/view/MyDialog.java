/*
 * A Dialog that inflates mydialog_layout in onCreate and fills the message and button labels from
 * the constructor values. Button taps go to two DialogInterface.OnClickListener fields, passing
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. The listeners are read at tap time, so they can be set any
 * time before a tap; ActionCommonDialog sets both before show.
 */
package com.caldemex.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldemex.R;

public class MyDialog extends Dialog {

	private Context context;
	private TextView messageTextView;
	private String message;
	private String cancleText;
	private String okText;
	private Button dialog_button_ok;
	private Button dialog_button_cancel;
	private boolean isActiveCancle;
	private DialogInterface.OnClickListener okListener;

	private DialogInterface.OnClickListener cancelListener;

	/**
	 * Uses the default dialog theme; the values are only stored here and applied in onCreate.
	 */
	public MyDialog(Context context, boolean isActiveCancle, String okText,
			String cancleText, String message) {
		
		super(context);
		this.context = context;
		this.isActiveCancle = isActiveCancle;
		this.okText = okText;
		this.cancleText = cancleText;
		this.message = message;
	}

	public MyDialog(Context context, int theme, boolean isActiveCancle,
			String okText, String cancleText, String message) {
		super(context, theme);
		this.context = context;
		this.isActiveCancle = isActiveCancle;
		this.okText = okText;
		this.cancleText = cancleText;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content must be set before findViews can find the buttons, and setView and
		// setListeners use the fields that findViews fills.
		super.onCreate(savedInstanceState);
		
		//绑定布局文件
		setContentView(R.layout.mydialog_layout);
		
		//find views
		findViews();
		
		//按钮和消息内容
		setView();
		
		//set Listeners
		setListeners();
	}

	private void setView() {
		// Only shows the cancel button; when the flag is false, its visibility stays whatever the
		// layout declares.
		if (isActiveCancle) {
			dialog_button_cancel.setVisibility(View.VISIBLE);
		}
		// okText and cancleText must not be null, since isEmpty on null throws
		// NullPointerException.
		if (!okText.isEmpty()) {
			dialog_button_ok.setText(okText);
		}
		if (!cancleText.isEmpty()) {
			dialog_button_cancel.setText(cancleText);
		}
		messageTextView.setText(message);
	}

	private void setListeners() {
		dialog_button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// okListener must be set before the first tap, or this call throws
				// NullPointerException.
				okListener.onClick(MyDialog.this, DialogInterface.BUTTON_POSITIVE);
			}
		});

		dialog_button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel button follows the same rule with cancelListener.
				cancelListener.onClick(MyDialog.this,
						DialogInterface.BUTTON_NEGATIVE);
			}
		});
	}

	private void findViews() {

		messageTextView = (TextView) findViewById(R.id.message);
		dialog_button_ok = (Button) findViewById(R.id.dialog_button_ok);
		dialog_button_cancel = (Button) findViewById(R.id.dialog_button_cancel);
	}

	public DialogInterface.OnClickListener getCancelListener() {
		return cancelListener;
	}

	public void setCancelListener(
			DialogInterface.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public DialogInterface.OnClickListener getOkListener() {
		return okListener;
	}

	public void setOkListener(DialogInterface.OnClickListener okListener) {
		this.okListener = okListener;
	}
}
