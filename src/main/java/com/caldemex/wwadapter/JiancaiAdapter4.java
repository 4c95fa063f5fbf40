/*
 * Binds a list of JiancaiDataListItem4 entries to list rows and sends an add-to-cart request when
 * a row's cart icon is tapped. Each row shows the name, sale price, struck-through market price,
 * discount, sales count, a rebate label, a promotion tag and a picture. getView inflates a row
 * once, keeps its views in a ViewHolder stored as the view's tag, and rebinds every field on each
 * call so a recycled row shows nothing from its previous item. The cart click calls addToShopCar,
 * which casts the adapter's Context to BaseActivity, posts the request through HttpClientCustom
 * and registers it with that activity.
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
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem4;
import com.caldemex.wwresponse.model.ResponseAddShopCar;

import java.text.NumberFormat;
import java.util.List;

public class JiancaiAdapter4 extends BaseAdapter {
	/**
	 * The caller's list is kept as given, and getCount and getItem read it on every call.
	 */
	private List<JiancaiDataListItem4> mList;
	/**
	 * Used for inflating, image loading and, in addToShopCar, cast to BaseActivity and Activity,
	 * so it must be an activity of that type.
	 */
	private Context mContext;

	public JiancaiAdapter4(Context mContext, List<JiancaiDataListItem4> mList) {
		this.mContext = mContext;
		this.mList = mList;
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
		// The row position doubles as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A view is inflated and its children looked up only when the list has no recycled row to
		// hand back.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ww_jiancai_list_item4, null);

			holder = new ViewHolder();
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goodsName);
			holder.shopPrice = (TextView) convertView
					.findViewById(R.id.shopPrice);
			holder.marketPrice = (TextView) convertView
					.findViewById(R.id.marketPrice);
			holder.discount = (TextView) convertView
					.findViewById(R.id.discount);
			holder.sell = (TextView) convertView.findViewById(R.id.sell);
			holder.goodsImg = (ImageView) convertView
					.findViewById(R.id.goodsImg);
			holder.iv_shopcar = (ImageView) convertView
					.findViewById(R.id.iv_shopcar);
			holder.tv_zhekou = (TextView) convertView
					.findViewById(R.id.tv_zhekou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.goodsName.setText(mList.get(position).getGoodsName() + "");
		// Prices get the 元 suffix and the discount gets the 折 suffix by plain string
		// concatenation.
		holder.shopPrice.setText(mList.get(position).getPrice() + "元");
		holder.marketPrice.setText(mList.get(position).getMarketPrice() + "元");
		// OR-ing the strike-through bit into the current flags keeps whatever flags the paint
		// already has.
		holder.marketPrice.getPaint().setFlags(
				holder.marketPrice.getPaint().getFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
		holder.discount.setText(mList.get(position).getDiscount() + "折");
		holder.sell.setText(mList.get(position).getBuy() + "");
		holder.promoteDetail = (TextView) convertView
				.findViewById(R.id.promoteDetail);
		// The rebate label appears only for a positive backPaid and uses GONE otherwise so it
		// takes no space. NumberFormat uses the default locale, so 12.5 shows as 返12.5, and 1000
		// may show as 返1,000 where commas group digits.
		if (mList.get(position).getBackPaid() > 0) {
			holder.tv_zhekou.setVisibility(View.VISIBLE);
			holder.tv_zhekou.setText("返"
					+ NumberFormat.getInstance().format(
							mList.get(position).getBackPaid()));
		} else {
			holder.tv_zhekou.setVisibility(View.GONE);
		}

		// Types 2 to 6 each get a fixed label and background. Any other value, including 1, clears
		// both so a recycled row does not keep an earlier tag.
		switch (mList.get(position).getPromoteType()) {
		case 2:
			holder.promoteDetail.setText("满赠");
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manzeng);
			break;
		case 3:
			holder.promoteDetail.setText("满减");
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manjian);
			break;
		case 4:
			holder.promoteDetail.setText("满折");
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_manzhe);
			break;
		case 5:
			holder.promoteDetail.setText("满送");
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_mansong);
			break;
		case 6:
			holder.promoteDetail.setText("爆款");
			holder.promoteDetail.setBackgroundResource(R.drawable.ww_baokuan);
			break;
		default:
			holder.promoteDetail.setText("");
			holder.promoteDetail.setBackgroundDrawable(null);
		}
		// The same default drawable is used as the loading placeholder, the error image and the
		// image shown when there is no URL.
		String mainUrl = mList.get(position).getGoodsImg();
		if (!TextUtils.isEmpty(mainUrl)) {
			Picasso.with(mContext.getApplicationContext()).load(mainUrl)
					.error(MeiwoApplication.getInstance().getResources()
							.getDrawable(R.drawable.ww_default_case_3x4))
					.placeholder(
							MeiwoApplication.getInstance().getResources()
									.getDrawable(R.drawable.ww_default_case_3x4))
					.into(holder.goodsImg);
		} else {
			// With no URL, any pending Picasso load into this recycled ImageView is cancelled
			// first, so an image requested for an earlier row cannot replace the default later.
			Picasso.with(mContext.getApplicationContext()).cancelRequest(
					holder.goodsImg);
			holder.goodsImg.setImageResource(R.drawable.ww_default_case_3x4);
		}

		// The listener is replaced on every bind, so a recycled row always adds the goods at the
		// position bound last.
		holder.iv_shopcar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addToShopCar(mList.get(position).getId() + "");
			}
		});
		return convertView;
	}

	/************************************************************************
	 * 加入购物车
	 *****************************************************************************/
	private void addToShopCar(String gid) {
		// When isNeedLogin reports true, the method returns before showing a dialog or sending
		// anything.
		if (((BaseActivity) mContext).isNeedLogin()) {
			return;
		}
		// The progress dialog is shown before the request, and onSuccess, onFail and onCancle each
		// close it.
		ProgressDialogUtil.initProgressDialog(mContext);
		BaseActivity baseActivity = (BaseActivity) mContext;
		RequestAddShopCart model = new RequestAddShopCart();
		model.setGoodsId(gid);
		RequestBaseParentModel requestBaseParentModel = new RequestBaseParentModel();
		// The wrapper carries the fixed no value "600006" and the goods-id model as its data.
		requestBaseParentModel.setNo("600006");
		requestBaseParentModel.setData(model);
		HttpPostRunnable<ResponseAddShopCar> request = new HttpPostRunnable<ResponseAddShopCar>(
				baseActivity, requestBaseParentModel, "",
				ResponseAddShopCar.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						ResponseAddShopCar data = (ResponseAddShopCar) result;
						// A null result shows the generic service error. A code other than 200
						// shows the server's info text, and in both cases the stored cart count is
						// left unchanged.
						if (data == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}
						if (data.getCode() != 200) {
							ToastUtil.showToast(data.getInfo() + "");
							return;
						}
						// On code 200, the returned total is saved under ww_shop_car_count, and
						// then Contants.setShopCarCount is called with the activity.
						PreferenceUtil.setInt(
								PreferenceUtil.ww_shop_car_count, data
										.getData().getTotal());
						Contants.setShopCarCount((Activity) mContext);
					}

					@Override
					public void onFail(HttpException e) {
						// Only network-type errors show a toast. Other failures just close the
						// dialog.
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

	class ViewHolder {
		TextView goodsName, shopPrice, marketPrice;
		TextView discount;
		ImageView goodsImg;
		TextView promoteDetail;
		ImageView iv_shopcar;
		TextView tv_zhekou;
		TextView sell;
	}
}
