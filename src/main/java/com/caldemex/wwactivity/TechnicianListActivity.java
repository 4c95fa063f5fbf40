/*
 * Shows a paged list of technicians fetched from the server and lets the user narrow it with four
 * filter groups loaded from DBUtils. Each refresh or load-more runs getData, which turns the
 * checked items in sonLists into request fields and posts the request. Its callback appends
 * results to mList, advances page and switches load-more on or off, then onLoad redraws. The
 * filter tabs open a panel in the layout that edits a deep copy, innerSonLists: OK copies it back
 * into sonLists and reloads, Cancel resets both. Tapping a row opens a web page for that
 * technician in CommonWebAct.
 */
package com.caldemex.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwViewHolder.SonFilterHouseViewHolder;
import com.caldemex.wwadapter.TechnicianFileterGridAdapter;
import com.caldemex.wwadapter.TechnicianFileterListAdapter;
import com.caldemex.wwadapter.TechnicianListAdapter;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.SonFilterHouseModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestTechnicianList;
import com.caldemex.wwresponse.innermodel.TechnicianListTypeDataListItem;
import com.caldemex.wwresponse.model.ResponseTechnicianList;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class TechnicianListActivity extends BaseActivity implements View.OnClickListener, ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {

	private TextView tv_back, tv_content, tv_other;
	private RadioButton rdo_1, rdo_2, rdo_3, rdo_4;
	private ImageView iv_gongsifen, iv_gongsipp, iv_gongsiss;
	private ReflashLoadListView mListView;
	private LinearLayout linear_radio_group;
	private TechnicianListAdapter mAdapter;
	/**
	 * Backing list shared with mAdapter; getData's callback changes it in place and onLoad calls
	 * notifyDataSetChanged so the rows follow.
	 */
	private List<TechnicianListTypeDataListItem> mList = new ArrayList<TechnicianListTypeDataListItem>();
	/**
	 * Next page to request, starting at 1; onRefresh resets it and each applied successful page
	 * increments it, so a failed load asks for the same page again.
	 */
	private int page = 1;
	/** Identifies the latest list request; replies from earlier requests are ignored. */
	private int requestSeq = 0;
	private PopupWindow mPopupMenu;
	private View popContentView;
	private GridView gridView = null;
	private ListView listView = null;
	/**
	 * Applied filters, one inner list per group as returned by DBUtils; getData reads only these
	 * checked flags, so panel edits count only after OK copies them in.
	 */
	private List<List<SonFilterHouseModel>> sonLists;
	/**
	 * Pending filters the panel edits, kept as a deep copy so toggling items leaves sonLists
	 * untouched until OK.
	 */
	private List<List<SonFilterHouseModel>> innerSonLists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and mListView, which is only assigned in
		// initViews, is already used once super.onCreate returns.
		setContentView(R.layout.ww_technician_list);
		super.onCreate(savedInstanceState);
		mListView.pull2RefreshManually();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Contants.setRightButton(this);
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initViews() {

		linear_radio_group = (LinearLayout) findViewById(R.id.linear_radio_group);

		rdo_1 = (RadioButton) findViewById(R.id.rdo_1);
		rdo_2 = (RadioButton) findViewById(R.id.rdo_2);
		rdo_3 = (RadioButton) findViewById(R.id.rdo_3);
		rdo_4 = (RadioButton) findViewById(R.id.rdo_4);

		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);

		tv_other.setVisibility(View.GONE);

		tv_content.setText("人气设计师");

		iv_gongsifen = (ImageView) findViewById(R.id.iv_gongsifen);
		iv_gongsipp = (ImageView) findViewById(R.id.iv_gongsipp);
		iv_gongsiss = (ImageView) findViewById(R.id.iv_gongsiss);

		mListView = (ReflashLoadListView) findViewById(R.id.xListView);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		// Load-more starts off; getData's callback turns it on only while more pages remain.
		mListView.setCanLoadMore(false);
	}

	@Override
	protected void initDatas() {
		mAdapter = new TechnicianListAdapter(TechnicianListActivity.this, mList);
		mListView.setAdapter(mAdapter);
		// sonLists must be set before the first getData, which walks every group in it.
		sonLists = DBUtils.GetTechnicianFilterList();
	}

	@Override
	protected void initListeners() {

		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);

		rdo_1.setOnClickListener(this);
		rdo_2.setOnClickListener(this);
		rdo_3.setOnClickListener(this);
		rdo_4.setOnClickListener(this);

		iv_gongsifen.setOnClickListener(this);
		iv_gongsipp.setOnClickListener(this);
		iv_gongsiss.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int uid = 0;
				if (Contants.getLoginData() != null) {
					uid = Contants.getLoginData().getUserId();
				}

				// ListView rows are offset by one, so position 1 maps to mList index 0; uid stays
				// 0 when there is no login data.
				String url = "http://app.homes.example/h5/employee/" + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid + "//"
						+ mList.get(position - 1).getId() + "/";
				Intent intent = new Intent(TechnicianListActivity.this, CommonWebAct.class);
				intent.putExtra("data", new CommonWebModel(url, 0, null));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1, and the callback clears mList whenever page is 1.
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Load-more uses page as it stands, which the last applied response has already advanced.
		getData();
	}

	/**
	 * Common end step for every callback: hides the progress dialog, redraws the adapter, stops
	 * both spinners, and shows the footer only when there are rows.
	 */
	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
		if (mList.size() > 0) {
			mListView.openFootView();
		} else {
			mListView.closeFootView();
		}
	}

	private void getData() {
		RequestTechnicianList request = new RequestTechnicianList();
		request.setCity("" + Contants.getCityModel().getId());
		request.setCurrentNumber("" + page);

		StringBuffer ExpertiseIds = new StringBuffer();
		StringBuffer FeeIds = new StringBuffer();
		String SortField = "";
		String SortType = "";
		StringBuffer YearIds = new StringBuffer();
		// Items are routed by their parent id; an item whose pid matches no case is ignored.
		for (int i = 0; i < sonLists.size(); i++) {
			List<SonFilterHouseModel> sonList = sonLists.get(i);
			for (int j = 0; j < sonList.size(); j++) {

				switch (sonList.get(j).getPid()) {
					case 100301:// expertise
						if (sonList.get(j).isChecked()) {
							ExpertiseIds.append(sonList.get(j).getId() + ",");
						}
						break;

					case 100302:// fee
						if (sonList.get(j).isChecked()) {
							FeeIds.append(sonList.get(j).getId() + ",");
						}
						break;

					case 100303:// years
						if (sonList.get(j).isChecked()) {
							YearIds.append(sonList.get(j).getId() + ",");
						}
						break;

					case 110000:// sort: first digit is the field, second the order
						if (sonList.get(j).isChecked()) {
							// Worked example: a checked sort id of 21 gives SortField "2" and
							// SortType "1"; if several sort items were checked the last one wins,
							// and with none both stay empty.
							String sort = String.valueOf(sonList.get(j).getId());
							SortField = sort.substring(0, 1);
							SortType = sort.substring(1, 2);
						}
						break;
				}
			}
		}

		// Each checked id was appended with a trailing comma, which is cut here: checked fee ids 3
		// and 7 build "3,7," and send "3,7", and no checked items send an empty string.
		request.setExpertiseIds(ExpertiseIds.length() > 0 ? ExpertiseIds.substring(0, ExpertiseIds.length() - 1) : ExpertiseIds.toString());
		request.setFeeIds(FeeIds.length() > 0 ? FeeIds.substring(0, FeeIds.length() - 1) : FeeIds.toString());
		request.setYearIds(YearIds.length() > 0 ? YearIds.substring(0, YearIds.length() - 1) : YearIds.toString());
		request.setSortType(SortType);
		request.setSortField(SortField);

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo("102001");
		baseModel.setData(request);

		// seq is captured by the callback below; any later getData raises requestSeq, so this
		// callback then sees a mismatch.
		final int seq = ++requestSeq;
		HttpPostRunnable<ResponseTechnicianList> post = new HttpPostRunnable<ResponseTechnicianList>(this, baseModel, "", ResponseTechnicianList.class, new HttpRequestResultCallback() {

			@Override
			public void onSuccess(Object result) {
				// A stale reply returns before onLoad; the newer request's own callback finishes
				// the spinners.
				if (seq != requestSeq) {
					return;
				}

				ResponseTechnicianList response = (ResponseTechnicianList) result;
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
					onLoad();
				} else if (response.getCode() != 200) {
					ToastUtil.showToast("" + response.getInfo());
					onLoad();
				} else {
					// A total of 0 is raised to 1 so that page 1 still passes the page <=
					// toatlPage check and its items are added.
					int toatlPage = response.getData().getTotalPage();
					// 服务端返回0假
					if (toatlPage == 0)
						toatlPage = 1;

					if (page == 1)
						mList.clear();

					// Worked example with 3 pages: pages 1 and 2 append and keep load-more on,
					// page 3 appends and turns it off, and page ends at 4; a page past the total
					// appends nothing and only turns load-more off.
					if (page <= toatlPage) {
						mList.addAll(response.getData().getList());

						if (page == response.getData().getTotalPage()) {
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
				// Failure and cancel only stop the spinners; page is not advanced, so the next
				// load repeats the same page.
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
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				back();
				break;

			case R.id.iv_gongsifen:// 分享
				Intent it = new Intent(TechnicianListActivity.this, ShareActivity.class);
				CommonShareModel smodel = new CommonShareModel("4", "");
				it.putExtra("data", smodel);
				startActivity(it);
				break;
			case R.id.iv_gongsipp:
				openActivity(PhoneActivity.class);
				break;
			case R.id.iv_gongsiss:
				openActivity(SearchTechnicianActivity.class);
				break;

			// Each of the four tabs opens the filter panel on one group, index 0 to 3 of
			// innerSonLists.
			case R.id.rdo_1:

				initPopupMenu(0);
				break;
			case R.id.rdo_2:

				initPopupMenu(1);
				break;
			case R.id.rdo_3:

				initPopupMenu(2);
				break;
			case R.id.rdo_4:

				initPopupMenu(3);
				break;

			default:
				break;
		}
	}

	@SuppressWarnings("unchecked")
	private void initPopupMenu(final int parentPosition) {

		// The panel is set up once: the first open clones sonLists and wires OK and Cancel, and
		// later opens reuse the views and only swap the group shown.
		if (popContentView == null) {
			try {
				// If deepClone throws, the exception is only printed and innerSonLists keeps its
				// earlier value.
				innerSonLists = (List<List<SonFilterHouseModel>>) CloneUtil.deepClone(sonLists);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			// The panel is a view already inside the layout, shown and hidden through its
			// visibility.
			popContentView = findViewById(R.id.include_menu);

			Button btn_ok = (Button) popContentView.findViewById(R.id.btn_ok);
			Button btn_cancle = (Button) popContentView.findViewById(R.id.btn_cancle);

			btn_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// OK applies the pending selections by deep-copying innerSonLists into
					// sonLists, so later panel edits stay separate; if the clone throws, sonLists
					// keeps its old filters but the reload still runs.
					removePopupMenu();
					popContentView.setVisibility(View.GONE);

					try {
						rdoUnChecked();
						sonLists = (List<List<SonFilterHouseModel>>) CloneUtil.deepClone(innerSonLists);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}

					mListView.pull2RefreshManually();

				}
			});

			btn_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					removePopupMenu();

					rdoUnChecked();
					popContentView.setVisibility(View.GONE);

					// Reloads the filters from DBUtils, as initDatas does, and discards both
					// applied and pending selections. The list is then reloaded from page 1.
					sonLists = DBUtils.GetTechnicianFilterList();
					mListView.pull2RefreshManually();
					try {
						// innerSonLists is cloned after the reset so the next panel opens on the
						// fresh filters as well.
						innerSonLists = (List<List<SonFilterHouseModel>>) CloneUtil.deepClone(sonLists);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}

				}
			});

			gridView = (GridView) popContentView.findViewById(R.id.gridView);
			listView = (ListView) popContentView.findViewById(R.id.listView);

		}

		popContentView.setVisibility(View.VISIBLE);

		// Groups 0 to 2 are multi-select grids and group 3 is a single-select list; adapter and
		// click listener are replaced on every open so the listener's parentPosition matches the
		// group shown.
		switch (parentPosition) {
			case 0:
			case 1:
			case 2:

				gridView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

				final TechnicianFileterGridAdapter gridAdapter = new TechnicianFileterGridAdapter(TechnicianListActivity.this, innerSonLists.get(parentPosition));
				gridView.setAdapter(gridAdapter);

				// 设置 GridView 的 item 点击事件。
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// The tap toggles the checkbox held in the cell's view-holder tag, and the
						// new state is copied into the pending model.
						SonFilterHouseViewHolder checBok = (SonFilterHouseViewHolder) arg1.getTag();
						checBok.checBok.toggle();
						boolean checkState = checBok.checBok.isChecked();

						// 修改真实数据，当前点击正在改变的 position 为 position，并且根据 position 对 mData
						// 进行更改。
						innerSonLists.get(parentPosition).get(position).setChecked(checBok.checBok.isChecked());

						// Item 0 and the others exclude each other only when checking: with item 0
						// checked, checking item 2 clears item 0, and checking item 0 clears all
						// others; unchecking never re-checks anything, so a group can end with
						// nothing checked.
						List<SonFilterHouseModel> listdata = innerSonLists.get(parentPosition);
						if (position == 0) { // 点击的是首个，不限
							if (checkState) { // 状态为选中
								for (int i = 1; i < listdata.size(); i++) { // 设置其他的都为未选中状态
									listdata.get(i).setChecked(false);
								}
							}
						} else {
							if (checkState) { // 状态为选中
								listdata.get(0).setChecked(false);
							}
						}

						gridAdapter.notifyDataSetChanged();

					}
				});

				break;
			case 3:
				// listView UI
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);

				listView.setAdapter(new TechnicianFileterListAdapter(TechnicianListActivity.this, innerSonLists.get(parentPosition)));

				// listView listener
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// Exactly one item stays checked, the tapped one: tapping position 2 of
						// four leaves only index 2 checked, which getData then reads as the sort.
						for (int i = 0; i < innerSonLists.get(parentPosition).size(); i++) {
							if (i == position) {
								innerSonLists.get(parentPosition).get(i).setChecked(true);
							} else {
								innerSonLists.get(parentPosition).get(i).setChecked(false);
							}
						}

						// A new adapter is set so the rows redraw with the new checks.
						listView.setAdapter(new TechnicianFileterListAdapter(TechnicianListActivity.this, innerSonLists.get(parentPosition)));
					}
				});
				break;

		}
	}

	/**
	 * Sets the alpha of the whole window; 1f is fully opaque.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Restores full window opacity when the PopupWindow it is attached to closes.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Clears all four tabs so none stays selected after the panel closes through OK or Cancel.
	 */
	private void rdoUnChecked() {
		rdo_1.setChecked(false);
		rdo_2.setChecked(false);
		rdo_3.setChecked(false);
		rdo_4.setChecked(false);
	}

	/**
	 * Returns true only when mPopupMenu exists and was showing, in which case it is dismissed.
	 */
	private boolean removePopupMenu() {
		if (mPopupMenu != null && mPopupMenu.isShowing()) {
			mPopupMenu.dismiss();
			return true;
		}
		return false;
	}

}
