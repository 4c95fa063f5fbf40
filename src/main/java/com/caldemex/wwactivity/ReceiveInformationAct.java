/*
 * Lists the user's delivery addresses and returns a chosen one to the caller through setResult.
 * initDatas starts a manual pull-to-refresh, onRefresh calls getNetworkData, and a successful
 * reply replaces addressList and the adapter. The add action opens AddReceiveInformationAct with
 * request code 100 and reloads the list when that screen returns RESULT_OK.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.ReceiveInformationAdapter;
import com.caldemex.wwmodel.ReceiveInformationModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseReceiveInformation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ReceiveInformationAct extends BaseActivity implements View.OnClickListener, ReflashLoadListView.OnRefreshListener{

	private ReflashLoadListView listView;
	/**
	 * Null until the first successful load; read by the item handler and by back.
	 */
	private List<ReceiveInformationModel> addressList;
	private  ReceiveInformationAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_receive_information_layout);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initParams() {

	}
	@Override
	protected void initViews() {
		listView = (ReflashLoadListView) findViewById(R.id.listView);
	}
	@Override
	protected void initDatas() {
		((TextView)findViewById(R.id.tv_content)).setText("收货信息");
		((TextView)findViewById(R.id.tv_other)).setText("添加");
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(this);
		// Triggers the refresh listener set just above, so the first load also goes through
		// onRefresh.
		listView.pull2RefreshManually();
		//网络申请请求数据
	}
	 
	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_other).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The address handed back is addressList[position - 1]; for example, tapping
				// position 1 returns the first address.
				intent.putExtra("data",(Serializable)addressList.get(position-1));
				setResult(RESULT_OK, intent);
				ReceiveInformationAct.this.back();
				
			}
		});
	}
	@Override
	protected boolean back() {
		// With exactly one address, that address is returned even if none was tapped; after a tap
		// on it, the same entry is written again.
		if(addressList != null && addressList.size()==1){//只有一个地址时直接返回该地址
			Intent intent = new Intent();
			intent.putExtra("data",addressList.get(0));
			setResult(RESULT_OK, intent);
		}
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
			startActivityForResult(new Intent(this, AddReceiveInformationAct.class), 100);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		getNetworkData();
	}
	
	private void loadFinish() {
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}
	
	private void getNetworkData() {
		// When offline, the refresh indicators are still stopped so the list does not stay in its
		// loading state.
		if (!NetworkStatus.isAccessNetwork(this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			loadFinish();
			return;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("mobile",Contants.getLoginData().getMobile());
		// userId is sent as a string by concatenating it with "".
		map.put("userId",Contants.getLoginData().getUserId()+"");
		RequestBaseParentModel base = new RequestBaseParentModel("600003", map);
		HttpPostRunnable<ResponseReceiveInformation> post = new HttpPostRunnable<ResponseReceiveInformation>(this, base, "",
				ResponseReceiveInformation.class, new HttpRequestResultCallback() {
					
					@Override
					public void onSuccess(Object result) {
						// Indicators stop before the result checks, so every reply path ends the
						// loading state.
						loadFinish();
						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}
						ResponseReceiveInformation response = (ResponseReceiveInformation) result;
						if (response.getCode() != 200) {
							// An error reply is toasted only when it carries info text.
							if(!TextUtils.isEmpty(response.getInfo())){
								ToastUtil.showToast(response.getInfo());
							}
						} else {
							// Each success builds a new adapter over the fresh list rather than
							// updating the old one.
							addressList = response.getData().getList();
							mAdapter = new ReceiveInformationAdapter(ReceiveInformationAct.this, addressList);
							listView.setAdapter(mAdapter);
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFail(HttpException e) {
						loadFinish();
						listView.onLoadMoreComplete();
						ToastUtil.showToast(Contants.get_data_fail);
					}
					
					@Override
					public void onCancle() {
						
					}
				});
		HttpClientCustom.getInstance().execute(post);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if(resultCode==RESULT_OK){
				// Reloading after a successful add brings the new entry into the list.
				listView.pull2RefreshManually();
			}
			break;

		default:
			break;
		}
	}

}
