/*
 * Re-verifies the logged-in user by SMS code before an order can be cancelled. It shows the stored
 * mobile number masked as a prompt, and getCode requests a code through the countdown button.
 * check then Login post the typed code; on success the order id, total and freight received are
 * forwarded to OrderReimburseActivity and this screen finishes. Both requests use the mobile from
 * Contants.getLoginData(), not the text in edit_phone.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.wwview.GetValidateCodeButton1;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.SoftKeyboardUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestGetCode;
import com.caldemex.wwrequest.model.RequestLogin;
import com.caldemex.wwresponse.model.ResponseBaseModel;
import com.caldemex.wwresponse.model.ResponseLogin;

/**
 * 重新登录
 */
public class ReLoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText edit_phone, edit_code;
	private GetValidateCodeButton1 btn_get_code;
	private Button btn_post, btn_get_code_click;
	private TextView tv_back, tv_content, tv_other;

	/**
	 * Passed through unchanged to OrderReimburseActivity after verification succeeds.
	 */
	private String orderID,TotalMoney,Freight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_re_login_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		orderID = getIntent().getExtras().getString("OrderId");
		TotalMoney = getIntent().getExtras().getString("TotalMoney");
		Freight = getIntent().getExtras().getString("Freight");
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("获取验证码");
		tv_other.setVisibility(View.GONE);

		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_code = (EditText) findViewById(R.id.edit_code);

		btn_get_code = (GetValidateCodeButton1) findViewById(R.id.btn_get_code);
		btn_get_code_click = (Button) findViewById(R.id.btn_get_code_click);
		btn_post = (Button) findViewById(R.id.btn_post);

		String mobile = Contants.getLoginData().getMobile();
		// The stored mobile needs at least 11 characters. Characters 0-2 and 7-10 stay visible, so
		// 12345678901 becomes "123****8901".
		String mobileStr = "请输入 " + mobile.substring(0, 3) + "****" + mobile.substring(7, 11) + " 收到的验证码";
		edit_phone.setText(mobileStr);
		// The watcher is added after setText, so the prompt text itself does not toggle the
		// button. Later edits enable it only when the trimmed text is exactly 11 characters.
		edit_phone.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().length() == 11) {
					btn_get_code.setBackgroundResource(R.drawable.ww_btn_press_shape);
					btn_get_code.setEnabled(true);
				} else {
					btn_get_code.setBackgroundResource(R.drawable.ww_btn_ennormal_shape);
					btn_get_code.setEnabled(false);
				}
			}
		});
	}

	@Override
	protected void initDatas() {

	}

	@SuppressLint("ClickableViewAccessibility")
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
		btn_get_code_click.setOnClickListener(this);
		btn_post.setOnClickListener(this);

	}

	@Override
	protected boolean back() {
		SoftKeyboardUtil.hideSoftKeyboard(tv_back);
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.btn_post:
			SoftKeyboardUtil.hideSoftKeyboard(btn_post);
			check();
			break;
		case R.id.btn_get_code:
			// The button is disabled before sending so that a code cannot be requested again while
			// this request and its countdown run.
			btn_get_code.setDisable();
			getCode();
			break;
		case R.id.btn_get_code_click:
			// btn_get_code_click forwards to btn_get_code only while that button is enabled, so
			// both honour the same disabled state.
			if (btn_get_code.isEnabled()) {
				btn_get_code.performClick();
			}
			break;
		case R.id.tv_licence:
			showLicenceDialog();
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void check() {
		// An empty code is reported on the field and nothing is sent; otherwise Login posts it.
		if (edit_code.getText().toString().trim().isEmpty()) {
			edit_code.requestFocus();
			edit_code.setError("验证码不能为空");
		} else {
			Login();
		}
	}

	private void showLicenceDialog() {
		Intent it = new Intent(ReLoginActivity.this, WebViewActivity.class);
		it.putExtra("FromTag", 8);
		startActivity(it);
	}

	private void getCode() {
		RequestGetCode request = new RequestGetCode();
		request.setMobile(Contants.getLoginData().getMobile());
		// Type "4" is sent for both the code request and the login, pairing this code with the
		// verification below.
		request.setType("4");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("300002");
		baseModel.setData(request);
		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(ReLoginActivity.this, baseModel, "", ResponseBaseModel.class, new HttpRequestResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// Any server reply, success or not, is only shown as a toast; failures and cancels
				// show nothing.
				ResponseBaseModel response = (ResponseBaseModel) result;
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
				} else {
					ToastUtil.showToast(response.getInfo() + "");
				}
			}

			@Override
			public void onFail(HttpException e) {
			}

			@Override
			public void onCancle() {
			}
		});
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

	private void Login() {
		ProgressDialogUtil.initProgressDialog(this);
		RequestLogin request = new RequestLogin();
		request.setCode(edit_code.getText().toString().trim());
		request.setType("4");
		request.setMobile(Contants.getLoginData().getMobile());
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("300003");
		baseModel.setData(request);

		HttpPostRunnable<ResponseLogin> post = new HttpPostRunnable<ResponseLogin>(ReLoginActivity.this, baseModel, "", ResponseLogin.class, new HttpRequestResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// The dialog is dismissed first on every outcome: success, fail and cancel.
				ProgressDialogUtil.canclePregressDialog();
				ResponseLogin response = (ResponseLogin) result;
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
				} else {
					if (response.getCode() != 200) {
						ToastUtil.showToast(response.getInfo() + "");
					} else {
						// A 200 reply without data is treated as a service error and keeps the
						// user on this screen.
						if (response.getData() != null) {
							ToastUtil.showToast("验证成功");
							Intent it = new Intent(ReLoginActivity.this, OrderReimburseActivity.class);
							it.putExtra("OrderId", orderID);
							it.putExtra("TotalMoney", TotalMoney);
							it.putExtra("Freight", Freight);
							// The next screen is started before finishing, so this screen leaves
							// the stack once the cancel form opens.
							startActivity(it);
							back();
						} else {
							ToastUtil.showToast(Contants.service_error);
						}
					}
				}
			}

			@Override
			public void onFail(HttpException e) {
				ProgressDialogUtil.canclePregressDialog();
				ToastUtil.showToast(Contants.service_error);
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
