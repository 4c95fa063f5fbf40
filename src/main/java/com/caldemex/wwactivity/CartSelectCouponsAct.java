/*
 * Lets the user pick coupons for an order, in one of two modes chosen by the "fromTag" extra. With
 * tag 1, the coupons come from CartShoppingCartAct.shopOrderModel. Saving then posts the
 * selection, copies the recalculated amounts back into that shared cart model and returns the
 * coupon text. With tag 2, the coupons are the shared OrderListPay.listCoupon objects, and saving
 * only returns RESULT_OK. In both modes the check flags sit on the shared coupon objects
 * themselves, so back undoes them: tag 1 clears every flag, and tag 2 restores the flags saved on
 * entry. A text field adds a coupon by its number through a separate request.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldemex.R;
import com.caldemex.custom.view.NoScrollListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.LogManager;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.CartOrderCouponAdapter;
import com.caldemex.wwmodel.CouponModel;
import com.caldemex.wwmodel.ShopOrderModel;
import com.caldemex.wwrequest.model.RequestAddDiscount;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import com.caldemex.wwresponse.innermodel.CartShopModel;
import com.caldemex.wwresponse.model.ResponseBaseModel;
import com.caldemex.wwresponse.model.ResponseShopOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单选择优惠券
 * 
 */
