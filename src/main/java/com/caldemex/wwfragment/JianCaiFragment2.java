/*
 * Lists JiancaiDataListItem2 entries for the current city in a pull-to-refresh list, loaded page
 * by page, and opens a tapped row in CommonWebAct. onCreateView runs initParams, which creates
 * mList, then initViews, then initDatas, which binds the adapter, then initListeners, and then
 * starts a refresh. onRefresh sets page to 1 itself before calling getData, while onLoadMore calls
 * getData with the current page. The callback fills mList, toggles load-more, advances page and
 * always finishes in onLoad.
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
import com.caldemex.wwadapter.JiancaiAdapter2;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestJiancai1;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem2;
import com.caldemex.wwresponse.model.ResponseJiancai2;

import java.util.ArrayList;
import java.util.List;

public class JianCaiFragment2 extends BaseFragment implements
		ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {

	private View contextView;
	private ReflashLoadListView mListView;
	/**
	 * Page to request next; it is reset to 1 in onRefresh and advanced after each accepted page.
	 */
	private int page = 1;
	private List<JiancaiDataListItem2> mList;
	private JiancaiAdapter2 mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.ww_jiancai_fragment, container, false);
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
		// Created here so initDatas can hand it to JiancaiAdapter2; the adapter and getData share
		// this one list.
		mList = new ArrayList<JiancaiDataListItem2>();
	}

	protected void initViews() {
		mListView = (ReflashLoadListView) contextView
				.findViewById(R.id.xListView);
	}

	protected void initDatas() {
		mAdapter = new JiancaiAdapter2(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}

	protected void initListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		// Load-more is off until a response reports a later page.
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// userId stays 0 when Contants has no login data, and that 0 is then written into
				// the address.
				int userId = 0;
				if (Contants.getLoginData() != null) {
					userId = Contants.getLoginData().getUserId();
				}
				// The path segments are, in order, the device uuid from DeviceUuidFactory, the
				// user id, the city id and the item id, each followed by a slash. position - 1
				// maps the tapped row to its mList index, so position 1 reads item 0.
				String url = "http://app.shop.example/h5/goods/"
						+ DeviceUuidFactory
								.createDeviceUuid(MeiwoApplication
										.getInstance()) + "/" + userId + "/"
						+ Contants.getCityModel().getId() + "/"
						+ mList.get(position-1).getId()+"/";

				Intent intent = new Intent(getActivity(), CommonWebAct.class);
				// The model passed under "data" holds the built address and share info carrying
				// the same item id as text.
				intent.putExtra(
						"data",
						new CommonWebModel(url, 1, new CommonShareModel("13",
								mList.get(position - 1).getId() + "")));
				startActivity(intent);

			}
		});
	}

	@Override
	public void onRefresh() {
		// The reset to 1 makes the first response clear mList before adding rows.
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	private void onLoad() {
		// Dismisses the progress dialog, ends the refresh and load-more states, then redraws the
		// list from mList.
		ProgressDialogUtil.canclePregressDialog();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		mAdapter.notifyDataSetChanged();
	}

	private void getData() {

		RequestJiancai1 request = new RequestJiancai1();
		request.setCurrentNumber(page + "");
		// The city id is read from Contants.getCityModel() on each call, so every page uses the
		// currently selected city.
		request.setCity(Contants.getCityModel().getId() + "");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		// The same RequestJiancai1 body and paging logic as JianCaiFragment1, but with a different
		// request number and a ResponseJiancai2 result.
		baseModel.setNo("401001");
		baseModel.setData(request);
		HttpPostRunnable<ResponseJiancai2> post = new HttpPostRunnable<ResponseJiancai2>(
				getActivity(), baseModel, "",
				ResponseJiancai2.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {

						ResponseJiancai2 response = (ResponseJiancai2) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							onLoad();
						} else if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							onLoad();
						} else {
							// With totalPage 2: page 1 clears and fills mList, enables load-more
							// and becomes 2. Page 2 equals maxPage, so rows are appended,
							// load-more is disabled and page becomes 3. A total of 0 is treated as
							// 1.
							int maxPage = response.getData().getTotalPage();
							if (maxPage == 0) {
								maxPage = 1;
							}
							// 刷新逻辑
							if (page == 1) {
								mList.clear();
							}
							// 判断是否到最后一页
							if (page <= maxPage) {
								mList.addAll(response.getData().getList());
								if (page == maxPage) {
									mListView.setAutoLoadMore(false);
									mListView.setCanLoadMore(false);
								} else {
									mListView.setAutoLoadMore(true);
									mListView.setCanLoadMore(true);
								}
								page++;
							} else {
								mListView.setAutoLoadMore(false);
								mListView.setCanLoadMore(false);
							}
							onLoad();
						}
					}

					@Override
					public void onFail(HttpException e) {
						onLoad();
					}

					@Override
					public void onCancle() {
						onLoad();
					}
				});
		// Executed on the shared HttpClientCustom and also passed to addRequest from BaseFragment.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

}
