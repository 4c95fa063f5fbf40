/*
 * Shows a paged list of users, loaded from the server with request "500005" using the id and type
 * passed in the Intent. A pull-to-refresh resets page to 1 and replaces the list; load-more asks
 * for the current page and appends it. careUerList is filled in place and the single adapter is
 * notified. Tapping a row opens a web view for that user.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.CareUserAdapter;
import com.caldemex.wwmodel.CareUserModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.CareUserList;
import com.caldemex.wwresponse.model.ResponseCareUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaseCareUserAct extends BaseActivity implements
		View.OnClickListener, ReflashLoadListView.OnRefreshListener,
		ReflashLoadListView.OnLoadMoreListener {

	private ReflashLoadListView listView;
	private int type;
	private int id;
	private CareUserAdapter mAdapter;

	/**
	 * The same list instance backs the adapter for the activity's whole life; responses clear and
	 * add to it rather than replacing it.
	 */
	private List<CareUserModel> careUerList = new ArrayList<CareUserModel>();
	/**
	 * The next page to request; it moves forward only after a page with a non-null user list has
	 * been added.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_care_person_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		// Fallback values are used when the Intent carries no extras; both are sent to the server
		// as strings.
		id = getIntent().getIntExtra("id", 78);
		type = getIntent().getIntExtra("type", 101);
	}

	@Override
	protected void initViews() {
		listView = (ReflashLoadListView) findViewById(R.id.listView);
	}

	@Override
	protected void initDatas() {
		((TextView) findViewById(R.id.tv_content)).setText("关注列表");

		listView.setCanRefresh(true);
		// Starts off and is switched on by the first response that reports more pages.
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);

		listView.pull2RefreshManually();

		mAdapter = new CareUserAdapter(CaseCareUserAct.this, careUerList);
		listView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Stays 0 when nobody is logged in, so the URL is still built.
				int userId = 0;
				if (Contants.getLoginData() != null) {
					userId = Contants.getLoginData().getUserId();
				}

				String uuid = DeviceUuidFactory
						.createDeviceUuid(MeiwoApplication.getInstance());

				String url = "http://app.homeshare.example/h5/user/" + uuid + "/"
						+ userId + "/"
						+ careUerList.get(arg2 - 1).getUserId() + "/";

				Intent intent = new Intent(CaseCareUserAct.this,
						CommonWebAct.class);
				intent.putExtra("data", new CommonWebModel(url, 3, ""));
				startActivity(intent);
			}
		});
	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		}
	}

	/**
	 * Both states are released because either a refresh or a load-more may have started the
	 * request.
	 */
	private void loadFinish() {
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

	@Override
	public void onLoadMore() {
		getNetworkData();
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the callback clear the old entries before adding the fresh first
		// page.
		page = 1;
		getNetworkData();
	}

	private void getNetworkData() {
		// 判断网络是否可用
		if (!NetworkStatus.isAccessNetwork(CaseCareUserAct.this)) {
			ToastUtil.showToast(Contants.network_unusefull);
			loadFinish();
			return;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id + "");
		map.put("mobile",
				Contants.getLoginData() == null ? "" : Contants.getLoginData()
						.getMobile() + "");
		map.put("userId", Contants.getLoginData() == null ? "" : Contants
				.getLoginData().getUserId() + "");
		map.put("type", type + "");
		map.put("currentNumber", page + "");

		RequestBaseParentModel baseparentmodel = new RequestBaseParentModel(
				"500005", map);

		HttpPostRunnable<ResponseCareUser> post = new HttpPostRunnable<ResponseCareUser>(
				CaseCareUserAct.this, baseparentmodel, "",
				ResponseCareUser.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						loadFinish();

						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}

						ResponseCareUser model = (ResponseCareUser) result;
						if (model.getCode() != 200) {
							ToastUtil.showToast(model.getInfo());
							return;
						}

						CareUserList userlist = model.getData();
						// With currentPage 2 and totalPage 3, load-more stays on; with 3 and 3 it
						// is turned off.
						if (userlist.getCurrentPage() >= userlist.getTotalPage()) {
							listView.setCanLoadMore(false);
						} else {
							listView.setCanLoadMore(true);
						}

						if (page == 1) {
							careUerList.clear();
						}
						// A null user list leaves page unchanged, so the next load-more asks for
						// the same page again.
						if (userlist.getUserList() != null) {
							careUerList.addAll(userlist.getUserList());
							mAdapter.notifyDataSetChanged();
							page++;
						}
					}

					@Override
					public void onFail(HttpException error) {
						loadFinish();
						ToastUtil.showToast(Contants.get_data_fail);
					}

					@Override
					public void onCancle() {
						loadFinish();
					}
				});

		HttpClientCustom.getInstance().execute(post);
	}
}
