/*
 * Shows the local building-material listing as four swipeable pages, one fragment each, kept in
 * step with a radio-button filter bar. Checking a button moves the pager. Selecting a page checks
 * the matching button and sets the share type that the toolbar share icon sends. On each resume
 * with login data present, a cart request is posted, and a successful reply's total is stored in
 * preferences before Contants.setShopCarCount is called.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.LogManager;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwfragment.JianCaiFragment1;
import com.caldemex.wwfragment.JianCaiFragment2;
import com.caldemex.wwfragment.JianCaiFragment3;
import com.caldemex.wwfragment.JianCaiFragment4;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwrequest.model.RequestAddShopCart;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseAddShopCar;

/**
 * 同城装修建材列表
 */
public class JiancaiListActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_back, tv_content;
	private ViewPager pager1;
	private FragmentStatePagerAdapter adapter1;
	private RadioGroup radio_group_filter_house;
	/**
	 * Only the length of this array is used, by the adapter's getCount, so it fixes the page count
	 * at four.
	 */
	private int[] state = new int[] { 0, 1, 2, 3 };
	/**
	 * Starts at 8 to match page 0, the page shown first.
	 */
	int type = 8;// share type of the selected page

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_jiancai_list);
		super.onCreate(savedInstanceState);
		Contants.setShopCarCount(this);
		initToolbar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Contants.setRightButton(this);
		// The cart request is sent only when login data exists, so addToShopCar's own login check
		// is reached only by logged-in users.
		if (Contants.getLoginData() != null) {
			addToShopCar();
		}
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {
		radio_group_filter_house = (RadioGroup) findViewById(R.id.radio_group_filter_house);
		pager1 = (ViewPager) findViewById(R.id.pager1);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText("同城建材");
	}

	@Override
	protected void initDatas() {

		adapter1 = new FragmentOrderAdapter(getSupportFragmentManager(), state);
		pager1.setAdapter(adapter1);

	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		radio_group_filter_house
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int id) {
						// Each filter button selects the page at the same position; any other id
						// is ignored.
						switch (id) {
						case R.id.rdo_1:
							pager1.setCurrentItem(0);
							break;
						case R.id.rdo_2:
							pager1.setCurrentItem(1);
							break;
						case R.id.rdo_3:
							pager1.setCurrentItem(2);
							break;
						case R.id.rdo_4:
							pager1.setCurrentItem(3);
							break;
						default:
							break;
						}
					}
				});
		pager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {

				// The filter buttons are taken to sit at even child positions of the group, so
				// page i maps to child 2i; for page 2, child 4 is checked. The instanceof test
				// skips any child that is not a radio button.
				int id = index * 2;
				View view = radio_group_filter_house.getChildAt(id);
				if (view instanceof RadioButton) {
					((RadioButton) view).setChecked(true);
				}

				LogManager.LogShow(id + "---------->");

				// The switch is on the child index, not the page: children 0, 2, 4 and 6 give
				// share types 8, 10, 11 and 12, and any other value keeps the previous type.
				switch (id) {
				case 0:
					type = 8;
					break;
				case 2:
					type = 10;
					break;
				case 4:
					type = 11;
					break;
				case 6:
					type = 12;
					break;
				default:
					break;
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void initToolbar() {

		ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
		ImageView iv_tell = (ImageView) findViewById(R.id.iv_tell);
		ImageView iv_shop_car = (ImageView) findViewById(R.id.iv_shop_car);

		// share
		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent it = new Intent(JiancaiListActivity.this,
						ShareActivity.class);
				// The share model carries the type of the selected page as text.
				CommonShareModel smodel = new CommonShareModel(type + "", "");
				it.putExtra("data", smodel);
				startActivity(it);
			}
		});
		// tell
		iv_tell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent it = new Intent(JiancaiListActivity.this,
						PhoneActivity.class);
				it.putExtra("from", 1);
				startActivity(it);
			}
		});

		// shop car
		iv_shop_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (isNeedLogin()) {
					return;
				}
				startActivity(new Intent(JiancaiListActivity.this,
						CartShoppingCartAct.class));
			}
		});

	}

	private void addToShopCar() {

		if (isNeedLogin()) {
			return;
		}

		// The goods id is null, so this request names no item; this screen uses only the total
		// from its reply.
		RequestAddShopCart request = new RequestAddShopCart();
		request.setGoodsId(null);

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		// Request number 600006 goes into the base model's no field.
		baseModel.setNo("600006");
		baseModel.setData(request);
		HttpPostRunnable<ResponseAddShopCar> post = new HttpPostRunnable<ResponseAddShopCar>(
				this, baseModel, "", ResponseAddShopCar.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();

						ResponseAddShopCar response = (ResponseAddShopCar) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							return;
						}

						// The server total is written to preferences before
						// Contants.setShopCarCount is called, so that call runs after the new
						// value is stored.
						PreferenceUtil.setInt(
								PreferenceUtil.ww_shop_car_count, response
										.getData().getTotal());
						Contants.setShopCarCount(JiancaiListActivity.this);
					}

					@Override
					public void onFail(HttpException e) {
						// Only network errors show a toast; other failures just close the dialog.
						if (e.getErrorType() == HttpException.ERROR_NETWork) {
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
		addRequest(post);
	}

	class FragmentOrderAdapter extends FragmentStatePagerAdapter {

		private int[] arrys;

		public FragmentOrderAdapter(FragmentManager fm, int[] arrys) {
			super(fm);
			this.arrys = arrys;
		}

		@Override
		public Fragment getItem(int position) {

			// Positions outside 0 to 3 fall back to the first fragment type; each call builds a
			// new fragment.
			Fragment fragment = new JianCaiFragment1();
			switch (position) {
			case 0:
				fragment = new JianCaiFragment1();
				break;
			case 1:
				fragment = new JianCaiFragment2();
				break;
			case 2:
				fragment = new JianCaiFragment3();
				break;
			case 3:
				fragment = new JianCaiFragment4();
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Returns 4 here, one page per entry in the state array.
			return arrys.length;
		}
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
		default:
			break;
		}
	}

}
