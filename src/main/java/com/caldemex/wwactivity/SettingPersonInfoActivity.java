/*
 * Edits the logged-in user's profile and sends it to the server. initDatas fills the form from the
 * loginData object taken from Contants. The sex, house type and region pickers write each choice
 * straight into that object, and check() adds the nickname and address before getData posts it.
 * The avatar goes through a popup, then the camera (photo) or the gallery, then a crop started by
 * startPhotoZoom, and the cropped file is read back in onActivityResult into bm. The crop must set
 * imagePath before its result arrives, and getData sends bm only if a crop has finished.
 */
package com.caldemex.wwactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.custom.wwview.CityPickerDialog;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.Base64;
import com.caldemex.util.Bimp;
import com.caldemex.util.CommonUtil;
import com.caldemex.util.Contants;
import com.caldemex.util.FileUtils;
import com.caldemex.util.LogManager;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.SoftKeyboardUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.PersonInfoChooseHouseTypeListAdapter;
import com.caldemex.wwmodel.SonFilterHouseModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestPersonInfoSetting;
import com.caldemex.wwresponse.innermodel.LoginData;
import com.caldemex.wwresponse.model.ResponseLogin;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @描述 编辑个人资料
 */
public class SettingPersonInfoActivity extends BaseActivity implements OnClickListener{

	// 返回键
	private TextView tv_back;
	// 提交按钮
	private TextView tv_other;
	// 标题
	private TextView tv_content;
	// 头像
	private ImageView head;
	//性别
	private TextView tv_sex;
	//手机号码
	private TextView tv_phone_number;
	//房型
	private TextView tv_house_type;
	//房屋所在地区
	private TextView tv_region;
	//房屋地址
	private EditText et_house_region;
	//昵称
	private EditText et_nickname;
	
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to route
	 * camera, gallery and crop results to the right step.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int RESULT_LOAD_IMAGE = 1;
	private static final int CUT_PHOTO_REQUEST_CODE = 2;
	
