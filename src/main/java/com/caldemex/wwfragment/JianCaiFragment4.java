/*
 * Shows a pull-to-refresh list of JiancaiDataListItem4 rows with a brand header above it, both
 * filled from paged responses. Taps go to a goods web page, a brand list screen or a single brand
 * screen. onCreateView sets up the list and adapter, then calls pull2RefreshManually; onRefresh
 * resets page to 1, onLoadMore keeps it, and both call getData. A page-1 response stores
 * brandList, clears mList and, on the first such response only, inflates and attaches the brand
 * header with its grid. Each accepted response then appends items, toggles load-more from the page
 * total and advances page, and every callback path ends in onLoad.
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
import com.caldemex.custom.wwview.LineGridView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.SearchHotBrandAct;
import com.caldemex.wwadapter.JiancaiAdapter4;
import com.caldemex.wwadapter.RecommendHotBrandAdapter;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestJiancai1;
import com.caldemex.wwresponse.innermodel.JiancaiDataBrand;
import com.caldemex.wwresponse.innermodel.JiancaiDataListItem4;
import com.caldemex.wwresponse.model.ResponseJiancai4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JianCaiFragment4 extends BaseFragment implements ReflashLoadListView.OnLoadMoreListener,
		ReflashLoadListView.OnRefreshListener {

	private View contextView;

	private ReflashLoadListView mListView;
	private List<JiancaiDataListItem4> mList;
	private JiancaiAdapter4 mAdapter;
	
	/**
	 * Brands from the latest page-1 response; null until one arrives.
	 */
	private List<JiancaiDataBrand> brandList;

	/**
	 * Next page to request: 1 after a refresh, and increased only after an accepted page.
	 */
	private int page = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.ww_jiancai_fragment, container, false);
		initParams();
		initViews();
		initDatas();
		initListeners();
		// Runs after initListeners, so the refresh listener and the load-more flags are already
		// set.
		mListView.pull2RefreshManually();
		return contextView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	protected void initParams() {
		getArguments();
		mList = new ArrayList<JiancaiDataListItem4>();
	}

	protected void initViews() {
		mListView = (ReflashLoadListView) contextView.findViewById(R.id.xListView);
	}

	protected void initDatas() {
		mAdapter = new JiancaiAdapter4(getActivity(), mList);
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
				int uid = 0;
				if(Contants.getLoginData()!=null){
					uid = Contants.getLoginData().getUserId();
				}
				// Row positions count the list's headers (its own and the brand header) before mList.
				String url = "http://app.homestore.example/h5/goods/" + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid + "/"
						+ Contants.getCityModel().getId() + "/" +  mList.get(position - mListView.getHeaderViewsCount()).getId() + "/";
				Intent it = new Intent(getActivity(), CommonWebAct.class);
				it.putExtra("data", new CommonWebModel(url, 1, new CommonShareModel("13",  mList.get(position - mListView.getHeaderViewsCount()).getId() + "")));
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
	
	/**
	 * Set once the brand header is attached and never reset in this instance. Later refreshes
	 * update brandList and mList but never rebuild or re-add the header.
	 */
	boolean isAddHeadView = false;

	private void getData() {
		RequestJiancai1 param = new RequestJiancai1();
		param.setCurrentNumber(page + "");
		param.setCity(Contants.getCityModel().getId() + "");
		RequestBaseParentModel request = new RequestBaseParentModel();
		request.setNo("401003");
		request.setData(param);

		HttpPostRunnable<ResponseJiancai4> runnable = new HttpPostRunnable<ResponseJiancai4>(getActivity(), request, "",
				ResponseJiancai4.class, new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object responseObj) {
						ResponseJiancai4 response = (ResponseJiancai4) responseObj;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
							onLoad();
						} else {
							if (response.getCode() == 200) {
								// A total of 0 becomes 1, so an empty first response still clears
								// the list and closes load-more.
								int countPage = response.getData().getTotalPage();
								if(countPage == 0){
									countPage = 1;
								}
								//第一页保存headview
								if (page == 1) {
									// Reassigned on every page-1 response; the brand-page link
									// below reads this field at click time.
									brandList = response.getData().getBrandList();
									mList.clear();
									if(!isAddHeadView){
									// Inflated with no parent because addHeaderView below places
									// it. The button and grid listeners are bound to this single
									// view.
									View v = LayoutInflater.from(getActivity()).inflate(R.layout.brand_head_view_layout, null);
									//存在品牌数据时才可跳转到SearchHotBrandAct
									if(brandList.size()>0){
										v.findViewById(R.id.tv_brand_go).setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												startActivity(new Intent(getActivity(), SearchHotBrandAct.class).putExtra("data", (Serializable)brandList));
											}
										});
									}
									LineGridView gridView = (LineGridView) v.findViewById(R.id.gridView);
									// Captures the list from the response that built the header.
									// The grid keeps these brands across refreshes, while the
									// tv_brand_go button reads the field each time it is tapped.
									final List<JiancaiDataBrand> gridBrands = brandList;
									gridView.setAdapter(new RecommendHotBrandAdapter(getActivity(), gridBrands));
									gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
											Intent it = new Intent(getActivity(), JiancaiBrandTerminalActivity.class);
											// pos indexes the grid's own list directly.
											it.putExtra("id", gridBrands.get(pos).getBrandId());
											startActivity(it);
										}
									});
									// Added as a non-selectable header with no data object.
									mListView.addHeaderView(v, null, false);
									isAddHeadView = true;
									}
								}

								// Pages within the total append their items. With a total of 2,
								// page 2 appends and disables load-more, and page rises to 3.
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
						// A failure or a cancel only closes the indicators. mList and page stay as
						// they were, so the next pull or load repeats the same request.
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
