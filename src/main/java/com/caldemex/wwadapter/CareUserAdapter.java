/*
 * Lists users who followed the current user, showing avatar, name, follow time and a button that
 * reflects whether that user is followed back. Both follow buttons call toCare, which posts the
 * same toggle request. On a 200 code it flips the item's isCollect flag and redraws the list, so
 * the visible button swaps. The Context must be a BaseActivity.
 */
package com.caldemex.wwadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwmodel.CareUserModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestLinganAttation;
import com.caldemex.wwresponse.model.ResponseCollect;

import java.util.List;

public class CareUserAdapter extends BaseAdapter{
	/**
	 * Rows are held by reference. getCount calls size directly, so this list must not be null.
	 */
	private List<CareUserModel> careUerList ;
	private Context mContext;
	public CareUserAdapter(Context context,List<CareUserModel> list) {
		this.mContext = context;
		this.careUerList = list;
	}
	@Override
	public int getCount() {
		return careUerList.size();
	}
	@Override
	public CareUserModel getItem(int position) {
		return careUerList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView ==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_care_person_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView)convertView.findViewById(R.id.img);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_care = (TextView)convertView.findViewById(R.id.tv_care);
			holder.tv_also_care = (TextView)convertView.findViewById(R.id.tv_also_care);
			holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		final CareUserModel model = getItem(position);
		int defaultImg ;
		// A sex value of 2 picks the women's default avatar; every other value picks the men's.
		if (model.getUserSex()==2) {
			defaultImg = R.drawable.ww_default_women;
		}else {
			defaultImg = R.drawable.ww_default_man;
		}
		// With an avatar URL, Picasso loads it and shows the default while loading and on error.
		// Without a URL the default is set directly, so a recycled cell drops the old avatar.
		if (!TextUtils.isEmpty(model.getUserAvatar())) {
			Picasso.with(mContext.getApplicationContext()).load(model.getUserAvatar()).placeholder(defaultImg).error(defaultImg).into(holder.img);;
		}else {
			holder.img.setImageResource(defaultImg);
		}
		holder.tv_name.setText(model.getUserName());
		holder.tv_time.setText(model.getCreateTime()+"加了关注");
		// An isCollect of 0 shows the follow button; any other value shows the already-followed
		// button.
		if (model.getIsCollect()==0) {
			holder.tv_care.setVisibility(View.VISIBLE);
			holder.tv_also_care.setVisibility(View.GONE);
		}else {
			holder.tv_care.setVisibility(View.GONE);
			holder.tv_also_care.setVisibility(View.VISIBLE);
		}
		// Both buttons call toCare with this row's model. The local flag changes only after a
		// successful reply.
		holder.tv_care.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toCare(model);
			}
		});
		holder.tv_also_care.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toCare(model);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		ImageView img;
		TextView tv_name;
		TextView tv_care;
		TextView tv_also_care;
		TextView tv_time;
	}
	/**
	 * Sends the follow toggle for one user. If the network or login check fails, it returns before
	 * the progress dialog opens.
	 */
	private void toCare(final CareUserModel model){
		if (!NetworkStatus.isAccessNetwork(mContext)) {
			ToastUtil.showToast(Contants.network_unusefull);
			return ;
		}
		if (((BaseActivity)mContext).isNeedLogin()) {
			return ;
		}
		RequestLinganAttation request = new RequestLinganAttation();
		// The followed user's id is sent as the context id, together with a fixed type string.
		request.setContextId(model.getUserId()+"");
		request.setType("300");
		
		//做关注/取消关注代码
		String  number = "300006";	
			
		ProgressDialogUtil.initProgressDialog(mContext);
		RequestBaseParentModel baseModel=new RequestBaseParentModel();
		baseModel.setNo(number);
		baseModel.setData(request);
		HttpPostRunnable<ResponseCollect> responsePost = new HttpPostRunnable<ResponseCollect>((Activity) mContext, baseModel, "", ResponseCollect.class, new HttpRequestResultCallback() {
			@Override
			public void onSuccess(Object modelData) {
				// Each callback closes the dialog first.
				ProgressDialogUtil.canclePregressDialog();
				if (modelData==null) {
					ToastUtil.showToast(Contants.service_error);
				}else {
					ResponseCollect response = (ResponseCollect) modelData;
					ToastUtil.showToast(response.getInfo()+"");
					// Only a 200 code changes local state. The returned id is stored as the
					// collect id, and isCollect becomes 1 if it was 0 and 0 otherwise.
					// notifyDataSetChanged then redraws the rows so the two buttons swap.
					if (response.getCode()==200) {
						model.setCollectId(response.getData().getId());
						model.setIsCollect(model.getIsCollect()==0?1:0);
						notifyDataSetChanged();
					}
					
				}
			}
			@Override
			public void onFail(HttpException error) {
				ProgressDialogUtil.canclePregressDialog();
				// Every failure type shows the same toast.
				ToastUtil.showToast(Contants.get_data_fail);
			}
			@Override
			public void onCancle() {
				ProgressDialogUtil.canclePregressDialog();
			}
		});
		HttpClientCustom.getInstance().execute(responsePost);
		
	}
}
