/*
 * Shows the user's personal space page: a header filled from the profile held in Contants, a row
 * of counters, and entries that open native screens or web pages. setData first draws whatever
 * profile Contants already holds. Each onResume then calls getData, whose successful reply is
 * stored back into Contants before setData redraws from it. All entry clicks arrive in onClick and
 * are told apart by view id. Several entries build a page address from the device UUID and the
 * logged-in user id and open it in CommonWebAct; others open their screen only when isNeedLogin
 * returns false.
 */
package com.caldemex.neviga.wwactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.DiscountListActivity;
import com.caldemex.wwactivity.MyWallet;
import com.caldemex.wwactivity.OrderListActivity;
import com.caldemex.wwactivity.SettingPersonInfoActivity;
import com.caldemex.wwactivity.ShareActivity;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestBaseSonModel;
import com.caldemex.wwresponse.innermodel.PersonInfoData;
import com.caldemex.wwresponse.model.ResponsePersonInfo;

/**
 * 
 * @class description我的空间
 *
 */
public class Hwode extends BaseActivity implements View.OnClickListener{

	/**
	 * Entry rows looked up in initViews and given this activity as click listener in
	 * initListeners; onClick tells them apart by view id.
	 */
	private LinearLayout linear_my_order, linear_discount, linear_wallet, linear_settings, linear_recommond, linear_message , linear_yuyue,linear_linggan,linear_guangzhu,linear_dianping,linear_fengsi;
	private LinearLayout linear_service , linear_about;
	private ImageView head;
	private TextView tv_back, tv_content, tv_other,tv_linggan,tv_guangzhu,tv_dianping,tv_fengsi;
	private ImageView iv_setting;
	RelativeLayout relative_edit_info;
	/**
	 * Read from the FromTag extra in initParams; 1 shows the back text in the title bar, and any
	 * other value hides it (0 when the extra is absent).
	 */
	int fromtag = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before setData runs, so the views it looks up by id exist; setData
		// shows the cached profile at once, before the refresh started in onResume returns.
		setContentView(R.layout.h_wode);
		
