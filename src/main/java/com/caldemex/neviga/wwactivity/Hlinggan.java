/*
 * Shows a pull-to-refresh list of cases filtered by city and by user-chosen filter items, with
 * four radio tabs. The first three tabs load a filter model from DBUtils and fetch pages with
 * request number "103001". The fourth tab loads a job-site filter model and uses "108001". The
 * radio group's tag (1 or 2) tells onRefresh and onLoadMore which request to send, and page holds
 * the next page to fetch, moving forward only on a successful reply. A popup edits a deep clone of
 * the active filter model, which replaces the active one only on OK, and a city picked in
 * CityListActivity updates Contants and refreshes the list.
 */
package com.caldemex.neviga.wwactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.CloneUtil;
import com.caldemex.util.Contants;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwViewHolder.SonFilterHouseViewHolder;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CaseClientAct;
import com.caldemex.wwactivity.CaseClientActGongDi;
import com.caldemex.wwactivity.CityListActivity;
import com.caldemex.wwadapter.ParentFileterHouseAdapter;
import com.caldemex.wwadapter.PicProducAdapter;
import com.caldemex.wwadapter.SonFileterHouseAdapter;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.ParentFilterHouseItem;
import com.caldemex.wwmodel.ParentFilterHouseModel;
import com.caldemex.wwmodel.SonFilterHouseModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestLinggan;
import com.caldemex.wwrequest.model.RequestLingganJobSite;
import com.caldemex.wwresponse.innermodel.HouseTypeDataListItem;
import com.caldemex.wwresponse.model.ResponseLingganHouseType;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 灵感
 */
