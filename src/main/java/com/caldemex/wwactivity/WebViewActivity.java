/*
 * Shows a web page in a WebView under a title chosen by the "FromTag" extra. initParams sets the
 * title, initViews puts it in the header, and initDatas loads the URL behind a progress dialog.
 * That dialog closes when the page finishes loading. Downloads are handed to an outside viewer
 * through an ACTION_VIEW intent.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.util.ProgressDialogUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private TextView tv_back, tv_content, tv_other;
	private String title = "", url = "";

	private int FromTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.web_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {
		FromTag = getIntent().getIntExtra("FromTag", 0);
		// Tags 1 to 10 each set a title, some of them empty, but only tag 8 sets a URL; the others
		// load the empty string. A missing extra gives 0, which falls to default and finishes the
		// activity.
		switch (FromTag) {
		case 1:
			title = "用户帮助";
			break;
		case 2:
			title = "问卷调查";
			break;
		case 3:
			title = "精品推荐";
			break;
		case 4:
			title = "";
			break;
		case 5:
			title = "用户帮助";
			break;
		case 6:
			title = "关于考拉秀";
			break;
		case 7:
			title = "服务区域";
			break;
		case 8:
			title = "用户使用协议";
			url = "http://www.baidu.com";
			break;
		case 9:
			title = "";
			break;
		case 10:
			title = "";
			break;
		default:
			back();
			break;
		}

	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_other = (TextView) findViewById(R.id.tv_other);
		tv_content.setText(title);
		tv_other.setVisibility(View.GONE);

	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void initDatas() {
		// The dialog shown here is dismissed only in onPageFinished below.
		ProgressDialogUtil.initProgressDialog(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Calls the default behaviour, so link handling is unchanged.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ProgressDialogUtil.canclePregressDialog();

			}

		});
		webView.addJavascriptInterface(new Object() {
		}, "kaolaxiu");

		// 点击下载
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				// The download URL is not fetched here; it is sent in an ACTION_VIEW intent to
				// whichever app handles it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initListeners() {
		tv_back.setOnClickListener(this);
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

		default:
			break;
		}

	}

}
