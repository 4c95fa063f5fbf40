/*
 * Shows the user's position and nearby companies on a Baidu map. onCreate starts a location client
 * that asks for a fix every 1000 ms. The first accepted fix is written into the shared mLocation,
 * drawn by initDataMark, and then the client is stopped. initDataMark redraws the own-position
 * marker (title "1"), shows its info window and calls getData, whose successful reply is turned
 * into company markers (title "0") by initOverlay. Marker clicks branch on that title, and a
 * location picked in CompMyLocation comes back through onActivityResult, replaces mLocation and
 * redraws the same way.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.LogManager;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.WW_MyLocationModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestCompMap;
import com.caldemex.wwresponse.innermodel.CompListItem;
import com.caldemex.wwresponse.model.ResponseCompMap;

public class CompListMapActivity extends BaseActivity implements
		View.OnClickListener {
	// 全局变量
	private ImageView iv_gongsifen, iv_gongsipp, iv_gongsiss;
	Intent it;
	private TextView tv_back, tv_other, tv_content;
	// 地图begin
	MapView mMapView;
	BaiduMap mBaiduMap;
	Button requestLocButton;
	/**
	 * Not read anywhere in this class; first-fix handling is done by stopping mLocClient inside
	 * the listener instead.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	LocationClient mLocClient;
	// 定位监听
	public MyLocationListenner myListener = new MyLocationListenner();
		
	BitmapDescriptor bdLocation = BitmapDescriptorFactory
			.fromResource(R.drawable.ww_dwr);
	BitmapDescriptor bdMark = BitmapDescriptorFactory
			.fromResource(R.drawable.ww_dwb);
	BitmapDescriptor mCurrentMarker;
	private InfoWindow mInfoWindow;
	View v;
	/**
	 * Shared current position: the listener and onActivityResult write it, and initDataMark and
	 * the search button read its name, lat and lng.
	 */
	CompListItem mLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_comp_list_map_layout);
		super.onCreate(savedInstanceState);
		// 实例化百度地图start
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll yields coordinates in the system the map's LatLng uses, so fix values can be
		// placed on the map and sent to getData unchanged.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The client keeps requesting a fix about once a second until onReceiveLocation accepts
		// one and calls stop.
		option.setScanSpan(1000);
		// Needed for location.getAddrStr() to return the address that becomes mLocation's name.
		option.setAddrType("all");// 返回的定位结果包含地址信息
		mLocClient.setLocOption(option);
		mLocClient.start();// 开启百度地图
		// 实例化百度地图end
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			// Returning false leaves POI taps to the map's default handling; only plain map taps
			// hide the info window.
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// 隐藏InfoWindow
				mBaiduMap.hideInfoWindow();
			}
		});

		/**
		 * 地图 Marker 覆盖物点击事件监听函数
		 */
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				// Title "1" is set only on the own-position marker in initDataMark, and company
				// markers get "0". Both branches read the CompListItem stored in the marker's
				// extra bundle under the same key.
				if (marker.getTitle().equals("1")) {
					// 得到其bundle信息
					final CompListItem item = (CompListItem) marker
							.getExtraInfo().get("CompListItem");
					// 生成一个TextView用户在地图中显示InfoWindow
					View v = LayoutInflater.from(CompListMapActivity.this).inflate(
							R.layout.ww_map_mark_location, null);
					TextView textView1 = (TextView) v
							.findViewById(R.id.textView1);
					TextView textView2 = (TextView) v
							.findViewById(R.id.textView2);
					textView1.setText("我的房屋位置");
					textView2.setText(item.getName());
					// Request code 0 is passed, but onActivityResult checks only the result code
					// CompMyLocation.RESULT_CODE.
					final InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							// 跳转到查看我的房屋页面
							CompListMapActivity.this
									.startActivityForResult(new Intent(CompListMapActivity.this
											, CompMyLocation.class), 0);
							mBaiduMap.hideInfoWindow();
						}
					};
					LatLng ll = marker.getPosition();
					// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
					mInfoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(v), ll, -100,
							listener);
					// 显示InfoWindow
					mBaiduMap.showInfoWindow(mInfoWindow);
				} else {
					// 得到其bundle信息
					final CompListItem item = (CompListItem) marker
							.getExtraInfo().get("CompListItem");
					// 生成一个TextView用户在地图中显示InfoWindow
					View view = LayoutInflater.from(CompListMapActivity.this)
							.inflate(R.layout.ww_map_mark_other, null);
					TextView tv_name = (TextView) view.findViewById(R.id.name);
					TextView tv_rating = (TextView) view
							.findViewById(R.id.tv_rating);
					TextView orderType = (TextView) view
							.findViewById(R.id.orderType);
					RatingView lstart = (RatingView) view
							.findViewById(R.id.lstart);
					tv_name.setText(item.getName());
					// Score feeds both the star view and the number text, so both show the same
					// value.
					orderType.setText("承接:" + item.getOrderType());
					lstart.setRating(item.getScore());
					tv_rating.setText(item.getScore() + "");

					final InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							// Stays 0 when no login data exists, so a logged-out user gets a 0
							// segment in the page path.
							int uid = 0;
							if (Contants.getLoginData() != null) {
								uid = Contants.getLoginData().getUserId();
							}
							// Path segments are device uuid, user id and company id, each followed
							// by a slash; for example a logged-out user viewing company 42 gets
							// .../<uuid>/0/42/.
							String url = "http://app.shop.example/h5/company/"
									+ DeviceUuidFactory
											.createDeviceUuid(MeiwoApplication
													.getInstance())
									+ "/"
									+ uid
									+ "/" + item.getId() + "/";
							Intent intent = new Intent(
									CompListMapActivity.this,
									CommonWebAct.class);
							intent.putExtra("data", new CommonWebModel(url, 0,
									""));
							startActivity(intent);
							mBaiduMap.hideInfoWindow();
						}
					};
					LatLng ll = marker.getPosition();
					// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
					mInfoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(view), ll, -95,
							listener);
					// 显示InfoWindow
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				// Returning true marks the marker click as handled.
				return true;
			}
		});
	}

	@Override
	protected void initParams() {
		// Until a fix or a picked location arrives, mLocation is an empty item, so the search
		// button passes whatever name, lat and lng an empty CompListItem holds.
		mLocation = new CompListItem();
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText("附近装修公司");
		tv_other.setVisibility(View.GONE);
		iv_gongsifen = (ImageView) findViewById(R.id.iv_gongsifen);
		iv_gongsipp = (ImageView) findViewById(R.id.iv_gongsipp);
		iv_gongsiss = (ImageView) findViewById(R.id.iv_gongsiss);
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		// 头部
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		// 全局点击
		iv_gongsifen.setOnClickListener(this);
		iv_gongsipp.setOnClickListener(this);
		iv_gongsiss.setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	// 自定义的点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;

		case R.id.iv_gongsifen:
			it = new Intent(this, ShareActivity.class);
			CommonShareModel smodel = new CommonShareModel("2","");
			it.putExtra("data", smodel);
			startActivity(it);
			break;

		case R.id.iv_gongsipp:
			openActivity(PhoneActivity.class);
			break;
		case R.id.iv_gongsiss:
			// 跳转到搜索界面
			WW_MyLocationModel model = new WW_MyLocationModel();
			// The search screen receives the current position (address, lat, lng) as its starting
			// point.
			model.setAddress(mLocation.getName());
			model.setLat(mLocation.getLat());
			model.setLng(mLocation.getLng());
			it = new Intent(this, SearchCompListActivity.class);
			it.putExtra("WW_MyLocationModel", model);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	/****************************************** 百度地图start *****************************************************************/
	/**
	 * 初始化自己位置
	 */
	private void initDataMark() {
		// 先删除所有图标
		clearOverlay(null);
		// Clearing every overlay first removes the previous own marker and all company markers, so
		// each call draws from scratch and markers do not pile up after a new location is picked.
		mBaiduMap.hideInfoWindow();
		LatLng latlng = new LatLng(mLocation.getLat(), mLocation.getLng());
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions().position(latlng)
				.icon(bdLocation).zIndex(9).draggable(true);
		// 在地图上添加Marker，并显示
		Marker mark = (Marker) mBaiduMap.addOverlay(option);
		Bundle bd = new Bundle();
		bd.putSerializable("CompListItem", mLocation);
		mark.setExtraInfo(bd);
		// Tag read by the marker click listener. getData below receives lat and lng turned into
		// strings by concatenation, e.g. 39.9 becomes "39.9".
		mark.setTitle("1");// 和其他覆盖标分类
		// 设置地图并查询数据
		getData(mLocation.getLat() + "", mLocation.getLng() + "");

		// 生成一个TextView用户在地图中显示InfoWindow
		v = LayoutInflater.from(CompListMapActivity.this).inflate(
				R.layout.ww_map_mark_location, null);
		TextView textView1 = (TextView) v.findViewById(R.id.textView1);
		TextView textView2 = (TextView) v.findViewById(R.id.textView2);
		textView1.setText("我的房屋位置");
		LogManager.LogShow(mLocation.getName() + "-------->b");
		textView2.setText(mLocation.getName());
		// Unlike the marker-click version, this listener opens CompMyLocation without hiding the
		// info window.
		final InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
			public void onInfoWindowClick() {
				// 跳转到查看我的房屋页面
				CompListMapActivity.this
						.startActivityForResult(new Intent(CompListMapActivity.this
								, CompMyLocation.class), 0);
			}
		};
		LatLng ll = mark.getPosition();
		// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
		mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(v), ll,
				-100, listener);
		// 显示InfoWindow
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * 批量添加装修公司标记
	 * 
	 * @param response
	 */
	public void initOverlay(ResponseCompMap response) {
		// 设置地图显示状态
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		// Zoom is set to 14 before markers are added, and the zoomIn at the end raises it one
		// level, so the map ends at 15.
		mBaiduMap.setMapStatus(msu);
		// Adds one marker per company in the reply; an empty list adds none but both zoom steps
		// still run.
		for (int i = 0; i < response.getData().getList().size(); i++) {
			LatLng latlng = new LatLng(response.getData().getList().get(i)
					.getLat(), response.getData().getList().get(i).getLng());
			// 构建MarkerOption，用于在地图上添加Marker
			MarkerOptions option = new MarkerOptions().position(latlng)
					.icon(bdMark).zIndex(9).draggable(true);
			// 在地图上添加Marker，并显示
			Marker mark = (Marker) mBaiduMap.addOverlay(option);
			Bundle bd = new Bundle();
			bd.putSerializable("CompListItem", response.getData().getList()
					.get(i));
			mark.setExtraInfo(bd);
			// "0" sends clicks on this marker to the company branch, which opens the company web
			// page.
			mark.setTitle("0");// 和其他覆盖区分
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		// Removes every overlay, including the own-position marker.
		mBaiduMap.clear();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// 定位失败时不使用结果，客户端继续按间隔重新定位
			int locType = location.getLocType();
			// Only GPS, network, offline and cached results are used; any other type returns
			// without stopping the client, so the next periodic fix is tried.
			if (locType != BDLocation.TypeGpsLocation
					&& locType != BDLocation.TypeNetWorkLocation
					&& locType != BDLocation.TypeOffLineLocation
					&& locType != BDLocation.TypeCacheLocation)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);
			// 把定位数据放入
			mLocation.setLat(location.getLatitude());
			mLocation.setLng(location.getLongitude());
			mLocation.setName(location.getAddrStr());
			LogManager.LogShow("-------->location" + mLocation.getName());
			initDataMark();
			// Stopping after the first accepted fix means initDataMark and the company request run
			// once per start; later position changes come only through onActivityResult.
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		Contants.setRightButton(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Nulling the view makes any location callback that arrives after destruction return early
		// in onReceiveLocation.
		mMapView = null;
		super.onDestroy();
	}

	/**
	 * 请求数据
	 */
	private void getData(String lat, String lng) {
		// 构造请求参数
		RequestCompMap reuqest = new RequestCompMap();
		reuqest.setLat(lat);
		reuqest.setLng(lng);
		reuqest.setRadius("10000");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("100001");
		baseModel.setData(reuqest);

		HttpPostRunnable<ResponseCompMap> post = new HttpPostRunnable<ResponseCompMap>(
				this, baseModel, "", ResponseCompMap.class,
				new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ResponseCompMap response = (ResponseCompMap) result;
						// A null reply shows the generic service error and a non-200 code shows
						// the server's info text; only code 200 draws company markers and closes
						// the progress dialog.
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
						} else if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
						} else {
							initOverlay(response);
							onLoad();
						}
					}

					@Override
					public void onFail(HttpException e) {
						// Failure and cancel only close the progress dialog, so the map keeps the
						// own-position marker with no companies.
						onLoad();
					}

					@Override
					public void onCancle() {
						onLoad();
					}

				});
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
	}

	/**
	 * 接收其他地图数据并处理
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// 选择位置返回
		if (arg1 == CompMyLocation.RESULT_CODE) {
			WW_MyLocationModel model = (WW_MyLocationModel) arg2.getExtras()
					.get("WW_MyLocationModel");
			LogManager.LogShow("" + model.getLat() + model.getLng()
					+ model.getAddress() + "-------->a");
			mLocation = new CompListItem();
			mLocation.setName(model.getAddress());
			mLocation.setLat(model.getLat());
			mLocation.setLng(model.getLng());
			initDataMark();
		}
	}
	/****************************************** 百度地图end *****************************************************************/
}
