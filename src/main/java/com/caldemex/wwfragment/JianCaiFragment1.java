/*
 * Lists JiancaiDataListItem1 entries for the current city in a pull-to-refresh list, loaded page
 * by page, and opens BrandSaleTerminalActivity for a tapped row. onCreateView runs initParams,
 * which creates mList, then initViews, then initDatas, which binds the adapter to mList, then
 * initListeners, and finally starts a refresh. onRefresh resets page through getDataRefresh, while
 * onLoadMore reuses the current page; both call getData. The callback of getData fills mList, sets
 * whether loading more is allowed, advances page and ends in onLoad.
 */
package com.caldemex.wwfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.caldemex.R;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.BrandSaleTerminalActivity;
import com.caldemex.wwadapter.JiancaiAdapter1;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestJiancai1;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem1;
import com.caldemex.wwresponse.model.ResponseJiancai1;

import java.util.ArrayList;
import java.util.List;

public class JianCaiFragment1 extends BaseFragment implements
		ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {

	private View contextView;
	private ReflashLoadListView mListView;
	/**
	 * Next page to request; it starts at 1, is reset by getDataRefresh and increases only after an
	 * accepted page.
	 */
	private int page = 1;
	private List<JiancaiDataListItem1> mList;
	private JiancaiAdapter1 mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.ww_jiancai_fragment1, container, false);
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
		// mList must exist before initDatas builds the adapter on it.
		mList = new ArrayList<JiancaiDataListItem1>();
	}

	protected void initViews() {
		mListView = (ReflashLoadListView) contextView
				.findViewById(R.id.xListView);
	}

	protected void initDatas() {
		mAdapter = new JiancaiAdapter1(getActivity(), mList);
		mListView.setAdapter(mAdapter);
	}

	protected void initListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		// Load-more starts disabled and is turned on only by a response with a later page.
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position runs one ahead of the mList index, so the row at position 1 reads
				// mList.get(0). Its sale id is passed to the next screen under the key "id".
				int mid = mList.get(position - 1).getSaleId();
				Intent it = new Intent(getActivity(),
						BrandSaleTerminalActivity.class);
				it.putExtra("id", mid);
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
		// Besides ending both list states and redrawing the adapter, this dismisses the progress
		// dialog through ProgressDialogUtil.
		ProgressDialogUtil.canclePregressDialog();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新数据 page重置为1 并获取数据
	 */
	private void getDataRefresh() {
		page = 1;
		getData();
	}

	private void getData() {

		RequestJiancai1 request = new RequestJiancai1();
		request.setCurrentNumber(page + "");
		// Each request reads the city id from Contants.getCityModel() at call time, so a changed
		// city takes effect on the next refresh or page.
		request.setCity(Contants.getCityModel().getId() + "");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("400001");
		baseModel.setData(request);
		HttpPostRunnable<ResponseJiancai1> post = new HttpPostRunnable<ResponseJiancai1>(
				getActivity(), baseModel, "",
				ResponseJiancai1.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {

						ResponseJiancai1 response = (ResponseJiancai1) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							onLoad();
						} else if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							onLoad();
						} else {
							// With totalPage 3: page 1 clears and fills mList, enables load-more
							// and moves to 2. Page 2 appends and moves to 3. Page 3 equals
							// maxPage, so load-more is disabled and page becomes 4. A total of 0
							// is treated as 1, so an empty first page ends paging.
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
								// Only reached when page already exceeds maxPage. The response
								// rows are not added and loading more stops.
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
		// The request goes to the shared HttpClientCustom and is also registered with addRequest
		// from BaseFragment.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

}
