/*
 * Cancels the order named by the "OrderId" extra. The user picks a reason from radio_group_main;
 * the button tagged "0" shows editText1 for a typed reason. Tapping tv_other ("提交") calls getData,
 * which checks the input, posts the cancellation and closes the screen on a 200 reply.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestCancleOrder;
import com.caldemex.wwresponse.model.ResponseOrderList;

public class CancleOrderActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_back,tv_other,tv_content;
	private String orderId;
	private EditText editText1;
	private RadioGroup radio_group_main;
	private RadioButton radio_button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_cancle_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		// Order id sent with the cancellation. getExtras is assumed to be non-null.
		orderId=getIntent().getExtras().getString("OrderId");
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other=(TextView) findViewById(R.id.tv_other);
		tv_content.setText("取消订单");
		tv_other.setVisibility(View.VISIBLE);
		tv_other.setText("提交");
		tv_other.setOnClickListener(this);
		editText1=(EditText) findViewById(R.id.editText1);
        radio_group_main = (RadioGroup) findViewById(R.id.radio_group_main);
		// Only the radio button whose tag is "0" shows the text field. Every other choice hides
		// it.
		radio_group_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rdoButton = (RadioButton) findViewById(checkedId);
				String type = (String) rdoButton.getTag();
				if (type.equals("0")) {
					editText1.setVisibility(View.VISIBLE);
				} else {
					editText1.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
	}

	/**
	 * Builds and posts the cancellation. With tag "0" the trimmed text is required, so entering
	 * only spaces gives the "请填写理由" toast and nothing is sent. With any other tag, the label of
	 * the chosen button becomes the detail.
	 */
	private void getData() {
		RadioButton rdoBtn = (RadioButton) findViewById(radio_group_main.getCheckedRadioButtonId());
		String ohterReason = editText1.getText().toString().trim();
		String type = (String) rdoBtn.getTag();
		if (type.equals("0") && TextUtils.isEmpty(ohterReason)) {
			ToastUtil.showToast("请填写理由");
		} else {
			// The progress dialog is shown only after validation passes, and every callback branch
			// dismisses it.
			ProgressDialogUtil.initProgressDialog(this);
			RequestCancleOrder requestBody = new RequestCancleOrder();
			requestBody.setOrderId(orderId);
			if (!type.equals("0")) {
				ohterReason = rdoBtn.getText().toString();
			}
			requestBody.setDetail(ohterReason);
			// The button's tag is sent as the cancel type, next to the reason text.
			requestBody.setType(type);
			RequestBaseParentModel baseModel = new RequestBaseParentModel();
			baseModel.setNo("600011");
			baseModel.setData(requestBody);
			HttpPostRunnable<ResponseOrderList> post = new HttpPostRunnable<ResponseOrderList>(
					this, baseModel, "", ResponseOrderList.class,
					new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							ResponseOrderList responseModel = (ResponseOrderList) result;
							if (responseModel == null) {
								ToastUtil.showToast(Contants.service_error);
								ProgressDialogUtil.canclePregressDialog();
							} else {
								if (responseModel.getCode() != 200) {
									ToastUtil.showToast(responseModel.getInfo() + "");
									ProgressDialogUtil.canclePregressDialog();
								} else {
									ProgressDialogUtil
											.canclePregressDialog();
									ToastUtil.showToast(responseModel.getInfo() + "");
									// The screen closes only on a 200 reply. Other replies leave
									// it open for another try.
									back();
								}
							}
						}
						@Override
						public void onFail(HttpException exception) {
							// Every failure type shows the same service error toast.
							ToastUtil.showToast(Contants.service_error);
							ProgressDialogUtil.canclePregressDialog();
						}
						@Override
						public void onCancle() {
							ProgressDialogUtil.canclePregressDialog();
						}
					});
			HttpClientCustom.getInstance().execute(post);
			addRequest(post);
		}
	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.tv_other:
			// Submit runs validation and the request each time it is tapped.
			getData();
			break;
		default:
			break;
		}
	}
}
