/*
 * Shows the order confirmation built on the cart screen and submits it for payment. The order is
 * read from the static CartShoppingCartAct.shopOrderModel, and on-screen changes are written back
 * into that object. The screen shows the shop list, the receiver block, a money breakdown and
 * whether coupons exist. Receiver, coupon, delivery-date and invoice screens report back through
 * onActivityResult, which updates the model and redraws. toPay turns the model into one
 * create-order request; on success it opens CartOrderPayAct and finishes with RESULT_OK.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.CartOrderMoneyDetailAdapter;
import com.caldemex.wwadapter.CartOrderShopAdapter;
import com.caldemex.wwmodel.CommonLRModel;
import com.caldemex.wwmodel.CouponModel;
import com.caldemex.wwmodel.PromoteDetailModel;
import com.caldemex.wwmodel.ReceiveInformationModel;
import com.caldemex.wwmodel.ShopOrderModel;
import com.caldemex.wwrequest.innermodel.CartReqShopChildOrderModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestCartOrderPay;
import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import com.caldemex.wwresponse.innermodel.CartShopModel;
import com.caldemex.wwresponse.model.ResponseCartCreateOrderResult;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 订单确认
 * @ClassName:CartOrderConfirmAct
 */
public class CartOrderConfirmAct extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Coupons use request code 12. Codes 100 and 101 are handled in onActivityResult as per-shop
	 * delivery-date and invoice results.
	 */
	private static final int REQ_RECEIVE_INFORMATION = 11;
	
	private TextView tv_uname,tv_tel,tv_district,tv_addr,tv_totalMoney,tv_coupon;
	private RelativeLayout rel_no_information, rel_receive_information;
	private NoScrollListView listView,moneyListView;
    private ShopOrderModel shopOrderModel;
    private LinearLayout ll_coupon;
	private CartOrderShopAdapter mAdapter;
	/**
	 * Holds the coupon selection as JSON from the coupon screen. toPay sends it without changes,
	 * or "" when it is null.
	 */
	private String couponJson = "";
    /**
     * When true, initListeners fills every empty coupon list with sample coupons so the coupon row
     * becomes usable.
     */
    private boolean isTest = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ww_order_confirm_layout);
        // The order comes from a static field on the cart screen. The screen finishes when
        // that field is null.
        shopOrderModel = CartShoppingCartAct.shopOrderModel;
        super.onCreate(savedInstanceState);
        // finish() does not stop the rest of setup, so initDatas and initListeners each return
        // early when the order is null.
        if(shopOrderModel == null){
        	finish();
        }
    }
    
	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
		tv_uname=(TextView) findViewById(R.id.tv_uname);
		tv_tel=(TextView) findViewById(R.id.tv_tel);
		tv_district=(TextView) findViewById(R.id.tv_district);
		tv_addr=(TextView) findViewById(R.id.tv_addr);
		tv_totalMoney=(TextView) findViewById(R.id.tv_totalMoney);
		tv_coupon=(TextView) findViewById(R.id.tv_coupon);
		listView=(NoScrollListView) findViewById(R.id.listView);
		moneyListView=(NoScrollListView) findViewById(R.id.moneyListView);
		ll_coupon=(LinearLayout) findViewById(R.id.ll_coupon);
		rel_no_information=(RelativeLayout) findViewById(R.id.rel_no_information);
		rel_receive_information=(RelativeLayout) findViewById(R.id.rel_receive_information);
	}

	@Override
	protected void initDatas() {
		if(shopOrderModel == null)
			return;
		((TextView)findViewById(R.id.tv_content)).setText("确认订单");
		mAdapter = new CartOrderShopAdapter(this, shopOrderModel.getShopList(),shopOrderModel.getDefaultDeliveryDate());
		listView.setAdapter(mAdapter);
		setUserDetail();
		setMoneyDetail();
	}
	
	@Override
	protected void initListeners() {
		if(shopOrderModel == null)
			return;
		findViewById(R.id.rel_no_information).setOnClickListener(this);
		findViewById(R.id.rel_receive_information).setOnClickListener(this);
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_pay).setOnClickListener(this);
		
		// Reads the static field directly; in onCreate it was copied into shopOrderModel, so both
		// refer to the same object.
		Map<String, List<CouponModel>> maps = CartShoppingCartAct.shopOrderModel.getCouponLists();
		boolean flag = false;
		if(maps != null && maps.size() > 0){
			if(isTest){
				// Sample ids step by 10 per shop key: the first key gets ids 1 and 2, the second
				// gets 11 and 12. The replacement lists are written back into the shared map.
				int c = 1;
				for(Map.Entry<String, List<CouponModel>> map:maps.entrySet()){
					List<CouponModel> list = map.getValue();
					if(list == null || list.size() == 0){
						list = new ArrayList<CouponModel>();
						for(int i = 0; i < 2; i++){
							CouponModel model = new CouponModel();
							model.setId(i+c);
							model.setName("youhui1");
							model.setNo("1");
							list.add(model);
						}
						maps.put(map.getKey(), list);
					}
					c+= 10;
				}
			}
			// Stops at the first non-empty list. One shop with a coupon is enough to make the row
			// clickable.
			Iterator<Map.Entry<String, List<CouponModel>>> iter = maps.entrySet().iterator(); 
			while (iter.hasNext()) { 
				Map.Entry<String, List<CouponModel>> entry = iter.next(); 
				List<CouponModel> couponList = entry.getValue();
				if(couponList != null && couponList.size() > 0){
					flag = true;
					break;
				}
			} 
		}
		// ll_coupon gets a click listener only here, so with no coupons the row shows 无可用 and
		// ignores taps.
		if(flag){
			tv_coupon.setText("可使用");
			ll_coupon.setOnClickListener(this);
		}else
			tv_coupon.setText("无可用");
	}

	private void setUserDetail(){
		/**
		 * 配送信息显示
		 */
		ReceiveInformationModel model = shopOrderModel.getReceiver();
		// A receiver with an empty name counts as missing, and the add-receiver block is shown
		// instead.
		if(model == null || TextUtils.isEmpty(model.getName())){
			rel_no_information.setVisibility(View.VISIBLE);
			rel_receive_information.setVisibility(View.GONE);
		}else{
			rel_receive_information.setVisibility(View.VISIBLE);
			rel_no_information.setVisibility(View.GONE);
			tv_uname.setText(model.getName());
			tv_tel.setText(model.getPhone());
			tv_district.setText(model.getProvince()+" "+ 
					model.getCity()+" "+ 
					model.getArea());
			tv_addr.setText(model.getAddress());
		}
	}
	
	private void setMoneyDetail(){
		/**
		 * 金额统计显示
		 */
		tv_totalMoney.setText("￥"+NumberFormat.getInstance().format(shopOrderModel.getTotalAmount()));
		
		List<CommonLRModel> lists = new ArrayList<CommonLRModel>();
		lists.add(new CommonLRModel("商品金额:", "￥"+NumberFormat.getInstance().format(shopOrderModel.getTotalAmount())));
		// Per-shop rows appear only when the order-level saving is positive. They are numbered
		// from 1 in list order: a saving on the second shop only adds 订单2促销.
		if(shopOrderModel.getRetrench() > 0){
			lists.add(new CommonLRModel("促销:", "-￥"+NumberFormat.getInstance().format(shopOrderModel.getRetrench())));
			List<CartShopModel> shops = shopOrderModel.getShopList();
			for(int i = 0; i < shops.size();i++){
				if(shops.get(i).getRetrench() > 0)
					lists.add(new CommonLRModel("订单"+(i+1)+"促销:", "-￥"+NumberFormat.getInstance().format(shops.get(i).getRetrench())));
			}
		}
		// Each promotion detail becomes a row with an empty right-hand amount.
		List<PromoteDetailModel> promotes = shopOrderModel.getPromoteMaps();
		if(promotes != null && promotes.size() > 0){
			for(int i = 0; i < promotes.size();i++){
				lists.add(new CommonLRModel(promotes.get(i).getDetail(), ""));
			}
		}
		moneyListView.setVisibility(View.VISIBLE);
		moneyListView.setAdapter(new CartOrderMoneyDetailAdapter(this,lists));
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
			case R.id.ll_coupon:
				startActivityForResult(new Intent(this,CartSelectCouponsAct.class), 12);
				break;
			case R.id.tv_pay:
				toPay();//立即支付
				break;
			case R.id.rel_no_information://添加收件人
			case R.id.rel_receive_information:
				startActivityForResult(new Intent(this,ReceiveInformationAct.class), REQ_RECEIVE_INFORMATION);
				break;
		}
	}
	    
	/**
	 * 立即支付<br/>
	 */
	private void toPay(){
		// A receiver id of 0 means no saved receiver, even when a name is shown.
		if(shopOrderModel.getReceiver() == null ||  shopOrderModel.getReceiver().getId() == 0){
			ToastUtil.showToast("请收货信息");
			return;
		}
		
		List<CartReqShopChildOrderModel> lists = new ArrayList<CartReqShopChildOrderModel>();
		HashMap<String, Integer> param = new HashMap<String, Integer>();
		for(int i=0;i < shopOrderModel.getShopList().size(); i++){
			CartShopModel shop = shopOrderModel.getShopList().get(i);
			List<Integer> chargeRenewIds = new ArrayList<Integer>();
			for(int j = 0; j < shop.getGoodsList().size(); j++){
				CartGoodsModel goodsModel = shop.getGoodsList().get(j);
				// Goods from all shops go into one map of goods id to quantity, for example
				// {"12":2}. If two shops list the same id, the later quantity replaces the earlier
				// one.
				param.put(goodsModel.getId()+"", goodsModel.getNumber());
			}
			lists.add(new CartReqShopChildOrderModel(shop.getSid(),
							shop.getInvoiceType(), shop.getInvoiceHeader(), shop.getInvoiceContent(),
							shop.getDeliveryDate(), shop.getComments()));
		}
		
		// The goods map and the per-shop order list are each serialized to JSON strings. The total
		// amount is sent as the model's value, not the formatted text shown on screen.
		RequestCartOrderPay model = new RequestCartOrderPay(
				Contants.getLoginData().getMobile()+"",
				shopOrderModel.getReceiver().getId()+"",
				new Gson().toJson(param),
				new Gson().toJson(lists),
				couponJson==null?"":couponJson,
				shopOrderModel.getTotalAmount()+"",
				Contants.getLoginData().getUserId()+"");
		ProgressDialogUtil.initProgressDialog(this);
		// Wraps the payment model under the fixed request code "600009" before posting.
		RequestBaseParentModel base = new RequestBaseParentModel("600009", model);
		HttpPostRunnable<ResponseCartCreateOrderResult> post = new HttpPostRunnable<ResponseCartCreateOrderResult>(this, base, "", 
				ResponseCartCreateOrderResult.class, new HttpRequestResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
						// The progress dialog opened above is dismissed in both onSuccess and
						// onFail.
						ProgressDialogUtil.canclePregressDialog();
						if(result == null)
							ToastUtil.showToast(Contants.service_error);
						else{
							ResponseCartCreateOrderResult model = (ResponseCartCreateOrderResult) result;
							// Any code other than 200 shows the server's message and keeps the
							// screen open, so the user can retry.
							if(model.getCode() != 200)
								ToastUtil.showToast(model.getInfo());
							else{
								Intent intent = new Intent(CartOrderConfirmAct.this,CartOrderPayAct.class);
								intent.putExtra("data", model.getData());
								startActivity(intent); 
								// RESULT_OK tells the caller the order was created. This screen
								// then closes, and the pay screen stays on top.
								setResult(RESULT_OK);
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, or results without data, are ignored for every request code.
		if (data != null && resultCode == RESULT_OK) {
			try{
				if(requestCode==REQ_RECEIVE_INFORMATION){
					ReceiveInformationModel riModel=(ReceiveInformationModel) data.getSerializableExtra("data");
					if(riModel!=null){
						shopOrderModel.setReceiver(riModel);
						setUserDetail();
					}
				}else if(requestCode == 12){//选择优惠券
					tv_coupon.setText(data.getStringExtra("data"));
					couponJson = data.getStringExtra("couponJson");
					setMoneyDetail();
					mAdapter.notifyDataSetChanged();
				}else{
					// Any other request code must carry a shop position; -1 or a missing value
					// changes nothing.
					int position = data.getIntExtra("position", -1);
					if(position >= 0){
						CartShopModel mode = shopOrderModel.getShopList().get(position);
						if(requestCode == 100){
							mode.setDeliveryDate(data.getStringExtra("time"));
							mAdapter.notifyDataSetChanged();
						}else if(requestCode == 101){
							// Uses the same keys that CartInvoiceAct returns; a missing type falls
							// back to 1.
							mode.setInvoiceType(data.getIntExtra("invoiceType", 1));
							mode.setInvoiceHeader(data.getStringExtra("invoiceHeader"));
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}catch(Exception e){
				// Errors such as a position outside the shop list, or a cast failure on the
				// receiver extra, are only logged; the screen stays as it was.
				LogManager.LogShow(e);
			}
		}
	}
}
