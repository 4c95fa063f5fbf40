/*
 * Confirms a completed payment by showing the total paid, the number of merged orders and the
 * order rows of the CartCommitOrderModel passed as "data". Each init override returns early when
 * that model is null; in that case onCreate skips the layout and finishes. Tapping any order row
 * opens OrderDetailActivity for the model's own pid.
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

import com.caldemex.R;
import com.caldemex.custom.view.NoScrollListView;
import com.caldemex.wwadapter.CartOrderPayDetailAdapter;
import com.caldemex.wwresponse.innermodel.CartCommitOrderModel;

import java.text.NumberFormat;

/**
 * 订单支付成功界面
 * 
 */
public class CartOrderPaySuccAct extends BaseActivity implements
		android.view.View.OnClickListener {
	NoScrollListView listView;
	TextView tv_payMoney, tv_order_num, tv_pay_type;
	private CartCommitOrderModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		model = (CartCommitOrderModel) getIntent().getSerializableExtra("data");
		// Without a "data" extra the screen finishes without a layout, and the init methods skip
		// the null model.
		if (model == null) {
			super.onCreate(savedInstanceState);
			finish();
		} else {
			setContentView(R.layout.ww_order_pay_succ_layout);
			super.onCreate(savedInstanceState);
		}
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {
		if (model == null) {
			return;
		}
		tv_payMoney = (TextView) findViewById(R.id.tv_payMoney);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
		listView = (NoScrollListView) findViewById(R.id.listView);
		((TextView) findViewById(R.id.tv_content)).setText("支付成功");
		// 金额
		double totalMoney = 0;
		// The amount shown is the sum of getTotalMount over every order row; an empty list shows
		// zero.
		for (int i = 0; i < model.getOrderList().size(); i++) {
			totalMoney += model.getOrderList().get(i).getTotalMount();
		}
		// NumberFormat.getInstance follows the default locale, so 1234.5 appears as "￥1,234.5"
		// under an English locale, with at most three fraction digits.
		tv_payMoney.setText("￥"+NumberFormat.getInstance().format(totalMoney));
		int orderNum=model.getOrderList().size();
		SpannableStringBuilder spnnableStyle=SpannableStringBuilder.valueOf("共合并"+model.getOrderList().size()+"笔网上支付订单");            
		 // Position 3 comes right after the three characters of "共合并", and the end moves with the
		 // digit count: for 12 orders, characters 3 to 5 are coloured, which is the text "12".
		 spnnableStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8cb3")),3, 3+(orderNum+"").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                
		 
		tv_order_num.setText(spnnableStyle);
		tv_pay_type.setText("支付宝");
	}
 
	@Override
	protected void initDatas() {
		if (model == null) {
			return;
		}
		listView.setAdapter(new CartOrderPayDetailAdapter(this, model.getOrderList(),true));
	}

	@Override
	protected void initListeners() {
		if (model == null) {
			return;
		}
		findViewById(R.id.tv_back).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position is not used, so every row opens the detail for the same pid,
				// passed as a string under "OrderId".
				Intent intent=new Intent(CartOrderPaySuccAct.this, OrderDetailActivity.class);
				intent.putExtra("OrderId", model.getPid()+"");//订单ID
				startActivity(intent);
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
		}
	}

	
}
