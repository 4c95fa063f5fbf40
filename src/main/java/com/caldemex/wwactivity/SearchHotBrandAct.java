/*
 * Shows a brand search screen that lists brands from a brand list passed in the intent, a text
 * search or a category filter, and opens a brand's detail screen when one is tapped. Text edits
 * and filter confirmations both go through getDataBrandLogo, which posts one request and fills
 * either the result list or the brand grid from the response. A counter shared between the watcher
 * and the request callbacks drops responses that are no longer current. The filter popup edits a
 * deep copy of the category list, which replaces the live list only when the popup is confirmed.
 */
package com.caldemex.wwactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.wwview.LineGridView1;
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
import com.caldemex.wwadapter.RecommendHotBrandAdapter;
import com.caldemex.wwadapter.SearchHotBrandAdapter;
import com.caldemex.wwadapter.SonFileterHouseAdapter;
import com.caldemex.wwmodel.SonFilterHouseModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.innermodel.JiancaiDataBrand;
import com.caldemex.wwresponse.model.ResponseSearchHotBrandLogo;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHotBrandAct extends BaseActivity implements OnClickListener {
	private LinearLayout include_title;
	private EditText et_search_content;
	private ImageView iv_clear;
	private LinearLayout linear_tag;
	private RelativeLayout rel_gridView;
	private LineGridView1 gridView;
	private ListView listView;
	/**
	 * Brands passed in under the "data" extra; the grid shows them whenever the views are reset by
	 * setBrandAdapter.
	 */
	private List<JiancaiDataBrand> recommendBrandList;
	private PopupWindow mPopupMenu;
	/**
	 * Live category filter list loaded from DBUtils; the checked entries become the request's
	 * catIds.
	 */
	List<SonFilterHouseModel> parentFilterHouseModel;
	/**
	 * Working copy edited inside the popup, so that cancelling leaves parentFilterHouseModel
	 * unchanged.
	 */
	List<SonFilterHouseModel> innerParentFilterHouseModel;
	private int from;// 0第一次进来,1搜索结果
	/**
	 * Incremented for each request and each time the text is cleared; a callback applies its
	 * result only if its captured value still matches.
	 */
	private int searchSeq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_search_hot_brand);
		super.onCreate(savedInstanceState);
		parentFilterHouseModel = DBUtils.GetBreandList();
		// When from is 0, an unfiltered category search with an empty name runs at once, and its
		// response replaces the grid contents.
		if (from == 0) {
			getDataBrandLogo("", 2);
		}
	}

	@Override
	protected void initParams() {
		// Unchecked cast of the serialized extra; a missing extra leaves the list null, which
		// setBrandAdapter treats as empty.
		recommendBrandList = (List<JiancaiDataBrand>) getIntent().getSerializableExtra("data");
		from = getIntent().getIntExtra("from", 0);
	}

	@Override
	protected void initViews() {
		include_title = (LinearLayout) findViewById(R.id.include_title);
		et_search_content = (EditText) findViewById(R.id.et_search_content);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		linear_tag = (LinearLayout) findViewById(R.id.linear_tag);
		rel_gridView = (RelativeLayout) findViewById(R.id.rel_gridView);
		gridView = (LineGridView1) findViewById(R.id.gridView);
		listView = (ListView) findViewById(R.id.listView);
	}

	@Override
	protected void initDatas() {
		setBrandAdapter();
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back1).setOnClickListener(this);
		findViewById(R.id.tv_confirm2).setOnClickListener(this);
		et_search_content.setOnClickListener(this);
		iv_clear.setOnClickListener(this);
		et_search_content.addTextChangedListener(new MTextWatcher());
	}

	/**
	 * 各种item的适配
	 */
	private void setBrandAdapter() {
		if (from == 0) {
			findViewById(R.id.include_title2).setVisibility(View.GONE);
			include_title.setVisibility(View.VISIBLE);
			et_search_content.setText("");
			iv_clear.setVisibility(View.GONE);
			linear_tag.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if (recommendBrandList == null || recommendBrandList.size() == 0) {
				rel_gridView.setVisibility(View.GONE);
				return;
			}
			rel_gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(new RecommendHotBrandAdapter(this, recommendBrandList));
		} else {
			findViewById(R.id.include_title2).setVisibility(View.VISIBLE);
			include_title.setVisibility(View.GONE);
			findViewById(R.id.tv_back).setOnClickListener(this);
			((TextView) findViewById(R.id.tv_content)).setText("搜索结果");
			((TextView) findViewById(R.id.tv_back)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
			et_search_content.setText("");
			iv_clear.setVisibility(View.GONE);
			linear_tag.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			if (recommendBrandList == null || recommendBrandList.size() == 0) {
				rel_gridView.setVisibility(View.GONE);
				return;
			}
			rel_gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(new RecommendHotBrandAdapter(this, recommendBrandList));
		}
		// A grid tap opens JiancaiBrandTerminalActivity with the brand id at the tapped position
		// in recommendBrandList.
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(SearchHotBrandAct.this, JiancaiBrandTerminalActivity.class);
				it.putExtra("id", recommendBrandList.get(position).getBrandId());
				startActivity(it);
			}
		});
	}

	/***
	 * @param content
	 * @param from
	 *            1来自输入框定位,2.来自筛选
	 */
	private void getDataBrandLogo(String content, final int from) {
		// Joins the ids of checked categories with a trailing comma, which the next step strips;
		// with ids 3 and 7 checked, "3,7," becomes "3,7". If nothing is checked, or the mode is 1,
		// s1 stays "".
		StringBuffer CaseType = new StringBuffer();
		if (from == 2) {
			for (int i = 0; i < parentFilterHouseModel.size(); i++) {
				if (parentFilterHouseModel.get(i).isChecked()) {
					CaseType.append(parentFilterHouseModel.get(i).getId() + ",");
				}
			}
		}
		String s1 = "";
		if (CaseType.length() > 0) {
			s1 = CaseType.substring(0, CaseType.length() - 1);
		}
		if (from == 2) {
			ProgressDialogUtil.initProgressDialog(this);
		}
		// Captured by this request's callback; a later request or a cleared field raises
		// searchSeq, and the stale response is then ignored.
		final int seq = ++searchSeq;
		Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("name", content);
		hashMap.put("catIds", s1);
		hashMap.put("currentNumber", "");
		RequestBaseParentModel baseModel = new RequestBaseParentModel("400002", hashMap);
		HttpPostRunnable<ResponseSearchHotBrandLogo> post = new HttpPostRunnable<ResponseSearchHotBrandLogo>(this, baseModel, "", ResponseSearchHotBrandLogo.class, new HttpRequestResultCallback() {
			@Override
			public void onSuccess(Object result) {
				// The dialog is dismissed before the staleness check, so a stale response still
				// closes it.
				ProgressDialogUtil.canclePregressDialog();
				// Example: typing "a" then "ab" issues seq 1 and then seq 2; if the reply for "a"
				// arrives after that, 1 != 2 and it is discarded.
				if (seq != searchSeq) {
					return;
				}
				final ResponseSearchHotBrandLogo response = (ResponseSearchHotBrandLogo) result;
				if (response == null) {
					ToastUtil.showToast(Contants.service_error);
					return;
				}
				if (response.getCode() != 200) {// 有可能后台出故障
					ToastUtil.showToast(response.getInfo() + "");
					return;
				}
				// Only a text search with a non-empty result uses the list view; filter results
				// and empty text results go to the grid branch, which also disables the confirm
				// button.
				if (from == 1 && response.getData().getBrandList().size() > 0) {
					linear_tag.setVisibility(View.GONE);
					rel_gridView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(new SearchHotBrandAdapter(SearchHotBrandAct.this, response.getData().getBrandList()));
					listView.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent it = new Intent(SearchHotBrandAct.this, JiancaiBrandTerminalActivity.class);
							it.putExtra("id", response.getData().getBrandList().get(position).getBrandId());
							startActivity(it);
						}
					});
					findViewById(R.id.tv_confirm).setEnabled(true);
					findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listView.getVisibility() == View.VISIBLE) {
								// The button opens a new instance of this screen in mode 1,
								// passing the current results as the "data" list for its grid.
								startActivity(new Intent(SearchHotBrandAct.this, SearchHotBrandAct.class).putExtra("from", 1).putExtra("data", (Serializable) response.getData().getBrandList()));
							}
						}
					});
				} else {
					findViewById(R.id.tv_confirm).setEnabled(false);
					linear_tag.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					rel_gridView.setVisibility(View.VISIBLE);
					gridView.setAdapter(new RecommendHotBrandAdapter(SearchHotBrandAct.this, response.getData().getBrandList()));
					gridView.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent it = new Intent(SearchHotBrandAct.this, JiancaiBrandTerminalActivity.class);
							it.putExtra("id", response.getData().getBrandList().get(position).getBrandId());
							startActivity(it);
						}
					});
				}
			}

			@Override
			public void onFail(HttpException e) {
				ProgressDialogUtil.canclePregressDialog();
			}

			@Override
			public void onCancle() {
			}
		});
		HttpClientCustom.getInstance().execute(post);
	}

	class MTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// Every non-blank edit sends a new text search. Clearing the text hides the clear
				// icon and drops pending results; the views are reset by tapping the clear icon or
				// the field.
				if (s.toString().trim().length() > 0) {
					if (iv_clear.getVisibility() == View.GONE) {
						iv_clear.setVisibility(View.VISIBLE);
					}
					getDataBrandLogo(s.toString().trim(), 1);
				} else {
					// Invalidates any request still in flight, so that its reply cannot repaint
					// the views after the text has been cleared.
					searchSeq++;
					if (iv_clear.getVisibility() == View.VISIBLE) {
						iv_clear.setVisibility(View.GONE);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 弹出筛选的popupWindow
	 * 
	 * @param parentView
	 */
	@SuppressWarnings("unchecked")
	private void initPopupMenu(View parentView) {
		// The copy is taken on every call, including the call that closes an open popup.
		try {
			innerParentFilterHouseModel = (List<SonFilterHouseModel>) CloneUtil.deepClone(parentFilterHouseModel);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// The popup acts as a toggle: if it is showing, this call closes it and builds nothing.
		if (mPopupMenu != null && mPopupMenu.isShowing()) {
			removePopupMenu();
		} else {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = mLayoutInflater.inflate(R.layout.ww_view_filter_brand, null);
			Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
			Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
			btn_ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK swaps the edited copy in as the live filter list and reruns the category
					// search, which shows a progress dialog because the mode is 2.
					removePopupMenu();
					parentFilterHouseModel = innerParentFilterHouseModel;
					getDataBrandLogo("", 2);
				}
			});
			btn_cancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					removePopupMenu();
				}
			});
			GridView sonGridView = (GridView) view.findViewById(R.id.gridView);
			sonGridView.setAdapter(new SonFileterHouseAdapter(this, innerParentFilterHouseModel));
			sonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped cell's checkbox is reached through the view holder stored in its
					// tag, and its new state is written to the working copy at the same position.
					SonFilterHouseViewHolder viewHolder = (SonFilterHouseViewHolder) view.getTag();
					viewHolder.checBok.toggle();
					boolean checkState = viewHolder.checBok.isChecked();
					innerParentFilterHouseModel.get(position).setChecked(checkState);
				}
			});
			mPopupMenu = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mPopupMenu.setFocusable(true);
			// A touch that reaches this listener on the content view closes the popup and consumes
			// the event.
			mPopupMenu.getContentView().setOnTouchListener(new OnTouchListener() {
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
	 * Returns true only when a popup was actually showing and has been dismissed.
	 */
	private boolean removePopupMenu() {
		boolean ret = false;
		if ((mPopupMenu != null) && (mPopupMenu.isShowing())) {
			mPopupMenu.dismiss();
			ret = true;
		}
		return ret;
	}

	@Override
	protected boolean back() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:
			// The clear icon disables confirm and resets the views; the setText("") inside
			// setBrandAdapter also reaches the watcher, which raises searchSeq and so drops
			// pending results.
			findViewById(R.id.tv_confirm).setEnabled(false);
			setBrandAdapter();
			break;
		case R.id.et_search_content:
			setBrandAdapter();
			break;
		case R.id.tv_back:
		case R.id.tv_back1:
			back();
			break;
		case R.id.tv_confirm2:
			// The filter popup drops down below the first title bar.
			initPopupMenu(include_title);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 *  有关手势的问题点击屏幕触发事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before every touch reaches its target; while the result list is hidden, confirm
		// stays disabled even if a response enabled it.
		if (listView.getVisibility() == View.GONE) {
			findViewById(R.id.tv_confirm).setEnabled(false);
		}
		return super.dispatchTouchEvent(ev);
	}
}
