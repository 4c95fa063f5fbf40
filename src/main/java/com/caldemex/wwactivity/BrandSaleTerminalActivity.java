/*
 * Shows one brand sale, identified by the "id" extra: a header with the sale image and name, a row
 * of claimable coupons, and a paged waterfall of goods. getData posts one page request at a time,
 * and every outcome ends in onLoad, which clears the loading flag and stops the refresh or
 * load-more indicator. onReferesh restarts at page 1, while onScrollBottom asks for the next page
 * as long as page has not passed totalPage. loadSeq lets a refresh drop the response of a
 * next-page request that is still running. On each resume, a logged-in user's cart badge count is
 * fetched again.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberen.GalbeRen;
import com.lornenor.scrollview.PullRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.solraria.WaterfallFlow;
import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ImageUtil;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.BrandSaleWaterfallAdapter;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwrequest.model.RequestAddDiscount;
import com.caldemex.wwrequest.model.RequestAddShopCart;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestBrandSaleTerminal;
import com.caldemex.wwresponse.innermodel.BrandSaleTerminalYouHuiItem;
import com.caldemex.wwresponse.model.ResponseAddShopCar;
import com.caldemex.wwresponse.model.ResponseBaseModel;
import com.caldemex.wwresponse.model.ResponseBrandSaleTerminal;

import java.util.ArrayList;
import java.util.List;

public class BrandSaleTerminalActivity extends BaseActivity implements View.OnClickListener,
		PullRefreshScrollView.OnRefereshListener, GalbeRen.OnScrollBottomListener {
	/**
	 * Next page to request. It starts at 1 and goes up only after a successful load, so it is 2
	 * once page 1 is shown.
	 */
	private int page = 1;
	/**
	 * Page count reported by the server, kept at least 1.
	 */
	private int totalPage = 1;
	private TextView tv_back, tv_other, tv_content;
	private WaterfallFlow listView1;
	private BrandSaleWaterfallAdapter adapter1;
	/**
	 * True while a page request is in flight. getData will not start another until onLoad clears
	 * it.
	 */
	private boolean isloading = false;
	/**
	 * Each request captures this value. Raising it makes the callbacks of any older request return
	 * without touching the list.
	 */
	private int loadSeq = 0;
	private View headerView;
	private ImageView saleImg;
	private TextView saleName;
	/**
	 * Sale id read from the intent extras. It goes into page requests and into the share data.
	 */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_brand_sale_terminal);
		// listView1 is assigned only in initViews, so the next line depends on the views already
		// being bound by the time super.onCreate returns.
		super.onCreate(savedInstanceState);
		listView1.setToRefreshing();
		Contants.setShopCarCount(this);
		initToolbar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Contants.setRightButton(this);
		// The cart count is refreshed only for a logged-in user.
		if (Contants.getLoginData() != null) {
			addToShopCar();
		}
	}

	@Override
	protected void initParams() {
		// Bundle.getInt gives 0 if the "id" extra is absent. getExtras itself is assumed to be
		// non-null.
		id = getIntent().getExtras().getInt("id");
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText("");
		listView1 = (WaterfallFlow) findViewById(R.id.list1);
		// The footer stays hidden until the first page arrives (see the page-1 branch in getData).
		listView1.hideFootView();
		listView1.setCanPullDown(true);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.ww_brand_sale_terminal_head, null);
		saleImg = (ImageView) headerView.findViewById(R.id.saleImg);
		saleName = (TextView) headerView.findViewById(R.id.saleName);
		listView1.addHeader(headerView);
	}

	@Override
	protected void initDatas() {
		adapter1 = new BrandSaleWaterfallAdapter(this);
	}

	@Override
	protected void initListeners() {
		listView1.setOnRefereshListener(this);
		listView1.setOnScrollBottomListener(this);
		tv_other.setOnClickListener(this);
		tv_back.setOnClickListener(this);
	}

	private void initToolbar() {
		ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
		ImageView iv_tell = (ImageView) findViewById(R.id.iv_tell);
		ImageView iv_shop_car = (ImageView) findViewById(R.id.iv_shop_car);
		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrandSaleTerminalActivity.this, ShareActivity.class);
				// The sale id is passed as a string inside the share model.
				intent.putExtra("data", new CommonShareModel("9", id + "", ""));
				startActivity(intent);
			}
		});
		iv_tell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(BrandSaleTerminalActivity.this, PhoneActivity.class);
				it.putExtra("from", 1);
				startActivity(it);
			}
		});
		iv_shop_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cart opens only when isNeedLogin returns false.
				if (!isNeedLogin()) {
					startActivity(new Intent(BrandSaleTerminalActivity.this, CartShoppingCartAct.class));
				}
			}
		});

	}

	/**
	 * Rebuilds the coupon row from couponList. A null list counts as empty, so the row is just
	 * cleared.
	 */
	private void addDiscountView(List<BrandSaleTerminalYouHuiItem> couponList) {
		if (couponList == null) {
			couponList = new ArrayList<BrandSaleTerminalYouHuiItem>();
		}
		LinearLayout linear_discounts = (LinearLayout) findViewById(R.id.linear_discounts);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each coupon view gets weight 1, so any spare width is shared evenly among the coupons.
		mLayoutParams.weight = 1.0f;
		// Clearing first means a page-1 reload replaces the coupons instead of adding to them.
		linear_discounts.removeAllViews();
		for (int i = 0; i < couponList.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.ww_brand_sale_discount_item, null);
			// parValueType 1 is shown as an amount, so 20 becomes "¥20". Any other type is shown
			// as a discount, so 20 becomes "20折".
			if (couponList.get(i).getParValueType() == 1) {
				((TextView) view.findViewById(R.id.textView1)).setText("¥"
						+ couponList.get(i).getParValueDebit());
			} else {
				((TextView) view.findViewById(R.id.textView1)).setText(couponList.get(i).getParValueDebit() + "折");
			}
			((TextView) view.findViewById(R.id.textView2)).setText("消费满"
					+ couponList.get(i).getParValueMore() + "使用");
			((TextView) view.findViewById(R.id.textView3)).setText("通用券");
			// The tag holds the item so the click handler can read the coupon from the view that
			// was tapped.
			view.setTag(couponList.get(i));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BrandSaleTerminalYouHuiItem model = (BrandSaleTerminalYouHuiItem) v
							.getTag();
					// A remaining count of zero or less blocks the claim and only shows a toast.
					if (model.getNum() <= 0) {
						ToastUtil.showToast("优惠券已被领完");
					} else {
						addDiscount(model.getId() + "");
					}
				}
			});
			linear_discounts.addView(view, mLayoutParams);
		}
	}

	/**
	 * Claims the coupon for a logged-in user and shows a progress dialog that every callback
	 * dismisses. A success toasts the server's info text. A failure shows a toast only for a
	 * network error.
	 */
	private void addDiscount(String couponId) {
		if (!isNeedLogin()) {
			ProgressDialogUtil.initProgressDialog(this);
			RequestAddDiscount requestAddDiscount = new RequestAddDiscount();
			requestAddDiscount.setCouponId(couponId);
			RequestBaseParentModel baseModel = new RequestBaseParentModel();
			baseModel.setNo("500002");
			baseModel.setData(requestAddDiscount);
			HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(
					this, baseModel, "", ResponseBaseModel.class,
					new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							ResponseBaseModel responseModel = (ResponseBaseModel) result;
							ProgressDialogUtil.canclePregressDialog();
							if (responseModel == null) {
								ToastUtil.showToast(Contants.service_error);
							} else {
								ToastUtil.showToast(responseModel.getInfo() + "");
							}
						}
						@Override
						public void onFail(HttpException exception) {
							ProgressDialogUtil.canclePregressDialog();
							if (exception.getErrorType() == HttpException.ERROR_NETWork) {
								ToastUtil.showToast(Contants.get_data_fail);
							}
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

	private void getData() {
		// Blocks overlapping loads. Every outcome of the current load goes through onLoad, which
		// clears the flag.
		if (!isloading) {
			isloading = true;
			// Snapshot of loadSeq. If it no longer matches when a callback runs, onReferesh has
			// dropped this request.
			final int seq = loadSeq;
			RequestBrandSaleTerminal requestBody = new RequestBrandSaleTerminal();
			requestBody.setCurrentNumber(page + "");
			requestBody.setCity(Contants.getCityModel().getId() + "");
			requestBody.setSaleId(id + "");
			RequestBaseParentModel baseModel = new RequestBaseParentModel();
			baseModel.setNo("400004");
			baseModel.setData(requestBody);
			HttpPostRunnable<ResponseBrandSaleTerminal> post = new HttpPostRunnable<ResponseBrandSaleTerminal>(
					this, baseModel, "", ResponseBrandSaleTerminal.class,
					new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							if (seq != loadSeq) {
								return;
							}
							ResponseBrandSaleTerminal responseModel = (ResponseBrandSaleTerminal) result;
							if (responseModel == null) {
								ToastUtil.showToast(Contants.service_error);
								onLoad();
							} else {
								// A non-200 code still goes through onLoad, so the loading flag is
								// cleared.
								if (responseModel.getCode() != 200) {
									onLoad();
									ToastUtil.showToast(responseModel.getInfo() + "");
								} else {
									totalPage = responseModel.getData().getTotalPage();
									// An empty sale reports 0 pages. Raising it to 1 means that
									// after page 1 loads, page becomes 2, and 2 <= 1 fails in
									// onScrollBottom, so no further requests are made.
									if (totalPage == 0) {
										totalPage = 1;
									}
									// Page 1 rebuilds the header, coupons, footer and adapter
									// data. Later pages only add goods.
									if (page == 1) {
										addDiscountView(responseModel.getData().getCouponList());
										saleName.setText(responseModel.getData().getSaleName() + "");
										tv_content.setText(responseModel.getData().getSaleName() + "");
										String url = responseModel.getData().getSaleImg();
										if (!TextUtils.isEmpty(url)) {
											// Scales the downloaded image. The original bitmap is
											// recycled only when scaling returned a different
											// bitmap, so the bitmap that is returned is never
											// recycled.
											Picasso.with(BrandSaleTerminalActivity.this).load(url).transform(new Transformation() {
												@Override
												public Bitmap transform(Bitmap bm) {
													Bitmap result = ImageUtil.getScaleBitmap(bm);
													if (result != bm) {
														bm.recycle();
													}
													return result;
												}
												@Override
												public String key() {
													// Fixed key that identifies this transformation to
													// Picasso.
													return "scale";
												}
											}).into(saleImg);

										}
										View footView = LayoutInflater.from(
												BrandSaleTerminalActivity.this).inflate(
												R.layout.foot_layout, null);
										((TextView) footView
												.findViewById(R.id.foot_layout_text))
												.setText(R.string.loading);
										listView1.setNonePullUp(footView);
										listView1.showFootView();
										adapter1.setDataNoNotify(responseModel.getData().getGoodsList());
										listView1.setAdapter(adapter1);
										// On the last page the footer's loading indicator is
										// hidden. For example, with totalPage 3, this happens
										// after page 3 loads.
										if (totalPage <= page) {
											listView1.hideFootLoading();
										}
										// onLoad must run before page++, because it checks page ==
										// 1 to pick refreshOver. Incrementing first would call
										// getMoreOver after a refresh.
										onLoad();
										page++;
									} else {
										listView1.showFootView();
										// Appends to the goods already shown.
										adapter1.addData(responseModel.getData().getGoodsList());
										if (totalPage <= page) {
											listView1.hideFootLoading();
										}
										onLoad();
										page++;
									}
								}
							}
						}
						@Override
						public void onFail(HttpException exception) {
							if (seq != loadSeq) {
								return;
							}
							onLoad();
							int count = adapter1.getCount();
							// A page-1 failure with nothing loaded hides the footer so it does not
							// sit below an empty list.
							if (page == 1 && count <= 0) {
								listView1.hideFootView();
							}
						}

						@Override
						public void onCancle() {
							if (seq != loadSeq) {
								return;
							}
							onLoad();
						}

					});
			HttpClientCustom.getInstance().execute(post);
			addRequest(post);
		}

	}

	/**
	 * Clears the loading flag and ends the indicator that matches the page: pull-to-refresh for
	 * page 1, load-more otherwise.
	 */
	private void onLoad() {
		isloading = false;
		if (page == 1) {
			listView1.refreshOver();
		} else {
			listView1.getMoreOver();
		}
	}

	/**
	 * Posts a request with a null goods id. On a 200 reply it saves data.total as the cart count
	 * and redraws the badge.
	 */
	private void addToShopCar() {
		RequestAddShopCart requestBody = new RequestAddShopCart();
		requestBody.setGoodsId(null);
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("600006");
		baseModel.setData(requestBody);
		HttpPostRunnable<ResponseAddShopCar> post = new HttpPostRunnable<ResponseAddShopCar>(
				this, baseModel, "", ResponseAddShopCar.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						ResponseAddShopCar responseModel = (ResponseAddShopCar) result;
						if (responseModel == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {
							if (responseModel.getCode() != 200) {
								ToastUtil.showToast(responseModel.getInfo() + "");
							} else {
								PreferenceUtil.setInt(PreferenceUtil.ww_shop_car_count, responseModel.getData().getTotal());
								Contants.setShopCarCount(BrandSaleTerminalActivity.this);
							}
						}
					}

					@Override
					public void onFail(HttpException exception) {
						if (exception.getErrorType() == HttpException.ERROR_NETWork) {
							ToastUtil.showToast(Contants.get_data_fail);
						}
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
		finish();
		return false;
	}

	@Override
	public void onScrollBottom() {
		// Loading is triggered only when the inner GalbeRen view is taller than 250.
		if (listView1.getInternalGalbeRen().getHeight() > 250) {
			// With totalPage 3, page reaches 4 after the third load, so further scrolls to the
			// bottom stop requesting.
			if (page <= totalPage) {
				getData();
			}
		}
	}

	@Override
	public void onReferesh() {
		// A pending next-page load is dropped so its response cannot be taken as page 1.
		if (isloading && page != 1) {
			listView1.getMoreOver();
			isloading = false;
			loadSeq++;
		}
		// Reset before getData so the request asks for page 1 and the response takes the page-1
		// branch.
		page = 1;
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// tv_other has a listener but falls through to default and does nothing.
		case R.id.tv_back:
			back();
			break;

		default:
			break;
		}
	}
}
