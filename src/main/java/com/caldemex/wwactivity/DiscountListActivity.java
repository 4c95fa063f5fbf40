/*
 * Shows the user's coupons in a ViewPager that holds one or two fragment pages and keeps it in
 * step with a radio group. Coupons can be added by typing a code into a dialog. The intent's
 * fromTag and category are read first; a fromTag of 1 shrinks state to one page and hides the
 * radio group before initDatas builds the adapter from state. Every page receives fromTag and
 * category as arguments. After a successful add, each DiscountFragment1 or DiscountFragment2 the
 * fragment manager holds is asked to reload.
 */
package com.caldemex.wwactivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwfragment.DiscountFragment1;
import com.caldemex.wwfragment.DiscountFragment2;
import com.caldemex.wwrequest.model.RequestAddDiscount;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseBaseModel;

import java.util.List;

/**
 * 我的优惠券 Fragment自行加载数据并刷新页面
 * 
 */
@SuppressWarnings("deprecation")
public class DiscountListActivity extends BaseActivity {
	// 全局变量
	private ViewPager pager1;
	private FragmentStatePagerAdapter adapter1;
	RadioGroup radio_group_order = null;
	RadioButton radio_ing = null, radio_over = null;

	private TextView tv_back, tv_content, tv_other;
	/**
	 * The adapter's page count is this array's length: 2 by default, 1 when fromTag is 1.
	 */
	private int[] state = { 1, 2 };
	private int fromTag = 0;
	/**
	 * Stays -1 when the intent carries no category, and that value is passed on to every fragment.
	 */
	private int category = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_discount_list_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		// 接收参数
		fromTag = getIntent().getIntExtra("fromTag", 0);
		category = getIntent().getIntExtra("category", -1);
	}

	@Override
	protected void initViews() {
		// viewppage
		pager1 = (ViewPager) findViewById(R.id.pager1);
		radio_group_order = (RadioGroup) findViewById(R.id.radio_group_order);
		radio_ing = (RadioButton) findViewById(R.id.radio_ing);
		radio_over = (RadioButton) findViewById(R.id.radio_over);
		// fromTag 为 1 时只保留一页并隐藏切换栏
		if (fromTag == 1) {
			// Must run before initDatas hands state to the adapter, or two pages would still be
			// created.
			state = new int[] { 1 };
			radio_group_order.setVisibility(View.GONE);
		}

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("我的优惠券");
		tv_other.setVisibility(View.VISIBLE);
		tv_other.setText("添加");
		tv_other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAddressDialog();
			}
		});
		// 返回按钮
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 添加优惠劵
	public void showAddressDialog() {

		// The dialog is shown before setContentView so the custom layout replaces the content
		// AlertDialog installs when shown; findViewById then searches that layout.
		final Dialog timedialog = new AlertDialog.Builder(this).create();
		timedialog.show();
		timedialog.setContentView(R.layout.ww_dialog_add_code);
		final EditText edit_address = (EditText) timedialog
				.findViewById(R.id.edit_address);
		// Clearing this flag lets the EditText inside an AlertDialog bring up the soft keyboard,
		// and the input mode opens it as the dialog appears.
		timedialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		timedialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		Button buttonsure = (Button) timedialog
				.findViewById(R.id.dialog_PositiveButton);
		Button buttoncancle = (Button) timedialog
				.findViewById(R.id.dialog_NegativeButton);

		buttonsure.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Blank or whitespace-only input keeps the dialog open with an error on the field;
				// otherwise the trimmed code is sent and the dialog closes at once, before any
				// reply arrives.
				if (edit_address.getText().toString().trim().equals("")) {
					edit_address.requestFocus();
					edit_address.setError("优惠码不能为空");
					
				} else {
					addData(edit_address.getText().toString().trim());
					timedialog.dismiss();
				}
			}

		});

		buttoncancle.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				timedialog.dismiss();
			}

		});
	}

	/**
	 * 添加优惠券
	 * 
	 * @param couponId
	 */
	private void addData(String couponId) {
		// 构造请求参数
		RequestAddDiscount request = new RequestAddDiscount();
		request.setCouponId(couponId);

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("500002");
		baseModel.setData(request);

		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(
				this, baseModel, "", ResponseBaseModel.class,
				new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ResponseBaseModel response = (ResponseBaseModel) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
						} else if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
						} else {
							// Only fragments the manager currently holds are refreshed; with a
							// state pager adapter these are the pages kept alive, and others
							// reload when they are created again.
							List<Fragment> listFrag = getSupportFragmentManager().getFragments();
							for (int i = 0; i < listFrag.size(); i++) {
								if(listFrag.get(i) instanceof DiscountFragment1){
									DiscountFragment1 disFragment1 = (DiscountFragment1) listFrag
											.get(i);
									disFragment1.reflashData();
								}
								if(listFrag.get(i) instanceof DiscountFragment2){
									DiscountFragment2 disFragment2 = (DiscountFragment2) listFrag
											.get(i);
									disFragment2.reflashData();
								}
							}
						}
					}

					@Override
					public void onFail(HttpException e) {
						// Only network errors show a toast; other failures and cancellation pass
						// silently.
						if (e.getErrorType() == HttpException.ERROR_NETWork) {
							ToastUtil.showToast(Contants.network_unusefull + "");
						}
					}

					@Override
					public void onCancle() {
					}
				});
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

	@Override
	protected void initDatas() {
		adapter1 = new FragmentOrderAdapter(getSupportFragmentManager(), state);
		pager1.setAdapter(adapter1);
	}

	@Override
	protected void initListeners() {
		radio_group_order
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Radio buttons select pages 0 and 1. The page listener below checks the
						// matching button back, so a swipe and a tap end in the same state without
						// looping.
						switch (checkedId) {
						case R.id.radio_ing:
							pager1.setCurrentItem(0);
							break;
						case R.id.radio_over:
							pager1.setCurrentItem(1);
							break;

						default:
							break;
						}
					}

				});
		// 设置监听
		pager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				if (arg0 == 0) {
					radio_group_order.check(R.id.radio_ing);
				} else if (arg0 == 1) {
					radio_group_order.check(R.id.radio_over);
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

	@Override
	protected boolean back() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class FragmentOrderAdapter extends FragmentStatePagerAdapter {
		private int[] arrys;

		public FragmentOrderAdapter(FragmentManager fm, int[] arrys) {
			super(fm);
			this.arrys = arrys;
		}

		@Override
		public Fragment getItem(int arg0) {
			Fragment fragment = null;
			// Page 0 is DiscountFragment1 and page 1 is DiscountFragment2. getCount never exceeds
			// the two-entry state array, so no other index is requested.
			if (arg0 == 0) {
				fragment = new DiscountFragment1();
			} else if (arg0 == 1) {
				fragment = new DiscountFragment2();
			}

			// 这里传递状态参数
			Bundle args = new Bundle();
			// fromTag travels under the key "arg" and category under "category", which the
			// fragments read back from their arguments.
			args.putInt("arg", fromTag);
			args.putInt("category", category);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return arrys.length;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
