/*
 * Presents three linked scroll wheels for choosing a province, city and county from region rows in
 * the local station table. The constructor reads those rows through DBUtils and groups them by
 * level into province_list, city_map and couny_map, keyed by parent id. onFinishInflate then fills
 * the wheels through the CitycodeUtil singleton and installs listeners, so the data is loaded
 * before any wheel is filled. A finished selection on an upper wheel reloads the wheels below it.
 * Each accepted selection posts REFRESH_VIEW to handler, which calls
 * OnSelectingListener.selected(true).
 */
package com.caldemex.custom.wwview.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.caldemex.R;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {
	private CitycodeUtil citycodeUtil;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker counyPicker;
	private Context context;
	private OnSelectingListener onSelectingListener;
	/**
	 * Starts at -1 so the first finished selection always differs from the stored index and
	 * rebuilds the lower wheels.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private int tempCounyIndex = -1;
	private List<Cityinfo> province_list = new ArrayList<Cityinfo>();
	/**
	 * Keys are the parent row id as a decimal string, e.g. a city with pid 5 is stored under "5";
	 * couny_map uses the same scheme for counties.
	 */
	private HashMap<String, List<Cityinfo>> city_map = new HashMap<String, List<Cityinfo>>();
	private HashMap<String, List<Cityinfo>> couny_map = new HashMap<String, List<Cityinfo>>();

	private String city_string;
	private String city_code_string;
	private final static int REFRESH_VIEW = 0x001;

	/**
	 * Built with the no-argument constructor, so messages are delivered on the looper of the
	 * thread that creates the view; the wheel listeners post here rather than calling
	 * onSelectingListener themselves.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener != null) {
					onSelectingListener.selected(true);
				}
				break;
			}
		}
	};

	public CityPicker(Context context) {
		super(context);
		this.context = context;
		getaddressinfo();
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getaddressinfo();
	}

	/**
	 * 查询地址信息
	 */
	private void getaddressinfo() {
		// Keeps only rows with level 1 to 3 and is_distribution 1; in the loop below, level 1
		// becomes a province, level 2 a city and level 3 a county.
		String sql = "select * from station  where bundle_id=" + 99
				+ " and level>=1 and level<=3 and is_distribution=1";
		// The result is read through the static DBUtils.cursor field; when it is null nothing is
		// loaded and the lists stay empty.
		DBUtils.getCursor(sql);
		if (DBUtils.cursor != null) {
			DBUtils.cursor.moveToFirst();
			while (!DBUtils.cursor.isAfterLast()) {
				int id = DBUtils.cursor.getInt(DBUtils.cursor
						.getColumnIndex("id"));
				String name = DBUtils.cursor.getString(DBUtils.cursor
						.getColumnIndex("name"));
				int level = DBUtils.cursor.getInt(DBUtils.cursor
						.getColumnIndex("level"));
				Cityinfo model = new Cityinfo(id, name);
				LogManager.LogShow("level--" + level + " name--" + name
						+ " is_distribution--");
				if (level == 1) {
					province_list.add(model);
				} else if (level == 2) {
					int pid = DBUtils.cursor.getInt(DBUtils.cursor
							.getColumnIndex("pid"));
					// A parent's list is created the first time one of its children appears, so
					// rows need not arrive grouped by parent.
					if (!city_map.containsKey(pid + "")) {
						city_map.put(pid + "", new ArrayList<Cityinfo>());
					}
					city_map.get(pid + "").add(model);
				} else if (level == 3) {
					int pid = DBUtils.cursor.getInt(DBUtils.cursor
							.getColumnIndex("pid"));
					if (!couny_map.containsKey(pid + "")) {
						couny_map.put(pid + "", new ArrayList<Cityinfo>());
					}
					couny_map.get(pid + "").add(model);
				}
				DBUtils.cursor.moveToNext();
			}
			DBUtils.closeCursor();
			DBUtils.closeDataBase();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflation must come before the findViewById calls below, which locate the three wheels
		// in ww_city_picker.
		LayoutInflater.from(getContext()).inflate(R.layout.ww_city_picker, this);
		citycodeUtil = CitycodeUtil.getSingleton();
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
		provincePicker.setData(citycodeUtil.getProvince(province_list));
		provincePicker.setDefault(0);
		// The initial city wheel shows the children of the first province, found through the
		// province code at index 0.
		ArrayList<String> list = citycodeUtil.getCity(city_map,
				citycodeUtil.getProvince_list_code().get(0));
		cityPicker.setData(list);
		// The default row is 2 when the list has more than two entries and 0 otherwise; e.g. 5
		// cities select index 2, while 2 cities select index 0.
		if (list.size() > 2) {
			cityPicker.setDefault(2);
		} else {
			cityPicker.setDefault(0);
		}
		// Uses the same 2-or-0 index as the city default, so the county wheel lists the children
		// of the city shown as selected.
		ArrayList<String> counylist = citycodeUtil.getCouny(couny_map,
				citycodeUtil.getCity_list_code().get(list.size() > 2 ? 2 : 0));
		counyPicker.setData(counylist);
		if (counylist.size() > 2) {
			counyPicker.setDefault(2);
		} else {
			counyPicker.setDefault(0);
		}
		provincePicker
				.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

					@Override
					public void endSelect(int id, String text) {
						// Null or empty text ends the callback without updating tempProvinceIndex
						// or notifying the listener.
						if (text == null || text.equals(""))
							return;
						if (tempProvinceIndex != id) {
							// If either lower wheel shows no text, the change is dropped and
							// tempProvinceIndex keeps its old value, so selecting this index again
							// retries.
							String firstOther = cityPicker.getSelectedText();
							if (firstOther == null || firstOther.equals(""))
								return;
							String secondOther = counyPicker.getSelectedText();
							if (secondOther == null || secondOther.equals(""))
								return;
							// The wheel position id indexes the province code list, so wheel order
							// and code-list order must match.
							ArrayList<String> list = citycodeUtil.getCity(
									city_map, citycodeUtil
											.getProvince_list_code().get(id));
							cityPicker.setData(list);
							if (list.size() > 2) {
								cityPicker.setDefault(2);
							} else {
								cityPicker.setDefault(0);
							}

							ArrayList<String> counylist = citycodeUtil
									.getCouny(couny_map, citycodeUtil
											.getCity_list_code().get(list.size() > 2 ? 2 : 0));
							counyPicker.setData(counylist);
							if (counylist.size() > 2) {
								counyPicker.setDefault(2);
							} else {
								counyPicker.setDefault(0);
							}
							int listSize = provincePicker.getListSize();
							if (id > listSize) {
								provincePicker.setDefault(listSize - 1);
							}
						}
						// Recorded even when the index is unchanged; the listener is then notified
						// for every selection that passed the text checks.
						tempProvinceIndex = id;
						Message message = new Message();
						message.what = REFRESH_VIEW;
						handler.sendMessage(message);
					}

					@Override
					public void selecting(int id, String text) {
					}
				});
		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
				if (text == null || text.equals(""))
					return;
				if (temCityIndex != id) {
					String firstOther = provincePicker.getSelectedText();
					if (firstOther == null || firstOther.equals(""))
						return;
					String secondOther = counyPicker.getSelectedText();
					if (secondOther == null || secondOther.equals(""))
						return;
					ArrayList<String> counylist = citycodeUtil
							.getCouny(couny_map, citycodeUtil
									.getCity_list_code().get(id));
					counyPicker.setData(counylist);
					if (counylist.size() > 2) {
						counyPicker.setDefault(2);
					} else {
						counyPicker.setDefault(0);
					}
					int listSize = cityPicker.getListSize();
					if (id > listSize) {
						cityPicker.setDefault(listSize - 1);
					} else {
						counyPicker.setDefault(counylist.size() > 2 ? 2 : 0);
					}
				}
				temCityIndex = id;
				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void endSelect(int id, String text) {
				if (text == null || text.equals(""))
					return;
				if (tempCounyIndex != id) {
					String firstOther = provincePicker.getSelectedText();
					if (firstOther == null || firstOther.equals(""))
						return;
					String secondOther = cityPicker.getSelectedText();
					if (secondOther == null || secondOther.equals(""))
						return;
					// Keeps the chosen county's code, taken from the county code list at the same
					// wheel position.
					city_code_string = citycodeUtil.getCouny_list_code()
							.get(id);
					int listSize = counyPicker.getListSize();
					if (id > listSize) {
						counyPicker.setDefault(listSize - 1);
					}
				}
				tempCounyIndex = id;
				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}

	/**
	 * These getters read the text currently shown on each wheel, not stored fields.
	 */
	public String getCity_string() {
		return cityPicker.getSelectedText();
	}

	public String getProvince_string() {
		return provincePicker.getSelectedText();
	}

	public String getCouny_string() {
		return counyPicker.getSelectedText();
	}

	/**
	 * Called with true from handler after each completed wheel selection.
	 */
	public interface OnSelectingListener {
		public void selected(boolean selected);
	}
}