		super.onCreate(savedInstanceState);
		setData();
	}
	
	@Override
	protected void initParams() {
		// Without an intent, fromtag keeps its default 0.
		if(getIntent() != null){
			fromtag = getIntent().getIntExtra("FromTag", 0);
		}
	}

	@Override
	protected void initViews() {
		linear_my_order = (LinearLayout) findViewById(R.id.linear_my_order);
		linear_discount = (LinearLayout) findViewById(R.id.linear_discount);
		linear_wallet = (LinearLayout) findViewById(R.id.linear_wallet);
		linear_settings = (LinearLayout) findViewById(R.id.linear_settings);
		linear_recommond = (LinearLayout) findViewById(R.id.linear_recommond);
		linear_yuyue = (LinearLayout) findViewById(R.id.linear_yuyue);
		linear_about = (LinearLayout) findViewById(R.id.linear_about);
		linear_service = (LinearLayout) findViewById(R.id.linear_service);
		linear_message = (LinearLayout) findViewById(R.id.linear_message);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("我的空间");
		if(fromtag == 1){
			tv_back.setVisibility(View.VISIBLE);
		}else {
			tv_back.setVisibility(View.GONE);
		}
		tv_back.setOnClickListener(this);
		tv_other.setVisibility(View.VISIBLE);
		Drawable ww_man = getResources().getDrawable(R.drawable.ww_sharegary);
		// setCompoundDrawables draws a drawable only within bounds already set on it, so the share
		// icon is first sized to its minimum width and height.
		ww_man.setBounds(0, 0, ww_man.getMinimumWidth(), ww_man.getMinimumHeight());
		tv_other.setCompoundDrawables(null, null, ww_man, null);
		tv_other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no login data the share model gets 0 as the user id; both id arguments
				// carry the same value, e.g. user 42 passes "42" twice.
				int uid = 0;
				if(Contants.getLoginData()!=null){
					uid = Contants.getLoginData().getUserId();
				}
				Intent intent = new Intent(Hwode.this, ShareActivity.class);
				intent.putExtra("data", new CommonShareModel("14",uid+"", uid+""));
				startActivity(intent);
			}
		});
		relative_edit_info = (RelativeLayout) findViewById(R.id.relative_edit_info);
		tv_linggan = (TextView) findViewById(R.id.tv_linggan);
		tv_guangzhu = (TextView) findViewById(R.id.tv_guangzhu);
		tv_dianping = (TextView) findViewById(R.id.tv_dianping);
		tv_fengsi = (TextView) findViewById(R.id.tv_fengsi);
        linear_linggan = (LinearLayout) findViewById(R.id.linear_linggan);
        linear_guangzhu = (LinearLayout) findViewById(R.id.linear_guangzhu);
        linear_dianping = (LinearLayout) findViewById(R.id.linear_dianping);
        linear_fengsi = (LinearLayout) findViewById(R.id.linear_fengsi);
		
	}
    @Override
    protected void onResume() {
            super.onResume();
            // The profile is requested again each time the page returns to the foreground, so it
            // is refetched after coming back from screens opened here.
            getData();
    }
	

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		relative_edit_info.setOnClickListener(this);
		linear_my_order.setOnClickListener(this);
		linear_discount.setOnClickListener(this);
		linear_wallet.setOnClickListener(this);
		linear_settings.setOnClickListener(this);
		linear_recommond.setOnClickListener(this);
		linear_yuyue.setOnClickListener(this);
		linear_message.setOnClickListener(this);
		linear_service.setOnClickListener(this);
		linear_about.setOnClickListener(this);
		linear_linggan.setOnClickListener(this);
		linear_guangzhu.setOnClickListener(this);
		linear_dianping.setOnClickListener(this);
		linear_fengsi.setOnClickListener(this);
	}
	
	/**
	 * Posts a profile request numbered "300012" with an empty child model; on a 200 reply the
	 * callback replaces the shared profile in Contants and redraws the header.
	 */
	private void getData(){
		RequestBaseSonModel request = new RequestBaseSonModel();
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("300012");
		baseModel.setData(request);
		HttpPostRunnable<ResponsePersonInfo> post = new HttpPostRunnable<ResponsePersonInfo>(Hwode.this, baseModel, "", ResponsePersonInfo.class, 
				new HttpRequestResultCallback() {

			@Override
			public void onSuccess(Object result) {
				ResponsePersonInfo response = (ResponsePersonInfo) result;
				// A null result shows the service error toast; a reply whose code is not 200, a
				// failure or a cancel leaves the page as it is.
				if(response == null){
					ToastUtil.showToast(Contants.service_error);
				}else if(response.getCode() == 200){
					// The profile is stored in Contants first because setData reads it back from
					// there, not from the response.
					Contants.setPersonInfoData(response.getData());
					setData();
				}
			}

			@Override
			public void onFail(HttpException e) {
				
			}

			@Override
			public void onCancle() {
				
			}
		});
		// The runnable is both executed by the shared client and handed to the base class's
		// addRequest.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}
	
	private void setData(){
		// Does nothing when Contants holds no profile yet, leaving the layout's own texts and
		// images.
		PersonInfoData data = Contants.getPersonInfoData();
		if(data != null){
			((TextView)findViewById(R.id.tv_name)).setText(data.getName()+"");
			((TextView)findViewById(R.id.tv_zan)).setText("被赞 "+data.getGetZanCount());
			((TextView)findViewById(R.id.tv_liulan)).setText("浏览 "+data.getBrowseCount());
			// The address is written only when one exists, with the room type in parentheses:
			// address A with room type B gives "A(B)". Otherwise the view keeps its current text.
			if(!TextUtils.isEmpty(data.getAddress())){
				((TextView)findViewById(R.id.tv_address)).setText(data.getAddress()+"("+data.getRoomType()+")");
			}
			((TextView)findViewById(R.id.tv_linggan)).setText(data.getTagCount()+"");
			((TextView)findViewById(R.id.tv_linggan)).setText(data.getTagCount()+"");
			((TextView)findViewById(R.id.tv_guangzhu)).setText(data.getAttentionCount()+"");
			((TextView)findViewById(R.id.tv_dianping)).setText(data.getCommentCount()+"");
			((TextView)findViewById(R.id.tv_fengsi)).setText(data.getFansCount()+"");
			ImageView iv_sex = (ImageView) findViewById(R.id.iv_sex);
			// Sex 1 picks the ww_hanzi icon; any other value, including 0, picks ww_meizi.
			if(data.getSex() == 1){
				iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.ww_hanzi));
			}else {
				iv_sex.setImageDrawable(getResources().getDrawable(R.drawable.ww_meizi));
			}
			ImageView head = (ImageView) findViewById(R.id.head);
			String url = data.getAvatar();
			// Picasso loads the avatar only for a non-empty address; with none, the head view
			// keeps its current image.
			if(!TextUtils.isEmpty(url)){
				Picasso.with(this).load(url).into(head);
			}
		}
	}


	@Override
	protected boolean back() {
		// Returns false to the base class's back hook.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Ids without a case here fall to default and are ignored.
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.relative_edit_info:
			// Edit info, orders, discounts and wallet open only when isNeedLogin returns false;
			// otherwise this method does nothing more.
			if(!isNeedLogin()){
				openActivity(SettingPersonInfoActivity.class);
			}
			break;	
		case R.id.linear_linggan:
			// Web entries share one pattern: the user id is 0 when nobody is logged in, and the
			// address ends in the DeviceUuidFactory UUID and the user id, e.g. "/<uuid>/42/" for
			// user 42.
			int uid = 0;
			if(Contants.getLoginData()!=null){
				uid = Contants.getLoginData().getUserId();
			}
			String url = "http://app.homespace.example/h5/user/myinspiration/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid+"/";
			Intent intent = new Intent(Hwode.this, CommonWebAct.class);
			// CommonWebModel gets the address plus 0 and null for its other two arguments, the
			// same for every web entry here.
			intent.putExtra("data", new CommonWebModel(url,0,null));
			startActivity(intent);
			break;	
		case R.id.linear_guangzhu:
			int uid3 = 0;
			if(Contants.getLoginData()!=null){
				uid3 = Contants.getLoginData().getUserId();
			}
			String url3 = "http://app.homespace.example//h5/user/myattention/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid3+"/";
			Intent intent3 = new Intent(Hwode.this, CommonWebAct.class);
			intent3.putExtra("data", new CommonWebModel(url3,0,null));
			startActivity(intent3);
			break;	
		case R.id.linear_dianping:
			int uid4 = 0;
			if(Contants.getLoginData()!=null){
				uid4 = Contants.getLoginData().getUserId();
			}
			String url4 = "http://app.homespace.example//h5/user/mycomment/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid4+"/";
			Intent intent4 = new Intent(Hwode.this, CommonWebAct.class);
			intent4.putExtra("data", new CommonWebModel(url4,0,null));
			startActivity(intent4);
			break;	
		case R.id.linear_fengsi:
			int uid5 = 0;
			if(Contants.getLoginData()!=null){
				uid5 = Contants.getLoginData().getUserId();
			}
			String url5 = "http://app.homespace.example//h5/user/myfans/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid5+"/";
			Intent intent5 = new Intent(Hwode.this, CommonWebAct.class);
			intent5.putExtra("data", new CommonWebModel(url5,0,null));
			startActivity(intent5);
			break;	
		case R.id.linear_yuyue:
			int uid2 = 0;
			if(Contants.getLoginData()!=null){
				uid2 = Contants.getLoginData().getUserId();
			}
			String url2 = "http://app.homespace.example/h5/user/yuyue/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid2+"/";
			Intent intent2 = new Intent(Hwode.this, CommonWebAct.class);
			intent2.putExtra("data", new CommonWebModel(url2,0,null));
			startActivity(intent2);
			break;
		case R.id.linear_my_order:
			
			if(!isNeedLogin()){
				openActivity(OrderListActivity.class);
			}
			break;
		case R.id.linear_discount:
			
			if(!isNeedLogin()){
				openActivity(DiscountListActivity.class);
			}
			break;
		case R.id.linear_wallet:
			
			if(!isNeedLogin()){
				openActivity(MyWallet.class);
			}
			break;
		case R.id.linear_message:
			int uid1 = 0;
			if(Contants.getLoginData()!=null){
				uid1 = Contants.getLoginData().getUserId();
			}
			// The message and recommendation addresses add an extra "1/" segment after the user
			// id.
			String url1 = "http://app.homespace.example/h5/user/message/list/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid1+"/1/";
			Intent intent1 = new Intent(Hwode.this, CommonWebAct.class);
			intent1.putExtra("data", new CommonWebModel(url1,0,null));
			startActivity(intent1);
			break;
		case R.id.linear_recommond:
			int uid6 = 0;
			if(Contants.getLoginData()!=null){
				uid6 = Contants.getLoginData().getUserId();
			}
			String url6 = "http://app.homespace.example/h5/user/recaward/" + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+uid6+"/1/";
			Intent intent6 = new Intent(Hwode.this, CommonWebAct.class);
			intent6.putExtra("data", new CommonWebModel(url6,0,null));
			startActivity(intent6);
			break;
		case R.id.linear_service:
			// The service and about entries open fixed pages that carry no user or device data.
			String url7 ="http://app.homespace.example/agreement.html" ;
			Intent intent7 = new Intent(Hwode.this, CommonWebAct.class);
			intent7.putExtra("data", new CommonWebModel(url7,0,null));
			startActivity(intent7);
			break;
		case R.id.linear_about:
			String url8 ="http://app.homespace.example/gymw.html" ;
			Intent intent8 = new Intent(Hwode.this, CommonWebAct.class);
			intent8.putExtra("data", new CommonWebModel(url8,0,null));
			startActivity(intent8);
			break;
		default:
			break;
		}
		
	}

}
