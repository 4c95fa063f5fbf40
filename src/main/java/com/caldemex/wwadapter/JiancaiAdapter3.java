/*
 * Shows JiancaiDataListItem3 flash-sale goods in rows of ww_jiancai_list_item3. Each row has a
 * countdown to the promotion's end and a cart icon that adds the item to the shopping cart.
 * getView reuses rows through a ViewHolder tag, fills in name, prices, discount and rebate, starts
 * the row's TimeTextView once, and loads the goods image with Picasso. addToShopCar posts an
 * add-to-cart request with a progress dialog and, on success, stores the returned cart total in
 * preferences and refreshes the cart count. mContext must be a BaseActivity.
 */
package com.caldemex.wwadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.wwview.TimeTextView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DateTools;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwrequest.model.RequestAddShopCart;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem3;
import com.caldemex.wwresponse.model.ResponseAddShopCar;

import java.text.NumberFormat;
import java.util.List;

/**
 *鉴材抢购列表
 */
public class JiancaiAdapter3 extends BaseAdapter {
	
	/**
	 * Used for inflation and Picasso, and cast to BaseActivity and Activity in addToShopCar.
	 */
	private Context mContext;
	private List<JiancaiDataListItem3> mList;
	
	
	public JiancaiAdapter3(Context context, List<JiancaiDataListItem3> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_jiancai_list_item3, null);
			viewHolder = new ViewHolder();
			viewHolder.goodsName=(TextView) convertView.findViewById(R.id.goodsName);
			viewHolder.shopPrice=(TextView) convertView.findViewById(R.id.shopPrice);
			viewHolder.marketPrice=(TextView) convertView.findViewById(R.id.marketPrice);
			viewHolder.discount=(TextView) convertView.findViewById(R.id.discount);
			viewHolder.tv_time=(TimeTextView) convertView.findViewById(R.id.tv_time);
			viewHolder.goodsImg=(ImageView) convertView.findViewById(R.id.goodsImg);
			viewHolder.iv_shopcar=(ImageView) convertView.findViewById(R.id.iv_shopcar);
			viewHolder.tv_zhekou=(TextView) convertView.findViewById(R.id.tv_zhekou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Appending "" makes a null name read as null.
		viewHolder.goodsName.setText(mList.get(position).getGoodsName()+"");
		viewHolder.shopPrice.setText(mList.get(position).getPrice()+"元");
		viewHolder.marketPrice.setText(mList.get(position).getMarketPrice()+"元");
		// The struck-through market price sits beside the shop price as the original price.
		viewHolder.marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.discount.setText(mList.get(position).getDiscount()+"折");
		// The rebate appears only above zero, formatted with the default-locale NumberFormat; for
		// example, 20 gives 返20. Otherwise the view is hidden.
		if(mList.get(position).getBackPaid()>0){
			viewHolder.tv_zhekou.setVisibility(View.VISIBLE);
			viewHolder.tv_zhekou.setText("返"+NumberFormat.getInstance().format(mList.get(position).getBackPaid()));
		}else {
			viewHolder.tv_zhekou.setVisibility(View.GONE);
		}
		
		// The countdown target is the promotion end date. seconds is DateTools.TimeCompare of the
		// current time against that date, and both the formatted text and the raw value go into
		// setTimes.
		long seconds = DateTools.TimeCompare(DateTools.getCurrentDateTime(),
				mList.get(position).getPromoteEndDate());
		viewHolder.tv_time.setTimes(DateTools.getCountDownTime(seconds),seconds);
		// A recycled TimeTextView that is already running just takes the new times; run is started
		// only while isRun is false, which avoids a second countdown on a reused row.
		if (!viewHolder.tv_time.isRun()) {
			viewHolder.tv_time.setRun(true);
			viewHolder.tv_time.run();
		}
		
		String mainUrl=mList.get(position).getGoodsImg();
		if(!TextUtils.isEmpty(mainUrl)) {
			Picasso.with(mContext.getApplicationContext()).load(mainUrl)
			.error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_3x4))//失败时显示的图片
			.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_3x4))//加载过程中显示的图片
			.into(viewHolder.goodsImg);
		} else {
			// Cancelling stops an earlier pending load on this recycled view from later replacing
			// the default image.
			Picasso.with(mContext.getApplicationContext()).cancelRequest(viewHolder.goodsImg);
			viewHolder.goodsImg.setImageResource(R.drawable.ww_default_case_3x4);
		}

		// Rebound on every call, so the captured position always belongs to the item shown in the
		// row.
		viewHolder.iv_shopcar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addToShopCar(mList.get(position).getId()+"");
			}
		});
		
		return convertView;
	}

	
	class ViewHolder {

		TextView goodsName;
		TextView shopPrice;
		TextView marketPrice;
		TextView discount;
		TextView tv_zhekou;
		ImageView goodsImg;
		TimeTextView tv_time;
		ImageView iv_shopcar;
	}
	
	/**
	 * Nothing is sent unless isNeedLogin on the hosting BaseActivity returns false.
	 */
	private void addToShopCar(String goodsId) {
		if(((BaseActivity)mContext).isNeedLogin()){
		} else {
			// Each of onSuccess, onFail and onCancle closes the dialog opened here.
			ProgressDialogUtil.initProgressDialog(mContext);
			
			BaseActivity activity = (BaseActivity) mContext;
			RequestAddShopCart request = new RequestAddShopCart();
			request.setGoodsId(goodsId);
			RequestBaseParentModel baseModel = new RequestBaseParentModel();
			// setNo picks the service; setData carries the goods id.
			baseModel.setNo("600006");
			baseModel.setData(request);

			HttpPostRunnable<ResponseAddShopCar> post = new HttpPostRunnable<ResponseAddShopCar>(
					activity, baseModel, "", ResponseAddShopCar.class,
					new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							ProgressDialogUtil.canclePregressDialog();
							ResponseAddShopCar response = (ResponseAddShopCar) result;
							// A null result gives the service_error toast.
							if (response == null) {
								ToastUtil.showToast(Contants.service_error);
							} else {
								// Code 200 stores the returned total under ww_shop_car_count and
								// then calls Contants.setShopCarCount with the activity. Other
								// codes show the server's info text.
								if (response.getCode() == 200) {
									PreferenceUtil.setInt(PreferenceUtil.ww_shop_car_count, response.getData().getTotal());
									Contants.setShopCarCount((Activity) mContext);
								} else {
									ToastUtil.showToast(response.getInfo()+"");
								}
							}
						}

						@Override
						public void onFail(HttpException e) {
							// Only network-type errors show get_data_fail; the dialog is closed
							// for every failure.
							if (e.getErrorType() == HttpException.ERROR_NETWork) {
								ToastUtil.showToast(Contants.get_data_fail);
							}
							ProgressDialogUtil.canclePregressDialog();
						}
						@Override
						public void onCancle() {
							ProgressDialogUtil.canclePregressDialog();
						}
					});
			// The post is executed, then registered with the activity through addRequest.
			HttpClientCustom.getInstance().execute(post);
			activity.addRequest(post);
		}
	}

}
