/*
 * Shows the account detail (账户明细) list in a ReflashLoadListView backed by a
 * WalletRecordListAdapter. The list is filled with ten blank WalletItem objects, and refresh,
 * auto-load and load-more are all switched off on the list view. The title bar hides its
 * right-hand button, and the back button finishes the activity.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.custom.view.ReflashLoadListView;
import com.caldemex.model.WalletItem;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.wwadapter.WalletRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

/**账户明细
 */
public class MyWalletRecordList extends BaseActivity implements
											View.OnClickListener,
											ReflashLoadListView.OnLoadMoreListener,
											ReflashLoadListView.OnRefreshListener{
	/**返回键*/
	private TextView tv_back;
	
	private TextView tv_content;
	
	private TextView tv_other;
	
	/** 列表 */
	private ReflashLoadListView mListView;
	
	/**
	 * Backing list passed to the adapter in initDatas; onLoad redraws the list from the adapter
	 * after it changes.
	 */
	private List<WalletItem> mList = new ArrayList<WalletItem>();

	private WalletRecordListAdapter mAdapter;
	
	/**
	 * Page number for paged loading; onRefresh resets it to 1.
	 */
	private int page = 1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.jj_wallet_recharge_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		
	}

	@Override
	protected void initViews() {
	
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		
		tv_other.setVisibility(View.GONE);
		tv_content.setText("账户明细");
		
		mListView = (ReflashLoadListView) findViewById(R.id.xListView);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		// These switches are set after the listeners above are registered.
		mListView.setCanRefresh(false);
		mListView.setAutoLoadMore(false);
		mListView.setCanLoadMore(false);
	}

	@Override
	protected void initDatas() {
		// Ten blank WalletItem entries give the adapter ten rows.
		for(int i=0;i<10;i++) {
			mList.add(new WalletItem());
		}
		mAdapter = new WalletRecordListAdapter(this, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
		tv_other.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		page = 1;
	}

	@Override
	public void onLoadMore() {
		
	}
	
	/**
	 * 刷新
	 */
	private void onLoad() {
		ProgressDialogUtil.canclePregressDialog();
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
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
			//返回键
			back();
			break;

		default:
			break;
		}
		
	}


}
