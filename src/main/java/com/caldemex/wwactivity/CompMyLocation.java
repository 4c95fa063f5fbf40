/*
 * Lets the user pick a place near their current position. On start it asks for one location fix,
 * centres the map on it, puts a current-location entry first in the nearby list, and runs a 1 km
 * nearby search whose results are appended. A keyword search hides the main panel and fills a
 * second list from a 50 km search around the same centre. Tapping an entry in either list returns
 * its name and coordinates and finishes. The init hooks depend on each other: initViews sets the
 * adapters made in initParams, and the callbacks registered in initDatas use views from initViews.
 */
package com.caldemex.wwactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.caldemex.R;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.WW_MyLocationModel;
import com.caldemex.wwmodel.WW_MyPoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择我的房屋位置：定位后列出附近地点，也可按关键字搜索；选中的地点以 "WW_MyLocationModel" 返回（RESULT_CODE）
 */
public class CompMyLocation extends BaseActivity implements View.OnClickListener {
	/**
	 * The layout resource id doubles as the result code, so a caller must compare against this
	 * constant and not RESULT_OK.
	 */
	public static final int RESULT_CODE = R.layout.ww_mapview_location_poi;
	// 附近地点 1 公里内，关键字搜索 50 公里内
	private static final int NEARBY_RADIUS = 1000;
	private static final int SEARCH_RADIUS = 50000;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private EditText etMLCityPoi;
	private ListView lvMLCityPoi, lvPoiList;
	private View llMLMain, ivMLPLoading;
	private LocationClient mLocClient;
	private PoiSearch mNearbySearch, mKeywordSearch;
	private LatLng mCenter;
	/**
	 * Both lists belong to this activity and are shared by reference with their adapters. They are
	 * changed in place and followed by notifyDataSetChanged, never replaced.
	 */
	private List<PoiInfo> mNearbyList = new ArrayList<PoiInfo>();
	private List<PoiInfo> mSearchList = new ArrayList<PoiInfo>();
	private PoiAdapter mNearbyAdapter, mSearchAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_mapview_location_poi);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		mNearbyAdapter = new PoiAdapter(this, mNearbyList);
		mSearchAdapter = new PoiAdapter(this, mSearchList);
	}

	@Override
	protected void initViews() {
		mMapView = (MapView) findViewById(R.id.mMapView);
		mBaiduMap = mMapView.getMap();
		// Must be enabled for setMyLocationData in onLocated to show the position marker.
		mBaiduMap.setMyLocationEnabled(true);
		etMLCityPoi = (EditText) findViewById(R.id.etMLCityPoi);
		lvMLCityPoi = (ListView) findViewById(R.id.lvMLCityPoi);
		lvPoiList = (ListView) findViewById(R.id.lvPoiList);
		llMLMain = findViewById(R.id.llMLMain);
		ivMLPLoading = findViewById(R.id.ivMLPLoading);
		lvPoiList.setAdapter(mNearbyAdapter);
		lvMLCityPoi.setAdapter(mSearchAdapter);
	}

	@Override
	protected void initDatas() {
		mNearbySearch = PoiSearch.newInstance();
		mNearbySearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				// The loading indicator is hidden as soon as results arrive, even when there are
				// none.
				ivMLPLoading.setVisibility(View.GONE);
				if (result.getAllPoi() != null) {
					// Results are appended rather than replacing the list, so the current-location
					// entry added by onLocated stays at position 0.
					mNearbyList.addAll(result.getAllPoi());
				}
				mNearbyAdapter.notifyDataSetChanged();
			}
		});
		mKeywordSearch = PoiSearch.newInstance();
		mKeywordSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				// Each keyword search replaces all previous results.
				mSearchList.clear();
				if (result.getAllPoi() != null) {
					mSearchList.addAll(result.getAllPoi());
				}
				mSearchAdapter.notifyDataSetChanged();
				if (mSearchList.isEmpty()) {
					ToastUtil.showToast("没有找到相关地点");
				}
			}
		});
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stopping the client in its first callback keeps it from producing more fixes, so
				// the list is built from one position.
				mLocClient.stop();
				onLocated(location);
			}

			// Empty; no POI data from the location client is used.
			public void onReceivePoi(BDLocation poiLocation) {
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// The address is needed because onLocated reads getAddrStr and getCity.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_search).setOnClickListener(this);
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		// One listener serves both lists, since both adapters hold PoiInfo items and pick reads
		// only the name and location.
		AdapterView.OnItemClickListener pick = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition goes through the adapter's getItem, which returns PoiInfo, so
				// the cast matches.
				pick((PoiInfo) parent.getItemAtPosition(position));
			}
		};
		lvPoiList.setOnItemClickListener(pick);
		lvMLCityPoi.setOnItemClickListener(pick);
	}

	/**
	 * 定位成功：地图移到所在位置，列表第一项为当前位置，再查附近地点
	 */
	private void onLocated(BDLocation location) {
		// mCenter also gates keyword search: until the first fix arrives, pressing search does
		// nothing.
		mCenter = new LatLng(location.getLatitude(), location.getLongitude());
		mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build());
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mCenter));
		WW_MyPoiInfo here = new WW_MyPoiInfo();
		// The entry uses the full address as its name and the city as its second line.
		// setIsLocation(1) makes the adapter show the check mark on this row.
		here.name = location.getAddrStr();
		here.address = location.getCity();
		here.city = location.getCity();
		here.location = mCenter;
		here.setIsLocation(1);
		mNearbyList.clear();
		mNearbyList.add(here);
		mNearbyAdapter.notifyDataSetChanged();
		// An empty keyword asks for all places within the radius. Results arrive in the
		// mNearbySearch listener set in initDatas.
		mNearbySearch.searchNearby(new PoiNearbySearchOption().keyword("").location(mCenter).radius(NEARBY_RADIUS));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			String keyword = etMLCityPoi.getText().toString().trim();
			if (keyword.length() == 0) {
				ToastUtil.showToast("请输入地点名称");
			} else if (mCenter != null) {
				llMLMain.setVisibility(View.GONE);
				lvMLCityPoi.setVisibility(View.VISIBLE);
				mKeywordSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(mCenter)
						.radius(SEARCH_RADIUS));
			}
			break;
		case R.id.tv_cancle:
			back();
			break;
		}
	}

	private void pick(PoiInfo poi) {
		WW_MyLocationModel model = new WW_MyLocationModel();
		model.setAddress(poi.name);
		// poi.location must be non-null. onLocated always sets it for the current-location entry;
		// other entries take it from search results.
		model.setLat(poi.location.latitude);
		model.setLng(poi.location.longitude);
		Intent data = new Intent();
		data.putExtra("WW_MyLocationModel", model);
		setResult(RESULT_CODE, data);
		finish();
	}

	@Override
	protected boolean back() {
		// 搜索结果显示时先回到附近地点
		if (lvMLCityPoi.getVisibility() == View.VISIBLE) {
			lvMLCityPoi.setVisibility(View.GONE);
			llMLMain.setVisibility(View.VISIBLE);
			// Clearing the field prepares for the next search. The old results stay in mSearchList
			// until the next search replaces them.
			etMLCityPoi.setText("");
		} else {
			finish();
		}
		return true;
	}

	@Override
	protected void onResume() {
		// The map view must receive the activity's resume, pause and destroy calls in order to
		// manage its own rendering.
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The location client and both searches are released before the map view is destroyed.
		mLocClient.stop();
		mNearbySearch.destroy();
		mKeywordSearch.destroy();
		mMapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * One adapter class serves both lists. It keeps the list passed in, so changes to mNearbyList
	 * or mSearchList show after notifyDataSetChanged.
	 */
	private class PoiAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<PoiInfo> mList;

		PoiAdapter(Context context, List<PoiInfo> list) {
			mInflater = LayoutInflater.from(context);
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public PoiInfo getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused. Every field, including the check mark, is
			// set on each call, so a reused row never keeps an earlier item's state.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.ww_mapview_location_poi_lv_item, parent, false);
			}
			PoiInfo poi = mList.get(position);
			((TextView) convertView.findViewById(R.id.tvMLIPoiName)).setText(poi.name);
			((TextView) convertView.findViewById(R.id.tvMLIPoiAddress)).setText(poi.address);
			// 当前位置一项带勾
			boolean here = poi instanceof WW_MyPoiInfo && ((WW_MyPoiInfo) poi).getIsLocation() == 1;
			// The instanceof check is needed because search results are plain PoiInfo objects
			// without the location flag.
			convertView.findViewById(R.id.ivMLISelected).setVisibility(here ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
