/*
 * Shows a pull-to-refresh list of OrderItem rows fetched page by page with state "1", and opens
 * OrderDetailActivity for a tapped row. pull2RefreshManually is called in onResume rather than
 * onCreateView, so it runs again each time the fragment resumes. onRefresh resets page and calls
 * getData, and onLoadMore calls getData as is. The success callback appends getOrderInfoList items
 * to mList, sets load-more from the page total and advances page, and each callback path ends in
 * onLoad.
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
import com.caldemex.util.LogManager;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.OrderDetailActivity;
import com.caldemex.wwadapter.OrderListAdapter1;
import com.caldemex.wwmodel.OrderItem;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestOrderList;
import com.caldemex.wwresponse.model.ResponseOrderList;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment1 extends BaseFragment implements ReflashLoadListView.OnLoadMoreListener,
		ReflashLoadListView.OnRefreshListener {

	private View contextView;

	private ReflashLoadListView mListView;
	private List<OrderItem> mList;
	private OrderListAdapter1 mAdapter;
	/**
	 * Next page to request. onRefresh sets it back to 1, and it grows only after an accepted page.
	 */
	private int page = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.ww_order_list_fragment, container, false);
		initParams();
		initViews();
		initDatas();
		initListeners();
		
		
		return contextView;
	}
	
	@Override
	public void onResume() {
		// mListView is assigned in onCreateView, which the fragment lifecycle runs before
		// onResume, so it is already set here.
		mListView.pull2RefreshManually();
		LogManager.LogShow("onresume--------------");
		super.onResume();
	}

	protected void initParams() {
		getArguments();
		mList = new ArrayList<OrderItem>();
	}

	protected void initViews() {
		mListView = (ReflashLoadListView) contextView.findViewById(R.id.xListView);
	}

	protected void initDatas() {
		mAdapter = new OrderListAdapter1(getActivity(), mList);
		mListView.setAdapter(mAdapter);

	}

	protected void initListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position minus one indexes mList, as one list row comes before the first
				// order. The id is sent as a string under the "OrderId" key.
				String orderID = mList.get(position-1).getId()+"";
				Intent it = new Intent(getActivity(), OrderDetailActivity.class);
				it.putExtra("OrderId", orderID);
				startActivity(it);
			}
		});

	}

	@Override
	public void onRefresh() {
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		// Shared by every callback path, so the dialog and the refresh and load-more states end
		// whatever the outcome.
		mAdapter.notifyDataSetChanged();
	}

	private void getData() {
		RequestOrderList param = new RequestOrderList();
		param.setCurrentNumber(page + "");
		param.setState("1");
		RequestBaseParentModel request = new RequestBaseParentModel();
		request.setNo("600010");
		request.setData(param);

		HttpPostRunnable<ResponseOrderList> runnable = new HttpPostRunnable<ResponseOrderList>(getActivity(), request, "",
				ResponseOrderList.class, new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object responseObj) {
						ResponseOrderList response = (ResponseOrderList) responseObj;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							onLoad();
						} else {
							if (response.getCode() == 200) {
								// A total of 0 pages counts as 1, so an empty list still clears
								// the old rows on page 1. With a total of 1, page 1 replaces the
								// list and disables load-more, and page becomes 2.
								int countPage = response.getData().getTotalPage();
								if(countPage == 0){
									countPage = 1;
								}
								if (page == 1) {
									mList.clear();
								}

								if (page <= countPage) {
									mList.addAll(response.getData().getOrderInfoList());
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
						// Failure and cancel leave mList and page unchanged and only end the
						// indicators.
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
