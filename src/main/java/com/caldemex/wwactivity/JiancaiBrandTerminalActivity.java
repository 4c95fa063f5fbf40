/*
 * Shows one brand's landing page. It has a header with the brand image, logo, hotline, publicity
 * text, share and collect counts and a row of coupons, and below that a waterfall list of goods
 * loaded page by page. getData posts request "400005" for the current page. Page 1 replaces
 * mResponse, redraws the header through addDiscountView and resets the adapter; later pages append
 * goods. page, totalPage, isloading and loadSeq are shared by getData, onLoad, onScrollBottom and
 * onReferesh, and loadSeq makes callbacks from superseded requests do nothing. Collecting a brand
 * ("300006") and claiming a coupon ("500002") are separate posts that update the header or show a
 * toast.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.JiancaiBrandWaterfallAdapter;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwrequest.model.RequestAddDiscount;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestJiancaiBrandTerminal;
import com.caldemex.wwrequest.model.RequestLinganAttation;
import com.caldemex.wwresponse.innermodel.JiancaiBrandTerminalYouHuiItem;
import com.caldemex.wwresponse.model.ResponseBaseModel;
import com.caldemex.wwresponse.model.ResponseCollect;
import com.caldemex.wwresponse.model.ResponseJiancaiBrandTerminal;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 建材品牌专营 落地
 * 
 * */
