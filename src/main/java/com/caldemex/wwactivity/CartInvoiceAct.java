/*
 * Lets the user pick an invoice option for one shop order and returns the choice to the caller
 * through setResult. invoiceType records the choice: 1 is set by rdo1, 2 by rdo2 or the ll_geren
 * row, and 3 by the ll_danwei row, which also shows the header input. The intent's invoiceType and
 * invoiceHeader extras restore the earlier choice while listeners are set up. addInvoice checks
 * the input and returns position, invoiceType and invoiceHeader.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.R;

/**
 * 发票(订单发票)
 * @ClassName:CartInvoiceAct
 */
public class CartInvoiceAct extends BaseActivity implements View.OnClickListener{
	
	private EditText et_content;
	/**
	 * Starts at 1 and is replaced by the intent value in initParams; every branch below compares
	 * against 1, 2 or 3 only.
	 */
	private int invoiceType = 1;
	TextView tv_geren,tv_danwei;
	LinearLayout ll_geren,ll_danwei,ll_detail,ll_content;
	View line1;
	boolean isFirst = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_invoice_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		// A caller that passes no type gets 1, the same as selecting rdo1.
		invoiceType = getIntent().getIntExtra("invoiceType", 1);
	}

	@Override
	protected void initViews() {

		tv_geren = (TextView) findViewById(R.id.tv_geren);
		tv_danwei = (TextView) findViewById(R.id.tv_danwei);
		et_content = (EditText) findViewById(R.id.et_content);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		line1 = findViewById(R.id.line1);
		((TextView)findViewById(R.id.tv_content)).setText("开发票");
		((TextView)findViewById(R.id.tv_other)).setText("添加");
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_other).setOnClickListener(this);
		
		findViewById(R.id.ll_geren).setOnClickListener(this);
		findViewById(R.id.ll_danwei).setOnClickListener(this);
		
		((RadioGroup) findViewById(R.id.rdoGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// rdo1 resets everything: it clears the header text, hides the header, divider and
				// detail rows and sets type 1. rdo2 only sets type 2 and shows the detail rows,
				// leaving the row icons as they were.
				switch (checkedId) {
					case R.id.rdo1:
						et_content.setText("");
						tv_geren.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ww_rdo_circle_red_checked), null, null, null);
						tv_danwei.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ww_rdo_circle_gary_uncheck), null, null, null);
						invoiceType = 1;
						ll_content.setVisibility(View.GONE);
						line1.setVisibility(View.GONE);
						ll_detail.setVisibility(View.GONE);
						break;
					case R.id.rdo2:
						invoiceType = 2;
						ll_detail.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
		// setChecked fires the listener registered above, so the listener must be added first. For
		// type 3 the listener first sets invoiceType to 2, then danwei restores 3 and refills the
		// saved header; in the reverse order the screen would end on type 2.
		if(invoiceType == 2){
			((RadioButton)findViewById(R.id.rdo2)).setChecked(true);
		}else if(invoiceType == 3){
			((RadioButton)findViewById(R.id.rdo2)).setChecked(true);
			String temp = "";
			// The header extra is optional; without it the input starts empty.
			if(getIntent().hasExtra("invoiceHeader"))
				temp = getIntent().getStringExtra("invoiceHeader");
			danwei(temp);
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
			case R.id.tv_other:
				addInvoice();
				break;
			case R.id.ll_geren:
				// Skips work when type 2 is already chosen. It hides the header input but leaves
				// its text, which addInvoice ignores for any type other than 3.
				if(invoiceType != 2){
					ll_content.setVisibility(View.GONE);
					line1.setVisibility(View.GONE);
					tv_geren.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ww_rdo_circle_red_checked), null, null, null);
					tv_danwei.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ww_rdo_circle_gary_uncheck), null, null, null);
					invoiceType = 2; 
				}
				break;
			case R.id.ll_danwei:
				if(invoiceType != 3){
					danwei("");
				}
				break;
		}
	}
	
	/**
	 * Fills the header input and puts the cursor at its end ("ABC" gives selection 3), shows the
	 * input and divider, marks the ll_danwei icon and sets type 3. temp must not be null, because
	 * its length is read.
	 */
	private void danwei(String temp){
		et_content.setText(temp);
		et_content.setSelection(temp.length());
		line1.setVisibility(View.VISIBLE);
		ll_content.setVisibility(View.VISIBLE);
		tv_danwei.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ww_rdo_circle_red_checked), null, null, null);
		tv_geren.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ww_rdo_circle_gary_uncheck), null, null, null);
		invoiceType = 3;
	}
	
	private void addInvoice(){
		String temp = et_content.getText().toString().trim();
		// A blank or all-space header with type 3 keeps the screen open and shows an error on the
		// field.
		if(invoiceType == 3 && TextUtils.isEmpty(temp)){
			et_content.requestFocus();
			et_content.setError("请输入发票开头");
			return;
		}
		Intent data = new Intent();
		// The caller's position is passed back unchanged, so it knows which shop row to update; it
		// is -1 if the caller sent none.
		data.putExtra("position", getIntent().getIntExtra("position", -1));
		data.putExtra("invoiceType", invoiceType);
		// For types 1 and 2 the header is sent as "", so stale text in the input is never
		// returned.
		data.putExtra("invoiceHeader", invoiceType==3?temp:"");
		setResult(RESULT_OK, data);
		finish();
	}
}
