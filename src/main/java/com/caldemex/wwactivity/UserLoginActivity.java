/*
 * Runs a phone-number and SMS-code login screen. Typing enables buttons: eleven trimmed phone
 * characters enable the code button, and any non-blank code enables the submit button. The code
 * button sends a code request, and submit validates both fields before posting the login request.
 * A successful login stores the returned data in Contants and leaves through back(). The FromTag
 * extra decides whether back() opens TabHomeActivity first.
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
import com.caldemex.custom.wwview.GetValidateCodeButton;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.neviga.wwactivity.TabHomeActivity;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.SoftKeyboardUtil;
import com.caldemex.util.StringUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestGetCode;
import com.caldemex.wwrequest.model.RequestLogin;
import com.caldemex.wwresponse.model.ResponseBaseModel;
import com.caldemex.wwresponse.model.ResponseLogin;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
	public static String RESULTCODE = "ResultCode";
	public static int ResultCode = R.layout.ww_user_login_layout;
	private String mActiName = "快速登录";

	private TextView tv_back, tv_content, tv_other, tv_licence;
	private EditText edit_phone, edit_code;
	private Button btn_post,btn_get_code_click;

	/**
	 * Read from the "FromTag" extra and 0 when it is absent; only the value 1 changes what back()
	 * does.
	 */
	private int fromTag;
	private GetValidateCodeButton btn_get_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews looks up widgets in this layout, so the layout is set before super.onCreate.
		setContentView(R.layout.ww_user_login_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		fromTag = getIntent().getIntExtra("FromTag", 0);
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("快速登录");
		tv_other.setVisibility(View.GONE);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_code = (EditText) findViewById(R.id.edit_code);

		btn_get_code = (GetValidateCodeButton) findViewById(R.id.btn_get_code);
		btn_get_code_click=(Button) findViewById(R.id.btn_get_code_click);

		btn_post = (Button) findViewById(R.id.btn_post);
		// Submit starts disabled and stays so until the code watcher below sees a non-blank code.
		btn_post.setEnabled(false);
		tv_licence = (TextView) findViewById(R.id.tv_licence);

		edit_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming means a code of only spaces, for example "   ", keeps submit disabled;
				// check() repeats the test before posting.
				if (s.toString().trim().length() > 0) {
					btn_post.setBackgroundResource(R.drawable.ww_btn_press_shape);
					btn_post.setEnabled(true);
				} else {
					btn_post.setBackgroundResource(R.drawable.ww_btn_ennormal_shape);
					btn_post.setEnabled(false);
				}
			}
		});
		edit_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the trimmed length is tested here, so "12345678901" and "1234567890a" both
				// enable the button; the format check with StringUtil.isPhone happens on click.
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
	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
		btn_get_code_click.setOnClickListener(this);
		btn_post.setOnClickListener(this);
		tv_licence.setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		SoftKeyboardUtil.hideSoftKeyboard(tv_back);
		// With FromTag 1 the home tab screen is started before this one finishes; any other value
		// just finishes.
		if (fromTag == 1) {
			startActivity(new Intent(UserLoginActivity.this,
					TabHomeActivity.class));
		}
		finish();
		// Returns false on every path, including when called after a successful login.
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
			// The phone number is checked again on click, because the watcher only counted
			// characters; a bad number sets an error on the field and sends no request.
			if(!StringUtil.isPhone(edit_phone.getText().toString())){
				edit_phone.requestFocus();
				edit_phone.setError("手机号码格式错误");
				
				break;
			}
			// The code button is put into its disabled state before the request goes out.
			btn_get_code.setDisable();
			getCode();
			break;
		case R.id.btn_get_code_click:
			// This second button only forwards to btn_get_code, so it obeys the same enabled state
			// and the same phone check.
			if(btn_get_code.isEnabled()){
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
		// Runs the phone format check first, then the blank-code check; the login request is
		// posted only when both pass, and the first failing field gets focus and an error.
		if(!StringUtil.isPhone(edit_phone.getText().toString())){
			edit_phone.requestFocus();
			edit_phone.setError("手机号码格式错误");
			
			return;
		}
		if (edit_code.getText().toString().trim().isEmpty()) {
			edit_code.requestFocus();
			edit_code.setError("验证码不能为空");
			return;
		}
		Login();
	}

	private void showLicenceDialog() {
		String url="http://app.example/agreement.html";
		Intent intent = new Intent(UserLoginActivity.this,CommonWebAct.class);
		intent.putExtra("data", new CommonWebModel(url, 0, null));
		startActivity(intent);
	}

	
	private void getCode(){
		RequestGetCode request = new RequestGetCode();
		request.setMobile(edit_phone.getText().toString().trim());
		request.setType("1");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		// The request is wrapped in RequestBaseParentModel, which carries the number "300002" and
		// the inner RequestGetCode.
		baseModel.setNo("300002");
		baseModel.setData(request);
		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(
				this, baseModel, "", ResponseBaseModel.class,
				new HttpRequestResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
						ResponseBaseModel requestBaseParentModel=(ResponseBaseModel)result;
						
						// A null result shows the generic service error; otherwise the server's
						// info text is shown, with +"" turning a null info into the text "null"
						// rather than passing null.
						if(requestBaseParentModel==null){
							ToastUtil.showToast(Contants.service_error);
						}else{
							ToastUtil.showToast(requestBaseParentModel.getInfo()+"");
							
						}
						
					}
					
					// Failures and cancels of the code request show no message.
					@Override
					public void onFail(HttpException ex) {
						
						
					}
					
					@Override
					public void onCancle() {
						
						
					}
				});
		HttpClientCustom.getInstance().execute(post);
		// The request is started first and then registered with addRequest.
		addRequest(post);
	
	}
	
	private void Login(){
		// The progress dialog opened here is dismissed in all three callbacks: success, failure
		// and cancel.
		ProgressDialogUtil.initProgressDialog(this);
		RequestLogin request = new RequestLogin();
		request.setCode(edit_code.getText().toString().trim());
		request.setType("1");
		request.setMobile(edit_phone.getText().toString().trim());
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("300003");
		baseModel.setData(request);
		HttpPostRunnable<ResponseLogin> post = new HttpPostRunnable<ResponseLogin>(
				this, baseModel, "", ResponseLogin.class,
				new HttpRequestResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						
						ResponseLogin responseLogin=(ResponseLogin)result;
						
						if(responseLogin==null){
							ToastUtil.showToast(Contants.service_error);
						}else{
							// Only code 200 counts as success; any other code shows the server's
							// info message.
							if(responseLogin.getCode()!=200){
								ToastUtil.showToast(responseLogin.getInfo()+"");
							}else{
								// A 200 reply without data is treated like a server error, and the
								// user stays on this screen.
								if(responseLogin.getData()!=null){
									// The login data is stored before back() runs, so the screen
									// opened next can read it.
									Contants.setLoginData(responseLogin.getData());
									ToastUtil.showToast("登录成功");
									back();
								}else{
									ToastUtil.showToast(Contants.service_error);
								}
							}
						}
						
					}
					
					@Override
					public void onFail(HttpException ex) {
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