	/**
	 * File URI given to the camera as EXTRA_OUTPUT. The camera's result intent is never read, so
	 * the TAKE_PICTURE branch crops from this field.
	 */
	private Uri photoUri;
	/**
	 * Cropped avatar bitmap. It stays null until a crop result is loaded, and while null getData
	 * sends an empty photo string.
	 */
	private Bitmap bm;
	private LoginData loginData;
	/**
	 * Path the crop result is read from. startPhotoZoom sets it just before launching the crop.
	 */
	private String imagePath;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_setting_person_info_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
		head = (ImageView) findViewById(R.id.head);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText("编辑个人资料");
		tv_other.setVisibility(View.VISIBLE);
		tv_other.setText("提交");
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
		tv_house_type = (TextView) findViewById(R.id.tv_house_type);
		tv_region = (TextView) findViewById(R.id.tv_region);
		et_house_region =(EditText) findViewById(R.id.et_house_region);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initDatas() {
		loginData = Contants.getLoginData();
		String url = loginData.getAvatar();
		if(!TextUtils.isEmpty(url)){
			Picasso.with(this).load(url).into(head);
		}
		// Sex code 1 shows as 男 and any other value as 女; showSexDialog writes back 1 or 2 to
		// match.
		tv_sex.setText(loginData.getSex()==1?"男":"女");
		tv_phone_number.setText(loginData.getMobile()+"");
		et_nickname.setText(loginData.getNike()+"");
		tv_house_type.setText(loginData.getRoomType()+"");
		// Province, city and area names are joined with single spaces, the same format the region
		// picker callback writes.
		tv_region.setText(loginData.getProvinceStr()+" "+loginData.getCityStr()+" "+loginData.getAreaStr());
		et_house_region.setText(loginData.getAddress()+"");
	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		head.setOnClickListener(this);
		tv_sex.setOnClickListener(this);
		tv_phone_number.setOnClickListener(this);
		tv_house_type.setOnClickListener(this);
		tv_region.setOnClickListener(this);
		et_house_region.setOnClickListener(this);
		// The btn_post view passes this activity to Contants.exit instead of going through
		// onClick.
		findViewById(R.id.btn_post).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Contants.exit(SettingPersonInfoActivity.this);
			}
		});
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
			// Hides the soft keyboard via tv_other before validating and possibly submitting.
			SoftKeyboardUtil.hideSoftKeyboard(tv_other);
			check();
			break;
		case R.id.head:
			SoftKeyboardUtil.hideSoftKeyboard(tv_other);
			// Both the camera output and the crop output are written to external storage, so the
			// chooser opens only while it is mounted.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				new PopupWindows(SettingPersonInfoActivity.this, tv_content);
			} else {
				ToastUtil.showToast("sdcard已拔出，不能选择照片");
			}
			break;
		case R.id.tv_house_type:
			showHouseTypeDialog();
			break;
		case R.id.tv_sex:
			showSexDialog();
			break;
		case R.id.tv_region:
			// The callback stores each name together with the code from DBUtils.getCityCode, at
			// level 1 for province, 2 for city and 3 for area. getData sends only the city and
			// area codes.
			CityPickerDialog dialog = new CityPickerDialog(SettingPersonInfoActivity.this,new CityPickerDialog.Cityback() {

				@Override
				public void result(String province, String city, String area) {
					loginData.setProvince(DBUtils.getCityCode(province, 1));
					loginData.setCity(DBUtils.getCityCode(city, 2));
					loginData.setArea(DBUtils.getCityCode(area, 3));
					loginData.setProvinceStr(province);
					loginData.setCityStr(city);
					loginData.setAreaStr(area);
					tv_region.setText(province+" "+city+" "+area);
				}
			} );
			dialog.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * @方法名: showSexDialog
	 * @描述:  显示性别选择框
	 */
	private void showSexDialog(){
		// The dialog is shown first and its content is then replaced with the custom layout, so
		// the lookups below find views in that layout.
		final Dialog dialog = new AlertDialog.Builder(SettingPersonInfoActivity.this).create();
		dialog.show();
		dialog.setContentView(R.layout.ww_sex_choose_dialog);
		final RadioGroup radigGroup =(RadioGroup)dialog.findViewById(R.id.radioGroup1);
		Button buttonsure =(Button) dialog.findViewById(R.id.dialog_PositiveButton);
		Button buttoncancle =(Button) dialog.findViewById(R.id.dialog_NegativeButton);
		// The radio group is set to match the current text: radio0 is checked only when the field
		// reads 男.
		if(tv_sex.getText().toString().equals("男")){
			((RadioButton)dialog.findViewById(R.id.radio0)).setChecked(true);
		}else {
			((RadioButton)dialog.findViewById(R.id.radio0)).setChecked(false);
		}
		buttonsure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RadioButton radioButton = (RadioButton)dialog.findViewById(radigGroup.getCheckedRadioButtonId());
				tv_sex.setText(radioButton.getText().toString());
				// The label 男 maps to code 1 and any other label to 2, matching the mapping in
				// initDatas.
				loginData.setSex(radioButton.getText().toString().equals("男")?1:2);
				dialog.dismiss();
			}
		});
		buttoncancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * @方法名: showHouseTypeDialog
	 * @描述:  显示房型选择
	 */
	private void showHouseTypeDialog(){
		final Dialog dialog = new AlertDialog.Builder(SettingPersonInfoActivity.this).create();
		dialog.show();
		dialog.setContentView(R.layout.ww_house_type_choose_dialog);
		// Rows come from DBUtils. Tapping one stores the row's name for display and its id as the
		// room type code, which is what getData sends.
		final List<SonFilterHouseModel> mList = DBUtils.GetChooseHouseTypeFilterList();
		ListView listView1 =(ListView)dialog.findViewById(R.id.listView1);
		listView1.setAdapter(new PersonInfoChooseHouseTypeListAdapter(SettingPersonInfoActivity.this, mList));
		listView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_house_type.setText(mList.get(position).getName()+"");
				loginData.setRoomType(mList.get(position).getName()+"");
				loginData.setRoomTypeCode(mList.get(position).getId());
				dialog.dismiss();
			}
		});

		Button buttoncancle =(Button) dialog.findViewById(R.id.dialog_NegativeButton);
		buttoncancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * @方法名: check
	 * @描述:  检查输入是否合法
	 */
	private void check(){
		// Fields are checked in order and only the first empty one is reported; only the nickname
		// gets an inline error. When all pass, the trimmed nickname and address are copied into
		// loginData and then submitted.
		if(TextUtils.isEmpty(et_nickname.getText().toString().trim())){
			et_nickname.requestFocus();
			et_nickname.setError("昵称不能为空");
		}else if(TextUtils.isEmpty(tv_house_type.getText().toString().trim())){
			ToastUtil.showToast("请选择您的房型");
		}else if(TextUtils.isEmpty(tv_region.getText().toString().trim())){
			ToastUtil.showToast("请选择房屋所在地区");
		}else if(TextUtils.isEmpty(et_house_region.getText().toString().trim())){
			ToastUtil.showToast("请填写您的房屋地址");
		}else{
			loginData.setNike(et_nickname.getText().toString().trim());
			loginData.setAddress(et_house_region.getText().toString().trim());
			getData();
		}
	}
	
	/**
	 * 网络请求
	 */
	private void getData() {
		// The progress dialog opened here is closed by onLoad in each of the three callbacks:
		// success, failure and cancel.
		ProgressDialogUtil.initProgressDialog(this);

		RequestPersonInfoSetting request = new RequestPersonInfoSetting();
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		String photoStr = "";
		// The photo is sent only after a crop has produced bm. Its bytes come from
		// CommonUtil.bitmapCovertByte and are Base64-encoded; otherwise the photo is an empty
		// string.
		if (bm != null) {
			byte[] bytess = CommonUtil.bitmapCovertByte(bm);
			photoStr = Base64.encode(bytess);
		}
		request.setNike(loginData.getNike());
		request.setSex(loginData.getSex()+"");
		request.setRoomType(loginData.getRoomTypeCode()+"");
		request.setCity(loginData.getCity()+"");
		request.setArea(loginData.getArea()+"");
		request.setAddress(loginData.getAddress()+"");
		request.setPhoto(photoStr);
		baseModel.setNo("300009");
		baseModel.setData(request);

		HttpPostRunnable<ResponseLogin> post = new HttpPostRunnable<ResponseLogin>(SettingPersonInfoActivity.this, baseModel, "", ResponseLogin.class,new HttpRequestResultCallback() {
			@Override
			public void onSuccess(Object result) {
				onLoad();
				ResponseLogin response = (ResponseLogin) result;
				if (null == response) {
					ToastUtil.showToast(Contants.service_error);
					return;
				}
				// A null response shows the generic service error. Any code other than 200 only
				// toasts the server's info. With 200 the avatar URL from the response is copied in
				// and loginData is saved through Contants.setLoginData.
				if (response.getCode() != 200) {
					ToastUtil.showToast(response.getInfo()+"");
				}else{
					ToastUtil.showToast(response.getInfo()+"");
					loginData.setAvatar(response.getData().getAvatar());
					Contants.setLoginData(loginData);
				}
			}

			@Override
			public void onFail(HttpException e) {
				onLoad();
			}

			@Override
			public void onCancle() {
				onLoad();
			}
		});
		// The post is executed through HttpClientCustom and also passed to addRequest.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);

	}
	/**
	 * @方法名: onLoad
	 * @描述: 取消等待框
	 */
	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
	}

	/**
	 * Constructing this popup shows it at once, full screen at the bottom of the parent. The
	 * background drawable is set so that outside touches can dismiss it while it is focusable.
	 */
	private class PopupWindows extends PopupWindow {
		public PopupWindows(Context mContext, View parent) {
			super(mContext);
			View view = View.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					photo();
					dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The gallery pick comes back under RESULT_LOAD_IMAGE, where the chosen URI
					// goes on to the crop.
					Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, RESULT_LOAD_IMAGE);
					dismiss();
				}
			});
			bt3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}
	

	/*------------------------头像截取开始--------------------------*/
	/**
	 * 拍照上传获取头像
	 */
	public void photo() {
		// The camera starts only if external storage is mounted. It writes to a new file under
		// tempImage named by the current millisecond, e.g. 1700000000000.JPEG. If storage is not
		// mounted, file stays null and nothing happens.
		try {
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = null;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				String sdcardPathDir = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
				File fileDir = new File(sdcardPathDir);
				// 如果不存在，那就建立这个文件夹
				if (fileDir.exists() == false) {
					fileDir.mkdirs();
				}
				file = new File(sdcardPathDir + System.currentTimeMillis() + ".JPEG");
			}
			if (file != null) {
				file.getPath();
				photoUri = Uri.fromFile(file);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(openCameraIntent, TAKE_PICTURE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理拍照、相册选择和裁剪的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			switch (requestCode) {
			// The camera branch ignores the intent and crops from photoUri, because the picture
			// was written there. The gallery branch takes its URI from the returned intent
			// instead.
			case TAKE_PICTURE:
				if (resultCode == Activity.RESULT_OK) {
					startPhotoZoom(photoUri);
				}
				break;
			case RESULT_LOAD_IMAGE:
				if (resultCode == Activity.RESULT_OK && data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						startPhotoZoom(uri);
					}
				}
				break;
			case CUT_PHOTO_REQUEST_CODE:
				// The cropped bitmap is loaded from imagePath and shown at once; it is uploaded
				// only when the user presses submit.
				if (resultCode == Activity.RESULT_OK && data != null) {
					if(!TextUtils.isEmpty(imagePath)){
						bm = Bimp.getLoacalBitmap(imagePath);
						head.setImageBitmap(bm);
					}
				}
				break;
			}
		} catch (Exception e) {
			LogManager.LogShow(e);
		}
	}

	/**
	 * 裁剪拍照图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		try {
			// Files are named yyyyMMddhhmmss with a 12-hour hour field, so two crops started
			// within the same second get the same name.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
			String Fname = sDateFormat.format(new Date());
			if(!FileUtils.isFileExist("")){
				FileUtils.createSDDir("");
			}
			imagePath = FileUtils.SDPATH+Fname+".JPEG";
			Uri imageUri = Uri.parse("file:///sdcard/formats/"+Fname+".JPEG");
			// Asks for a square crop scaled to 320 by 320 JPEG, written to imageUri. return-data
			// is false, so the result carries no bitmap and the image is read from disk.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", false);
			startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The directories at FileUtils.SDPATH and SDPATH1 are deleted before super.onDestroy runs;
		// any Throwable thrown here is caught and printed.
		try {
			FileUtils.deleteDir(FileUtils.SDPATH);
			FileUtils.deleteDir(FileUtils.SDPATH1);
			super.onDestroy();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes bm's bytes to a fixed file on /sdcard, creating the file first if it is missing. bm
	 * must be non-null.
	 */
	private void writefile() throws IOException{
		byte[] bytess = CommonUtil.bitmapCovertByte(bm);
		String path = "/sdcard/1.jpg";
		File file = new File(path);
		if (!file.exists()) {
			file.createNewFile();
		}
		
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytess);
	}
	
	
	/**
	 * Builds a one-part multipart/form-data body by hand: a boundary line, a header naming the
	 * field test and the file test.jpg, a blank line, then the raw bytes of the file at imagePath.
	 */
	private void uploadFile(){
		try {
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "*****";
			URL url = new URL("http://203.0.113.10:8080/interfaces/interface");
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"test\";filename=\"" + "test.jpg" + "\"" + end);
			ds.writeBytes(end);
			FileInputStream fStream = new FileInputStream(imagePath);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			ds.writeBytes(end);
			// The closing delimiter adds two trailing hyphens, giving --*****-- followed by CRLF.
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			fStream.close();
			ds.flush();
			InputStream is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			// The response is read one byte at a time into the buffer, each byte cast to a char,
			// before success is logged.
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}
			LogManager.LogShow("--------------上传成功");
			ds.close();
		} catch (Exception e) {
			LogManager.LogShow("--------------上传失败"+e);
		}
	}
}
/*------------------------头像截取结束--------------------------*/
