/*
 * Shows a pull-to-refresh list of JiancaiDataListItem3 rows fetched page by page, and opens a
 * goods web page for a tapped row. onCreateView builds the list, adapter and listeners in order,
 * then calls pull2RefreshManually. onRefresh resets page to 1, onLoadMore keeps it, and both go
 * through getData. The success callback fills mList, which the adapter shares, turns load-more on
 * or off from the reported page total and advances page. Every callback path ends in onLoad, which
 * closes the progress dialog, ends both list indicators and redraws the adapter.
 */
package com.caldemex.wwfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwadapter.JiancaiAdapter3;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestJiancai1;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem3;
import com.caldemex.wwresponse.model.ResponseJiancai3;

import java.util.ArrayList;
import java.util.List;

public class JianCaiFragment3 extends BaseFragment implements ReflashLoadListView.OnLoadMoreListener,
		ReflashLoadListView.OnRefreshListener {

	private View contextView;

	private ReflashLoadListView mListView;
	/**
	 * Shared with mAdapter by reference from initDatas. getData's callback changes it in place,
	 * and onLoad then notifies the adapter.
	 */
	private List<JiancaiDataListItem3> mList;
	private JiancaiAdapter3 mAdapter;

	/**
	 * Number of the next page to request. A refresh resets it to 1, and it rises by one only after
	 * a successful in-range page, so a failed or cancelled call leaves it unchanged and the next
	 * load retries the same page.
	 */
	private int page = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.ww_jiancai_fragment, container, false);
		// initParams must run before initDatas because the adapter is built around mList, and
		// initViews must run before initDatas and initListeners because both use mListView.
		initParams();
		initViews();
		initDatas();
		initListeners();
		
		mListView.pull2RefreshManually();
		return contextView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	protected void initParams() {
		getArguments();
		mList = new ArrayList<JiancaiDataListItem3>();
	}

	protected void initViews() {
		mListView = (ReflashLoadListView) contextView.findViewById(R.id.xListView);
	}

	protected void initDatas() {
		mAdapter = new JiancaiAdapter3(getActivity(), mList);
		mListView.setAdapter(mAdapter);

	}

	protected void initListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		// Load-more starts off, and only getData's success path turns it on, when more pages
		// remain.
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int uid = 0;
				if(Contants.getLoginData()!=null){
					uid = Contants.getLoginData().getUserId();
				}
				// The row position is reduced by one to index mList, as the list counts one row
				// before the first item. The user id falls back to 0 when there is no login data.
				String url = "http://app.homestore.example/h5/goods/" + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid + "/"
						+ Contants.getCityModel().getId() + "/" +  mList.get(position-1).getId() + "/";
				Intent it = new Intent(getActivity(), CommonWebAct.class);
				it.putExtra("data", new CommonWebModel(url, 1, new CommonShareModel("13",  mList.get(position - 1).getId() + "")));
				startActivity(it);
			}
		});

	}

	@Override
	public void onRefresh() {
		getDataRefresh();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		mAdapter.notifyDataSetChanged();
	}

	private void getDataRefresh() {
		page = 1;
		getData();
	}

	private void getData() {
		RequestJiancai1 param = new RequestJiancai1();
		param.setCurrentNumber(page + "");
		param.setCity(Contants.getCityModel().getId() + "");
		RequestBaseParentModel request = new RequestBaseParentModel();
		request.setNo("401002");
		request.setData(param);

		HttpPostRunnable<ResponseJiancai3> runnable = new HttpPostRunnable<ResponseJiancai3>(getActivity(), request, "",
				ResponseJiancai3.class, new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object responseObj) {
						ResponseJiancai3 response = (ResponseJiancai3) responseObj;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							onLoad();
						} else {
							if (response.getCode() == 200) {
								// A total of 0 is treated as one page, so an empty result is still
								// accepted as page 1. With a total of 3, page 1 clears and fills
								// mList and enables load-more, page 2 appends, and page 3 appends
								// and disables it, leaving page at 4.
								int countPage = response.getData().getTotalPage();
								if(countPage == 0){
									countPage = 1;
								}
								if (page == 1) {
									mList.clear();
								}

								if (page <= countPage) {
									mList.addAll(response.getData().getList());
									if (page == countPage) {
										// 总页数加载完后不允许加载更多
										mListView.setAutoLoadMore(false);
										mListView.setCanLoadMore(false);
									} else {
										mListView.setAutoLoadMore(true);
										mListView.setCanLoadMore(true);
									}
									page++;
								} else {
									// 不允许加载更多
									mListView.setAutoLoadMore(false);
									mListView.setCanLoadMore(false);
								}
								onLoad();
							} else {
								ToastUtil.showToast(response.getInfo() + "");
								onLoad();
							}
						}
					}

					@Override
					public void onFail(HttpException ex) {
						onLoad();
					}

					@Override
					public void onCancle() {
						onLoad();
					}
				});
		HttpClientCustom.getInstance().execute(runnable);
		addRequest(runnable);
	}

}
