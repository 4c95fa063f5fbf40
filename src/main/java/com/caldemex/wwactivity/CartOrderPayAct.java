/*
 * Shows the order being paid, lets the user pick a payment method, and asks the server for payment
 * parameters that it hands to the Alipay partner class. initDatas reads orderModel, which
 * initParams takes from the "data" extra. The selectable methods live in payTypeList: the
 * item-click handler changes their check flags and payTypeNotify redraws them. Tapping pay sends
 * the first checked method to toPay, and payResultSucc passes the same order model on to
 * CartOrderPaySuccAct.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.caldemex.wwadapter.CartOrderPayDetailAdapter;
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

/**
 * 订单支付界面
 */
public class CartOrderPayAct extends BaseActivity implements
		android.view.View.OnClickListener {
	private NoScrollListView payListView, orderListView;
	CartPayTypeAdapter payTypeAdapter;

	/**
	 * Filled once by initPayList and shared with the adapter, so flag changes made on these
	 * objects show after payTypeNotify refreshes the list.
	 */
	List<PayTypeModel> payTypeList = new ArrayList<PayTypeModel>();
	private CartCommitOrderModel orderModel;
	private TextView  tv_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_order_pay_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		try {
			orderModel = (CartCommitOrderModel) getIntent().getSerializableExtra(
					"data");
			// A missing extra puts a fresh empty model in place and closes the screen, so later
			// steps that read orderModel do not meet null.
			if (orderModel == null) {
				orderModel = new CartCommitOrderModel();
				finish();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.tv_content)).setText("订单详情");
		
		tv_detail=(TextView) findViewById(R.id.tv_detail);
		payListView = (NoScrollListView) findViewById(R.id.payListView);
		orderListView = (NoScrollListView) findViewById(R.id.orderListView);
		payTypeNotify();
	}

	private void initPayList() {
		// Adds only when the list is empty, so a repeated call never adds the Alipay entry twice.
		if (payTypeList.size() == 0) {
			payTypeList.add(new PayTypeModel(
					2,
					true,
					"支付宝",
					"支付宝支持大额订单支付",
					R.drawable.ww_zhifubao_icon));
		}
	}

	private void payTypeNotify() {
		// The first call builds the list and the adapter; later calls only refresh the rows from
		// the shared payTypeList.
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
		
		String str="我们将保留订单24小时，请在24小时内完成付款，祝购物愉快！";
		SpannableStringBuilder spnnableStyle=SpannableStringBuilder.valueOf(str);            
		 // Offsets count characters of str: 7 to 11 covers "24小时" and 14 to 23 covers "24小时内完成付款",
		 // so both parts are drawn in the highlight colour; changing the text means recounting
		 // these offsets.
		 spnnableStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8cb3")),7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                
		 spnnableStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8cb3")),14, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      
		tv_detail.setText(spnnableStyle);
		orderListView.setAdapter(new CartOrderPayDetailAdapter(this, orderModel
				.getOrderList(),false));
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_pay).setOnClickListener(this);
		payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PayTypeModel pmodel = payTypeList.get(position);
				// Disabled rows and the row that is already checked are ignored.
				if(!pmodel.isClickEnable()||pmodel.isChecked()){
					return ;
				}
				// Every flag is inverted, which moves a single selection between two methods:
				// [true, false] becomes [false, true]; with the one-entry list this loop runs only
				// when that entry is unchecked.
				for (int i = 0; i < payTypeList.size(); i++) {
					PayTypeModel model = payTypeList.get(i);
					model.setChecked(!model.isChecked());
				}
				payTypeNotify();
			}
		});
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
		case R.id.tv_pay: {
			// Pays with the first checked method only; when none is checked, the tap does nothing.
			for (int i = 0; i < payTypeList.size(); i++) {
				PayTypeModel pmodel = payTypeList.get(i);
				if (pmodel.isChecked()) {
					toPay(pmodel);
					break;
				}
			}
		}
			break;
		}
	}

	/**
	 * 提交支付订单请求，返回支付参数
	 * 
	 * @param model
	 */
	private void toPay(PayTypeModel model) {
		// Captured as final so the callback can choose the payment path after the request returns;
		// only type 2 leads to a payment call.
		final int payType = model.getType();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", Contants.getLoginData().getMobile()+"");
		map.put("orderType", "1");
		map.put("payWay", "2");
		map.put("isWokeWallet", "0");
		map.put("orderId", orderModel.getPid()+"");
		map.put("userId", Contants.getLoginData().getUserId()+"");
		ProgressDialogUtil.initProgressDialog(this);
		RequestBaseParentModel base = new RequestBaseParentModel("601005", map);
		HttpPostRunnable<ResponseOrderPayParam> post = new HttpPostRunnable<ResponseOrderPayParam>(
				this, base, "", ResponseOrderPayParam.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {
							ResponseOrderPayParam response = (ResponseOrderPayParam) result;
							// A non-200 code shows the server's message; on 200 the returned
							// money, number and notify URL go to ExternalPartner.android_pay.
							if (response.getCode() != 200) {
								ToastUtil.showToast(response.getInfo());
							} else {
								CartOrderPayParamModel param = response.getData();
								if (payType == 2) {
									ExternalPartner pay = new ExternalPartner(
											CartOrderPayAct.this, 2);
									pay.android_pay(param.getMoney(),
											param.getNo(), param.getNotifyUrl());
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
	 * 支付结果成功处理
	 */
	public void payResultSucc() {
		// Hands on the same order model as "data", which CartOrderPaySuccAct needs to show
		// anything, and finishes so that back does not return to the paid order.
		Intent intent = new Intent(CartOrderPayAct.this,CartOrderPaySuccAct.class);
		intent.putExtra("data", orderModel);
		startActivity(intent);
		finish();
	}
}
