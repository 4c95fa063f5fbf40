/*
 * Shows the user's shopping cart and keeps its totals and pay button in step with the server. A
 * pull-to-refresh loads the cart; quantity changes are debounced through mHandler and synced two
 * seconds after the last change; removeProduct deletes one item. Each of these three responses
 * replaces mAdapter and redraws the totals and pay button in the same way. toPay sends the current
 * quantities, stores the returned order in the static shopOrderModel and opens the confirm screen
 * with request code 400. A RESULT_OK from that screen closes the cart as well.
 */
package com.caldemex.wwactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldemex.R;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.CartShopingCartAdapter;
import com.caldemex.wwmodel.ShopOrderModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import com.caldemex.wwresponse.innermodel.CartShopListModel;
import com.caldemex.wwresponse.model.ResponseShopList;
import com.caldemex.wwresponse.model.ResponseShopOrder;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class CartShoppingCartAct extends BaseActivity implements View.OnClickListener,
		ReflashLoadListView.OnRefreshListener {

	/**
	 * Total and savings labels are rewritten after every cart response; the pay label is enabled
	 * or disabled by setPayView.
	 */
	private TextView tv_totalMoney, tv_saveMoney, tv_pay;
	private ReflashLoadListView listView;

	/**
	 * Null until the first successful cart response and replaced on each later one; toPay,
	 * changeGoodsPost and setPayView all treat null or an empty goods list as nothing to act on.
	 */
	private CartShopingCartAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_shopping_cart_layout);
		super.onCreate(savedInstanceState);

		// The field is static, so it outlives any one cart screen; clearing it here means a new
		// cart does not start with an order left by an earlier one.
		shopOrderModel = null;
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {
		tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
		tv_saveMoney = (TextView) findViewById(R.id.tv_saveMoney);
		tv_pay = (TextView) findViewById(R.id.tv_pay);

		listView = (ReflashLoadListView) findViewById(R.id.listView);
	}

	@Override
	protected void initDatas() {
		((TextView) findViewById(R.id.tv_content)).setText("购物车");

		// Load-more is turned off because the cart arrives whole in one response; only
		// pull-to-refresh is used.
		listView.setCanRefresh(true);
		listView.setCanLoadMore(false);
		listView.setOnRefreshListener(this);

		// The listener is registered first so that onRefresh can receive the refresh this call
		// starts.
		listView.pull2RefreshManually();
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		tv_pay.setOnClickListener(this);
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
		case R.id.tv_pay:
			toPay();
			break;
		}
	}

	/**
	 * The pay button is enabled only when the cart has goods and every item has state 0. For
	 * example, states [0, 0, 2] stop the loop at the third item and grey the button out.
	 */
	private void setPayView() {

		boolean isLess = false;

		if (mAdapter == null || mAdapter.goods().size() == 0) {
			isLess = true;
		} else {
			List<CartGoodsModel> goods = mAdapter.goods();
			for (int i = 0; i < goods.size(); i++) {
				if (goods.get(i).getState() != 0) {
					isLess = true;
					break;
				}
			}
		}

		if (isLess) {
			tv_pay.setEnabled(false);
			tv_pay.setBackgroundResource(R.drawable.ww_btn_gary_corner_shape);
		} else {
			tv_pay.setEnabled(true);
			tv_pay.setBackgroundResource(R.drawable.ww_btn_pay_shape);
		}
	}

	/**
	 * This is the pull-to-refresh handler. Every exit from the callback calls loadFinish so the
	 * refresh header is released, and the early return on no network calls it too.
	 */
	private void getShoppingCartData() {
		// 判断网络是否可用
		if (!NetworkStatus.isAccessNetwork(CartShoppingCartAct.this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			loadFinish();
			return;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		// With no login data, mobile and userId are sent as empty strings rather than left out.
		map.put("mobile", Contants.getLoginData() == null ? "" : Contants
				.getLoginData().getMobile() + "");
		map.put("userId", Contants.getLoginData() == null ? "" : Contants
				.getLoginData().getUserId() + "");

		RequestBaseParentModel baseparentmodel = new RequestBaseParentModel(
				"600001", map);

		HttpPostRunnable<ResponseShopList> post = new HttpPostRunnable<ResponseShopList>(
				CartShoppingCartAct.this, baseparentmodel, "",
				ResponseShopList.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						loadFinish();

						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						ResponseShopList model = (ResponseShopList) result;
						if (model.getCode() != 200) {
							ToastUtil.showToast(model.getInfo());
							return;
						}

						// A new adapter is built from the response instead of updating the old
						// one, so mAdapter always reflects the latest server data.
						CartShopListModel listModel = model.getData();
						mAdapter = new CartShopingCartAdapter(
								CartShoppingCartAct.this, listModel);
						listView.setAdapter(mAdapter);

						// This must come after mAdapter is reassigned, since setPayView reads the
						// new goods list.
						setPayView();

						// NumberFormat uses the device's default locale, so in an en-US locale a
						// total of 1234.5 shows as ￥1,234.5.
						tv_totalMoney.setText("￥"
								+ NumberFormat.getInstance().format(
										listModel.getTotalAmount()));
						tv_saveMoney.setText("￥"
								+ NumberFormat.getInstance().format(
										listModel.getRetrench()));

					}

					@Override
					public void onFail(HttpException error) {
						loadFinish();
					}

					@Override
					public void onCancle() {
						loadFinish();
					}

				});

		HttpClientCustom.getInstance().execute(post);
	}

	/**
	 * Created on the thread that builds the activity, so changeGoodsPost runs on that thread's
	 * looper. Message 1 is the only one handled.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 同步数据
				changeGoodsPost();
				break;
			}
		};
	};

	/**
	 * Debounces quantity changes: each call drops any pending message 1 and schedules a new one
	 * 2000 ms later. Calls at 0 s, 0.5 s and 1.2 s produce a single sync at 3.2 s.
	 */
	public void changeGoodsCount() {
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 2000);
	}

	private void changeGoodsPost() {
		// 判断网络是否可用
		if (!NetworkStatus.isAccessNetwork(CartShoppingCartAct.this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}

		if (mAdapter == null || mAdapter.goods().size() == 0) {
			return;
		}

		// Builds an id-to-quantity map. Ids are turned into string keys, so two goods with the
		// same id leave only the later quantity.
		List<CartGoodsModel> goods = mAdapter.goods();
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < goods.size(); i++) {
			CartGoodsModel model = goods.get(i);
			map.put(model.getId() + "", model.getNumber());
		}

		ProgressDialogUtil.initProgressDialog(CartShoppingCartAct.this);

		HashMap<String, Object> childMap = new HashMap<String, Object>();
		childMap.put("mobile",
				Contants.getLoginData() == null ? "" : Contants.getLoginData()
						.getMobile() + "");
		childMap.put("userId", Contants.getLoginData() == null ? "" : Contants
				.getLoginData().getUserId() + "");
		// Gson serialises the map as a JSON object string, for example {"12":3,"15":1}, sent in
		// the "json" field.
		childMap.put("json", new Gson().toJson(map));

		RequestBaseParentModel baseparentmodel = new RequestBaseParentModel(
				"600007", childMap);

		HttpPostRunnable<ResponseShopList> post = new HttpPostRunnable<ResponseShopList>(
				CartShoppingCartAct.this, baseparentmodel, "",
				ResponseShopList.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();

						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						ResponseShopList model = (ResponseShopList) result;
						if (model.getCode() != 200) {
							ToastUtil.showToast(model.getInfo());
							return;
						}
						// Any exception while rebuilding the list or totals is reported as a
						// service error instead of leaving the screen half updated.
						try {
							CartShopListModel listModel = model.getData();
							mAdapter = new CartShopingCartAdapter(
									CartShoppingCartAct.this, listModel);
							listView.setAdapter(mAdapter);

							setPayView();

							tv_totalMoney.setText("￥"
									+ NumberFormat.getInstance().format(
											listModel.getTotalAmount()));
							tv_saveMoney.setText("￥"
									+ NumberFormat.getInstance().format(
											listModel.getRetrench()));
						} catch (Exception e) {
							ToastUtil.showToast(Contants.service_error);
						}
					}

					@Override
					public void onFail(HttpException error) {
						// The progress dialog opened before the request is closed on success,
						// failure and cancel alike.
						ProgressDialogUtil.canclePregressDialog();
					}

					@Override
					public void onCancle() {
						ProgressDialogUtil.canclePregressDialog();
					}
				});

		HttpClientCustom.getInstance().execute(post);
	}

	public void removeProduct(String goodsId) {

		if (!NetworkStatus.isAccessNetwork(CartShoppingCartAct.this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}

		ProgressDialogUtil.initProgressDialog(CartShoppingCartAct.this);

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mobile",
				Contants.getLoginData() == null ? "" : Contants.getLoginData()
						.getMobile());
		map.put("userId", Contants.getLoginData() == null ? "" : Contants
				.getLoginData().getUserId() + "");
		// The server answers with the whole updated cart, which is redrawn the same way as after a
		// refresh.
		map.put("goodsId", goodsId);

		RequestBaseParentModel baseparentmodel = new RequestBaseParentModel(
				"600015", map);

		HttpPostRunnable<ResponseShopList> post = new HttpPostRunnable<ResponseShopList>(
				CartShoppingCartAct.this, baseparentmodel, "",
				ResponseShopList.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();

						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						ResponseShopList model = (ResponseShopList) result;
						if (model.getCode() != 200) {
							ToastUtil.showToast(model.getInfo());
							return;
						}

						CartShopListModel listModel = model.getData();
						mAdapter = new CartShopingCartAdapter(
								CartShoppingCartAct.this, listModel);
						listView.setAdapter(mAdapter);

						setPayView();

						tv_totalMoney.setText("￥"
								+ NumberFormat.getInstance().format(
										listModel.getTotalAmount()));
						tv_saveMoney.setText("￥"
								+ NumberFormat.getInstance().format(
										listModel.getRetrench()));
					}

					@Override
					public void onFail(HttpException error) {
						ProgressDialogUtil.canclePregressDialog();
					}

					@Override
					public void onCancle() {
						ProgressDialogUtil.canclePregressDialog();
					}
				});

		HttpClientCustom.getInstance().execute(post);
	}

	private void toPay() {
		// 判断网络是否可用
		if (!NetworkStatus.isAccessNetwork(CartShoppingCartAct.this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}

		if (mAdapter == null || mAdapter.goods().size() == 0) {
			return;
		}

		// When isNeedLogin reports true, no order request is sent.
		if (isNeedLogin()) {
			return;
		}

		List<CartGoodsModel> goods = mAdapter.goods();
		// Sends the quantities currently held in the adapter, so changes still waiting in the
		// two-second debounce are included here.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < goods.size(); i++) {
			CartGoodsModel model = goods.get(i);
			map.put(model.getId() + "", model.getNumber());
		}

		ProgressDialogUtil.initProgressDialog(CartShoppingCartAct.this);

		HashMap<String, Object> childMap = new HashMap<String, Object>();
		childMap.put("mobile", Contants.getLoginData().getMobile() + "");
		childMap.put("userId", Contants.getLoginData().getUserId() + "");
		childMap.put("json", new Gson().toJson(map));

		RequestBaseParentModel baseparentmodel = new RequestBaseParentModel(
				"600005", childMap);

		HttpPostRunnable<ResponseShopOrder> post = new HttpPostRunnable<ResponseShopOrder>(
				CartShoppingCartAct.this, baseparentmodel, "",
				ResponseShopOrder.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();

						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						ResponseShopOrder model = (ResponseShopOrder) result;
						if (model.getCode() != 200) {
							ToastUtil.showToast(model.getInfo());
							return;
						}

						// The order is stored before the confirm screen starts, so it is already
						// set when that screen opens.
						shopOrderModel = model.getData();

						startActivityForResult(new Intent(
								CartShoppingCartAct.this,
								CartOrderConfirmAct.class), 400);
					}

					@Override
					public void onFail(HttpException error) {
						ProgressDialogUtil.canclePregressDialog();
					}

					@Override
					public void onCancle() {
						ProgressDialogUtil.canclePregressDialog();
					}
				});

		HttpClientCustom.getInstance().execute(post);
	}

	/**
	 * Only the refresh state is released, because load-more is never enabled on this list.
	 */
	private void loadFinish() {
		listView.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		getShoppingCartData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the confirm screen, which toPay starts with request code 400, also
		// closes the cart; any other result returns the user to it.
		if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}
	
	/**
	 * Written by toPay and cleared in onCreate. Being static, it is shared by every instance of
	 * this activity.
	 */
	public static ShopOrderModel shopOrderModel;
}
