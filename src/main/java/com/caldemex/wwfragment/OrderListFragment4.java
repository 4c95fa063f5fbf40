/*
 * Shows a pageable, pull-to-refresh list of orders requested with state "4", and opens the order
 * detail screen when a row is tapped. onCreateView builds the view and wires the list, adapter and
 * listeners, and every resume asks the list view to refresh. Refresh and load-more both call
 * getData, which posts a single page request. The response callback rewrites the shared mList and
 * page counter and enables load-more only while pages remain. Each callback path finishes in
 * onLoad to close the indicators and redraw.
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
import com.caldemex.wwactivity.OrderDetailActivity;
import com.caldemex.wwadapter.OrderListAdapter4;
import com.caldemex.wwmodel.OrderItem;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestOrderList;
import com.caldemex.wwresponse.model.ResponseOrderList;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment4 extends BaseFragment implements ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {
    
    private View contextView;

    private ReflashLoadListView mListView;
    
    private OrderListAdapter4 mAdapter;

    /**
     * Backing list passed to the adapter in initDatas; the success callback changes it in place
     * and onLoad then notifies the adapter.
     */
    private List<OrderItem> mList;

    /**
     * Next page to request; begins at 1, is reset to 1 on refresh and advances by one only after a
     * page within the server's total is appended.
     */
    private int page = 1;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contextView = inflater.inflate(R.layout.ww_order_list_fragment, container, false);

        // The calls depend on this order: initViews needs contextView, initDatas needs mListView,
        // and initListeners needs mListView and mList.
        initParams();
        initViews();
        initDatas();
        initListeners();

        return contextView;
    }

    /**
     * Requests a refresh each time the fragment resumes; mListView exists here because
     * onCreateView runs before onResume.
     */
    @Override
    public void onResume() {

        // 自动刷新
        mListView.pull2RefreshManually();
        super.onResume();
    }
    
    /**
     * Creates the empty list before initDatas gives it to the adapter.
     */
    protected void initParams() {
        getArguments();
        mList = new ArrayList<OrderItem>();
    }

    protected void initViews() {
        mListView = (ReflashLoadListView) contextView.findViewById(R.id.xListView);
    }

    protected void initDatas() {
        mAdapter = new OrderListAdapter4(getActivity(), mList);
        mListView.setAdapter(mAdapter);
    }

    protected void initListeners() {
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);
        // Load-more is off at first; only a successful page short of the last one enables it in
        // the response callback.
        mListView.setAutoLoadMore(false);
        mListView.setCanLoadMore(false);
        mListView.setCanRefresh(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

                // The click position is reduced by one before indexing mList, so position 1 opens
                // mList index 0; the id becomes a string in the OrderId extra.
                String orderID = mList.get(position - 1).getId()+"";
                Intent it = new Intent(getActivity(), OrderDetailActivity.class);
                it.putExtra("OrderId", orderID);
                startActivity(it);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging from page 1.
        getDataRefresh();
    }

    @Override
    public void onLoadMore() {

        // Requests the current page value, already advanced by the last successful response.
        getData();
    }

    /**
     * Finishing step shared by every callback path: dismisses the progress dialog, ends both list
     * indicators and redraws the list from mList.
     */
    private void onLoad() {
        ProgressDialogUtil.canclePregressDialog();
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    private void getDataRefresh() {
        // Resetting page first makes the request ask for page 1, so the success callback clears
        // the previous rows.
        page = 1;
        getData();
    }

    //获取数据
    private void getData(){
        RequestOrderList requestParams = new RequestOrderList();
        // The page number is sent as a string; state "4" is the only request value that differs
        // from the other order list fragments.
        requestParams.setCurrentNumber(page+"");
        requestParams.setState("4");

        RequestBaseParentModel baseModel = new RequestBaseParentModel();
        // The list parameters travel inside a base model with the fixed request number 600010.
        baseModel.setNo("600010");
        baseModel.setData(requestParams);

        HttpPostRunnable<ResponseOrderList> post = new HttpPostRunnable<ResponseOrderList>(
                getActivity(),
                baseModel,
                "",
                ResponseOrderList.class,
                new HttpRequestResultCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        ResponseOrderList response = (ResponseOrderList) result;
                        // A null result shows the generic service error and leaves mList and page
                        // as they were.
                        if (response == null) {
                            ToastUtil.showToast(Contants.service_error);
                            onLoad();
                        } else{
                            // Any code other than 200 shows the server's info text, where a null
                            // info turns into "null", and changes neither the list nor page.
                            if(response.getCode() != 200){
                                ToastUtil.showToast(response.getInfo()+"");
                                onLoad();
                            }
                            else{
                                int totalPage = response.getData().getTotalPage();
                                // A total of 0 counts as 1, so an empty result makes page 1 the
                                // last page: the list is cleared and load-more goes off.
                                totalPage = totalPage == 0 ? 1:totalPage;
                                // Only a page-1 response replaces the rows; later pages append.
                                if(page == 1){
                                    mList.clear();
                                }
                                
                                // Example with totalPage 1: page 1 appends, disables load-more and
                                // moves page to 2. Any later request for page 2 adds nothing and
                                // keeps load-more off.
                                if (page <= totalPage) {
                                    mList.addAll(response.getData().getOrderInfoList());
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
                            }
                        }
                    }
        
                    // Failures and cancellations only close the indicators; page stays the same,
                    // so the next load-more asks for that page again.
                    @Override
                    public void onFail(HttpException e) {
                        onLoad();
                    }
        
                    @Override
                    public void onCancle() {
                        onLoad();
                    }
                });

        // The post is handed to the shared client, then registered with the fragment through
        // addRequest.
        HttpClientCustom.getInstance().execute(post);
        addRequest(post);
    }
    
}
