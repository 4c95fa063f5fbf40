/*
 * A form screen that collects a recipient name, phone, region, street address, postal code and a
 * state flag, validates them, and posts them as request "600002". If the intent extra "from" is 1,
 * it reads a serialized record under "data", fills the fields and sends that record's id;
 * otherwise the id is sent empty. The region comes from CityPickerDialog, whose parts are kept in
 * fields and sent separately from the displayed text. Locating fills the address field, and
 * Handler message 1 serves as a timeout that closes the progress dialog and stops locating. A
 * response code of 200 returns RESULT_OK and finishes.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.wwview.CityPickerDialog;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.model.LocationModel;
import com.caldemex.util.Contants;
import com.caldemex.util.LocationLogic;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.StringUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.ReceiveInformationModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseBaseModel;

import java.util.HashMap;

/**
 * 新增收货信息
 */
@SuppressLint("HandlerLeak")
public class AddReceiveInformationAct extends BaseActivity implements View.OnClickListener {

	private TextView tv_save, tv_location;
	private EditText et_uname, et_phone, et_district, et_address, et_code;
	private CheckBox checkBox;
	private String mProvince = "", mCity = "", mArea = "";
	private LocationLogic mLocationLogic;
	private ReceiveInformationModel model;
	private int from;// 1修改，其他新增

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, because BaseActivity.onCreate calls
		// initViews, whose findViewById lookups need it.
		setContentView(R.layout.ww_add_receive_information_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
		et_uname = (EditText) findViewById(R.id.et_uname);
		et_phone = (EditText)findViewById(R.id.et_phone);
		et_district = (EditText)findViewById(R.id.et_district);
		et_address = (EditText) findViewById(R.id.et_address);
		et_code = (EditText)findViewById(R.id.et_code);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_location = (TextView)findViewById(R.id.tv_location);
		checkBox = (CheckBox)findViewById(R.id.checkBox);
	}

	@Override
	protected void initDatas() {
		TextView tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText("收货信息");
		
		// The extra defaults to -1 when it is absent, which is treated as adding a new record.
		from = getIntent().getIntExtra("from", -1);
		if(from == 1){
			model = (ReceiveInformationModel) getIntent().getSerializableExtra("data");
			initViewsValue();
		}
	}
	
