/*
 * Builds a screen where the user picks options from three groups, shown as grids of tappable
 * cells, and stores the chosen names before opening TabHomeActivity. initParams loads the option
 * groups from DBUtils.GetAttationContent and the current city from Contants. initViews turns each
 * group into rows of cells and wires a toggle on every cell, and initListeners wires the confirm
 * button, so initParams has to run before initViews, which has to run before initListeners. Each
 * cell keeps its own selection state in its view tag. checkButton reads those tags after every
 * toggle and enables the confirm button only when every group has a selection. Tapping the city
 * label opens CityListActivity, and the returned city replaces the label text.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.neviga.wwactivity.TabHomeActivity;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.Contants;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.SonFilterHouseModel;
import com.caldemex.wwrequest.model.RequestAddattation;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseTechnicianList;

import java.util.ArrayList;
import java.util.List;

public class ChooseAttationContent extends BaseActivity implements
		OnClickListener {
	private LinearLayout linear_root1;
	private LinearLayout linear_root2;
	private LinearLayout linear_root3;
	private TextView tv_back;
	private TextView tv_content;
	private TextView tv_other;
	/**
	 * Cells of the first group, in the order they were created. Each cell's Integer tag is its
	 * selection state (0 for off, 1 for on), which the toggle listeners, checkButton and the
	 * confirm button all read.
	 */
	private List<TextView> listTextView1;
	/**
	 * Cells of the second group, kept with the same tag convention as listTextView1.
	 */
	private List<TextView> listTextView2;
	/**
	 * Cells of the third group, kept with the same tag convention as listTextView1.
	 */
	private List<TextView> listTextView3;

	/**
	 * City shown on tv_back. It starts from Contants.getCityModel and is replaced when
	 * CityListActivity returns a city.
	 */
	private CityModel mCityModel;
	/**
	 * One list of options per group. initViews reads indexes 0, 1 and 2, so this must hold at
	 * least three groups or an IndexOutOfBoundsException is thrown.
	 */
	private List<List<SonFilterHouseModel>> mList;
	private Button button1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs, so any view lookup made during
		// that call can find the views.
		setContentView(R.layout.ww_choose_attation_content_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Contants.setRightButton(this);
	}

	@Override
	protected void initParams() {
		mCityModel = Contants.getCityModel();
		mList = new ArrayList<List<SonFilterHouseModel>>();
		listTextView1 = new ArrayList<TextView>();
		listTextView2 = new ArrayList<TextView>();
		listTextView3 = new ArrayList<TextView>();
		// This result replaces the empty list created just above. initViews reads it, so this
		// method must run before initViews.
		mList = DBUtils.GetAttationContent();
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initViews() {
		linear_root1 = (LinearLayout) findViewById(R.id.linear_root1);
		linear_root2 = (LinearLayout) findViewById(R.id.linear_root2);
		linear_root3 = (LinearLayout) findViewById(R.id.linear_root3);

		this.tv_back = (TextView) this.findViewById(R.id.tv_back);
		this.tv_content = (TextView) this.findViewById(R.id.tv_content);
		this.tv_other = (TextView) this.findViewById(R.id.tv_other);
		this.tv_content.setText("选择关注的内容");
		tv_other.setVisibility(View.GONE);

		Drawable drawableUpLeft = getResources().getDrawable(
				R.drawable.ww_list_city);
		drawableUpLeft.setBounds(0, 0, drawableUpLeft.getMinimumWidth(),
				drawableUpLeft.getMinimumHeight());
		tv_back.setCompoundDrawables(null, null, drawableUpLeft, null);
		// mCityModel must be non-null here, or reading its name throws.
		tv_back.setText(mCityModel.getName());

		button1 = (Button) findViewById(R.id.button1);
		// The button stays disabled until checkButton finds at least one selected cell in every
		// group.
		button1.setEnabled(false);
		// The same padding is reapplied after every background change, because setting a
		// background drawable can replace the view's padding with the drawable's own.
		final int padding = DisplayUtil.dip2px(MeiwoApplication.getInstance(),
				10);

		int margin = DisplayUtil.dip2px(MeiwoApplication.getInstance(), 6);

		// The first group is laid out four cells per row. The row count is a ceiling division:
		// with 10 options, 10 / 4 = 2 and 10 % 4 = 2, so the count rises to 3 rows holding 4, 4
		// and 2 cells.
		int count = 4;
		int line = mList.get(0).size() / 4;
		int mod = mList.get(0).size() % count;
		if (mod > 0) {
			line++;
		}

		// Each row is a horizontal LinearLayout that is added to the group's root container once
		// its cells are filled.
		for (int i = 0; i < line; i++) {
			LinearLayout linear = new LinearLayout(this);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linearParams_root = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			for (int j = 0; j < count; j++) {
				final int index = i * count + j;
				// Only the last row can be short. The loop stops once the flat index passes the
				// end of the group, for example at index 10 when there are 10 options.
				if (index >= mList.get(0).size()) {
					break;
				}
				final TextView mTextView = new TextView(this);
				mTextView.setTextColor(getResources().getColor(
						R.color.ww_text_color_strong));
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				mTextView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ww_city_press_selector));
				mTextView.setPadding(0, padding, 0, padding);
				mTextView.setText(mList.get(0).get(index).getName());
				mTextView.setGravity(Gravity.CENTER);
				// A new cell starts unselected (tag 0) and shows the press selector background
				// until it is first tapped.
				mTextView.setTag(0);
				LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mLayoutParams.setMargins(margin, margin, margin, margin);
				// Every cell in a row has equal weight, so the cells split the row width evenly. A
				// short last row therefore gets wider cells than the full rows.
				mLayoutParams.weight = 1;

				mTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int tag = (Integer) v.getTag();
						// Only selecting is limited. The count covers every first-group cell whose
						// tag is 1, and deselecting is always allowed.
						if (tag == 0) {
							// at most three items of the first group may be selected
							int count = 0;
							for (int i = 0; i < listTextView1.size(); i++) {
								if ((Integer) (listTextView1.get(i)).getTag() == 1) {
									count++;
								}
							}
							// When three cells are already selected, a tap on a fourth cell is
							// ignored: its tag and background stay as they were and the button
							// state is not re-evaluated.
							if (count >= 3) {
								return;
							}
							v.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.ww_selectc));
							v.setPadding(0, padding, 0, padding);
							v.setTag(1);
						} else {
							v.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.ww_unselectc));
							v.setPadding(0, padding, 0, padding);
							v.setTag(0);
						}
						// The button state is recomputed after every toggle, so removing the last
						// selection in any group disables it again.
						checkButton();
					}
				});

				listTextView1.add(mTextView);
				linear.addView(mTextView, mLayoutParams);

			}
			linear_root1.addView(linear, linearParams_root);
		}

		// The second and third groups use five cells per row. For example, 7 options give 7 / 5 =
		// 1 row plus 1 for the remainder of 2, so the rows hold 5 and 2 cells.
		count = 5;
		line = mList.get(1).size() / 5;
		mod = mList.get(1).size() % count;
		if (mod > 0) {
			line++;
		}

		for (int i = 0; i < line; i++) {
			LinearLayout linear = new LinearLayout(this);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linearParams_root = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			for (int j = 0; j < count; j++) {
				final int index = i * count + j;
				if (index >= mList.get(1).size()) {
					break;
				}
				final TextView mTextView = new TextView(this);
				mTextView.setTextColor(getResources().getColor(
						R.color.ww_text_color_strong));
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				mTextView.setTag(0);
				mTextView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ww_city_press_selector));
				mTextView.setPadding(0, padding, 0, padding);
				mTextView.setText(mList.get(1).get(index).getName());
				mTextView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mLayoutParams.setMargins(margin, margin, margin, margin);
				mLayoutParams.weight = 1;

				// Unlike the first group, this group has no limit on how many cells can be
				// selected.
				mTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int tag = (Integer) v.getTag();
						if (tag == 0) {
							v.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.ww_selectc));
							v.setPadding(0, padding, 0, padding);
							v.setTag(1);
						} else {
							v.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.ww_unselectc));
							v.setPadding(0, padding, 0, padding);
							v.setTag(0);
						}
						checkButton();
					}
				});

				// The list order matches the on-screen order, and the confirm button later uses
				// that order to collect the selected names.
				listTextView2.add(mTextView);
				linear.addView(mTextView, mLayoutParams);

			}
			linear_root2.addView(linear, linearParams_root);
		}

		count = 5;
		line = mList.get(2).size() / 5;
		mod = mList.get(2).size() % count;
		if (mod > 0) {
			line++;
		}

		for (int i = 0; i < line; i++) {
			LinearLayout linear = new LinearLayout(this);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams linearParams_root = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			for (int j = 0; j < count; j++) {
				final int index = i * count + j;
				if (index >= mList.get(2).size()) {
					break;
				}
				final TextView mTextView = new TextView(this);
				mTextView.setTextColor(getResources().getColor(
						R.color.ww_text_color_strong));
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				mTextView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ww_city_press_selector));
				mTextView.setPadding(0, padding, 0, padding);
				mTextView.setTag(0);
				mTextView.setText(mList.get(2).get(index).getName());
				mTextView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				mLayoutParams.setMargins(margin, margin, margin, margin);
				mLayoutParams.weight = 1;

				// Toggles the same way as the second group's cells, with no selection limit.
				mTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int tag = (Integer) v.getTag();
						if (tag == 0) {
							v.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.ww_selectc));
							v.setPadding(0, padding, 0, padding);
							v.setTag(1);
						} else {
							v.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.ww_unselectc));
							v.setPadding(0, padding, 0, padding);
							v.setTag(0);
						}
						checkButton();
					}
				});

				listTextView3.add(mTextView);
				linear.addView(mTextView, mLayoutParams);

			}
			linear_root3.addView(linear, linearParams_root);
		}

	}

	/**
	 * Each scan stops at the first selected cell in its group. If a group has no options, its list
	 * is empty, its flag stays false and the button can never be enabled.
	 */
	private void checkButton() {
		boolean check1 = false;
		boolean check2 = false;
		boolean check3 = false;
		for (int i = 0; i < listTextView1.size(); i++) {
			if ((Integer) (listTextView1.get(i)).getTag() == 1) {
				check1 = true;
				break;
			}
		}
		for (int i = 0; i < listTextView2.size(); i++) {
			if ((Integer) (listTextView2.get(i)).getTag() == 1) {
				check2 = true;
				break;
			}
		}
		for (int i = 0; i < listTextView3.size(); i++) {
			if ((Integer) (listTextView3.get(i)).getTag() == 1) {
				check3 = true;
				break;
			}
		}

		// Colour and enabled state are changed together, so the red background appears only while
		// the button can be pressed.
		if (check1 && check2 && check3) {
			button1.setBackgroundColor(getResources().getColor(
					R.color.ww_meiwo_red));
			button1.setEnabled(true);
		} else {
			button1.setBackgroundColor(getResources().getColor(
					R.color.ww_button_unenable_color));
			button1.setEnabled(false);
		}
	}

	@Override
	protected void initListeners() {
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selected names are gathered group by group, in the same order as the cells
				// appear on screen. A name that appears in more than one group is added once for
				// each group where it is selected.
				List<String> attationList = new ArrayList<String>();
				for (int i = 0; i < listTextView1.size(); i++) {
					if ((Integer) (listTextView1.get(i)).getTag() == 1) {
						attationList.add(listTextView1.get(i).getText()
								.toString());
					}
				}

				for (int i = 0; i < listTextView2.size(); i++) {
					if ((Integer) (listTextView2.get(i)).getTag() == 1) {
						attationList.add(listTextView2.get(i).getText()
								.toString());
					}
				}

				for (int i = 0; i < listTextView3.size(); i++) {
					if ((Integer) (listTextView3.get(i)).getTag() == 1) {
						attationList.add(listTextView3.get(i).getText()
								.toString());
					}
				}
				// The chosen names are stored through Contants before TabHomeActivity is started.
				Contants.setAttation(attationList);
				startActivity(new Intent(ChooseAttationContent.this,
						TabHomeActivity.class));
				back();
			}

		});

		// tv_other is set to GONE in initViews, so in practice only tv_back delivers clicks to
		// onClick.
		tv_back.setOnClickListener(ChooseAttationContent.this);
		tv_other.setOnClickListener(ChooseAttationContent.this);

	}

	@Override
	protected boolean back() {
		return false;
	}

	@Override
	public void onClick(View v) {
		tv_back.setOnClickListener(ChooseAttationContent.this);
		tv_content.setOnClickListener(ChooseAttationContent.this);
		tv_other.setOnClickListener(ChooseAttationContent.this);
		// Only tv_back triggers an action. It opens the city list with request code 0, and the
		// result comes back in onActivityResult.
		switch (v.getId()) {
		case R.id.tv_back:
			startActivityForResult(new Intent(ChooseAttationContent.this,
					CityListActivity.class), 0);
			break;
		default:
			break;
		}

	}

	private void getData() {
		ProgressDialogUtil.initProgressDialog(this);

		StringBuffer locals = new StringBuffer();
		StringBuffer rooms = new StringBuffer();
		StringBuffer spaces = new StringBuffer();
		for (int i = 0; i < listTextView1.size(); i++) {
			locals.append(listTextView1.get(i).getText().toString() + ",");
		}
		locals.substring(0, locals.length() - 2);
		for (int i = 0; i < listTextView2.size(); i++) {
			rooms.append(listTextView2.get(i).getText().toString() + ",");
		}
		rooms.substring(0, rooms.length() - 2);
		for (int i = 0; i < listTextView3.size(); i++) {
			spaces.append(listTextView3.get(i).getText().toString() + ",");
		}
		spaces.substring(0, spaces.length() - 2);

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		RequestAddattation request = new RequestAddattation();
		request.setLocals(locals.toString());
		request.setRooms(rooms.toString());
		request.setSpaces(spaces.toString());
		baseModel.setNo("300005");
		baseModel.setData(request);

		HttpPostRunnable<ResponseTechnicianList> post = new HttpPostRunnable<ResponseTechnicianList>(
				ChooseAttationContent.this, baseModel, "",
				ResponseTechnicianList.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						ResponseTechnicianList responseModel = (ResponseTechnicianList) result;
						if (null == responseModel) {
							ToastUtil.showToast(Contants.service_error);
						} else if (responseModel.getCode() != 200) {
							ToastUtil.showToast(responseModel.getInfo() + "");
						} else {
							startActivity(new Intent(
									ChooseAttationContent.this,
									TabHomeActivity.class));

						}
					}

					@Override
					public void onFail(HttpException exception) {
						if (exception.getErrorType() == HttpException.ERROR_NETWork) {
							ToastUtil.showToast(Contants.get_data_fail);
						}
						ProgressDialogUtil.canclePregressDialog();
					}

					@Override
					public void onCancle() {
						ProgressDialogUtil.canclePregressDialog();
					}
				});
		HttpClientCustom.getInstance().execute(post);
		super.addRequest(post);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The match is made on the result code alone, not on the request code. Any child activity
		// that returns CityListActivity.RescultCode is treated as having chosen a city.
		if (resultCode == CityListActivity.RescultCode) {
			mCityModel = (CityModel) data.getSerializableExtra("CityModel");
			// A missing CityModel extra leaves both the stored city and the label unchanged, apart
			// from the mCityModel field being set to null.
			if (null != mCityModel) {
				tv_back.setText(mCityModel.getName());
			}

		}
	}

}