public class CartSelectCouponsAct extends BaseActivity implements
		android.view.View.OnClickListener  {
	private NoScrollListView listView;
	private int fromTag;// 1-从购物车结算进入此界面，2-从订单支付界面进入此界面
	EditText et_coupon;
	List<CouponModel> lists;
	CartOrderCouponAdapter mAdapter;
	/**
	 * Check flags as they were on entry in tag 2 mode, indexed like lists; it stays null in tag 1
	 * mode.
	 */
	private boolean[] initialChecks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_select_coupon_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {

		// Defaults to 1 when the extra is absent.
		fromTag = getIntent().getIntExtra("fromTag", 1);
	}

	@Override
	protected void initViews() {
		listView = (NoScrollListView) findViewById(R.id.listView);
		((TextView) findViewById(R.id.tv_content)).setText("使用优惠券");
		et_coupon = (EditText) findViewById(R.id.et_coupon);
	}

	@Override
	protected void initDatas() {
		lists = new ArrayList<CouponModel>();
		if (fromTag == 1)// 从商品进入结算界面
		{
			// Groups are numbered from 1 in the map's iteration order; the group with key "0" does
			// not advance the number, so it shares its label with the group after it: keys "0",
			// "7", "9" in that order get order 1, order 1 and order 2.
			int orderIndex = 1;
			Map<String, List<CouponModel>> map = CartShoppingCartAct.shopOrderModel
					.getCouponLists();
			for (Map.Entry<String, List<CouponModel>> entry : map.entrySet()) {
				String key = entry.getKey();
				List<CouponModel> cList = entry.getValue();

				if (cList != null && cList.size() > 0) {

					for (int i = 0; i < cList.size(); i++) {
						CouponModel model = cList.get(i);
						// Only the first coupon of a group shows the header; every coupon records
						// its group label and key.
						if (i == 0) {
							model.setDealViewShow(true, "订单" + orderIndex, key);
						} else {
							model.setDealViewShow(false, "订单" + orderIndex, key);
						}
						lists.add(model);
					}

				}
				if (!entry.getKey().equals("0")) {
					orderIndex++;
				}
				LogManager.LogShow("key= " + entry.getKey() + " and value= "
						+ entry.getValue());
			}

		}

		else if (fromTag == 2)// 从订单支付界面进入
		{
			// Copies references, so check state saved here is visible in OrderListPay.listCoupon
			// after this screen closes.
			lists.addAll(OrderListPay.listCoupon);
			// The snapshot is taken before the adapter exists, so back can undo any check change
			// made on this screen.
			initialChecks = new boolean[lists.size()];
			for (int i = 0; i < lists.size(); i++) {
				initialChecks[i] = lists.get(i).isCheck();
			}
		}
		mAdapter = new CartOrderCouponAdapter(this, lists);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_save).setOnClickListener(this);
		findViewById(R.id.tv_add).setOnClickListener(this);
	}

	@Override
	protected boolean back() {
		// Tag 1 unchecks every listed coupon, and these are the cart model's own objects, so a
		// cancelled visit leaves none selected even if some were checked before entry.
		if (fromTag == 1) {

			for (int i = 0; i < lists.size(); i++) {
				lists.get(i).setCheck(false);
			}

		}

		else if (fromTag == 2) {

			// Cancelling restores the checked flags on the shared OrderListPay.listCoupon
			// objects to what they were on entry.
			for (int i = 0; i < initialChecks.length; i++) {
				lists.get(i).setCheck(initialChecks[i]);
			}
			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
		}

		finish();
		return false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;

		case R.id.tv_save:
			if (fromTag == 1)// 点保存
			{
				saveCoupon();

			} else if (fromTag == 2)// 点保存
			{
				// Saving requires at least one checked coupon, then returns RESULT_OK.
				boolean checked = false;
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).isCheck()) {
						checked = true;
						break;
					}
				}
				if (checked) {
					setResult(RESULT_OK, new Intent());
					finish();
				} else {
					ToastUtil.showToast("请选择优惠券");
				}

			}

			break;

		case R.id.tv_add:
			addCoupon();
			break;
		}
	}

	/*
	 * 保存优惠券
	 */
	private void saveCoupon() {
		// Nothing is sent when there are no coupons; when there are coupons but none is checked,
		// the request still goes out with an empty couIds.
		if (lists == null || lists.size() == 0) {
			return;
		}
		String ids = "";
		String coupons = "";
		int m = 1;
		HashMap<String, String> couponsMap = new HashMap<String, String>();
		// For each checked coupon, couponsMap keeps one id per orderNo, with a later coupon for
		// the same orderNo replacing an earlier one. ids grows to, for example, "5,9", and coupons
		// to "优惠券1:A 优惠券2:B", numbered by m in checked order.
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).isCheck()) {
				couponsMap.put(lists.get(i).orderNo, lists.get(i).getId() + "");
				if (ids.equals("")) {
					ids = lists.get(i).getId() + "";
					coupons = coupons + "优惠券" + m + ":" + lists.get(i).getNo();
				} else {
					ids = ids + "," + lists.get(i).getId();
					coupons = coupons + " " + "优惠券" + m + ":"
							+ lists.get(i).getNo();
				}
				m++;
			}
		}
		HashMap<String, Integer> jsonMap = new HashMap<String, Integer>();
		// Goods quantities from every shop are keyed by goods id and sent as JSON; when an id
		// repeats, the last quantity wins.
		for (int i = 0; i < CartShoppingCartAct.shopOrderModel.getShopList()
				.size(); i++) {

			CartShopModel shop = CartShoppingCartAct.shopOrderModel
					.getShopList().get(i);

			for (int j = 0; j < shop.getGoodsList().size(); j++) {
				CartGoodsModel goodsModel = shop.getGoodsList().get(j);
				jsonMap.put(goodsModel.getId() + "", goodsModel.getNumber());

			}

		}
		ProgressDialogUtil.initProgressDialog(this);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", Contants.getLoginData().getMobile() + "");
		map.put("userId", Contants.getLoginData().getUserId() + "");
		String jsonString = new Gson().toJson(jsonMap);

		map.put("json", jsonString);// 商品数量的json串
		map.put("couIds", ids);
		ProgressDialogUtil.initProgressDialog(this);
		final String couponJson = new Gson().toJson(couponsMap);
		final String couponsTemp = coupons;

		RequestBaseParentModel base = new RequestBaseParentModel("600008", map);
		HttpPostRunnable<ResponseShopOrder> post = new HttpPostRunnable<ResponseShopOrder>(
				this, base, "", ResponseShopOrder.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {
							ResponseShopOrder response = (ResponseShopOrder) result;
							// The server's message is shown whenever it is present, whatever the
							// code.
							if (!TextUtils.isEmpty(response.getInfo())) {
								ToastUtil.showToast(response.getInfo());
							}
							if (response.getCode() == 200) {

								ShopOrderModel orderData = response.getData();
								CartShoppingCartAct.shopOrderModel
										.setTotalAmount(orderData
												.getTotalAmount());
								CartShoppingCartAct.shopOrderModel
										.setRetrench(orderData.getRetrench());

								// Cart shops are matched by sid against the response's shop list;
								// a cart shop missing from the response keeps its old totals.
								for (int i = 0; i < CartShoppingCartAct.shopOrderModel
										.getShopList().size(); i++) {
									CartShopModel shop = CartShoppingCartAct.shopOrderModel
											.getShopList().get(i);

									for (int m = 0; m < orderData
											.getShopList().size(); m++) {
										CartShopModel mshop = orderData
												.getShopList().get(m);
										if (mshop.getSid() == shop.getSid()) {
											shop.setTotalMount(mshop
													.getTotalMount());
											shop.setRetrench(mshop
													.getRetrench());
										}
									}

								}

								// The caller receives the display text as "data" and the
								// orderNo-to-id JSON as "couponJson".
								Intent intent = new Intent();
								intent.putExtra("data", couponsTemp);
								intent.putExtra("couponJson", couponJson);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					}

					@Override
					public void onFail(HttpException e) {
						ProgressDialogUtil.canclePregressDialog();
						ToastUtil.showToast(Contants.get_data_fail);
					}

					@Override
					public void onCancle() {

					}
				});
		HttpClientCustom.getInstance().execute(post);
	}

	// 添加优惠券
	private void addCoupon() {
		// The input is trimmed, and both blank input and a missing network stop the method before
		// the progress dialog appears.
		String coupon = et_coupon.getText().toString().trim();
		if (TextUtils.isEmpty(coupon)) {
			ToastUtil.showToast("请输入优惠券号码");
			return;
		}

		if (!NetworkStatus.isAccessNetwork(this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}

		ProgressDialogUtil.initProgressDialog(this);
		RequestAddDiscount request = new RequestAddDiscount();
		request.setCouponId(coupon);
		RequestBaseParentModel base = new RequestBaseParentModel("500002", request);
		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(
				this, base, "", ResponseBaseModel.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						if (result == null) {
							ProgressDialogUtil.canclePregressDialog();
							ToastUtil.showToast(Contants.service_error);
						} else {
							ResponseBaseModel response = (ResponseBaseModel) result;
							ToastUtil.showToast(response.getInfo());
							// A 200 code clears the input field; every branch of the response
							// closes the progress dialog.
							if (response.getCode() == 200) {
								ProgressDialogUtil.canclePregressDialog();
								et_coupon.setText("");

							} else {
								ProgressDialogUtil.canclePregressDialog();
							}
						}
					}

					@Override
					public void onFail(HttpException e) {
						ProgressDialogUtil.canclePregressDialog();
						ToastUtil.showToast(Contants.get_data_fail);
					}

					@Override
					public void onCancle() {

					}
				});
		HttpClientCustom.getInstance().execute(post);
	}
}
