/*
 * Shows a screen that loads its content for the chosen city and fills it from the response.
 * Loading posts one request built from the city id and the comma-joined house-type codes of
 * followed names. On success it fills a banner pager with dot indicators, a row of company items,
 * a row of technician items and two rows of images. The tv_back tag is 0 when no load has
 * succeeded, and onResume reloads while it is 0; picking a city through tv_back also reloads.
 * Tapping an item opens CommonWebAct with a URL built from the device UUID, the user id and the
 * item's rid, or opens BrandSaleTerminalActivity.
 */
package com.caldemex.neviga.wwactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.adapter.ViewPagerAdapterScreenshots;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.HackyViewPager;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.ImageUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.BrandSaleTerminalActivity;
import com.caldemex.wwactivity.CityListActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.CompListMapActivity;
import com.caldemex.wwactivity.JiancaiListActivity;
import com.caldemex.wwactivity.TechnicianListActivity;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestFaxian;
import com.caldemex.wwresponse.innermodel.FaxianActlistItem;
import com.caldemex.wwresponse.innermodel.FaxianAdListItem;
import com.caldemex.wwresponse.innermodel.FaxianComlistItem;
import com.caldemex.wwresponse.innermodel.FaxianEmplistItem;
import com.caldemex.wwresponse.model.ResponseFaxian;

import java.util.List;

public class Hfaxian extends BaseActivity implements View.OnClickListener
{

	private TextView tv_back;
	private TextView tv_other;
	private TextView tv_content;

	/**
	 * Containers emptied and refilled on every successful load.
	 */
	private LinearLayout linear_gongsi;
	private LinearLayout linear_qicai;
	private LinearLayout linear_qicai1;
	private LinearLayout linear_jishi;

	/**
	 * Tapping one of these opens the matching list screen.
	 */
	private LinearLayout linear_gongsi_click;
	private LinearLayout linear_qicai_click;
	private LinearLayout linear_jishi_click;

	private LayoutInflater inflater;
	private View headView;
	private View line;
	
