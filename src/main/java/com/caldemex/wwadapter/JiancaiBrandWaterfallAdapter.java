/*
 * Fills a waterfall grid with brand goods cards. Each card shows an image sized to the item's
 * height, the name, the price and a promotion badge; for type 1 the badge counts down to the
 * promotion's end date. Items come from BaseWaterfallAdapter.getItem, and both getView overloads
 * end in the four-argument one. That overload inflates a card only when none is recycled, keeps
 * its views in ItemViewHolder and rebinds each field. Tapping the cart icon calls addToShopCar,
 * which needs the context to be a BaseActivity. Tapping anywhere else on the card opens
 * CommonWebAct on a goods page address built from the device id, user id, city id and goods id.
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
import com.caldemex.wwresponse.innermodel.JiancaiBrandTerminalGoodsItem;
import com.caldemex.wwresponse.model.ResponseAddShopCar;

public class JiancaiBrandWaterfallAdapter extends BaseWaterfallAdapter {

	/**
	 * The same context inflates cards, loads resources, starts CommonWebAct and is cast to
	 * BaseActivity and Activity for the cart request.
	 */
	private final Context mContext;

	public JiancaiBrandWaterfallAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three-argument form always passes isNewType as false.
		return getView(position, convertView, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			boolean isNewType) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			// Passing parent with false gives the card layout params of the parent's type without
			// attaching it, since the grid adds the returned view itself.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_jiancai_brand_item, parent, false);
			holder = new ItemViewHolder();
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.goodsImg = (WaterfallImageView) convertView
					.findViewById(R.id.goodsImg);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goodsName);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.marketPrice = (TextView) convertView
					.findViewById(R.id.marketPrice);
			holder.promoteDetail = (TimeTextView1) convertView
					.findViewById(R.id.promoteDetail);
			holder.linear_contain = (LinearLayout) convertView
					.findViewById(R.id.linear_contain);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		final JiancaiBrandTerminalGoodsItem product = (JiancaiBrandTerminalGoodsItem) getItem(position);
		holder.goodsName.setText(product.getGoodsName() + "");
		holder.price.setText(product.getPrice() + "元");
		String url = product.getGoodsImg();
		// The height is written into the layout params before any image is requested, so the cell
		// has the item's height before the picture arrives.
		holder.goodsImg.getLayoutParams().height = product.imageHeight;
		if (!TextUtils.isEmpty(url)) {
			// The item's own width and height are passed along with the URL. No load is started
			// when the URL is empty.
			holder.goodsImg.setImageUrlNeedResize(url,
					product.getImageWidth(), product.getImageHeight());
		}
		int padding = DisplayUtil.dip2px(
				MeiwoApplication.getInstance(), 4);
		holder.promoteDetail.setPadding(padding, padding, padding, padding);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the clock gets
		// bounds of its minimum width and height first.
		Drawable timeLefttag = mContext.getResources().getDrawable(
				R.drawable.ww_wclock);
		timeLefttag.setBounds(0, 0, timeLefttag.getMinimumWidth(),
				timeLefttag.getMinimumHeight());
		// Only type 1 runs the countdown. Every other branch calls setRun(false) and removes the
		// clock, so a recycled badge stops ticking and does not keep the icon.
		switch (product.getPromoteType()) {
		case 1:
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_xianshi);
			holder.promoteDetail.setCompoundDrawables(timeLefttag, null,
					null, null);
			// The seconds left come from DateTools.TimeCompare of the current time and
			// promoteEndDate. That number and its formatted countdown text are handed to setTimes
			// together.
			long seconds = DateTools.TimeCompare(
					DateTools.getCurrentDateTime(),
					product.getPromoteEndDate());
			holder.promoteDetail.setTimes(
					DateTools.getCountDownTime(seconds), seconds);

			// run is started only when the badge is not already running. A recycled badge that is
			// still running just takes the new times.
			if (!holder.promoteDetail.isRun()) {
				holder.promoteDetail.setRun(true);
				holder.promoteDetail.run();
			}
			break;

		case 2:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manzeng);
			holder.promoteDetail.setCompoundDrawables(null, null, null,
					null);
			holder.promoteDetail.setText("满赠");
			break;
		case 3:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manjian);
			holder.promoteDetail.setCompoundDrawables(null, null, null,
					null);
			holder.promoteDetail.setText("满减");
			break;
		case 4:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manzhe);
			holder.promoteDetail.setCompoundDrawables(null, null, null,
					null);
			holder.promoteDetail.setText("满折");
			break;
		case 5:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_mansong);
			holder.promoteDetail.setCompoundDrawables(null, null, null,
					null);
			holder.promoteDetail.setText("满送");
			break;
		case 6:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_baokuan);
			holder.promoteDetail.setCompoundDrawables(null, null, null,
					null);
			holder.promoteDetail.setText("爆款");
			break;
		default:
			holder.promoteDetail.setRun(false);
			holder.promoteDetail.setBackgroundDrawable(null);
			holder.promoteDetail.setCompoundDrawables(null, null, null,
					null);
			holder.promoteDetail.setText("");
		}
		/*----------处理点击事件加入到购物车---------*/
		holder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addToShopCar(product.getId() + "");
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// uid stays 0 when there is no login data, so the page address is still built for
				// a guest.
				int uid = 0;
				if(Contants.getLoginData() != null){
					uid = Contants.getLoginData().getUserId();
				}
				// The path segments are, in order, the device UUID, the user id, the current city
				// id and the goods id, each ending with a slash.
				String url = "http://app.mall.example/h5/goods/"+
						DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+
						"/"+uid+"/"+Contants.getCityModel().getId()+"/"+product.getId()+"/";
				Intent it1 = new Intent(mContext,CommonWebAct.class);
				// The page model gets the address, the value 1 and a share model holding "13" and
				// the goods id.
				it1.putExtra("data", new CommonWebModel(url, 1,new CommonShareModel("13",product.getId()+"")));
				mContext.startActivity(it1);
			}
		});
		return convertView;
	}

	/************************************************************************
	 * 加入购物车
	 *****************************************************************************/
	private void addToShopCar(String gid) {
		// When isNeedLogin reports true, nothing is sent and no dialog appears.
		if (((BaseActivity) mContext).isNeedLogin()) {
			return;
		}
		// The dialog opened here is closed in each of the three callbacks.
		ProgressDialogUtil.initProgressDialog(mContext);
		BaseActivity baseActivity = (BaseActivity) mContext;
		RequestAddShopCart model = new RequestAddShopCart();
		model.setGoodsId(gid);
		RequestBaseParentModel requestBaseParentModel = new RequestBaseParentModel();
		requestBaseParentModel.setNo("600006");
		requestBaseParentModel.setData(model);
		HttpPostRunnable<ResponseAddShopCar> request = new HttpPostRunnable<ResponseAddShopCar>(
				baseActivity, requestBaseParentModel, "",
				ResponseAddShopCar.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						ResponseAddShopCar data = (ResponseAddShopCar) result;
						if (data == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}
						// A code other than 200 shows the server's info text and leaves the stored
						// cart count as it was.
						if (data.getCode() != 200) {
							ToastUtil.showToast(data.getInfo() + "");
							return;
						}
						// On success the server's info text is shown too, and then the returned
						// total is saved before Contants.setShopCarCount is called with the
						// activity.
						ToastUtil.showToast(data.getInfo() + "");
						PreferenceUtil.setInt(
								PreferenceUtil.ww_shop_car_count, data
										.getData().getTotal());
						Contants.setShopCarCount((Activity) mContext);
					}

					@Override
					public void onFail(HttpException e) {
						// Only network-type errors produce a toast. Any other failure just closes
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

		HttpClientCustom.getInstance().execute(request);
		baseActivity.addRequest(request); // 要跟着activity的生命走的请求 需要调用此方法
	}

	/**
	 * A static holder keeps no reference to the adapter. One holder is created per inflated card
	 * and is reused through the view's tag.
	 */
	static final class ItemViewHolder {
		WaterfallImageView goodsImg;
		ImageView imageView1;
		TextView goodsName;
		TextView price;
		TextView marketPrice;
		TimeTextView1 promoteDetail;
		LinearLayout linear_contain;
	}
}
