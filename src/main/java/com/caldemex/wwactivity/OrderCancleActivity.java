/*
 * Lets the user cancel an order by picking a reason from a radio group or, for the reason whose
 * tag is "0", typing their own. The order id comes from the launching intent. The title bar's
 * submit button runs getData, which checks the input, wraps a RequestCancleOrder in a
 * RequestBaseParentModel and posts it through HttpClientCustom, with ResponseOrderList as the
 * response type. A progress dialog stays open during the request, and each callback closes it; a
 * response code of 200 finishes the activity.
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

/**取消订单
 */
public class OrderCancleActivity extends BaseActivity implements
											View.OnClickListener{
	/**返回键*/
	private TextView tv_back;
	
	private TextView tv_content;
	
	private TextView tv_other;
	
	private EditText editText1;
	
	private RadioGroup radio_group_main;
	
	/**
	 * Id of the order being cancelled; set once in initParams and sent in each request.
	 */
	private String orderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_cancle_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		Bundle bundle = getIntent().getExtras();
		// Reads the "OrderId" extra; getExtras returns null when the intent carries no extras, so
		// the launching code must supply them.
		orderId = bundle.getString("OrderId");
	}

	@Override
	protected void initViews() {
	
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("取消订单");
		tv_other.setVisibility(View.VISIBLE);
		tv_other.setText("提交");
		tv_other.setOnClickListener(this);
		
		editText1 = (EditText) findViewById(R.id.editText1);
		radio_group_main = (RadioGroup) findViewById(R.id.radio_group_main);
		
		// Each radio button carries a string tag; tag "0" marks the free-text reason, so selecting
		// it shows editText1, and any other choice hides it.
		radio_group_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//获取选择的项目
				RadioButton rdoButton = (RadioButton) findViewById(checkedId); 
		        String str = (String) rdoButton.getTag(); 
		        if(str.equals("0")) {
		        	//显示其他原因
		        	editText1.setVisibility(View.VISIBLE);
		        }else {
		        	//隐藏其他原因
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
	
	private void getData() {
		// The checked button supplies the reason, and its tag becomes the request type.
		RadioButton rdoBtn = (RadioButton) findViewById(radio_group_main.getCheckedRadioButtonId());
		String ohterReason = editText1.getText().toString().trim();
		String type = (String) rdoBtn.getTag();
		//判断是否是其他原因，其他原因必须填写，否则不能提交
		if(type.equals("0") && TextUtils.isEmpty(ohterReason)) {
			ToastUtil.showToast("请填写理由");
			return;
		}
		
		ProgressDialogUtil.initProgressDialog(this);
		RequestCancleOrder request = new RequestCancleOrder();
		request.setOrderId(orderId);
		// For the free-text reason the typed text is the detail; otherwise the detail is the
		// checked button's own label.
		if(type.equals("0")) {
			request.setDetail(ohterReason);
		}else {
			request.setDetail(rdoBtn.getText().toString());
		}
		request.setType(type);
		
		// The cancel request becomes the data of a base model carrying the fixed request number.
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("600011");
		baseModel.setData(request);
		
		HttpPostRunnable<ResponseOrderList> post = new HttpPostRunnable<ResponseOrderList>(
				this, baseModel, "", ResponseOrderList.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						ResponseOrderList response = (ResponseOrderList) result;

						// A null result is handled as a service error.
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							ProgressDialogUtil.canclePregressDialog();
						}else {
							// Only code 200 counts as success: the server message is shown and
							// back() finishes the screen. Any other code shows the message and
							// leaves the form open so the user can submit again.
							if(response.getCode() == 200) {
								ProgressDialogUtil.canclePregressDialog();
								ToastUtil.showToast(response.getInfo()+"");
								back();
							}else {
								ToastUtil.showToast(response.getInfo()+"");
								ProgressDialogUtil.canclePregressDialog();
							}
						}
					}
					
					// On failure the dialog is closed and an error message is shown. On cancel only
					// the dialog is closed.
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
		// The runnable is executed on the shared HttpClientCustom instance and also passed to
		// addRequest.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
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
			//返回键
			back();
			break;
		// The right-hand button, labelled 提交 (submit) in initViews, runs the check and the
		// request.
		case R.id.tv_other:
			//获取到所有的数据，提交参数
			getData();
			break;	
		default:
			break;
		}
		
	}


}
