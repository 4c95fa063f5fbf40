/*
 * Shows a web page for the title 关注 in a WebView, built from the device UUID and the logged-in
 * user id, and hands every link the page tries to follow to CommonWebAct instead of navigating in
 * place. The back label in the title bar is visible only while the WebView has history to return
 * to. setBack rechecks this at creation and after each page finishes. Both the label and back()
 * step the WebView back one page, and the page is reloaded each time the activity resumes.
 */
package com.caldemex.neviga.wwactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.LogManager;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwmodel.CommonWebModel;

/******************************
 * 关注
 *
 */
public class Hguanzhu extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private TextView tv_back, tv_other, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.web_layout);
        // setBack reads webView and tv_back, which stay null until initViews assigns them, so this
        // call has to come after the superclass setup.
        super.onCreate(savedInstanceState);
        setBack();
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {

        webView = (WebView) findViewById(R.id.webView);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_content.setText("关注");
        tv_other.setVisibility(View.GONE);
    }

    @Override
    protected void initDatas() {

        // Stays 0 when no login data exists, so a guest gets a URL ending in /0/.
        int uid = 0;

        if (Contants.getLoginData() != null) {
            uid = Contants.getLoginData().getUserId();
        }

        String url = "http://app.homeapp.example/h5/dynamic/list/" + DeviceUuidFactory.createDeviceUuid(this) + "/" + uid + "/";
        LogManager.LogShow("--" + url);


        ProgressDialogUtil.initProgressDialog(this);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the link itself, so this page stays
            // where it is while CommonWebAct shows the target.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Hguanzhu.this, CommonWebAct.class);
                intent.putExtra("data", new CommonWebModel(url, 0, ""));
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogUtil.canclePregressDialog();
                setBack();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is null until initViews runs; once it exists, the page is fetched again on every
        // return to this screen.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    protected void initListeners() {
        tv_back.setOnClickListener(this);
    }

    private void setBack() {

        if (webView.canGoBack()) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean back() {
        webView.goBack();
        return false;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                webView.goBack();
                break;
            default:
                break;
        }

    }
}
