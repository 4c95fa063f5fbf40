/*
 * Lets the user pick a city from a list grouped by letter and returns the choice to the caller.
 * onCreate loads two city lists from the database. The first fills the ListView, and that list's
 * row 0 is a grid of buttons built from the second. A side letter bar scrolls to the first row of
 * a letter, using the index the adapter builds, and shows that letter in a floating window for 1.5
 * seconds. A Baidu location client reports the current city once and shows whether that city
 * appears in the first list. Every selection path ends in back(), which caches the chosen
 * CityModel, sets the result intent and finishes.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.wwview.MyLetterListView;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.Contants;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.LogManager;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.wwmodel.CityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Result code passed to setResult in back(); its value is the resource id of the list layout.
	 */
	public static int RescultCode = R.layout.ww_city_list;
	private TextView tv_back;
	private TextView tv_content;
	private TextView tv_other;
	private ListView mCityLit;
	private BaseAdapter adapter;
	private MyLetterListView letterListView;
	/**
	 * Maps each initial letter to the list position of its first city; ListAdapter's constructor
	 * rebuilds it.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Same length as the adapter list; only the first position of each letter holds that letter,
	 * and every other slot stays null.
	 */
	private String[] sections;
	private Handler handler;
	private OverlayThread overlayThread;// 隐藏首字母
	private TextView overlay;// 首字母对话框
	private CityModel mCityModel;
	/**
	 * Index 0 is the full list shown in the ListView and searched by the location listener; index
	 * 1 feeds the button grid in row 0, so both entries must exist.
	 */
	private List<List<CityModel>> mCityNames;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_city_list);
		super.onCreate(savedInstanceState);
		mCityLit = (ListView) findViewById(R.id.city_list);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		mCityNames = DBUtils.GetStationsList();
		// 设置a-z右侧字母导航监听
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		alphaIndexer = new HashMap<String, Integer>();// 设置字母在名称的索引位置
		handler = new Handler();

		overlayThread = new OverlayThread(); // 隐藏首字母
		initOverlay();
		// If the first list is null, setAdapter does nothing and the ListView stays empty.
		setAdapter(mCityNames.get(0));
		mCityLit.setOnItemClickListener(new CityListOnItemClick());
		
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 1000 ms span asks for repeated fixes, but the listener stops the client after its
		// first callback.
		option.setScanSpan(1000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	class CityListOnItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
				long arg3) {
			MeiwoApplication.getInstance().isReflashCount = 0;
			// Row 0 is the grid header, whose buttons have their own click listeners, so a click
			// on the row itself is ignored.
			if (pos != 0) {
				mCityModel = (CityModel)mCityLit.getAdapter().getItem(pos);
				back();
			}
		}
		
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("选择城市");
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		// With nothing picked, or after the location listener cleared the choice, the result falls
		// back to Contants.getCityModel().
		if (mCityModel == null) {
			mCityModel = Contants.getCityModel();
		}
		// The choice is cached under "CityModel" and also sent in the result intent under the same
		// key.
		Contants.getCache(MeiwoApplication.getInstance()).put("CityModel",
				mCityModel);
		Intent it = new Intent();
		it.putExtra("CityModel", mCityModel);
		setResult(RescultCode, it);
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;

		default:
			break;
		}
	}

	// ListView的适配器
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CityModel> list;

		public ListAdapter(Context context, List<CityModel> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;

			// Replaces the activity-level index, so the letter bar always navigates the list this
			// adapter shows.
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];

			for (int i = 0; i < list.size(); i++) {

				// 当前汉语拼音首字母
				String currentStr = list.get(i).getLetter();
				// 前面的hanyuPinyin
				String previewStr = (i - 1) >= 0 ? list.get(i - 1).getLetter()
						: " ";
				// Each first element is compared with " ", so it always starts a section; letters
				// A, A, B give alphaIndexer {A=0, B=2} and sections [A, null, B].
				if (!previewStr.equals(currentStr)) {
					String name = list.get(i).getLetter();
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public CityModel getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			int p = position;
			// Only position 0 gets TYPE_1, the grid row; every other position gets a plain city
			// row.
			if(p==0){
				return TYPE_1;
			}else{
				return TYPE_2;
			}
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}
		
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder1 = null;
			ViewHolder2 holder2 = null;
			int type = getItemViewType(position);
			// Each new view stores the holder for its type as a tag, and recycled views read it
			// back; ListView recycles only within a type, so the cast matches.
			if (convertView == null) {
				switch(type){
				case TYPE_1:
					convertView = inflater.inflate(R.layout.ww_city_list_item2,parent, false);
					holder1 = new ViewHolder1();
					holder1.linear_tv_root = (LinearLayout)convertView.findViewById(R.id.linear_tv_root);
					holder1.alpha = (TextView) convertView.findViewById(R.id.alpha);
					convertView.setTag(holder1);
					break;
				case TYPE_2:
					convertView = inflater
					.inflate(R.layout.ww_city_list_item3, null);
					holder2 = new ViewHolder2();
					holder2.alpha = (TextView) convertView.findViewById(R.id.alpha);
					holder2.name = (TextView) convertView.findViewById(R.id.name);
					convertView.setTag(holder2);
					break;
				}
			} else {
				switch(type){
				case TYPE_1:
					holder1 = (ViewHolder1) convertView.getTag();
					break;
				case TYPE_2:
					holder2 = (ViewHolder2) convertView.getTag();
					break;
				}
			}

			String currentStr = list.get(position).getLetter();
			String previewStr = (position - 1) >= 0 ? list.get(position - 1).getLetter() : " ";
			// 判断位置是否一致，显示或隐藏字母
			switch(type){
			case TYPE_1:
				if (!previewStr.equals(currentStr)) {
					holder1.alpha.setVisibility(View.VISIBLE);
					holder1.alpha.setText(currentStr);
				} else {
					holder1.alpha.setVisibility(View.GONE);
				}
				// A recycled header keeps the rows it already built, so the grid is filled only
				// while the container is empty; otherwise every rebind would add duplicate rows.
				if(holder1.linear_tv_root.getChildCount()<=0){
					int lineCount = 3;
					// Rows hold three cells, rounded up: 7 cities give 7/3 = 2 plus 1 for the
					// remainder, so 3 rows.
					int line = mCityNames.get(1).size() / 3;
					int remainder = mCityNames.get(1).size()%lineCount;
					if (remainder>0) {
						line+=1;
					}
					LinearLayout linear;
					LinearLayout.LayoutParams linearParams_root;
					for (int i = 0; i < line; i++) {
						linear = new LinearLayout(CityListActivity.this);
						linear.setOrientation(LinearLayout.HORIZONTAL);
						linearParams_root = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						for (int j = 0; j < lineCount; j++) {
							int count = i*lineCount+j;
							// Stops the last, partly filled row; with 7 cities, row 2 holds only
							// index 6 and breaks at 7.
							if (count>=mCityNames.get(1).size()) {
								break;
							}
							TextView mTextView = new TextView(CityListActivity.this);
							mTextView.setTextColor(getResources().getColor(
									R.color.ww_text_color_strong));
							mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
							mTextView.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.ww_city_press_selector));
							mTextView.setPadding(0, padding, 0, padding);
							mTextView.setText(mCityNames.get(1).get(count).getName());
							mTextView.setTag(mCityNames.get(1).get(count));
							mTextView.setGravity(Gravity.CENTER);
							LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							mLayoutParams.setMargins(margin, margin, margin, margin);
							// Equal weights split each row's width evenly among its cells.
							mLayoutParams.weight = 1.0f;
							mTextView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MeiwoApplication.getInstance().isReflashCount = 0;
									mCityModel = ((CityModel)v.getTag());
									back();
								}
							});
							// Every button built is kept in tvList, which the location listener
							// walks later.
							tvList.add(mTextView);
							linear.addView(mTextView, mLayoutParams);
							// The button for the current cached city gets the selected background;
							// the padding is set again after the background is replaced.
							if(mCityNames.get(1).get(count).getId()==Contants.getCityModel().getId()){
								mTextView.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.ww_selectc));
								mTextView.setPadding(0, padding, 0, padding);
							}
						}
						holder1.linear_tv_root.addView(linear, linearParams_root);
					}
				}
				break;
			case TYPE_2:
				if (!previewStr.equals(currentStr)) {
					holder2.alpha.setVisibility(View.VISIBLE);
					holder2.alpha.setText(currentStr);
				} else {
					holder2.alpha.setVisibility(View.GONE);
				}
				holder2.name.setText(list.get(position).getName());
				if (!previewStr.equals(currentStr)) {
					holder2.alpha.setVisibility(View.VISIBLE);
					holder2.alpha.setText(currentStr);
				} else {
					holder2.alpha.setVisibility(View.GONE);
				}
				// Both branches set a color, so a recycled row never keeps the red of a city shown
				// in it earlier.
				if(list.get(position).getId()==Contants.getCityModel().getId()){
					holder2.name.setTextColor(getResources().getColor(R.color.ww_meiwo_red));
				}else{
					holder2.name.setTextColor(getResources().getColor(R.color.ww_text_color_strong));
				}
				break;
			}
			return convertView;
		}

	}

	private List<TextView> tvList = new ArrayList<TextView>();
	/**
	 * Distances in dp (10 and 6) converted to pixels when the activity is constructed, used for
	 * cell padding and margins.
	 */
	int padding = DisplayUtil.dip2px(MeiwoApplication.getInstance(), 10);
	int margin = DisplayUtil.dip2px(MeiwoApplication.getInstance(), 6);

	/**
	 * Both type ids must stay below VIEW_TYPE, because ListView uses them as indexes into its
	 * recycle bins.
	 */
	final int VIEW_TYPE = 2;
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	@SuppressLint("InflateParams")
	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlay = (TextView) inflater.inflate(R.layout.ww_city_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// The overlay is its own window over the activity; it cannot be touched or focused, so
		// touches still reach the letter bar and list.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters with no city have no entry and are ignored.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mCityLit.setSelection(position);
				// sections holds a non-null letter at every position stored in alphaIndexer, so
				// the overlay shows the touched letter.
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Removing the pending hide first restarts the 1.5 s delay, so the overlay stays
				// up while the finger keeps moving.
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			// Runs on the handler created in onCreate, a Runnable rather than a thread of its own.
			overlay.setVisibility(View.GONE);
		}

	}

	private void setAdapter(List<CityModel> list) {
		if (list != null) {
			adapter = new ListAdapter(this, list);
			mCityLit.setAdapter(adapter);
		}
	}

	public class ViewHolder1 {
		TextView alpha;
		LinearLayout linear_tv_root;
	}
	public class ViewHolder2 {
		TextView alpha;
		TextView name;
	}
	
	public MyLocationListenner myListener = new MyLocationListenner();
	
	LocationClient mLocClient;
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay was added straight to the WindowManager, so it is removed here or it would
        // outlive the activity.
        mLocClient.stop();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
    }


	public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogManager.LogShow("location------>test");
            // With no location or an empty city name, the failure text is shown, the choice is
            // cleared and the client stops.
            if (location == null  || TextUtils.isEmpty(location.getCity())) {
            	((TextView)findViewById(R.id.tv_location)).setText("定位失败    ");
				((TextView)findViewById(R.id.tv_location_city)).setText("默认上海");
				// Clearing the choice makes back() return the cached default city.
				mCityModel = null;
				findViewById(R.id.progressBar1).setVisibility(View.GONE);
            	mLocClient.stop();
                return;
            }
			// The trimmed city name is stored even when it turns out not to be in the list.
			PreferenceUtil.setString(PreferenceUtil.city_name, location.getCity().trim());
			boolean isSupport = false;
			for (int i = 0; i < mCityNames.get(0).size(); i++) {
				// The "市" suffix is removed from both sides, so "上海市" and "上海" both compare as
				// "上海".
				if (mCityNames.get(0).get(i).getName().replace("市", "").equals(location.getCity().replace("市", ""))) {
					isSupport = true;
					break;
				}
			}
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			if (isSupport) {
				 ((TextView)findViewById(R.id.tv_location)).setVisibility(View.GONE);
				 ((TextView)findViewById(R.id.tv_location_city)).setText(location.getCity());
			}else{
				 ((TextView)findViewById(R.id.tv_location)).setVisibility(View.GONE);
				 ((TextView)findViewById(R.id.tv_location_city)).setText(location.getCity()+"(暂无服)"+"    "+"默认上海");
				 // A located city missing from the list leaves no choice, so back() falls back to
				 // the default city.
				 mCityModel = null;
			}
			for(int i=0;i<tvList.size();i++){
				CityModel _cityModel = (CityModel)(tvList.get(i).getTag());
				if(_cityModel.getName().equals(location.getCity().replace("市", ""))){
					break;
				}
			}
			// Stopped after this first callback, so the 1000 ms span does not keep updating the
			// labels.
			mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
	}
}
