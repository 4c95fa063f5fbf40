/*
 * Binds brand-sale goods items into the cells of a waterfall list and wires two click actions on
 * each cell. getView inflates or recycles a cell through ItemViewHolder, then fills in the name,
 * price, sized image, rebate badge and a promotion label chosen by promote type. For type 1 that
 * label runs a countdown to the promotion end. Tapping the cart icon posts an add-to-cart request
 * through addToShopCar, which needs the Context to be a BaseActivity. Tapping anywhere else on the
 * cell opens the goods page in CommonWebAct.
 */
package com.caldemex.wwadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraria.BaseWaterfallAdapter;
import com.solraria.WaterfallImageView;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.wwview.TimeTextView1;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DateTools;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.PreferenceUtil;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestAddShopCart;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.BrandSaleTerminalGoodsItem;
import com.caldemex.wwresponse.model.ResponseAddShopCar;

import java.text.NumberFormat;

public class BrandSaleWaterfallAdapter extends BaseWaterfallAdapter{

	/**
	 * This Context is used for inflation, resources and starting activities, and is cast to the
	 * BaseActivity that owns cart requests.
	 */
	private Context mContext ;
	
	public BrandSaleWaterfallAdapter(Context context) {
		super(context);
		this.mContext = context ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three-argument form delegates with isDoubled set to false, so both entry points bind
		// a cell the same way.
		return getView(position,convertView,parent,false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isDoubled) {
		final ItemViewHolder  holder ;
		// A new cell is inflated and its child views are looked up once; a recycled cell reuses
		// the holder stored in its tag.
		if (convertView ==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_brand_sale_item, parent,false);
			holder = new ItemViewHolder();
			holder.imageView1 = (ImageView)convertView.findViewById(R.id.imageView1);
			holder.goodsImg = (WaterfallImageView) convertView.findViewById(R.id.goodsImg);
			holder.goodsName = (TextView) convertView.findViewById(R.id.goodsName);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.promoteDetail = (TimeTextView1) convertView.findViewById(R.id.promoteDetail);
			holder.linear_contain = (LinearLayout) convertView.findViewById(R.id.linear_contain);
			holder.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
			convertView.setTag(holder);
		}else {
			holder = (ItemViewHolder)convertView.getTag();
		}
		final BrandSaleTerminalGoodsItem produc = (BrandSaleTerminalGoodsItem) getItem(position);
		holder.goodsName.setText(produc.getGoodsName()+"");
		holder.price.setText(produc.getPrice()+"元");
		String url = produc.getGoodsImg();
		// The image height comes from the item before any picture loads, so the cell keeps its
		// place in the waterfall while loading.
		holder.goodsImg.getLayoutParams().height = produc.imageHeight;
		// The resize uses the item's own width and height. With no URL the drawable is cleared, so
		// a recycled cell does not keep the previous item's picture.
		if (!TextUtils.isEmpty(url)) {
			 holder.goodsImg.setImageUrlNeedResize(url,produc.getImageWidth(),produc.getImageHeight());
		}else {
			holder.goodsImg.setImageDrawable(null);
		}
		// Converts 4 dp to pixels for the label padding.
		int padding = DisplayUtil.dip2px(MeiwoApplication.getInstance(), 4);
		holder.promoteDetail.setPadding(padding, padding, padding, padding);
		Drawable	timeLefttag = mContext.getResources().getDrawable(R.drawable.ww_wclock);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// its minimum size here.
		timeLefttag.setBounds(0, 0, timeLefttag.getMinimumWidth(), timeLefttag.getMinimumHeight());
		// The rebate badge appears only for a positive amount and uses the default locale number
		// format. For example, 1500.0 shows as "1,500" in an English locale. A zero or negative
		// amount hides the badge.
		if (produc.getBackPaid() > 0 ) {
			holder.tv_zhekou.setVisibility(View.VISIBLE);
			holder.tv_zhekou.setText("返"+ NumberFormat.getInstance().format(produc.getBackPaid()));
		}else {
			holder.tv_zhekou.setVisibility(View.GONE);
		}
		// Type 1 is the only case with a clock icon and a running countdown. Types 2 to 6 each
		// pick a background and show the promotion text, and any other value clears the label.
		switch (produc.getPromoteType()) {
		case 1:
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_xianshi);
			holder.promoteDetail.setCompoundDrawables(timeLefttag, null, null, null);
			// Computes the seconds left between the current time and the promotion end; the label
			// receives both the raw count and its formatted form.
			long seconds = DateTools.TimeCompare(DateTools.getCurrentDateTime(), produc.getPromoteEndDate());
			holder.promoteDetail.setTimes(DateTools.getCountDownTime(seconds), seconds);
			// The countdown starts only if it is not already running, so rebinding a recycled cell
			// never starts it twice.
			if (!holder.promoteDetail.isRun()) {
				holder.promoteDetail.setRun(true);
				holder.promoteDetail.run();
			}
			break;
		case 2:
			// The countdown is stopped because this cell may have shown a type 1 item before it
			// was recycled.
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manzeng);
			holder.promoteDetail.setCompoundDrawables(null, null, null, null);
			holder.promoteDetail.setText(produc.getPromoteDetail()+"");
			break;
		case 3:
			holder.promoteDetail.setRun(false); 
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manjian);
			holder.promoteDetail.setCompoundDrawables(null, null, null, null);
			holder.promoteDetail.setText(produc.getPromoteDetail()+"");
			break;
		case 4:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manzhe);
			holder.promoteDetail.setCompoundDrawables(null, null, null, null);
			holder.promoteDetail.setText(produc.getPromoteDetail()+"");
			break;
		case 5:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_mansong);
			holder.promoteDetail.setCompoundDrawables(null, null, null, null);
			holder.promoteDetail.setText(produc.getPromoteDetail()+"");
			break;
		case 6:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_baokuan);
			holder.promoteDetail.setCompoundDrawables(null, null, null, null);
			holder.promoteDetail.setText(produc.getPromoteDetail()+"");
			break;
		default:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundDrawable(null);
			holder.promoteDetail.setCompoundDrawables(null, null, null, null);
			holder.promoteDetail.setText("");
			break;
		}

		// Listeners are set on every bind so they capture the current item rather than one left
		// over from a recycled cell.
		holder.imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addToShopCar(produc.getId()+"");
				
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// uid stays 0 when there is no login data, so the page path is still built for
				// guests.
				int uid =0;
				if (Contants.getLoginData() != null) {
					uid = Contants.getLoginData().getUserId();
				}

				// The page path joins the device id, user id, current city id and goods id, each
				// followed by a slash.
				String accessUrlConstant = "http://app.example/h5/goods/"
						+ DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid + "/"
						+ Contants.getCityModel().getId() + "/" + produc.getId() + "/";
				Intent	 intent = new Intent(mContext,CommonWebAct.class);
				// The path is passed with mode 1 and a share model that carries the goods id.
				intent.putExtra("data", new CommonWebModel(accessUrlConstant,1,new CommonShareModel("13", produc.getId()+"")));
				mContext.startActivity(intent);
				
			}
		});
		return convertView;
	}
	/**
	 * The holder is kept in the cell's tag so child views are found only once per inflated cell.
	 */
	static final class ItemViewHolder{
		WaterfallImageView goodsImg;
		TextView goodsName;
		ImageView imageView1;
		TextView price;
		TimeTextView1 promoteDetail;
		LinearLayout linear_contain;
		TextView tv_zhekou;
	}
	
	/**
	 * Posts an add-to-cart request for one goods id and reports the outcome with toasts.
	 */
	private void addToShopCar(String goodsId) {
		// Returns without sending a request when the activity reports that login is needed.
		if (((BaseActivity)mContext).isNeedLogin()) {
			return ;
		}
		// The progress dialog opened here is dismissed in each of the three callbacks.
		ProgressDialogUtil.initProgressDialog(mContext);
		BaseActivity	activity = (BaseActivity) mContext;
		RequestAddShopCart request = new RequestAddShopCart();
		request.setGoodsId(goodsId);
		RequestBaseParentModel baseModel=new RequestBaseParentModel();
		// The envelope carries a fixed request number, with the goods id as its data.
		baseModel.setNo("600006");
		baseModel.setData(request);
		HttpPostRunnable<ResponseAddShopCar>  post = new HttpPostRunnable<ResponseAddShopCar>(activity, baseModel, "", ResponseAddShopCar.class, new HttpRequestResultCallback() {
			@Override
			public void onSuccess(Object modelData) {
				ProgressDialogUtil.canclePregressDialog();
				ResponseAddShopCar response = (ResponseAddShopCar) modelData;
				// A null response shows a generic service error, and any code other than 200 shows
				// the server's message.
				if (response ==null) {
					ToastUtil.showToast(Contants.service_error);
				}else if (response.getCode()!=200) {
					ToastUtil.showToast(response.getInfo()+"");
				}else {
					ToastUtil.showToast(response.getInfo()+"");
					// On success the server's cart total is stored in preferences, and then
					// setShopCarCount is called with the activity.
					PreferenceUtil.setInt(PreferenceUtil.ww_shop_car_count,response.getData().getTotal());
					Contants.setShopCarCount((Activity)mContext);
					
				}
			}
			
			@Override
			public void onFail(HttpException error) {
				// Only network errors raise a toast, but the dialog is closed for every failure
				// type.
				if (error.getErrorType()==HttpException.ERROR_NETWork) {
					ToastUtil.showToast(Contants.get_data_fail);
				}
				ProgressDialogUtil.canclePregressDialog();
			}
			
			@Override
			public void onCancle() {
				ProgressDialogUtil.canclePregressDialog();
			}
		});
		 // After the request starts, it is also registered with the activity through addRequest.
		 HttpClientCustom.getInstance().execute(post);
		 activity.addRequest(post);
		
	}

}