	LinearLayout ll_focus_indicator_container;
	/**
	 * Never assigned here, so its default 0 makes the banner open on its first page.
	 */
	private int position;
	/**
	 * Dot indicators replaced by each stylistPhotos call and read by the pager's page listener.
	 */
	private ImageView[] imageViews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.h_faxian);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams()
	{

	}

	@Override
	protected void initViews()
	{
		ll_focus_indicator_container = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);
		
		headView = findViewById(R.id.headView) ;
		int deviceWidth = MeiwoApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		// The banner height is 18.1% of the screen width; for example, 1080 px wide gives
		// (int)195.48 = 195 px.
		int headHeight = (int) (deviceWidth * 0.181);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth, headHeight);
		headView.setLayoutParams(params);
		
		linear_gongsi = (LinearLayout) findViewById(R.id.linear_gongsi);
		linear_qicai1 = (LinearLayout) findViewById(R.id.linear_qicai1);
		linear_jishi = (LinearLayout) findViewById(R.id.linear_jishi);
		linear_qicai = (LinearLayout) findViewById(R.id.linear_qicai);
		line=findViewById(R.id.line);
		
		linear_gongsi_click = (LinearLayout) findViewById(R.id.linear_gongsi_click);
		linear_jishi_click = (LinearLayout) findViewById(R.id.linear_jishi_click);
		linear_qicai_click = (LinearLayout) findViewById(R.id.linear_qicai_click);

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		// Hidden, and onClick has no case for it even though it gets a listener.
		tv_other.setVisibility(View.GONE);

		tv_content.setText("发现");
		
		// Starts at 0 so that the first onResume fetches data.
		tv_back.setTag(0);
	}

	@Override
	protected void initDatas()
	{
		inflater = LayoutInflater.from(this);
	}

	@Override
	protected void initListeners()
	{
		linear_gongsi.setOnClickListener(this);
		linear_jishi.setOnClickListener(this);
		linear_qicai.setOnClickListener(this);

		linear_gongsi_click.setOnClickListener(this);
		linear_jishi_click.setOnClickListener(this);
		linear_qicai_click.setOnClickListener(this);
		
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A counter kept on the application object, so only the first two resumes app-wide take
		// this unconditional fetch.
		if(MeiwoApplication.getInstance().isReflashCount<2){
			getData();
			MeiwoApplication.getInstance().isReflashCount++;
		}
		
		// Refreshed on each resume so that a city stored in Contants elsewhere shows here.
		tv_back.setText(Contants.getCityModel().getName());
		
		// The tag is 0 after a null or non-200 response; onFail and onCancle leave it as it was.
		if((Integer)tv_back.getTag()==0){
			getData();
		}
		
	}

	@Override
	protected boolean back()
	{
		return false;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_back:
			 // Request code 0; onActivityResult checks only the result code.
			 Intent intent = new Intent(this, CityListActivity.class) ;
			 startActivityForResult(intent, 0) ;
			break;
		case R.id.linear_gongsi_click:
			openActivity(CompListMapActivity.class);
			break;
		case R.id.linear_jishi_click:
			openActivity(TechnicianListActivity.class);
			break;
		case R.id.linear_qicai_click:
			openActivity(JiancaiListActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取发现页数据
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void getData()
	{
		// Each followed name is mapped to a house-type code, skipping 0. For example, codes 3 and
		// 5 build "3,5,", which is trimmed to "3,5"; with no codes the room type is "".
		List<String> data=Contants.getAttation();
		StringBuffer buffer=new StringBuffer();
		
		if(data!=null){
			for (int i = 0; i < data.size(); i++) {
				int houseTypeCode=DBUtils.getHouseTypeCode(data.get(i));
				
				if(houseTypeCode!=0){
					buffer.append(houseTypeCode+",");
				}
			}
		}
		// The database is closed after the lookups, even when the list is null.
		DBUtils.closeDataBase();
		// The dialog opened here is dismissed by onLoad on success, failure or cancel.
		ProgressDialogUtil.initProgressDialog(this);
		RequestFaxian mRequestFaxian=new RequestFaxian();
		
		mRequestFaxian.setCity(""+Contants.getCityModel().getId());
		mRequestFaxian.setArea("");
		mRequestFaxian.setBusiness("");
		mRequestFaxian.setRoomType(buffer.length()>0?buffer.substring(0, buffer.length()-1):buffer.toString());
		
		RequestBaseParentModel baseModel=new RequestBaseParentModel();
		baseModel.setNo("500001");
		baseModel.setData(mRequestFaxian);
		
		HttpPostRunnable<ResponseFaxian> post = new HttpPostRunnable<ResponseFaxian>(this, baseModel, "", ResponseFaxian.class, new HttpRequestResultCallback()
		{
			@Override
			public void onSuccess(Object response)
			{
				onLoad();
				
				ResponseFaxian responseModel=(ResponseFaxian)response;
				
				// A null response gets a service-error toast, and the 0 tag makes the next resume
				// retry.
				if(responseModel==null){
					ToastUtil.showToast(Contants.service_error);
					tv_back.setTag(0);
				}else if(responseModel.getCode()==200){
					//成功
					tv_back.setTag(1);
					//有数据  获取成功
					findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
					
					/** 效果图 */
					stylistPhotos(responseModel.getData().getAdlist());
					
					//公司
					LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// One params object with weight 1 is reused for every company and technician
					// view.
					mLayoutParams.weight = 1;
					
					// Clearing first makes a reload replace the row instead of appending to it.
					linear_gongsi.removeAllViews();
					for (int i = 0; i < responseModel.getData().getComlist().size(); i++) {
						
						View view = inflater.inflate(R.layout.ww_fujing_gongsi_item, null);
						TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
						TextView tv_rating = (TextView) view.findViewById(R.id.tv_rating);
						RatingView lstart = (RatingView) view.findViewById(R.id.lstart);
						ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
						
						final FaxianComlistItem item=(FaxianComlistItem) responseModel.getData().getComlist().get(i);
						
						tv_rating.setText(item.getScore() + "");
						
						lstart.setRating(item.getScore());
						
						String headUrl = item.getImg();
						
						// An empty URL skips loading, so the layout's own image stays.
						if (!TextUtils.isEmpty(headUrl)) {
							Picasso.with(Hfaxian.this).load(headUrl).error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x4))
							.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x4)).into(iv_head);
						}
						
						view.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								int uid = 0;
								if(Contants.getLoginData()!=null){
									uid = Contants.getLoginData().getUserId();
								}
								// The user id is read at tap time, so a login after the load is
								// reflected in the URL.
								String url = "http://app.homedeco.example/h5/company/" + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid  + "/" +item.getRid() + "/";
								Intent intent = new Intent(Hfaxian.this, CommonWebAct.class);
								CommonWebModel mCommonWebModel = new CommonWebModel(url, 0, "");
								intent.putExtra("data", mCommonWebModel);
								startActivity(intent);
							}
						});
						
						linear_gongsi.addView(view, mLayoutParams);
					}
					
					// 技师
					linear_jishi.removeAllViews();
					// Same fill pattern as the company row, but name, post and capital are also
					// shown.
					for (int i = 0; i < responseModel.getData().getEmplist().size(); i++) {
						
						View view = inflater.inflate(R.layout.ww_fujing_jishi_item, null);
						TextView tv_job = (TextView) view.findViewById(R.id.tv_job);
						TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
						TextView tv_position = (TextView) view.findViewById(R.id.tv_position);
						TextView tv_rating = (TextView) view.findViewById(R.id.tv_rating);

						RatingView lstart = (RatingView) view.findViewById(R.id.lstart);
						ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
						
						final FaxianEmplistItem item=(FaxianEmplistItem) responseModel.getData().getEmplist().get(i);
						
						tv_name.setText(item.getName() + "");
						tv_job.setText(item.getPost() + "");
						tv_position.setText(item.getCapital() + "");
						tv_rating.setText(item.getScore() + "");

						lstart.setRating(item.getScore());
						
						String headUrl = item.getImg();

						if (!TextUtils.isEmpty(headUrl)) {
							Picasso.with(Hfaxian.this).load(headUrl).transform(new Transformation() {

								@Override
								public Bitmap transform(Bitmap bm) {
									// Picasso's Transformation contract requires recycling the
									// source when a new bitmap is returned; when the same bitmap
									// comes back it must not be recycled.
									Bitmap result = ImageUtil.getCircleBitmap(bm);
									if (result != bm) {
										bm.recycle();
									}
									return result;
								}

								@Override
								public String key() {
									// A distinct cache key keeps the circular result apart from
									// the untransformed image in Picasso's cache.
									return "circle";
								}
							}).error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_linggan_list_man))
							.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_linggan_list_man)).into(iv_head);
						}
						
						view.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								int uid = 0;
								if(Contants.getLoginData()!=null){
									uid = Contants.getLoginData().getUserId();
								}
								String url = "http://app.homedeco.example/h5/employee/" + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid  + "/" +item.getRid() + "/";
								Intent intent = new Intent(Hfaxian.this, CommonWebAct.class);
								CommonWebModel mCommonWebModel = new CommonWebModel(url, 0, null);
								intent.putExtra("data", mCommonWebModel);
								startActivity(intent);
								
								
							}
						});
						
						linear_jishi.addView(view, mLayoutParams);
					}
					
					int deviceWidth = MeiwoApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
					// Two columns share the width after 30dp; if dip2px gives 90 px on a 1080 px
					// screen, the width is (1080-90)/2 = 495 and the height (int)(495*0.612) =
					// 302.
					int item_w = (deviceWidth - DisplayUtil.dip2px(MeiwoApplication.getInstance(), 30)) / 2;
					int item_h = (int) (item_w * 0.612);
					
					

					LinearLayout.LayoutParams mLayoutParamsImage = new LinearLayout.LayoutParams(item_w, item_h);
					
					linear_qicai.removeAllViews();
					linear_qicai1.removeAllViews();
					for (int i = 0; i < responseModel.getData().getActlist().size(); i++) {
						
						final FaxianActlistItem item=(FaxianActlistItem) responseModel.getData().getActlist().get(i);
						ImageView iv_head = new ImageView(Hfaxian.this);
						iv_head.setScaleType(ImageView.ScaleType.FIT_XY);
						// The shared params object gets the same 10dp left margin on every pass,
						// so all images share one layout.
						mLayoutParamsImage.setMargins(DisplayUtil.dip2px(Hfaxian.this, 10), 0, 0, 0);
						iv_head.setLayoutParams(mLayoutParamsImage);
						
						String headUrl = item.getImg();
						
						if (!TextUtils.isEmpty(headUrl)) {
							Picasso.with(Hfaxian.this).load(headUrl).error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x3))
							.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_4x3)).into(iv_head);
						}
						
						iv_head.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								int id = 0;
								try {
									// A non-numeric or null number leaves the id at 0.
									id = Integer.parseInt(item.getNo());
								} catch (Exception e) {
								}
								
								Intent intent = new Intent(Hfaxian.this, BrandSaleTerminalActivity.class);
								intent.putExtra("id", id);
								startActivity(intent);
							}
						});
						
						// The first two images go into linear_qicai and the rest into
						// linear_qicai1; for example, 5 items split into 2 and 3.
						if(i<2){
							linear_qicai.addView(iv_head);
						}else{
							linear_qicai1.addView(iv_head);
						}
						
					}

				}else{
					// A non-200 code shows the server's info text; concatenating with "" turns a
					// null into the text "null".
					ToastUtil.showToast(responseModel.getInfo()+"");
					tv_back.setTag(0);
				}

			}


			@Override
			public void onFail(HttpException e)
			{
				// Failure only dismisses the dialog; the tag keeps its previous value.
				onLoad();
			}

			@Override
			public void onCancle()
			{
				onLoad();
			}
		});
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}
	

	private void onLoad()
	{
		ProgressDialogUtil.canclePregressDialog();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data) ;
		// Only a CityListActivity result is handled; a non-null city is stored globally, shown and
		// then reloaded.
		if(resultCode == CityListActivity.RescultCode)
		{
			CityModel cityModel = (CityModel)data.getSerializableExtra("CityModel") ;
			if(cityModel!=null)
			{
				Contants.setCityModel(cityModel);
				tv_back.setText(cityModel.getName());
				getData();
			}
		}
	}
	
	
	/**效果图*/
	private void stylistPhotos(List<FaxianAdListItem> photos) {
		// With no ads the banner and its separator line are hidden and no pager work is done.
		if(photos==null || photos.size()==0){
			headView.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			return;
		}
		
		headView.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		
		ViewPager screenshots = (HackyViewPager) findViewById(R.id.screenShotsPager);
		final int len = photos.size();
		imageViews = new ImageView[len];
		String[] imagesUrl = new String[len];

		ll_focus_indicator_container.removeAllViews();

		for (int i = 0; i < len; i++)
		{
			final FaxianAdListItem item=photos.get(i);
			
			ImageView localImageView = new ImageView(this);
			// The dots get ids 0 to len-1.
			localImageView.setId(i);
			localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Sizes and margins are raw pixels, not dp.
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(15, 15);
			localLayoutParams.leftMargin = 8;
			localLayoutParams.rightMargin = 8;
			localImageView.setLayoutParams(localLayoutParams);
			// The first dot starts selected to match the pager's starting page 0.
			if (i == 0)
			{
				localImageView.setBackgroundResource(R.drawable.ic_focus_select);
			}
			else
			{
				localImageView.setBackgroundResource(R.drawable.ic_focus);
			}

			ll_focus_indicator_container.addView(localImageView);

			imageViews[i] = localImageView;
			// Filled in parallel with the dots, so page i and dot i refer to the same ad.
			imagesUrl[i] = photos.get(i).getImg();
		}
		
		screenshots.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// Only the dot at the selected page gets the selected drawable; all others are
				// reset.
				for (int i = 0; i < imageViews.length; i++)
				{
					if (i == position)
					{
						imageViews[i].setBackgroundResource(R.drawable.ic_focus_select);
					}
					else
					{
						imageViews[i].setBackgroundResource(R.drawable.ic_focus);
					}
				}
			}
		});

		ViewPagerAdapterScreenshots adapter = new ViewPagerAdapterScreenshots(Hfaxian.this, imagesUrl,false,1,photos);
		screenshots.setAdapter(adapter);
		// Uses position, which stays 0 here.
		screenshots.setCurrentItem(position);
		
		
	}
}
