/*
 * Shows the detail page of one building-material brand from a response object passed in the
 * launching Intent under "data", and lets the user share it, call, open the cart and toggle a
 * collect mark. initParams reads the response and caches its id. initViews binds the views and
 * sets the title. initDatas loads the banner and logo images, fills in the text and draws the
 * collect icon. The collect toggle posts a request and, only on a 200 reply, flips the isCollect
 * flag and the count in mResponse and redraws the button, so mResponse is the state the screen and
 * the toggle share.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ImageUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestLinganAttation;
import com.caldemex.wwresponse.model.ResponseCollect;
import com.caldemex.wwresponse.model.ResponseJiancaiBrandTerminal;

public class JiancaiBrandTerminalDisActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_back, tv_other, tv_content, shareCount, collectCount,
			hotline, publicity, tv_brand_des, tv_desc;
	private ResponseJiancaiBrandTerminal mResponse;

	private ImageView brandImg, brandLogo;

	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate is called, so any findViewById from then on,
		// including in initToolbar, can find these views.
		setContentView(R.layout.ww_jiancai_brand_terminal_dis);
		super.onCreate(savedInstanceState);
		Contants.setShopCarCount(this);
		initToolbar();
	}

	@Override
	protected void initParams() {
		mResponse = (ResponseJiancaiBrandTerminal) getIntent()
				.getSerializableExtra("data");
		// Assumes the "data" extra is present and has a non-null data part; the id is cached in a
		// field because both share actions build their model from it.
		id = mResponse.getData().getId();
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content = (TextView) findViewById(R.id.tv_content);
		// Concatenating "" turns a null brand name into the text "null" instead of passing null to
		// setText.
		tv_content.setText(mResponse.getData().getBrandName() + "");
		shareCount = (TextView) findViewById(R.id.shareCount);
		collectCount = (TextView) findViewById(R.id.collectCount);
		hotline = (TextView) findViewById(R.id.hotline);
		publicity = (TextView) findViewById(R.id.publicity);
		tv_brand_des = (TextView) findViewById(R.id.tv_brand_des);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		brandImg = (ImageView) findViewById(R.id.brandImg);
		brandLogo = (ImageView) findViewById(R.id.brandLogo);

	}

	@Override
	protected void initDatas() {

		if (mResponse != null) {

			String brandImgurl = mResponse.getData().getBrandImg();
			if (!TextUtils.isEmpty(brandImgurl)) {
				// The banner is fetched only when its URL is non-empty; the same default image
				// serves as the placeholder while loading and as the error image.
				Picasso.with(this)
						.load(brandImgurl)
						.error(getResources().getDrawable(
								R.drawable.ww_default_case_4x3))
						.placeholder(
								getResources().getDrawable(
										R.drawable.ww_default_case_4x3))
						.transform(new Transformation() {
							// Picasso expects a transformation that returns a new bitmap to
							// recycle its input, so the source is recycled only when the scaler
							// returned a different object.
							@Override
							public Bitmap transform(Bitmap bm) {
								Bitmap result = ImageUtil.getScaleBitmap(bm);
								if (result != bm) {
									bm.recycle();
								}
								return result;
							}

							// Picasso adds this key to the cache key, so the scaled result is
							// cached apart from an untransformed load of the same URL.
							@Override
							public String key() {
								return "scale";
							}
						}).into(brandImg);
			}
			String brandLogourl = mResponse.getData().getBrandLogo();
			// The logo uses the same placeholder and error image but is not scaled.
			if (!TextUtils.isEmpty(brandLogourl)) {
				Picasso.with(this)
						.load(brandLogourl)
						.error(getResources().getDrawable(
								R.drawable.ww_default_case_4x3))
						.placeholder(
								getResources().getDrawable(
										R.drawable.ww_default_case_4x3))
						.into(brandLogo);
			}
			collectCount.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Logged-out users are stopped here, and addAttation checks login again before
					// it posts.
					if (!isNeedLogin()) {
						RequestLinganAttation request = new RequestLinganAttation();
						request.setContextId(mResponse.getData().getId() + "");
						// The value "400" is written into the static Contants.type field and then
						// copied into the request, so other code reading that field afterwards
						// sees this value.
						Contants.type = 400 + "";
						request.setType(Contants.type);
						String number = "300006";
						addAttation(request, number);
					}

				}
			});
			tv_desc.setText(mResponse.getData().getBrandDesc() + "");
			hotline.setText(mResponse.getData().getHotline() + "");
			shareCount.setText(mResponse.getData().getShareCount() + "");
			publicity.setText(mResponse.getData().getPublicity() + "");
			collectCount.setText(mResponse.getData().getCollectCount() + "");
			Drawable drawableLeftRight;
			// isCollect 0 shows the plain icon; any other value shows the red collected icon.
			if (mResponse.getData().getIsCollect() == 0) {

				drawableLeftRight = getResources().getDrawable(
						R.drawable.ww_goodsulike);
			} else {

				drawableLeftRight = getResources().getDrawable(
						R.drawable.ww_collect_red);
			}
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; without this the icon would have empty bounds.
			drawableLeftRight.setBounds(0, 0,
					drawableLeftRight.getMinimumWidth(),
					drawableLeftRight.getMinimumHeight());
			// The icon goes in the top slot, above the count text.
			collectCount.setCompoundDrawables(null, drawableLeftRight, null,
					null);
		}
	}

	@Override
	protected void initListeners() {
		tv_brand_des.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		tv_back.setOnClickListener(this);

		// Builds the same share intent as the toolbar share icon, from the cached id.
		shareCount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						JiancaiBrandTerminalDisActivity.this,
						ShareActivity.class);
				intent.putExtra("data", new CommonShareModel("20", id + "", id
						+ ""));
				startActivity(intent);

			}
		});
	}

	private void initToolbar() {

		ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
		ImageView iv_tell = (ImageView) findViewById(R.id.iv_tell);
		ImageView iv_shop_car = (ImageView) findViewById(R.id.iv_shop_car);

		// share
		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(JiancaiBrandTerminalDisActivity.this, ShareActivity.class);
				intent.putExtra("data", new CommonShareModel("20", id + "", id + ""));
				startActivity(intent);
			}
		});
		// tell
		iv_tell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent it = new Intent(JiancaiBrandTerminalDisActivity.this, PhoneActivity.class);
				// The caller tells PhoneActivity where it was opened from with from = 1.
				it.putExtra("from", 1);
				startActivity(it);
			}
		});

		// shop car
		iv_shop_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (isNeedLogin()) {
					return;
				}
				startActivity(new Intent(JiancaiBrandTerminalDisActivity.this,CartShoppingCartAct.class));
			}
		});

	}

	/**
	 * 添加关注
	 */

	private void addAttation(Object request, String number) {
		if (isNeedLogin()) {
			return;
		}
		// The progress dialog opened here is dismissed on every callback path: success, failure
		// and cancel.
		ProgressDialogUtil.initProgressDialog(this);
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		// The number selects the server operation and the request object becomes the payload.
		baseModel.setNo(number);
		baseModel.setData(request);
		HttpPostRunnable<ResponseCollect> post = new HttpPostRunnable<ResponseCollect>(
				this, baseModel, "", ResponseCollect.class,
				new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {

						ResponseCollect response = (ResponseCollect) result;
						ProgressDialogUtil.canclePregressDialog();

						// A null response or a code other than 200 leaves the local collect state
						// unchanged and only shows a message.
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							return;
						}

						Drawable drawableLeftRight;

						// The count is adjusted from the old isCollect before the flag is flipped,
						// so these two statements must stay in this order; for example, count 5
						// with isCollect 0 becomes count 6 with isCollect 1 and shows the red
						// icon.
						mResponse
								.getData()
								.setCollectCount(
										mResponse.getData().getIsCollect() == 1 ? mResponse
												.getData().getCollectCount() - 1
												: mResponse.getData()
														.getCollectCount() + 1);
						mResponse
								.getData()
								.setIsCollect(
										mResponse.getData().getIsCollect() == 1 ? 0
												: 1);

						if (mResponse.getData().getIsCollect() == 0) {
							drawableLeftRight = getResources().getDrawable(
									R.drawable.ww_goodsulike);
						} else {
							drawableLeftRight = getResources().getDrawable(
									R.drawable.ww_collect_red);
						}
						drawableLeftRight.setBounds(0, 0,
								drawableLeftRight.getMinimumWidth(),
								drawableLeftRight.getMinimumHeight());
						collectCount.setCompoundDrawables(null,
								drawableLeftRight, null, null);
						collectCount.setText(mResponse.getData()
								.getCollectCount() + "");

						ToastUtil.showToast(response.getInfo() + "");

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

	@Override
	protected boolean back() {
		// Finishes the activity and returns false; onClick ignores the return value.
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only tv_back has a case, so clicks on tv_brand_des and tv_other, which are also routed
		// here, do nothing.
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		default:
			break;
		}
	}

}