public class JiancaiBrandTerminalActivity extends BaseActivity implements OnClickListener,PullRefreshScrollView.OnRefereshListener,GalbeRen.OnScrollBottomListener{
	private TextView tv_back,tv_other,tv_content,collectCount,shareCount,tv_brand_des,publicity,hotline;
	private WaterfallFlow listView1;
	private JiancaiBrandWaterfallAdapter adapter1;
	/**
	 * Next page to request, counted from 1. It is incremented only after a successful response.
	 */
	private int page = 1;
	/**
	 * Last page reported by the server. A reported 0 is stored as 1.
	 */
	private int totalPage=1;
	private int id;
	/**
	 * True while a getData request is outstanding. onLoad clears it and onReferesh forces it off.
	 */
	private boolean isloading = false;
	/**
	 * Incremented for each getData call. Each callback compares its captured number against this
	 * value to discard late results.
	 */
	private int loadSeq = 0;
	private ImageView brandImg,brandLogo;
	private View headerView;
	/**
	 * Latest page-1 response. It backs the header, the collect toggle and the description screen,
	 * and stays null until the first successful load.
	 */
	private ResponseJiancaiBrandTerminal mResponse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_jiancai_brand_terminal);
		super.onCreate(savedInstanceState);
		// getData is reached only through onReferesh and onScrollBottom, so this call is what
		// starts the first load before any user action.
		listView1.setToRefreshing();
		Contants.setShopCarCount(this);
		initToolbar();
	}

	@Override
	protected void initParams() {
		// Defaults to 0 when the caller passes no "id". It is sent as the brand id and the share
		// ids.
		id=getIntent().getIntExtra("id", 0);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Contants.setRightButton(this);
	}
	@Override
	protected void initViews() {		
		tv_back=(TextView) findViewById(R.id.tv_back);
		tv_other=(TextView) findViewById(R.id.tv_other);
		tv_content=(TextView) findViewById(R.id.tv_content);
		tv_content.setText("");
		listView1=(WaterfallFlow) findViewById(R.id.list1);
		listView1.hideFootView();
		listView1.setCanPullDown(true);
		headerView=LayoutInflater.from(this).inflate(R.layout.ww_jiancai_brand_terminal_head, null);
		shareCount=(TextView)headerView.findViewById(R.id.shareCount);
		tv_brand_des=(TextView) headerView.findViewById(R.id.tv_brand_des);
		collectCount=(TextView)headerView.findViewById(R.id.collectCount);
		hotline=(TextView)headerView.findViewById(R.id.hotline);
		publicity=(TextView)headerView.findViewById(R.id.publicity);
		brandImg=(ImageView)headerView.findViewById(R.id.brandImg);
		brandLogo=(ImageView)headerView.findViewById(R.id.brandLogo);
		listView1.addHeader(headerView);
	}

	@Override
	protected void initDatas() {
		adapter1=new JiancaiBrandWaterfallAdapter(this);
	}

	@Override
	protected void initListeners() {
		listView1.setOnRefereshListener(this);
		listView1.setOnScrollBottomListener(this);
		tv_brand_des.setOnClickListener(this);
		tv_other.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		
		shareCount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(JiancaiBrandTerminalActivity.this,ShareActivity.class);
				// Same share payload as the toolbar share button: type "20" with the brand id in
				// both id slots.
				intent.putExtra("data", new CommonShareModel("20", id+"", id+""));
				startActivity(intent);
			}
		});
	}
	private void initToolbar(){
		ImageView iv_share=(ImageView) findViewById(R.id.iv_share);
		ImageView iv_tell=(ImageView) findViewById(R.id.iv_tell);
		ImageView iv_shop_car=(ImageView) findViewById(R.id.iv_shop_car);
		iv_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(JiancaiBrandTerminalActivity.this,ShareActivity.class);
				intent.putExtra("data", new CommonShareModel("20", id+"", id+""));
				startActivity(intent);
			}
		});
		iv_tell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(JiancaiBrandTerminalActivity.this, PhoneActivity.class);
				it.putExtra("from", 1);
				startActivity(it);
			}
		});
		iv_shop_car.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// isNeedLogin returning true blocks the cart screen.
				if(!isNeedLogin())
					startActivity(new Intent(JiancaiBrandTerminalActivity.this, CartShoppingCartAct.class));
			}
		});
	}
	
	/**
	 * 设置商品折扣List
	 * */
	private void addDiscountView(){
		// Does nothing before the first successful page-1 load. After that it rebuilds every
		// header field and the whole coupon row, so it can be called again after a local change.
		if(mResponse!=null){
			tv_content.setText(mResponse.getData().getBrandName()+"");
			final String brandImgurl = mResponse.getData().getBrandImg();
			if(!TextUtils.isEmpty(brandImgurl))
				Picasso.with(this)
						.load(brandImgurl)
						.error(getResources().getDrawable(R.drawable.ww_default_case_4x3))
						.placeholder(getResources().getDrawable(R.drawable.ww_default_case_4x3))
						.transform(new Transformation() {

							@Override
							public Bitmap transform(Bitmap bm) {
								// Picasso requires the source bitmap to be recycled when a
								// transformation returns a different one. It is kept when
								// getScaleBitmap hands back the same instance, because recycling
								// it would return a dead bitmap.
								Bitmap result = ImageUtil.getScaleBitmap(bm);
								if (result != bm) {
									bm.recycle();
								}
								return result;
							}

							@Override
							public String key() {
								// Picasso uses this key as part of the cache key, so every image
								// scaled this way shares the "scale" suffix.
								return "scale";
							}
						}).into(brandImg);
			final String brandLogourl = mResponse.getData().getBrandLogo();
			if(!TextUtils.isEmpty(brandLogourl))
				Picasso.with(this)
						.load(brandLogourl)
						.error(getResources().getDrawable(R.drawable.ww_default_case_4x3))
						.placeholder(getResources().getDrawable(R.drawable.ww_default_case_4x3))
						.into(brandLogo);
			// The listener is set again on each redraw. It reads mResponse when clicked, so it
			// always sends the current brand id.
			collectCount.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!isNeedLogin()){
						RequestLinganAttation request=new RequestLinganAttation();
						request.setContextId(mResponse.getData().getId()+"");
						// Writes the shared static Contants.type before copying it into the
						// request.
						Contants.type = "400";
						request.setType(Contants.type);
						String number = "300006";
						addAttation(request,number);
					}
				}
			});
			hotline.setText(mResponse.getData().getHotline()+"");
			shareCount.setText(mResponse.getData().getShareCount()+"");
			publicity.setText(mResponse.getData().getPublicity()+"");
			collectCount.setText(mResponse.getData().getCollectCount()+"");
			Drawable drawableLeftRight;
			if(mResponse.getData().getIsCollect()==0)
				drawableLeftRight = getResources().getDrawable(R.drawable.ww_goodsulike);
			else
				drawableLeftRight = getResources().getDrawable(R.drawable.ww_collect_red);
			// setCompoundDrawables does not size the drawable itself. Without explicit bounds the
			// icon would have zero size.
			drawableLeftRight.setBounds(0,  0, drawableLeftRight.getMinimumWidth(), drawableLeftRight.getMinimumHeight());
			collectCount.setCompoundDrawables(null, drawableLeftRight, null, null);
			
			List<JiancaiBrandTerminalYouHuiItem> couponList=mResponse.getData().getCouponList();
			if(couponList==null)
				couponList=new ArrayList<JiancaiBrandTerminalYouHuiItem>();
			LinearLayout linear_discounts= (LinearLayout) findViewById(R.id.linear_discounts);
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayoutParams.weight=1;
			
			// Clears the coupons from the previous redraw so they are not duplicated.
			linear_discounts.removeAllViews();
			for(int i=0;i<couponList.size();i++){
				View view=LayoutInflater.from(this).inflate(R.layout.ww_brand_sale_discount_item, null);
				// The coupon is stored on its view so the click handler can read it back from the
				// clicked view.
				view.setTag(couponList.get(i));
				// Type 1 shows the value as an amount, for example "¥50". Any other type shows it
				// as a discount, for example 8 becomes "8折".
				if(couponList.get(i).getParValueType()==1)
					((TextView)view.findViewById(R.id.textView1)).setText("¥"+couponList.get(i).getParValueDebit());
				else
					((TextView)view.findViewById(R.id.textView1)).setText(couponList.get(i).getParValueDebit()+"折");
				((TextView)view.findViewById(R.id.textView2)).setText("消费满"+couponList.get(i).getParValueMore()+"使用");
				((TextView)view.findViewById(R.id.textView3)).setText("通用券");
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						JiancaiBrandTerminalYouHuiItem model=(JiancaiBrandTerminalYouHuiItem) arg0.getTag();
						// Only coupons with a positive remaining count send a claim request.
						if(model.getNum()>0)
							addDiscount(model.getId()+"");
					}
				});
				// Each coupon gets weight 1, so the coupons share the row's width equally.
				linear_discounts.addView(view,mLayoutParams);
			}
		}
	}
	
	/**
	 *  添加关注  or引用  
	 *  
	 *  */
	private void addAttation(Object request,String number) {
		if(isNeedLogin()) return;
		ProgressDialogUtil.initProgressDialog(this);
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo(number);
		baseModel.setData(request);
		String json ="";
		HttpPostRunnable<ResponseCollect> post = new HttpPostRunnable<ResponseCollect>(this,baseModel,json,ResponseCollect.class,new HttpRequestResultCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object t) {
				ResponseCollect response = (ResponseCollect)t;
				ProgressDialogUtil.canclePregressDialog();
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
				}else{
					if(response.getCode()!=HttpURLConnection.HTTP_OK)
						ToastUtil.showToast(response.getInfo()+"");
					else{
						// On success the local state is toggled instead of reloaded. For example,
						// isCollect 0 with 12 collects becomes isCollect 1 with 13, and
						// addDiscountView then redraws the icon and the count.
						int count=mResponse.getData().getCollectCount();
						if(mResponse.getData().getIsCollect()==0)
							count++;
						else
							count--;
						mResponse.getData().setCollectCount(count);
						mResponse.getData().setIsCollect(mResponse.getData().getIsCollect()==0?1:0);
						addDiscountView();
						ToastUtil.showToast(response.getInfo()+"");
					}
				}
			}

			@Override
			public void onFail(HttpException error) {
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
	
	/**
	 *  领取优惠券
	 *  
	 *  */
	private void addDiscount(String couponId) {
		if(isNeedLogin()) return;
		RequestAddDiscount request=new RequestAddDiscount();
		request.setCouponId(couponId);
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		// Unlike the collect call, this request shows no progress dialog. The server's info text
		// is toasted whether or not the claim succeeded.
		baseModel.setNo("500002");
		baseModel.setData(request);
		HttpPostRunnable<ResponseBaseModel> post = new HttpPostRunnable<ResponseBaseModel>(this,baseModel,"",ResponseBaseModel.class,new HttpRequestResultCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object t) {
				ResponseBaseModel response = (ResponseBaseModel)t;
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
				}else{
					ToastUtil.showToast(response.getInfo()+"");
				}
			}

			@Override
			public void onFail(HttpException error) {
				// A toast appears only for network-type failures. Other failures give no message.
				if(error.getErrorType() == HttpException.ERROR_NETWork)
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
	 * 获取数据
	 * **/
	private void getData(){
		// This drops any request made while another is still in flight, unless a refresh has
		// superseded it. Every callback path of the current request clears the flag through onLoad.
		if(isloading){
			return;
		}
		isloading=true;
		// seq is captured for all three callbacks. Example: a load-more runs as seq 2, then a
		// refresh starts seq 3, so any callback still arriving for seq 2 returns at once.
		final int seq = ++loadSeq;
		RequestJiancaiBrandTerminal request=new RequestJiancaiBrandTerminal();
		request.setCurrentNumber(page+"");
		request.setCity(Contants.getCityModel().getId()+"");
		request.setBrandId(id+"");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("400005");
		baseModel.setData(request);
		HttpPostRunnable<ResponseJiancaiBrandTerminal> post = new HttpPostRunnable<ResponseJiancaiBrandTerminal>(this,baseModel,"",ResponseJiancaiBrandTerminal.class,new HttpRequestResultCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object t) {
				if(seq != loadSeq) return;
				ResponseJiancaiBrandTerminal response = (ResponseJiancaiBrandTerminal)t;
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
					onLoad();
					return;
				}
				if(response.getCode()!=HttpURLConnection.HTTP_OK){
					onLoad();
					ToastUtil.showToast(response.getInfo()+"");
					return;
				}
					totalPage = response.getData().getTotalPage();
					// With 0 treated as 1, a single page still ends the list: after page 1, page
					// becomes 2 and onScrollBottom's page<=totalPage check fails.
					if(totalPage==0)totalPage=1;
				if(page == 1){
					mResponse=response;
					addDiscountView();
					// On a first page the footer is rebuilt with loading text before the adapter
					// is reattached, so the list shows more can be loaded until totalPage says
					// otherwise.
					View footView = LayoutInflater.from(JiancaiBrandTerminalActivity.this).inflate(R.layout.foot_layout, null);
					TextView footView_text = (TextView) footView.findViewById(R.id.foot_layout_text);
					footView_text.setText(R.string.loading);
					listView1.setNonePullUp(footView);
					listView1.showFootView();
					// The data is set without a notify because setAdapter follows immediately.
					adapter1.setDataNoNotify(response.getData().getGoodsList());
					listView1.setAdapter(adapter1);
					// Example: totalPage 1 and page 1 hides the footer's loading indicator at
					// once.
					if(totalPage<=page){
						listView1.hideFootLoading();
					}
					// onLoad runs before the increment, so it still sees the page just loaded and
					// ends the pull-down refresh, not the load-more state.
					onLoad();
					page+=1;
				}else{
					listView1.showFootView();
					adapter1.addData(response.getData().getGoodsList());
					if(totalPage<=page){
						listView1.hideFootLoading();
					}
					onLoad();
					page+=1;
				}
			}

			@Override
			public void onFail(HttpException error) {
				if(seq != loadSeq) return;
				onLoad();
				int count=adapter1.getCount();
				// When the first page fails and nothing is listed yet, the footer is hidden so no
				// loading indicator is left on an empty list.
				if(page == 1 && count<=0){
						listView1.hideFootView();
				}
			}
			@Override
			public void onCancle() {
				if(seq != loadSeq) return;
				onLoad();
			}
		});
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

	
	private void onLoad(){
		isloading=false;
		// page still holds the number of the request just finished. Page 1 ends the pull-down
		// state and any later page ends the footer's load-more state.
		if(page == 1)
		listView1.refreshOver();
		else{
			listView1.getMoreOver();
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
		case R.id.tv_brand_des:
			if(mResponse!=null)
				startActivity(new Intent(this, JiancaiBrandTerminalDisActivity.class).putExtra("data", mResponse));
			break;
		}
	}
	@Override
	public void onScrollBottom() {
		// Loads only when the internal view is taller than 250 and pages remain. For example, page
		// 3 with totalPage 2 stops further requests.
		if(listView1.getInternalGalbeRen().getHeight() > 250 && page<=totalPage)
			getData();
	}

	@Override
	public void onReferesh() {
		// If a load-more is still running, its footer state is ended here, because that request's
		// callbacks will be skipped by loadSeq and never call onLoad.
		if(isloading && page > 1)
			listView1.getMoreOver();
		page=1;
		// The flag is cleared so the getData call below is not dropped as a duplicate while the
		// older request is still outstanding.
		isloading=false;
		getData();
	}
}
