/*
 * Shows one order's details and lets the user pay an amount they type in through the single Alipay
 * entry. The order id and a CartCommitOrderModel come from the launching Intent. getData posts
 * request 600016, and setData fills the header text views and rebuilds one row per goods item. The
 * pay button sends request 601005 with the typed amount; a 200 reply passes the returned money,
 * number and notify URL to ExternalPartner. payResultSucc forwards the same model to
 * CartOrderPaySuccAct, and the static listCoupon is read back when CartSelectCouponsAct returns a
 * result.
 */
package com.caldemex.wwactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.msp.ExternalPartner;
import com.squareup.picasso.Picasso;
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
import com.caldemex.wwmodel.CouponModel;
import com.caldemex.wwmodel.OrderGoodsItem;
import com.caldemex.wwmodel.PayTypeModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.CartCommitOrderModel;
import com.caldemex.wwresponse.innermodel.CartOrderPayParamModel;
import com.caldemex.wwresponse.model.ResponseOrderPay;
import com.caldemex.wwresponse.model.ResponseOrderPayParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPay extends BaseActivity implements View.OnClickListener{
	/**
	 * Empty until initParams reads the "OrderId" extra; both server requests send it as orderId.
	 */
	private String orderid="";
	/**
	 * Never shown on this screen; payResultSucc only passes it on to the success screen.
	 */
	private CartCommitOrderModel model;
	private TextView tv_coupon;
	private EditText edit_info;
	private EditText edit_price;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookups made while the base class
		// creates the screen find these views.
		setContentView(R.layout.ww_order_pay);
		super.onCreate(savedInstanceState);
		// Starts the order request once creation has finished; its reply is drawn by setData.
		getData();
	}
	@Override
	protected void initParams() {
		orderid=getIntent().getStringExtra("OrderId");
		model=(CartCommitOrderModel) getIntent().getSerializableExtra("data");
		// A missing "data" extra closes the screen. finish() only schedules the close, so the rest
		// of creation still runs.
		if(model==null){
			finish();
		}
	}
	@Override
	protected void initViews() {
		((TextView)findViewById(R.id.tv_content)).setText("订单详情");
		edit_info = (EditText)findViewById(R.id.edit_info);
		edit_price = (EditText)findViewById(R.id.edit_price);
		tv_coupon = (TextView)findViewById(R.id.tv_coupon);
		ll_coupon = (LinearLayout)findViewById(R.id.ll_coupon);
		payListView = (NoScrollListView)findViewById(R.id.payListView);
		// Called only after payListView is found, because the first payTypeNotify call attaches
		// the adapter to it.
		payTypeNotify();
	}
	private  NoScrollListView payListView;
	/**
	 * Adds the entry only while the list is empty, so repeated calls never duplicate it. The
	 * single entry has type 2, which is the type toPay acts on, and it starts checked, so the pay
	 * button works without a tap on the list.
	 */
	private void initPayList(){
		if(payTypeList.size()==0){
			payTypeList.add(new PayTypeModel(2,  true,"支付宝", "支付宝支持大额订单支付", R.drawable.ww_zhifubao_icon));
		}
	}
	CartPayTypeAdapter payTypeAdapter;
	/**
	 * The first call builds the list and attaches an adapter over payTypeList; later calls only
	 * refresh that adapter. The list object must therefore be changed in place and never replaced.
	 */
	private void payTypeNotify(){
		if(payTypeAdapter==null){
			initPayList();
			payTypeAdapter=new CartPayTypeAdapter(this, payTypeList);
			payListView.setAdapter(payTypeAdapter);
		}else{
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PayTypeModel pmodel = payTypeList.get(position);

				// Taps on a disabled entry or on the entry already selected are ignored.
				if (pmodel.isClickEnable()&&!pmodel.isChecked()) {
					// Flips every entry's flag, which moves the selection when exactly one entry
					// was checked. With A checked and B unchecked, tapping B leaves A unchecked
					// and B checked. The one Alipay entry starts checked, so with it alone this
					// branch does not run.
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
	LinearLayout ll_coupon;
	List<PayTypeModel> payTypeList=new ArrayList<PayTypeModel>();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		// Request code 12; onActivityResult then reads the chosen coupons from listCoupon.
		case R.id.ll_coupon://可用优惠卷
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
		final int payType=model.getType();
		
		// A blank or whitespace-only amount stops here with a toast and sends no request.
		if (TextUtils.isEmpty(edit_price.getText().toString().trim())) {
			ToastUtil.showToast("金额不能为空");
		} else {
			// Every value is sent as a string. money is the trimmed text of edit_price, so " 25.00
			// " is sent as "25.00".
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("mobile", Contants.getLoginData().getMobile() + "");
			map.put("orderType", "2");
			map.put("payWay", "2");
			map.put("isWokeWallet", "0");
			map.put("money", edit_price.getText().toString().trim());
			map.put("orderId", orderid);// 订单ID
			map.put("userId", Contants.getLoginData().getUserId() + "");

			// The dialog opened here is closed again in onSuccess and in onFail.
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
							// Only type 2 starts the Alipay payment; any other type ends with the
							// dialog closed and nothing more shown. The amount, number and notify
							// URL all come from the server reply rather than from the typed text.
							if (payType == 2) {
								ExternalPartner pay = new ExternalPartner(OrderListPay.this, 4);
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

			// Unlike the one in getData, this request is not passed to addRequest.
			HttpClientCustom.getInstance().execute(post);
		}
	}
	/**
	 * Opens CartOrderPaySuccAct with the model from the launching Intent, then closes this screen
	 * so that going back does not return to payment.
	 */
	public void payResultSucc() {
		Intent intent=new Intent(this, CartOrderPaySuccAct.class);
		intent.putExtra("data", model);
		startActivity(intent);
		finish();
	}
	private void getData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", Contants.getLoginData().getMobile() + "");
		map.put("orderId", orderid);
		map.put("userId", Contants.getLoginData().getUserId() + "");

		ProgressDialogUtil.initProgressDialog(this);
		RequestBaseParentModel base = new RequestBaseParentModel("600016", map);
		HttpPostRunnable<ResponseOrderPay> post = new HttpPostRunnable<ResponseOrderPay>(this, base, "",
				ResponseOrderPay.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {
							ResponseOrderPay response = (ResponseOrderPay) result;
							if (response.getCode() != 200) {
								ToastUtil.showToast(response.getInfo());
							} else {
								setData(response);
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
		addRequest(post);
	}
	/**
	 * Static and never assigned in this class; onActivityResult only reads the check flag and name
	 * of each coupon in it.
	 */
	public static List<CouponModel> listCoupon;
	private void setData(final ResponseOrderPay data) {
		// The coupon line always gets this same fixed text, whatever the reply contains.
		tv_coupon.setText("不可用");
		((TextView) findViewById(R.id.tv1)).setText("订单编号：" + data.getData().getId());
		((TextView) findViewById(R.id.tv2))
				.setText("下单时间：" + data.getData().getCreateTime());
		((TextView) findViewById(R.id.tv3)).setText("发货时间："
				+ data.getData().getDeliveryDate());
		((TextView) findViewById(R.id.tv4)).setText("发货商家："
				+ data.getData().getShopName());
		((TextView) findViewById(R.id.tv5)).setText("合计金额："
				+ data.getData().getSubscription());

		LinearLayout linear_goods = (LinearLayout) findViewById(R.id.linear_goods);
		// Clearing first keeps a repeated setData from stacking duplicate goods rows.
		linear_goods.removeAllViews();
		for (int i = 0; i < data.getData().getGoodsList().size(); i++) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.ww_order_list_goods_item, null);
			OrderGoodsItem item = data.getData().getGoodsList().get(i);

			ImageView iv_production = (ImageView) v
					.findViewById(R.id.iv_production);
			TextView tv_production_name = (TextView) v
					.findViewById(R.id.tv_production_name);
			TextView tv_production_money = (TextView) v
					.findViewById(R.id.tv_production_money);
			TextView tv_production_count = (TextView) v
					.findViewById(R.id.tv_production_count);
			tv_production_name.setText(data.getData().getGoodsList().get(i)
					.getGoodsName()
					+ "");
			tv_production_money.setText(data.getData().getGoodsList().get(i)
					.getPrice()
					+ "");
			// The money view holds only the bare price and this one starts with "元*", so price
			// 12.5 and quantity 3 read together as "12.5" followed by "元*3".
			tv_production_count.setText("元*"
					+ data.getData().getGoodsList().get(i).getGoodsNumber());
			String url = data.getData().getGoodsList().get(i).getGoodsImg();
			// Picasso runs only for a non-empty URL, and the same default drawable serves as both
			// placeholder and error image; without a URL the row keeps whatever its layout shows.
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(this)
						.load(url)
						.error(getResources().getDrawable(
								R.drawable.ww_default_case_3x4))
						.placeholder(
								getResources().getDrawable(
										R.drawable.ww_default_case_3x4))
						.into(iv_production);
			}
			linear_goods.addView(v);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data stop here; the request code is not consulted.
		if (data == null || resultCode != Activity.RESULT_OK)
			return;

		// Shows one toast per checked coupon name; the choice does not change the amount or any
		// request.
		for (int i = 0; i < listCoupon.size(); i++) {
			if (listCoupon.get(i).isCheck()) {
				ToastUtil.showToast(listCoupon.get(i).getName());
			}
		}
	}

}