	private void initViewsValue(){
		et_uname.setText(model.getName());
		// Puts the cursor after the name, which requires the stored name to be non-null.
		et_uname.setSelection(model.getName().length());
		
		et_phone.setText(model.getPhone());
		
		// The region is shown only when at least one part is non-empty, joined with spaces as
		// "province city area". Otherwise it stays empty, so saving asks for a region to be
		// picked.
		if(!TextUtils.isEmpty(model.getProvince()) || !TextUtils.isEmpty(model.getCity()) || !TextUtils.isEmpty(model.getArea())){
			et_district.setText(model.getProvince()+" "+model.getCity()+" "+model.getArea());
		}
		
		et_address.setText(model.getAddress());
		
		et_code.setText(model.getZipCode());
		
		// Only state 1 checks the box; any other value leaves it unchecked.
		checkBox.setChecked(model.getState() == 1 ? true:false);
		
		// Copying the stored parts means an edit that never opens the picker resends the same
		// region.
		mProvince = model.getProvince();
		mCity = model.getCity();
		mArea = model.getArea();
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		tv_save.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		et_district.setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		finish();
		// Returns false, so BaseActivity.onKeyDown still passes the key on to default handling
		// after finish.
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// Drops any pending timeout so it cannot fire after the screen is gone.
		mHandler.removeMessages(1);
		if(mLocationLogic != null){
			mLocationLogic.stopLocation();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.tv_save:
			addReceiveInformation();
			break;
		case R.id.tv_location:
			startLocation();
			break;
		case R.id.et_district:
			// The callback keeps the three parts for the request and shows them joined with
			// spaces.
			CityPickerDialog dialog = new CityPickerDialog(this, new CityPickerDialog.Cityback() {
				@Override
				public void result(String province, String city, String area) {
					mProvince = province;
					mCity = city;
					mArea = area;
					
					et_district.setText(province +" "+ city+" "+area);
				}
			});
			dialog.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 开始定位
	 */
	private void startLocation() {
		// Cancels an earlier timeout and stops a previous locator, so only one locating session
		// runs at a time.
		mHandler.removeMessages(1);
		if(mLocationLogic != null){
			mLocationLogic.stopLocation();
		}
		mHandler.sendEmptyMessageDelayed(1, 6000);
		ProgressDialogUtil.initProgressDialog(this);
		
		mLocationLogic = new LocationLogic();
		mLocationLogic.startLocation(new LocationLogic.LocationListenner() {
			
			@Override
			public void resultLocation(LocationModel location) {
				// A result cancels every pending timeout before filling the address.
				mHandler.removeMessages(1);
				
				et_address.setText(location.address);
				
				ProgressDialogUtil.canclePregressDialog();
			}
		});
		
		// Two timeout messages are queued, at 6000 ms and 7000 ms. The first to fire removes the
		// other, so without a result the failure appears after about six seconds.
		mHandler.sendEmptyMessageDelayed(1, 7000);
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there. Message 1 is the locating timeout.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
			{
				// Removes the remaining queued copy so the failure toast shows once.
				removeMessages(1);
				ProgressDialogUtil.canclePregressDialog();
				// mLocationLogic is assigned in the same main-thread call that queues this
				// message, so it is set by the time this runs.
				mLocationLogic.stopLocation();
				ToastUtil.showToast("定位失败");
			}
				break;
			default:
				break;
			}
		};
	};

	
	/**
	 * Fields are checked in order and the method stops at the first failure, focusing that field.
	 * The network is checked only after every field passes.
	 */
	private void addReceiveInformation(){
		String uName = et_uname.getText().toString().trim();
		if(TextUtils.isEmpty(uName)){
			et_uname.requestFocus();
			et_uname.setError("请输入姓名");
			return;
		}
		
		String phone = et_phone.getText().toString().trim();
		// The phone must be non-empty and pass StringUtil.isPhone.
		if(TextUtils.isEmpty(phone) || !StringUtil.isPhone(phone)){
			et_phone.requestFocus();
			et_phone.setError("手机号码格式错误");
			return;
		}
		
		// Only the shown text is checked here; the values actually sent are mProvince, mCity and
		// mArea.
		String dis = et_district.getText().toString().trim();
		if(TextUtils.isEmpty(dis)){
			ToastUtil.showToast("请选择地址区域");
			return;
		}
		
		String address = et_address.getText().toString().trim();
		if(TextUtils.isEmpty(address)){
			et_address.requestFocus();
			et_address.setError("请输入详细地址");
			return;
		}
		
		String code = et_code.getText().toString().trim();
		if(TextUtils.isEmpty(code)){
			et_code.requestFocus();
			et_code.setError("请输入邮编");
			return;
		}
		
		boolean isChangyong = checkBox.isChecked();
		
		if(!NetworkStatus.isAccessNetwork(this)){
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}
		
		ProgressDialogUtil.initProgressDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// When editing, the record id is sent as a string, e.g. id 12 becomes "12". A new record
		// sends "".
		map.put("id", from == 1 ? model.getId()+"":"");
		// Requires a logged-in user, since both mobile and userId are read from the login data.
		map.put("mobile", Contants.getLoginData().getMobile());
		map.put("name", uName);
		map.put("phone", phone);
		map.put("province", mProvince);
		map.put("city", mCity);
		map.put("area", mArea);
		map.put("address", address);
		map.put("zipCode", code);
		map.put("userId", Contants.getLoginData().getUserId()+"");
		// A checked box sends "1"; an unchecked one sends "0".
		map.put("state", isChangyong? ""+1 : ""+0);
		
		RequestBaseParentModel base = new RequestBaseParentModel("600002", map);
		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(this, base, "", ResponseBaseModel.class, new HttpRequestResultCallback() {
			@Override
			public void onSuccess(Object result) {
				ProgressDialogUtil.canclePregressDialog();
				// A null result counts as a service error. Otherwise the server's info message is
				// always shown, and only code 200 closes the screen.
				if(result == null){
					ToastUtil.showToast(Contants.service_error);
					return;
				}else{
					ResponseBaseModel m = (ResponseBaseModel)result;
					ToastUtil.showToast(m.getInfo());
					if(m.getCode() == 200){
						setResult(RESULT_OK);
						finish();
					}
				}
			}
			
			@Override
			public void onFail(HttpException e) {
				// A failure only closes the dialog; no message is shown here.
				ProgressDialogUtil.canclePregressDialog();
			}
			
			@Override
			public void onCancle() {
			}
		});
		HttpClientCustom.getInstance().execute(post);
	}
}
