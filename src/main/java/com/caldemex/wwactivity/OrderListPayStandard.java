/*
 * Pays for an order through the single Alipay entry without asking for an amount and without
 * loading order details. The order id and a CartCommitOrderModel come from the launching Intent.
 * The pay button sends request 601005 with orderType "1" and no money field. A 200 reply passes
 * the server's money, number and notify URL to ExternalPartner with 3 as its second argument, and
 * payResultSucc forwards the model to CartOrderPaySuccAct.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alipay.android.msp.ExternalPartner;
import com.caldemex.R;
import com.caldemex.custom.view.NoScrollListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.CartPayTypeAdapter;
import com.caldemex.wwmodel.PayTypeModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.CartCommitOrderModel;
import com.caldemex.wwresponse.innermodel.CartOrderPayParamModel;
import com.caldemex.wwresponse.model.ResponseOrderPayParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPayStandard extends BaseActivity implements View.OnClickListener {
	private String orderid = "";
	private CartCommitOrderModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookups made during the base
		// class's creation see these views.
		setContentView(R.layout.ww_order_pay_standard);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		orderid = getIntent().getStringExtra("OrderId");
		model = (CartCommitOrderModel) getIntent().getSerializableExtra("data");
		// A missing "data" extra closes the screen; finish() only schedules the close.
		if (model == null) {
			finish();
		}
	}

	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.tv_content)).setText("订单详情");
		payListView = (NoScrollListView) findViewById(R.id.payListView);
		payTypeNotify();
	}

	private NoScrollListView payListView;

	/**
	 * Adds the entry only while the list is empty. It has type 2, the one toPay acts on, and
	 * starts checked.
	 */
	private void initPayList() {
		if (payTypeList.size() == 0) {
			payTypeList.add(new PayTypeModel(2, true, "支付宝", "支付宝支持大额订单支付", R.drawable.ww_zhifubao_icon));
		}
	}

	CartPayTypeAdapter payTypeAdapter;

	/**
	 * The first call attaches an adapter over payTypeList; later calls only refresh it, so the
	 * list must be changed in place.
	 */
	private void payTypeNotify() {
		if (payTypeAdapter == null) {
			initPayList();
			payTypeAdapter = new CartPayTypeAdapter(this, payTypeList);
			payListView.setAdapter(payTypeAdapter);
		} else {
			payTypeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_pay).setOnClickListener(this);
		payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PayTypeModel pmodel = payTypeList.get(position);

				if (pmodel.isClickEnable() && !pmodel.isChecked()) {
					// Flips every entry's flag, moving the selection when exactly one entry was
					// checked. With only the preselected Alipay entry, the check above never lets
					// this run.
					for (int i = 0; i < payTypeList.size(); i++) {
						PayTypeModel model = payTypeList.get(i);
						model.setChecked(!model.isChecked());
					}
					payTypeNotify();
				}
			}
		});
	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	List<PayTypeModel> payTypeList = new ArrayList<PayTypeModel>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.ll_coupon:// 可用优惠卷
			startActivityForResult(new Intent(this, CartSelectCouponsAct.class), 12);
			break;
		case R.id.tv_pay:
			// Pays with the first checked entry only; if none is checked, nothing happens.
			for (int i = 0; i < payTypeList.size(); i++) {
				PayTypeModel pmodel = payTypeList.get(i);
				if (pmodel.isChecked()) {
					toPay(pmodel);
					break;
				}
			}
			break;

		default:
			break;
		}
	}

	private void toPay(PayTypeModel model) {
		final int payType = model.getType();

		// Unlike OrderListPay, orderType is "1" and no money key is sent, so the amount paid is
		// whatever the reply's money field holds.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", Contants.getLoginData().getMobile() + "");
		map.put("orderType", "1");
		map.put("payWay", "2");
		map.put("isWokeWallet", "0");
		map.put("orderId", orderid);// 订单ID
		map.put("userId", Contants.getLoginData().getUserId() + "");

		// Closed again in onSuccess and in onFail.
		ProgressDialogUtil.initProgressDialog(this);
		RequestBaseParentModel base = new RequestBaseParentModel("601005", map);
		final HttpPostRunnable<ResponseOrderPayParam> post = new HttpPostRunnable<ResponseOrderPayParam>(this, base, "", ResponseOrderPayParam.class, new HttpRequestResultCallback() {

			@Override
			public void onSuccess(Object result) {
				ProgressDialogUtil.canclePregressDialog();
				if (result == null) {
					ToastUtil.showToast(Contants.service_error);
				} else {
					ResponseOrderPayParam response = (ResponseOrderPayParam) result;
					if (response.getCode() != 200) {
						ToastUtil.showToast(response.getInfo());
					} else {
						CartOrderPayParamModel param = response.getData();
						// Only type 2 starts payment; any other type just ends with the dialog
						// closed.
						if (payType == 2) {
							ExternalPartner pay = new ExternalPartner(OrderListPayStandard.this, 3);
							pay.android_pay(param.getMoney(), param.getNo(), param.getNotifyUrl());
						}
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

	/**
	 * Opens CartOrderPaySuccAct with the model from the launching Intent and closes this screen so
	 * that going back skips payment.
	 */
	public void payResultSucc() {
		Intent intent = new Intent(this, CartOrderPaySuccAct.class);
		intent.putExtra("data", model);
		startActivity(intent);
		finish();
	}
}
