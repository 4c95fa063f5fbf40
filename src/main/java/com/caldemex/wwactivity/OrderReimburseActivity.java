/*
 * Lets the user cancel an order. initParams reads the order id, total and freight from the
 * launching intent and shows the two amounts. initViews wires a reason radio group in which the
 * option tagged "0" reveals a free-text field, and initDatas triggers the first picture captcha.
 * Submitting through btn_ok or tv_other runs getData, which checks the reason and the captcha,
 * then posts a cancel request. On code 200 it opens OrderOperateSucessActivity and finishes;
 * picCode must already be set by a btn_next click before getData compares against it.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.ImageUtil;
import com.caldemex.util.PicCodeUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestCancleOrder;
import com.caldemex.wwresponse.model.ResponseOrderList;

/**
 * 取消订单
 */
public class OrderReimburseActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_next,btn_ok;
	private EditText editCode,editText1;

	private TextView tv_back, tv_content, tv_other;
	private ImageView imageView;
	/**
	 * Last scaled captcha image shown in imageView; it is recycled in onDestroy.
	 */
	private Bitmap bitmap;
	/**
	 * Text of the captcha currently displayed, replaced together with bitmap on each btn_next
	 * click.
	 */
	private String picCode;
	private RadioGroup radio_group_main;
	private String orderID,TotalMoney,Freight;
	
	/**
	 * Sets the layout before calling super so that views already exist if the base class looks
	 * them up during creation.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_order_reimburse);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		// The intent must carry extras; all three values are read as strings, and TotalMoney and
		// Freight are shown verbatim after a currency sign.
		orderID = getIntent().getExtras().getString("OrderId");
		TotalMoney = getIntent().getExtras().getString("TotalMoney");
		Freight = getIntent().getExtras().getString("Freight");
		((TextView) findViewById(R.id.tv_free1)).setText("¥" + TotalMoney);
		((TextView) findViewById(R.id.tv_free2)).setText("含运费¥" + Freight);
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText("取消订单");
		tv_other.setVisibility(View.GONE);
		tv_other.setText("提交");

		editCode = (EditText) findViewById(R.id.editCode);
		imageView = (ImageView) findViewById(R.id.imageView);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		editText1 = (EditText) findViewById(R.id.editText1);
		radio_group_main = (RadioGroup) findViewById(R.id.radio_group_main);

		radio_group_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rdoButton = (RadioButton) findViewById(checkedId);
				// The tag, not the label, selects behaviour: tag "0" means a typed reason is
				// needed, so the text field is shown only for that option.
				if(((String)rdoButton.getTag()).equals("0")){
					editText1.setVisibility(View.VISIBLE);
				}else{
					editText1.setVisibility(View.GONE);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void initDatas() {
		Handler handler = new Handler();
		// Posting defers the click until the current main-thread work is done, so the first
		// captcha is drawn after setup has finished.
		handler.post(new Runnable() {
			@Override
			public void run() {
				btn_next.performClick();
			}
		});
	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	private void getData() {
		RadioButton rdoBtn = (RadioButton) findViewById(radio_group_main.getCheckedRadioButtonId());
		String ohterReason = editText1.getText().toString().trim();
		String type = (String) rdoBtn.getTag();
		// Checks run in order: a missing typed reason for tag "0" is reported before a captcha
		// mismatch, and the request is sent only when both pass.
		if (type.equals("0") && TextUtils.isEmpty(ohterReason)) {
			ToastUtil.showToast("请填写理由");
		} else if (!editCode.getText().toString().trim().toUpperCase().equals(picCode.toUpperCase())) {
			ToastUtil.showToast("验证码有误");
		} else {

			ProgressDialogUtil.initProgressDialog(OrderReimburseActivity.this);
			RequestCancleOrder request = new RequestCancleOrder();
			request.setOrderId(orderID);
			// The server gets the typed text for tag "0" and the chosen button's label otherwise,
			// while type always carries the tag.
			request.setDetail(type.equals("0") ? ohterReason : rdoBtn.getText().toString());
			request.setType(type);
			RequestBaseParentModel baseModel = new RequestBaseParentModel();
			baseModel.setNo("601002");
			baseModel.setData(request);
			HttpPostRunnable<ResponseOrderList> post = new HttpPostRunnable<ResponseOrderList>(OrderReimburseActivity.this, baseModel, "", ResponseOrderList.class, new HttpRequestResultCallback() {

				@Override
				public void onSuccess(Object result) {
					ResponseOrderList response = (ResponseOrderList) result;
					if (response == null) {
						ToastUtil.showToast(Contants.service_error);
						ProgressDialogUtil.canclePregressDialog();
					} else {
						// Every branch dismisses the progress dialog opened above, but only code
						// 200 moves on to the success screen and closes this one.
						if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							ProgressDialogUtil.canclePregressDialog();
						} else {
							ProgressDialogUtil.canclePregressDialog();
							ToastUtil.showToast(response.getInfo() + "");
							OrderReimburseActivity.this.startActivity(new Intent(OrderReimburseActivity.this, OrderOperateSucessActivity.class));
							back();
						}
					}
				}

				@Override
				public void onFail(HttpException e) {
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
		case R.id.btn_ok:
			getData();
			break;
		case R.id.btn_next:
			bitmap = PicCodeUtil.getInstance().createBitmap();
			// The generated image is scaled to a height of 40 dp, converted to pixels for this
			// screen, before it is displayed.
			bitmap = ImageUtil.getScaleHBitmap(bitmap, DisplayUtil.dip2px(this, 40));
			imageView.setImageBitmap(bitmap);
			// The code is read after createBitmap so that it matches the image just drawn.
			picCode = PicCodeUtil.getInstance().getCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

}
