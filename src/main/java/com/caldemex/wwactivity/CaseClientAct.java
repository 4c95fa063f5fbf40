/*
 * Loads one case by id from the server and shows it in a swipeable pager with one fragment page
 * per image in the response. getNetworkData posts the "caseId" intent extra, with the logged-in
 * user's mobile and userId, under service code "103002". On a 200 reply the callback stores the
 * model, rebuilds the fragments list and installs a new ViewPagerAdapter backed by that list.
 * getCaseClientData hands out the stored model, and changeFragment asks every built page to
 * refresh.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwfragment.CaseClientFragment;
import com.caldemex.wwmodel.CaseClientModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseCaseClient;

import java.util.ArrayList;
import java.util.HashMap;

public class CaseClientAct extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private String caseId = "";

    private CaseClientModel caseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate runs, so the views already exist while the
        // base class's onCreate executes.
        this.setContentView(R.layout.ww_case_client_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        // getStringExtra returns null when the extra is missing, which replaces the "" default and
        // is then sent as the request id.
        caseId = this.getIntent().getStringExtra("caseId");
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initDatas() {
        getNetworkData();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_back).setOnClickListener(this);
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
     * Returns null until a reply with code 200 arrives; after that it returns the model from the
     * latest such reply.
     */
    public CaseClientModel getCaseClientData() {
        return caseModel;
    }

    private void getNetworkData() {
        // With no network no request is made and no dialog is shown, so the pager is left without
        // an adapter.
        if (!NetworkStatus.isAccessNetwork(this)) {
            ToastUtil.showToast(Contants.network_unusefull);
        } else {
            ProgressDialogUtil.initProgressDialog(CaseClientAct.this);
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Without login data both fields are sent as empty strings; otherwise appending ""
            // turns each value into its string form.
            map.put("mobile", Contants.getLoginData() == null ? "" : Contants.getLoginData().getMobile() + "");
            map.put("userId", Contants.getLoginData() == null ? "" : Contants.getLoginData().getUserId() + "");
            map.put("id", caseId);
            RequestBaseParentModel base = new RequestBaseParentModel("103002", map);
            HttpPostRunnable<ResponseCaseClient> post = new HttpPostRunnable<ResponseCaseClient>(this, base, "",
                    ResponseCaseClient.class, new HttpRequestResultCallback() {

                @Override
                public void onSuccess(Object object) {
                    // Each of the three callbacks dismisses the dialog first, so it closes on
                    // success, failure or cancel alike.
                    ProgressDialogUtil.canclePregressDialog();
                    if (object == null) {
                        ToastUtil.showToast(Contants.service_error);
                    } else {
                        ResponseCaseClient data = (ResponseCaseClient) object;
                        if (data.getCode() == 200) {
                            caseModel = data.getData();
                            // Clearing first stops a repeated load from adding a second set of
                            // pages. Each page gets only its position: three images give fragments
                            // with index 0, 1 and 2, and a count of 3.
                            fragments.clear();
                            for (int i = 0; i < caseModel.getImgList().size(); i++) {
                                CaseClientFragment fragment = new CaseClientFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("index", i);
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                            viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
                        } else {
                            ToastUtil.showToast(data.getInfo());
                        }
                    }
                }

                @Override
                public void onFail(HttpException e) {
                    ProgressDialogUtil.canclePregressDialog();
                    ToastUtil.showToast(Contants.get_data_fail);
                }

                @Override
                public void onCancle() {
                    ProgressDialogUtil.canclePregressDialog();
                }
            });
            HttpClientCustom.getInstance().execute(post);
        }
    }


    /**
     * Shared by the adapter and changeFragment; its order follows the image order of the last
     * reply.
     */
    ArrayList<CaseClientFragment> fragments = new ArrayList<CaseClientFragment>();

    /**
     * 刷新所有页面的案例数据
     */
    public void changeFragment() {
        // Does nothing while no reply has built any pages.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).changeData();
        }
    }

    /**
     * Hands out the fragments already held in the list instead of creating pages itself, so
     * getItem(i) returns the page built with index i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
