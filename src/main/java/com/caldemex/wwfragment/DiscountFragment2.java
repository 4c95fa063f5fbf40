/*
 * Shows a pull-to-refresh list of DiscountItem rows, fetched page by page with request type "2"
 * into the same discount layout. onCreateView builds the view, binds the adapter to mList, sets
 * the listeners and triggers a refresh. onRefresh resets page to 1 and onLoadMore keeps it; both
 * call getData. getData's callback fills the shared list, toggles loading more and advances page,
 * and each outcome finishes in onLoad.
 */
package com.caldemex.wwfragment;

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
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.DiscountListAdapter;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestDiscountList;
import com.caldemex.wwresponse.innermodel.DiscountItem;
import com.caldemex.wwresponse.model.ResponseDiscount;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment2 extends BaseFragment implements
		ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {

	private View contextView;
	private ReflashLoadListView mListView;
	private List<DiscountItem> mList;
	private DiscountListAdapter mDiscountAdapter;
	/**
	 * Page to ask for next, starting at 1. A refresh resets it, and it grows by one after each
	 * accepted page.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contextView = inflater.inflate(
				R.layout.ww_discount_fragment_layout1, container, false);
		// initViews has to run before initDatas, which calls setAdapter on mListView, and the
		// listeners have to be set before the manual refresh starts the first request.
		initParams();
		initViews();
		initDatas();
		initListeners();
		mListView.pull2RefreshManually();
		return contextView;
	}

	protected void initParams() {
	}

	protected void initViews() {

		mListView = (ReflashLoadListView) contextView
				.findViewById(R.id.xListView);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		// Load-more begins disabled; only a response reporting more pages turns it on.
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);
	}

	protected void initDatas() {
		// Shared with the adapter, so changes made in getData show after notifyDataSetChanged in
		// onLoad.
		mList = new ArrayList<DiscountItem>();
		mDiscountAdapter = new DiscountListAdapter(getActivity(), mList);
		mListView.setAdapter(mDiscountAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	protected void initListeners() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

	}

	/**
	 * Reloads from outside by starting the list view's manual refresh, as onCreateView does.
	 */
	public void reflashData() {
		mListView.pull2RefreshManually();
	}

	private void getDataRefresh() {
		page = 1;
		getData();
	}

	private void getData() {
		RequestDiscountList request = new RequestDiscountList();
		request.setCurrentNumber(page + "");
		// Type "2" is the only value in getData that differs between the two discount fragments.
		request.setType("2");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("500003");
		baseModel.setData(request);
		HttpPostRunnable<ResponseDiscount> post = new HttpPostRunnable<ResponseDiscount>(
				getActivity(), baseModel, "",
				ResponseDiscount.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {

						ResponseDiscount response = (ResponseDiscount) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							onLoad();
						} else if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							onLoad();
						} else {
							// With totalPage 2: page 1 clears mList, adds the rows, enables
							// load-more and sets page to 2. Page 2 equals maxPage, so its rows are
							// appended, load-more is disabled and page becomes 3. A reported total
							// of 0 counts as one page.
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
		// Runs the request on the shared client and also passes it to addRequest from
		// BaseFragment.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

	/**
	 * Every branch of the callback ends here, so the adapter is redrawn and both list indicators
	 * are stopped whatever the result.
	 */
	private void onLoad() {
		mDiscountAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}

	@Override
	public void onRefresh() {
		getDataRefresh();
	}

	@Override
	public void onLoadMore() {
		getData();
	}
}
