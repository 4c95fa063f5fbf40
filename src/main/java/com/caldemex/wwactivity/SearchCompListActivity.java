/*
 * Runs a two-mode company search screen that opens each listed company as a web page. On opening,
 * it posts a request with the cached city, the attention list codes and the coordinates passed in
 * the launch intent. After the user enters a name and taps the search button, it posts a name
 * search instead. The Integer tag on mListView picks the mode in onRefresh, and both loads start
 * only through pull2RefreshManually. Each successful response installs a new adapter and a new
 * item click listener bound to that response, and onLoad runs on every outcome to end the dialog
 * and refresh state.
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
import com.caldemex.sqlite.DBUtils;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwadapter.CompListHobbyAdapter;
import com.caldemex.wwadapter.CompListThinkAdapter;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.WW_MyLocationModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestCompHobby;
import com.caldemex.wwrequest.model.RequestCompThink;
import com.caldemex.wwresponse.innermodel.CompHobbyListItem;
import com.caldemex.wwresponse.innermodel.CompListItem;
import com.caldemex.wwresponse.model.ResponseCompHobby;
import com.caldemex.wwresponse.model.ResponseCompThink;

import java.util.List;

/**
 * Acts as its own click, refresh and load-more listener; the load-more callback is inert because
 * load-more is disabled in initViews.
 */
