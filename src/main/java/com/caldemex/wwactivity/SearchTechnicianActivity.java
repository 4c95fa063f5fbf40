/*
 * Shows a list of technicians that starts as a popular list and can switch to a search by name,
 * loads each list from the server, and opens a web page for a tapped item. The list view's tag
 * holds the mode: 1 for the popular list, 2 for the name search. onRefresh reads the tag to choose
 * getDataHobby or getDataThink, and the search button sets the tag to 2 before asking for a
 * refresh. Every callback outcome of a fetch ends in onLoad, and a text watcher keeps the clear
 * icon in step with the search field.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.TechnicianListHobbyAdapter;
import com.caldemex.wwadapter.TechnicianListThinkAdapter;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestTechnicianHobby;
import com.caldemex.wwrequest.model.RequestTechnicianThink;
import com.caldemex.wwresponse.innermodel.TechnicianHobbyItem;
import com.caldemex.wwresponse.innermodel.TechnicianThinkItem;
import com.caldemex.wwresponse.model.ResponseTechnicianHobby;
import com.caldemex.wwresponse.model.ResponseTechnicianThink;

public class SearchTechnicianActivity extends BaseActivity implements
		View.OnClickListener, ReflashLoadListView.OnLoadMoreListener,
		ReflashLoadListView.OnRefreshListener {
	/**
	 * Its tag is the mode switch read by onRefresh; only initViews sets it to 1 and only the
	 * search button sets it to 2, so once a search runs, later refreshes stay in search mode.
	 */
	private ReflashLoadListView mListView;
	private TextView tv_back;
	private TextView tv_cancle;
	private EditText etMLCityPoi;
	private ImageView iv_clear;
	private LinearLayout linear_tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that views can be looked up with
		// findViewById; mListView must already be assigned by the time the refresh below runs.
		setContentView(R.layout.ww_search_technician);
		super.onCreate(savedInstanceState);

		// Requests a first load with the tag still 1, so the screen opens on the popular list.
		mListView.pull2RefreshManually();
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);

		etMLCityPoi = (EditText) findViewById(R.id.etMLCityPoi);

		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		linear_tag = (LinearLayout) findViewById(R.id.linear_tag);

		mListView = (ReflashLoadListView) findViewById(R.id.xListView);

		// 1: 热门技师列表, 2: 按名称搜索
		mListView.setTag(1);
		// Both listeners are registered, but with refresh and load more turned off below, loads
		// are started only from code through pull2RefreshManually.
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);

		// 不允许下拉刷新
		mListView.setCanRefresh(false);
		// 禁止提前加载更多 就是不是最底部就加载
		mListView.setAutoLoadMore(false);
		// 不允许使用上拉加载更多
		mListView.setCanLoadMore(false);
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		iv_clear.setOnClickListener(this);

		etMLCityPoi.addTextChangedListener(new MTextWatcher());

	}

	@Override
	public void onRefresh() {
		// The tag is stored as an Integer, so the cast unboxes it; any value other than 1 means a
		// name search.
		if ((Integer) mListView.getTag() == 1) {
			getDataHobby();
		} else {
			getDataThink();
		}
	}

	@Override
	public void onLoadMore() {
	}

	// 此次加载完毕 在网络数据返回时 执行一次即可
	private void onLoad() {
		// Called on every outcome, including a null response, a non-200 code, a failure and a
		// cancel, so the dialog and the list's loading state never stay up.
		ProgressDialogUtil.canclePregressDialog();
		mListView.onRefreshComplete();// 隐藏任何状态
		mListView.onLoadMoreComplete();
	}

	private void getDataHobby() {
		RequestTechnicianHobby request = new RequestTechnicianHobby();
		// The city id comes from the shared Contants city model; area and room type are sent
		// empty.
		request.setCity(String.valueOf(Contants.getCityModel().getId()));
		request.setArea("");
		request.setRoomType("");

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("102003");
		baseModel.setData(request);
		// The request is executed and also handed to addRequest in the base activity.
		HttpPostRunnable<ResponseTechnicianHobby> post = new HttpPostRunnable<ResponseTechnicianHobby>(
				SearchTechnicianActivity.this, baseModel, "",
				ResponseTechnicianHobby.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						// A null result shows the generic service error and a non-200 code shows
						// the server's info text; either way the old adapter stays on screen.
						final ResponseTechnicianHobby response = (ResponseTechnicianHobby) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {
							if (response.getCode() == 200) {
								// Each success replaces the adapter outright, so the new list is
								// not appended to the old one.
								TechnicianListHobbyAdapter mAdapterHobby = new TechnicianListHobbyAdapter(
										SearchTechnicianActivity.this,
										response.getData().getList());
								mListView.setAdapter(mAdapterHobby);

								mListView
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {

												// With no logged-in user the id in the page path is
												// 0.
												int uid = 0;
												if (Contants.getLoginData() != null) {
													uid = Contants
															.getLoginData()
															.getUserId();
												}

												// 列表有头部视图，位置需减一
												String url = "http://app.shop.example/h5/employee/"
														+ DeviceUuidFactory
																.createDeviceUuid(MeiwoApplication
																		.getInstance())
														+ "/"
														+ uid
														+ "//"
														+ ((TechnicianHobbyItem) response
																.getData()
																.getList()
																.get(position - 1))
																.getId() + "/";
												Intent intent = new Intent(
														SearchTechnicianActivity.this,
														CommonWebAct.class);
												intent.putExtra(
														"data",
														new CommonWebModel(
																url, 0, null));
												startActivity(intent);
											}
										});
								
								// The tag bar is shown only when the popular list has at least one
								// item.
								if (response.getData().getList().size() > 0) {
									linear_tag.setVisibility(View.VISIBLE);
								} else {
									linear_tag.setVisibility(View.GONE);
								}

							} else {

								// Concatenating with an empty string turns a null info into the
								// text "null" rather than throwing.
								ToastUtil.showToast(response.getInfo() + "");
							}
						}
						SearchTechnicianActivity.this.onLoad();
					}

					@Override
					public void onFail(HttpException e) {
						SearchTechnicianActivity.this.onLoad();

					}

					@Override
					public void onCancle() {
						SearchTechnicianActivity.this.onLoad();

					}

				});

		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}

	private void getDataThink() {
		RequestTechnicianThink request = new RequestTechnicianThink();
		request.setCity(String.valueOf(Contants.getCityModel().getId()));
		// The name is trimmed; onClick refuses to start a search when the trimmed text is empty.
		request.setName(etMLCityPoi.getText().toString().trim());

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("102002");
		baseModel.setData(request);
		HttpPostRunnable<ResponseTechnicianThink> post = new HttpPostRunnable<ResponseTechnicianThink>(
				SearchTechnicianActivity.this, baseModel, "",
				ResponseTechnicianThink.class, new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						final ResponseTechnicianThink response = (ResponseTechnicianThink) result;
						if (response == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {
							if (response.getCode() == 200) {
								TechnicianListThinkAdapter mAdapterThink = new TechnicianListThinkAdapter(
										SearchTechnicianActivity.this,
										response.getData().getList());
								mListView.setAdapter(mAdapterThink);

								mListView
										.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {

												int uid = 0;
												if (Contants.getLoginData() != null) {
													uid = Contants
															.getLoginData()
															.getUserId();
												}

												// 列表有头部视图，位置需减一
												String url = "http://app.shop.example/h5/employee/"
														+ DeviceUuidFactory
																.createDeviceUuid(MeiwoApplication
																		.getInstance())
														+ "/"
														+ uid
														+ "//"
														+ ((TechnicianThinkItem) response
																.getData()
																.getList()
																.get(position - 1))
																.getId() + "/";
												Intent intent = new Intent(
														SearchTechnicianActivity.this,
														CommonWebAct.class);
												intent.putExtra(
														"data",
														new CommonWebModel(
																url, 0, null));
												startActivity(intent);
											}
										});
								
								// Search results always hide the tag bar, whatever their size.
								linear_tag.setVisibility(View.GONE);

							} else {

								ToastUtil.showToast(response.getInfo() + "");
							}
						}
						SearchTechnicianActivity.this.onLoad();
					}

					@Override
					public void onFail(HttpException e) {
						SearchTechnicianActivity.this.onLoad();

					}

					@Override
					public void onCancle() {
						SearchTechnicianActivity.this.onLoad();

					}

				});

		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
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

		case R.id.tv_cancle:
			// Text of only spaces counts as empty, so a toast asks for input instead of starting a
			// search.
			if (TextUtils.isEmpty(etMLCityPoi.getText().toString().trim())) {
				ToastUtil.showToast("内容不能为空");
			} else {
				// The mode is switched before the refresh so that onRefresh fetches by name.
				mListView.setTag(2);
				mListView.pull2RefreshManually();
			}
			break;
		case R.id.iv_clear:
			// Clearing the text also fires afterTextChanged, which would hide the icon as well.
			etMLCityPoi.setText("");
			iv_clear.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * Watches the search field and shows the clear icon only while the trimmed text is non-empty.
	 */
	class MTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				if (s.toString().trim().length() > 0) {
					// Visibility is checked before it is set, so each keystroke does not set it
					// again.
					if (iv_clear.getVisibility() == View.GONE) {
						iv_clear.setVisibility(View.VISIBLE);
					}
				} else if (iv_clear.getVisibility() == View.VISIBLE) {
					iv_clear.setVisibility(View.GONE);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