public class Hlinggan extends BaseActivity implements View.OnClickListener,
		ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {

	private TextView tv_search;
	private TextView tv_location;
	private RadioGroup radio_group_filter_house;
	private LinearLayout linearLayout_top_bar;
	private PopupWindow mPopupMenu;
	private ReflashLoadListView mListView;
	private PicProducAdapter mAdapter;
	/**
	 * The same list object is handed to every PicProducAdapter built here, so clearing or
	 * appending to it changes what the adapter shows once it is notified or rebuilt.
	 */
	private List<HouseTypeDataListItem> mList = new ArrayList<HouseTypeDataListItem>();
	/**
	 * The active filter: its checked son items become the comma-separated ids sent with each
	 * request. It is replaced on every tab change and when the popup's OK button is pressed.
	 */
	ParentFilterHouseModel parentFilterHouseModel;
	/**
	 * The popup's working copy, deep-cloned from parentFilterHouseModel each time the search view
	 * is clicked, so unconfirmed edits never reach the active filter.
	 */
	ParentFilterHouseModel innerParentFilterHouseModel;
	/**
	 * The next page to request. onRefresh resets it to 1, and a successful reply raises it by one
	 * while it is within totalPage, so after the first page succeeds it is 2, which onLoad checks.
	 */
	private int page = 1;
	/**
	 * Sent as the tab field by getData only; the job-site tab leaves it at its previous value.
	 */
	private int tab = 1;
	/** Identifies the latest list request; replies from earlier requests are ignored. */
	private int requestSeq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// radio_group_filter_house is only assigned in initViews, yet it is used right after
		// super.onCreate, so that call has to run initViews; setting the layout first gives
		// findViewById views to find.
		setContentView(R.layout.h_linggan);
		super.onCreate(savedInstanceState);
		// Tag 1 routes refreshes to getData; checking rdo_1 goes through the listener that loads
		// the house-type filter model getData reads.
		radio_group_filter_house.setTag(1);
		radio_group_filter_house.check(R.id.rdo_1);
		mListView.pull2RefreshManually();
	}

	@Override
	protected void onResume() {
		// The city label is re-read from the shared Contants city on every resume, so a change
		// made elsewhere appears here.
		tv_location.setText(Contants.getCityModel().getName());
		super.onResume();
		// isReflashCount lives on the application object and is only raised here, so across the
		// app's process only the first two resumes that find it below 2 force a refresh.
		if (MeiwoApplication.getInstance().isReflashCount < 2) {
			mListView.pull2RefreshManually();
			MeiwoApplication.getInstance().isReflashCount++;
		}
	}


	@Override
	protected void initParams() {
	}

	@Override
	protected void initViews() {
		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_location = (TextView) findViewById(R.id.tv_location);
		radio_group_filter_house = (RadioGroup) findViewById(R.id.radio_group_filter_house);
		linearLayout_top_bar = (LinearLayout) findViewById(R.id.linearLayout_top_bar);
		mListView = (ReflashLoadListView) findViewById(R.id.xListView);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		mListView.setCanRefresh(true);
		// Load-more stays off until a successful reply shows that more pages exist.
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
	}

	@Override
	protected void initDatas() {
		// Also called from the tab listener after mList is cleared, giving the list a fresh
		// adapter over the emptied data.
		mAdapter = new PicProducAdapter(this, mList, mListView);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		tv_search.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		radio_group_filter_house.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Names from Contants used to preselect filter items; when null, the model from
				// DBUtils keeps its own checked states.
				List<String> list = Contants.getAttation();
				switch (checkedId) {
				case R.id.rdo_1:
					tab = 1;
					parentFilterHouseModel = DBUtils.GetHouseTypeFilterList();
					// In the first son group, each item whose name equals an attention string is
					// checked and item 0 is unchecked. Example: names ["All","A","B"] with list
					// ["B"] gives All false and B true, matching the popup rule that item 0
					// excludes the others.
					for (int i = 0; i < parentFilterHouseModel.getSonListDatas().get(0).size(); i++) {
						if (list != null) {
							String name = parentFilterHouseModel
									.getSonListDatas().get(0).get(i).getName();
							for (int j = 0; j < list.size(); j++) {
								if (name.equals(list.get(j))) {
									parentFilterHouseModel.getSonListDatas()
											.get(0).get(0).setChecked(false);
									parentFilterHouseModel.getSonListDatas()
											.get(0).get(i).setChecked(true);
								}
							}
						}
					}
					// Tag 1 makes onRefresh and onLoadMore call getData for this tab.
					radio_group_filter_house.setTag(1);
					ProgressDialogUtil.initProgressDialog(Hlinggan.this);
					mList.clear();
					initDatas();
					mListView.closeFootView();
					mListView.pull2RefreshManually();
					// The global type and fromtype are set after the refresh is started; the three
					// house tabs set the same pair.
					Contants.type = "101";
					Contants.fromtype = "2";
					break;
				case R.id.rdo_2:
					tab = 2;
					parentFilterHouseModel = DBUtils.GetSpaceTypeFilterList();
					for (int i = 0; i < parentFilterHouseModel.getSonListDatas().get(0).size(); i++) {
						if (list != null) {
							String name = parentFilterHouseModel
									.getSonListDatas().get(0).get(i).getName();
							for (int j = 0; j < list.size(); j++) {
								if (name.equals(list.get(j))) {
									parentFilterHouseModel.getSonListDatas()
											.get(0).get(0).setChecked(false);
									parentFilterHouseModel.getSonListDatas()
											.get(0).get(i).setChecked(true);
								}
							}
						}
					}
					radio_group_filter_house.setTag(1);
					ProgressDialogUtil.initProgressDialog(Hlinggan.this);
					mList.clear();
					initDatas();

					mListView.closeFootView();
					mListView.pull2RefreshManually();
					Contants.type = "101";
					Contants.fromtype = "2";
					break;
				case R.id.rdo_3:
					tab = 3;
					parentFilterHouseModel = DBUtils
							.GetPartSpaceTypeFilterList();

					for (int i = 0; i < parentFilterHouseModel.getSonListDatas().get(0).size(); i++) {
						if (list != null) {
							String name = parentFilterHouseModel
									.getSonListDatas().get(0).get(i).getName();
							for (int j = 0; j < list.size(); j++) {
								if (name.equals(list.get(j))) {
									parentFilterHouseModel.getSonListDatas()
											.get(0).get(0).setChecked(false);
									parentFilterHouseModel.getSonListDatas()
											.get(0).get(i).setChecked(true);
								}
							}
						}
					}
					radio_group_filter_house.setTag(1);
					ProgressDialogUtil.initProgressDialog(Hlinggan.this);
					mList.clear();
					initDatas();
					mListView.closeFootView();
					mListView.pull2RefreshManually();
					Contants.type = "101";
					Contants.fromtype = "2";
					break;
				case R.id.rdo_4:
					// This tab leaves tab unchanged, skips attention preselection and sets tag 2,
					// so refreshes go to getDataJobSite with its own filter ids.
					parentFilterHouseModel = DBUtils.GetJobSiteTypeFilterList();
					radio_group_filter_house.setTag(2);
					ProgressDialogUtil.initProgressDialog(Hlinggan.this);
					mList.clear();
					initDatas();

					mListView.closeFootView();
					mListView.pull2RefreshManually();
					Contants.type = "108";
					Contants.fromtype = "1";
					break;
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Starting again at page 1 makes a successful reply clear mList before adding rows.
		page = 1;
		if(((Integer)radio_group_filter_house.getTag())==1){
			getData();
		}else{
			getDataJobSite();
		}
	}

	@Override
	public void onLoadMore() {
		// page is not touched here; the previous successful reply already moved it to the next
		// page.
		if(((Integer)radio_group_filter_house.getTag())==1){
			getData();
		}else{
			getDataJobSite();
		}
	}

	/**
	 * Runs after every outcome (success, server error, null reply, failure, cancel). page == 2
	 * only right after page 1 succeeded, and then the adapter is rebuilt; in any other case,
	 * including a failed first page where page stays 1, the existing adapter is notified. The
	 * footer is shown only when rows exist.
	 */
	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
		if (page == 2) {
			mAdapter = new PicProducAdapter(this, mList, mListView);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		if (mList.size() > 0) {
			mListView.openFootView();
		} else {
			mListView.closeFootView();
		}
	}

	/**
	 * 获取灵感案例数据
	 */
	@SuppressWarnings("unchecked")
	private void getData() {
		RequestLinggan mRequestLinggan = new RequestLinggan();
		mRequestLinggan.setCity(Contants.getCityModel().getId() + "");
		mRequestLinggan.setCurrentNumber(page + "");
		mRequestLinggan.setTab(tab+"");
		StringBuffer CaseType = new StringBuffer();
		StringBuffer DesignStyle = new StringBuffer();
		StringBuffer Budget = new StringBuffer();
		StringBuffer DecorationTypesid = new StringBuffer();
		// Every item in every son group is checked by pid. Checked ids are collected per field
		// with a trailing comma, and pids 100102 and 100103 both feed DecorationTypesid.
		for (int i = 0; i < parentFilterHouseModel.getSonListDatas().size(); i++) {
			List<SonFilterHouseModel> sonListdatas = parentFilterHouseModel
					.getSonListDatas().get(i);
			for (int j = 0; j < sonListdatas.size(); j++) {
				switch (sonListdatas.get(j).getPid()) {
				case 100101:
					if (sonListdatas.get(j).isChecked()) {
						CaseType.append(sonListdatas.get(j).getId() + ",");
					}
					break;
				case 100102:
					if (sonListdatas.get(j).isChecked()) {
						DecorationTypesid.append(sonListdatas.get(j).getId() + ",");
					}
					break;
				case 100103:
					if (sonListdatas.get(j).isChecked()) {
						DecorationTypesid.append(sonListdatas.get(j).getId() + ",");
					}
					break;
				case 100104:
					if (sonListdatas.get(j).isChecked()) {
						DesignStyle.append(sonListdatas.get(j).getId() + ",");
					}
					break;
				case 100105:
					if (sonListdatas.get(j).isChecked()) {
						Budget.append(sonListdatas.get(j).getId() + ",");
					}
					break;
				}
			}
		}
		// The trailing comma is cut off, and an empty buffer sends "". Example: checked ids 3 and
		// 7 build "3,7," and send "3,7".
		mRequestLinggan
				.setCaseType(CaseType.length() > 0 ? CaseType.substring(0,
						CaseType.length() - 1) : CaseType.toString());
		mRequestLinggan.setDesignStyle(DesignStyle.length() > 0 ? DesignStyle
				.substring(0, DesignStyle.length() - 1) : DesignStyle
				.toString());
		mRequestLinggan.setBudget(Budget.length() > 0 ? Budget.substring(0,
				Budget.length() - 1) : Budget.toString());
		mRequestLinggan
				.setDecorationTypesid(DecorationTypesid.length() > 0 ? DecorationTypesid
						.substring(0, DecorationTypesid.length() - 1) : DecorationTypesid.toString());
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("103001");
		baseModel.setData(mRequestLinggan);
		// The sequence number is captured per request. Any later getData or getDataJobSite call
		// raises requestSeq, so this reply's onSuccess returns early and cannot mix an old tab's
		// or filter's rows into mList.
		final int seq = ++requestSeq;
		HttpPostRunnable<ResponseLingganHouseType> post = new HttpPostRunnable<ResponseLingganHouseType>(
				Hlinggan.this, baseModel, "", ResponseLingganHouseType.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						if (seq != requestSeq) {
							return;
						}
						// 通过Object返回服务器数据
						ResponseLingganHouseType response = (ResponseLingganHouseType) result;
						// A null reply or a non-200 code shows a toast and leaves page and mList
						// as they were before onLoad updates the list state.
						if (response == null) {
							ToastUtil
									.showToast(Contants.service_error);
							onLoad();
						} else if (response.getCode() != 200) {
							ToastUtil
									.showToast(response.getInfo() + "");
							onLoad();
						} else {
							// 成功
							int totalPage = response.getData().getTotalPage();
							// A total of 0 is treated as 1, so an empty result still counts as the
							// last page, and on page 1 it clears the old rows.
							if (totalPage == 0) {
								totalPage = 1;
							}
							// Example: with totalPage 3, page 3 appends rows, turns load-more off
							// and moves page to 4. A later load with page 4 appends nothing and
							// only keeps load-more off.
							if (page <= totalPage) {
								if (page == 1) {
									mList.clear();
								}
								mList.addAll(response.getData().getList());
								if (page == totalPage) {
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

							// The click listener is set again on each success. The clicked
							// position is shifted down by one before it indexes mList, and the
							// case id is passed as a string extra.
							mListView
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											Intent it = new Intent(
													Hlinggan.this,
													CaseClientAct.class);
											it.putExtra("caseId",
													mList.get(position - 1)
															.getId() + "");
											startActivity(it);
										}
									});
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
		// The request is started and then handed to addRequest, the BaseActivity hook that
		// receives each posted request.
		HttpClientCustom.getInstance().execute(post);
		addRequest(post);
	}
	/**
	 * 工地
	 */
	private void getDataJobSite(){
		// The job-site version sends only CaseType (pid 100101) and StageNo (pid 100106), plus
		// city and page, with no tab field. Its reply handling matches getData's, but a click
		// opens CaseClientActGongDi.
		RequestLingganJobSite request = new RequestLingganJobSite();
		StringBuffer CaseType = new StringBuffer();
		StringBuffer StageNo = new StringBuffer();
		for (int i = 0; i < parentFilterHouseModel.getSonListDatas().size(); i++) {
			List<SonFilterHouseModel> sonListdatas = parentFilterHouseModel
					.getSonListDatas().get(i);
					for (int j = 0; j < sonListdatas.size(); j++) {
						switch (sonListdatas.get(j).getPid()) {
							case 100101:
								if (sonListdatas.get(j).isChecked()) {
									CaseType.append(sonListdatas.get(j).getId() + ",");
								}
								break;
							case 100106:
								if (sonListdatas.get(j).isChecked()) {
									StageNo.append(sonListdatas.get(j).getId()+",");
								}
								break;
						}
					}
		}
		
		// Same trailing-comma trimming as getData; an empty selection sends "".
		request.setCaseType(CaseType.length() > 0 ? CaseType.substring(0,CaseType.length() - 1) : CaseType.toString());
		request.setStageNo(StageNo.length() > 0 ? StageNo.substring(0, StageNo.length() - 1) : StageNo.toString());
		request.setCity(Contants.getCityModel().getId()+"");
		request.setCurrentNumber(page+"");
		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("108001");
		baseModel.setData(request);
		// The sequence check works as in getData; both methods share requestSeq, so switching tabs
		// also makes the other method's pending reply stale.
		final int seq = ++requestSeq;
		HttpPostRunnable<ResponseLingganHouseType> post = new HttpPostRunnable<ResponseLingganHouseType>(
				Hlinggan.this, baseModel, "", ResponseLingganHouseType.class,
				new HttpRequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						if (seq != requestSeq) {
							return;
						}
						// 通过Object返回服务器数据
						ResponseLingganHouseType response = (ResponseLingganHouseType) result;
						if (response == null) {
							ToastUtil
									.showToast(Contants.service_error);
							onLoad();
						} else if (response.getCode() != 200) {
							ToastUtil
									.showToast(response.getInfo() + "");
							onLoad();
						} else {
							// 成功
							int totalPage = response.getData().getTotalPage();
							// As in getData, a zero total becomes one page, so an empty job-site
							// result still clears the list on page 1.
							if (totalPage == 0) {
								totalPage = 1;
							}
							if (page <= totalPage) {
								if (page == 1) {
									mList.clear();
								}
								mList.addAll(response.getData().getList());
								if (page == totalPage) {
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

							mListView
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											Intent it = new Intent(
													Hlinggan.this,
													CaseClientActGongDi.class);
											it.putExtra("caseId",
													mList.get(position - 1)
															.getId() + "");
											startActivity(it);
										}
									});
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
	HttpClientCustom.getInstance().execute(post);
	addRequest(post);
	
	}

	@Override
	protected boolean back() {
		// The activity closes itself and reports false to BaseActivity's back handling.
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_location:
			Intent intent = new Intent(this, CityListActivity.class);
			// Request code 0 is not checked in onActivityResult, which checks only the result
			// code.
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_search:
			initPopupMenu(linearLayout_top_bar);
			break;
		}
	}

	private void initPopupMenu(View parentView) {
		try {
			// The clone is made before checking whether the popup is showing. If cloning throws,
			// the stack trace is printed and innerParentFilterHouseModel keeps whatever it held
			// before.
			innerParentFilterHouseModel = (ParentFilterHouseModel) CloneUtil
					.deepClone(parentFilterHouseModel);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// A second click while the popup is open only closes it.
		if (mPopupMenu != null && mPopupMenu.isShowing()) {
			removePopupMenu();
		} else {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ww_view_filter_house, null);
			Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
			Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removePopupMenu();
					// OK adopts the edited clone as the active filter and refreshes; cancel just
					// closes, dropping the edits.
					parentFilterHouseModel = innerParentFilterHouseModel;
					ProgressDialogUtil.initProgressDialog(Hlinggan.this);
					mListView.pull2RefreshManually();
				}
			});
			btn_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removePopupMenu();
				}
			});
			final ParentFileterHouseAdapter parentAdapter = new ParentFileterHouseAdapter(
					this, innerParentFilterHouseModel);
			final ListView parentListView = (ListView) view
					.findViewById(R.id.listView);
			final GridView sonGridView = (GridView) view
					.findViewById(R.id.gridView);
			parentListView.setAdapter(parentAdapter);
			parentListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The selected group index is kept in the parent list's tag, and the
							// son grid's click handler reads it to find the list it edits.
							parentListView.setTag(position);
							for (int i = 0; i < innerParentFilterHouseModel
									.getParentListData().size(); i++) {
								innerParentFilterHouseModel.getParentListData()
										.get(i).setChecked(false);
							}
							// Only the tapped group is marked checked, so the parent list
							// highlights a single group.
							innerParentFilterHouseModel.getParentListData()
									.get(position).setChecked(true);
							parentAdapter.notifyDataSetChanged();
							SonFileterHouseAdapter sonAdapter = new SonFileterHouseAdapter(
									Hlinggan.this,
									innerParentFilterHouseModel
											.getSonListDatas().get(
													(int) parentListView
															.getTag()));
							sonGridView.setAdapter(sonAdapter);
						}
					});
			sonGridView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							SonFilterHouseViewHolder viewHolder = (SonFilterHouseViewHolder) view
									.getTag();
							// Checking item 0 clears every other item in the group, and checking
							// any other item clears item 0. Unchecking never re-checks item 0.
							// Example: [All checked, A, B], tap A gives [All unchecked, A checked,
							// B].
							viewHolder.checBok.toggle();
							boolean checkState = viewHolder.checBok.isChecked();
							List<SonFilterHouseModel> listdata = innerParentFilterHouseModel
									.getSonListDatas().get(
											(int) parentListView.getTag());
							listdata.get(position).setChecked(checkState);
							if (position == 0) {
								if (checkState) {
									for (int i = 1; i < listdata.size(); i++) {
										listdata.get(i).setChecked(false);
									}
								}
							} else {
								if (checkState) {
									listdata.get(0).setChecked(false);
								}
							}
							// A new adapter is set to redraw the grid, and the edited list is
							// stored back at the selected group index.
							SonFileterHouseAdapter sonAdapter = new SonFileterHouseAdapter(
									Hlinggan.this, listdata);
							sonGridView.setAdapter(sonAdapter);
							innerParentFilterHouseModel.getSonListDatas().set(
									(int) parentListView.getTag(), listdata);
						}
					});
			// Selecting group 0 in code fills the grid and sets the parent list's tag before the
			// popup opens, so the son grid's handler always finds an index.
			parentListView.performItemClick(null, 0, 0);
			mPopupMenu = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mPopupMenu.setFocusable(true);
			// Any touch that reaches the content view itself closes the popup and is consumed.
			mPopupMenu.getContentView().setOnTouchListener(
					new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							mPopupMenu.setFocusable(false);
							removePopupMenu();
							return true;
						}
					});
			mPopupMenu.showAsDropDown(parentView);
		}
	}

	/**
	 * Returns true only when a showing popup was dismissed; calling it with no popup open does
	 * nothing.
	 */
	private boolean removePopupMenu() {
		boolean result = false;
		if (mPopupMenu != null && mPopupMenu.isShowing()) {
			mPopupMenu.dismiss();
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. A missing CityModel extra leaves the city unchanged,
		// and a new city is stored in Contants before the refresh so the next request sends its
		// id.
		if (resultCode == CityListActivity.RescultCode) {
			CityModel cityModel = (CityModel) data
					.getSerializableExtra("CityModel");
			if (cityModel != null) {
				Contants.setCityModel(cityModel);
				tv_location.setText(Contants.getCityModel().getName());
				mListView.pull2RefreshManually();
			}
		}
	}
}