public class SearchCompListActivity extends BaseActivity implements View.OnClickListener,
        ReflashLoadListView.OnLoadMoreListener, ReflashLoadListView.OnRefreshListener {
    private TextView tv_back;
    private TextView tv_cancle;
    private ImageView iv_clear;
    private ReflashLoadListView mListView;
    private CityModel cityModel;
    private WW_MyLocationModel mlocation;
    private LinearLayout linear_tag;
    private EditText etMLCityPoi;

    @Override
    protected void onCreate(Bundle paramBundle) {
        // The layout is set before super.onCreate so the view lookups in initViews find their ids;
        // the fields must be assigned during super.onCreate because mListView is used right after
        // it.
        setContentView(R.layout.ww_search_comp);
        super.onCreate(paramBundle);
        // Triggers the first load, which goes through onRefresh to getDataHobby because the tag
        // starts at 1.
        mListView.pull2RefreshManually();
    }

    @Override
    protected void initParams() {
        // The city is read once here and reused by both requests, so a later city change is not
        // seen by this screen instance.
        cityModel = Contants.getCityModel();
        // The location comes from the launch intent; getDataHobby reads its coordinates without a
        // null check, so whoever starts this screen must put this extra.
        mlocation = (WW_MyLocationModel) getIntent().getSerializableExtra("WW_MyLocationModel");
    }

    @Override
    protected void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        etMLCityPoi = (EditText) findViewById(R.id.etMLCityPoi);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        linear_tag = (LinearLayout) findViewById(R.id.linear_tag);
        mListView = (ReflashLoadListView) findViewById(R.id.xListView);
        // The tag must stay a boxed Integer, because onRefresh casts it back to Integer before
        // comparing.
        mListView.setTag(1);//1为猜你喜欢，2为搜索结果
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);

        // With pulling and load-more off, the only fetches are the manual refreshes from onCreate
        // and the search button.
        mListView.setCanRefresh(false);
        mListView.setAutoLoadMore(false);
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
        // A tag of 1 runs the attention-based list; any other value (only 2 is set) runs the name
        // search.
        if ((Integer) mListView.getTag() == 1) {
            getDataHobby();
        } else {
            getDataThink();
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Every callback path ends here, so the progress dialog closes and both list states complete
     * whatever the outcome.
     */
    private void onLoad() {
        ProgressDialogUtil.canclePregressDialog();
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }


    private void getDataHobby() {
        // Maps each attention entry to a database code, skipping codes of 0 and joining the rest
        // with commas.
        List<String> listBuyChannel = Contants.getAttation();
        StringBuffer s = new StringBuffer();
        if (listBuyChannel != null) {
            for (int i = 0; i < listBuyChannel.size(); ++i) {
                int code = DBUtils.getHouseTypeCode(listBuyChannel.get(i));
                if (code != 0) {
                    s.append(code + ",");
                }
            }
        }

        // Closed once, after all lookups and before the request is sent.
        DBUtils.closeDataBase();
        RequestCompHobby request = new RequestCompHobby();
        request.setCity(cityModel.getId() + "");
        request.setArea("");
        // Removes the trailing comma: codes 2 and 7 build "2,7," and send "2,7"; with no list or
        // no non-zero codes, an empty string is sent.
        request.setRoomType(s.length() > 0 ? s.substring(0, s.length() - 1) : s.toString());
        // Coordinates are sent as strings by appending an empty string to the location's values.
        request.setLat(mlocation.getLat() + "");
        request.setLng(mlocation.getLng() + "");

        RequestBaseParentModel requestBaseParentModel = new RequestBaseParentModel();
        // The envelope number selects this endpoint, which is distinct from the one the name
        // search uses.
        requestBaseParentModel.setNo("100002");
        requestBaseParentModel.setData(request);
        HttpPostRunnable<ResponseCompHobby> post = new HttpPostRunnable<ResponseCompHobby>(
                this, requestBaseParentModel, "", ResponseCompHobby.class,
                new HttpRequestResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Declared final so the item click listener below can read this response's
                        // list after the callback returns.
                        final ResponseCompHobby response = (ResponseCompHobby) result;
                        // Null is reported as a server error and a non-200 code shows the server's
                        // info text; either way the old adapter and listener stay in place.
                        if (response == null) {
                            ToastUtil.showToast(Contants.service_error);
                            onLoad();
                        } else if (response.getCode() != 200) {
                            ToastUtil.showToast(response.getInfo() + "");
                            onLoad();
                        } else {
                            CompListHobbyAdapter mAdapterHobby = new CompListHobbyAdapter(SearchCompListActivity.this,
                                    response.getData().getList());
                            mListView.setAdapter(mAdapterHobby);
                            // A new listener replaces the previous one on each load, so clicks
                            // always index into the list of the response currently shown.
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // List positions are one ahead of the data list here, so
                                    // position 1 reads element 0; removing the subtraction would
                                    // open the wrong company or go past the end on the last row.
                                    CompHobbyListItem item = response.getData().getList().get(position - 1);
                                    // Stays 0 when no login data exists, so the page address can
                                    // still be built for anonymous users.
                                    int uid = 0;
                                    if (Contants.getLoginData() != null)
                                        uid = Contants.getLoginData().getUserId();
                                    // The page address is built from the device identifier, the
                                    // user id and the item's rid, in that order, with a trailing
                                    // slash.
                                    String url = "http://app.example/h5/company/"
                                            + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid + "/" + item.getRid() + "/";
                                    Intent intent = new Intent(SearchCompListActivity.this, CommonWebAct.class);
                                    intent.putExtra("data", new CommonWebModel(url, 0, ""));
                                    startActivity(intent);
                                }
                            });

                            // linear_tag is shown only when this list has entries.
                            if (response.getData().getList().size() > 0) {
                                linear_tag.setVisibility(View.VISIBLE);
                            } else {
                                linear_tag.setVisibility(View.GONE);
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
        // Sent through the shared client and then registered with the activity through addRequest.
        HttpClientCustom.getInstance().execute(post);
        addRequest(post);
    }

    private void getDataThink() {
        RequestCompThink request = new RequestCompThink();
        request.setCity(cityModel.getId() + "");
        // Sends the trimmed field text, which the search button has already checked is non-blank.
        request.setName(etMLCityPoi.getText().toString().trim());

        RequestBaseParentModel requestBaseParentModel = new RequestBaseParentModel();
        requestBaseParentModel.setNo("100003");
        requestBaseParentModel.setData(request);
        HttpPostRunnable<ResponseCompThink> post = new HttpPostRunnable<ResponseCompThink>(
                this, requestBaseParentModel, "", ResponseCompThink.class,
                new HttpRequestResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final ResponseCompThink response = (ResponseCompThink) result;
                        if (response == null) {
                            ToastUtil.showToast(Contants.service_error);
                            onLoad();
                        } else if (response.getCode() != 200) {
                            ToastUtil.showToast(response.getInfo() + "");
                            onLoad();
                        } else {
                            CompListThinkAdapter mAdapterThink = new CompListThinkAdapter(SearchCompListActivity.this,
                                    response.getData().getList());
                            mListView.setAdapter(mAdapterThink);
                            // Same page-opening flow as the attention list, but search items
                            // supply their company id instead of rid.
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    CompListItem item = response.getData().getList().get(position - 1);
                                    int uid = 0;
                                    if (Contants.getLoginData() != null)
                                        uid = Contants.getLoginData().getUserId();
                                    String url = "http://app.example/h5/company/"
                                            + DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance()) + "/" + uid + "/" + item.getCompany_id() + "/";
                                    Intent intent = new Intent(SearchCompListActivity.this, CommonWebAct.class);
                                    intent.putExtra("data", new CommonWebModel(url, 0, ""));
                                    startActivity(intent);
                                }
                            });

                            // Search results always hide linear_tag, even when non-empty.
                            linear_tag.setVisibility(View.GONE);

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
                // Whitespace-only or empty input shows a toast and leaves both the mode and the
                // list unchanged.
                if (TextUtils.isEmpty(etMLCityPoi.getText().toString().trim())) {
                    ToastUtil.showToast("内容不能为空");
                    return;
                }
                // Switching the tag to 2 before refreshing routes onRefresh to getDataThink. It is
                // never reset to 1 here, so later refreshes keep searching by name.
                mListView.setTag(2);
                mListView.pull2RefreshManually();
                break;
            case R.id.iv_clear:
                etMLCityPoi.setText("");
                iv_clear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Keeps the clear icon visible only while the trimmed text is non-empty, touching visibility
     * only when it needs to change.
     */
    class MTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSquence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any throwable from updating the icon is printed and swallowed, so it never escapes
            // the text change callback.
            try {
                if (editable.toString().trim().length() > 0) {
                    if (iv_clear.getVisibility() == View.GONE) {
                        iv_clear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iv_clear.getVisibility() == View.VISIBLE) {
                        iv_clear.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
