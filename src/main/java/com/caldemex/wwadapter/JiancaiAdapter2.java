/*
 * Shows JiancaiDataListItem2 goods in rows of ww_jiancai_list_item2 and lets the user add an item
 * to the shopping cart from its row. getView fills in name, prices, discount, sales, rebate and
 * promotion badge through a cached ViewHolder, and loads the goods image with Picasso. A click on
 * the cart icon calls addToShopCar. That method posts an add-to-cart request through
 * HttpClientCustom and shows a progress dialog until a callback arrives. On success it stores the
 * new cart total in preferences and refreshes the cart count. mContext has to be a BaseActivity,
 * since addToShopCar casts it.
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
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwrequest.model.RequestAddShopCart;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem2;
import com.caldemex.wwresponse.model.ResponseAddShopCar;

import java.text.NumberFormat;
import java.util.List;

/**
 *鉴材商品列表
 */
public class JiancaiAdapter2 extends BaseAdapter {
	
	/**
	 * Used for inflation, Picasso and dialogs, and cast to BaseActivity and Activity in
	 * addToShopCar, so the adapter must be created with such an activity.
	 */
	private Context mContext;
	private List<JiancaiDataListItem2> mList;
	
	
	public JiancaiAdapter2(Context context, List<JiancaiDataListItem2> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_jiancai_list_item2, null);
			viewHolder = new ViewHolder();
			viewHolder.goodsName=(TextView) convertView.findViewById(R.id.goodsName);
			viewHolder.shopPrice=(TextView) convertView.findViewById(R.id.shopPrice);
			viewHolder.marketPrice=(TextView) convertView.findViewById(R.id.marketPrice);
			viewHolder.discount=(TextView) convertView.findViewById(R.id.discount);
			viewHolder.sell=(TextView) convertView.findViewById(R.id.sell);
			viewHolder.goodsImg=(ImageView) convertView.findViewById(R.id.goodsImg);
			viewHolder.iv_shopcar=(ImageView) convertView.findViewById(R.id.iv_shopcar);
			viewHolder.promoteDetail=(TextView) convertView.findViewById(R.id.promoteDetail);
			viewHolder.tv_zhekou=(TextView) convertView.findViewById(R.id.tv_zhekou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Appending "" makes a null name show as the text null, not an empty row.
		viewHolder.goodsName.setText(mList.get(position).getGoodsName()+"");
		viewHolder.shopPrice.setText(mList.get(position).getPrice()+"元");
		viewHolder.marketPrice.setText(mList.get(position).getMarketPrice()+"元");
		// The market price is drawn struck through beside the shop price; the flag is set again on
		// every bind.
		viewHolder.marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.discount.setText(mList.get(position).getDiscount()+"折");
		viewHolder.sell.setText(mList.get(position).getSell()+"");
		// The rebate is shown only when it is above zero, as 返 plus the default-locale
		// NumberFormat output. For example, 1234.5 shows as 返1,234.5 in an English locale; zero or
		// less hides the view.
		if(mList.get(position).getBackPaid()>0){
			viewHolder.tv_zhekou.setVisibility(View.VISIBLE);
			viewHolder.tv_zhekou.setText("返"+NumberFormat.getInstance().format(mList.get(position).getBackPaid()));
		}else {
			viewHolder.tv_zhekou.setVisibility(View.GONE);
		}
		// Types 2 to 6 each get a fixed label and background drawable. Any other value clears the
		// text and background, so a recycled row does not keep an earlier item's badge.
		switch (mList.get(position).getPromoteType()) {
		case 2:
			viewHolder.promoteDetail.setText("满赠");
			viewHolder.promoteDetail.setBackgroundResource(R.drawable.ww_manzeng);
			break;
		case 3:
			viewHolder.promoteDetail.setText("满减");
			viewHolder.promoteDetail.setBackgroundResource(R.drawable.ww_manjian);
			break;
		case 4:
			viewHolder.promoteDetail.setText("满折");
			viewHolder.promoteDetail.setBackgroundResource(R.drawable.ww_manzhe);
			break;
		case 5:
			viewHolder.promoteDetail.setText("满送");
			viewHolder.promoteDetail.setBackgroundResource(R.drawable.ww_mansong);
			break;
		case 6:
			viewHolder.promoteDetail.setText("爆款");
			viewHolder.promoteDetail.setBackgroundResource(R.drawable.ww_baokuan);
			break;
		default:
			viewHolder.promoteDetail.setText("");
			viewHolder.promoteDetail.setBackgroundDrawable(null);
			break;
		}
		
		String mainUrl=mList.get(position).getGoodsImg();
		if(!TextUtils.isEmpty(mainUrl)) {
			Picasso.with(mContext.getApplicationContext()).load(mainUrl)
			.error(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_3x4))//失败时显示的图片
			.placeholder(MeiwoApplication.getInstance().getResources().getDrawable(R.drawable.ww_default_case_3x4))//加载过程中显示的图片
			.into(viewHolder.goodsImg);
		} else {
			// Cancelling first keeps a still-pending load for a previous item on this recycled
			// view from overwriting the default image.
			Picasso.with(mContext.getApplicationContext()).cancelRequest(viewHolder.goodsImg);
			viewHolder.goodsImg.setImageResource(R.drawable.ww_default_case_3x4);
		}

		// A new listener is set on every bind, so the captured position matches the item currently
		// in a recycled row.
		viewHolder.iv_shopcar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item id is turned into a String with "", which is the form
				// RequestAddShopCart.setGoodsId takes.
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
		TextView sell;
		TextView tv_zhekou;
		TextView promoteDetail;
		ImageView goodsImg;
		ImageView iv_shopcar;
	}
	 
	/**
	 * The request is built and sent only when isNeedLogin on the hosting BaseActivity returns
	 * false.
	 */
	private void addToShopCar(String goodsId) {
		if(((BaseActivity)mContext).isNeedLogin()){
		} else {
			// The dialog shown here is dismissed in each of the three callbacks: onSuccess, onFail
			// and onCancle.
			ProgressDialogUtil.initProgressDialog(mContext);
			
			BaseActivity activity = (BaseActivity) mContext;
			RequestAddShopCart request = new RequestAddShopCart();
			request.setGoodsId(goodsId);
			RequestBaseParentModel baseModel = new RequestBaseParentModel();
			// setNo selects the service to call, and setData carries the goods id as its payload.
			baseModel.setNo("600006");
			baseModel.setData(request);

			// The response is parsed into ResponseAddShopCar; the callback receives it as Object
			// and casts it back.
			HttpPostRunnable<ResponseAddShopCar> post = new HttpPostRunnable<ResponseAddShopCar>(
					activity, baseModel, "", ResponseAddShopCar.class,
					new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							ProgressDialogUtil.canclePregressDialog();
							ResponseAddShopCar response = (ResponseAddShopCar) result;
							// A null result is reported with the Contants.service_error toast.
							if (response == null) {
								ToastUtil.showToast(Contants.service_error);
							} else {
								// Code 200 saves getData().getTotal() under ww_shop_car_count
								// before Contants.setShopCarCount is called with the activity. Any
								// other code shows the server's info text instead.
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
							// Only network-type errors produce a toast; other failures just close
							// the dialog.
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
			// The post is started first and then handed to the activity through addRequest.
			HttpClientCustom.getInstance().execute(post);
			activity.addRequest(post);
		}
	}

}
