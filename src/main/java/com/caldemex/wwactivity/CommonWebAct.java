/*
 * Concrete web screen that CommonBaseWebAct opens for links. It reads a CommonWebModel from the
 * "data" extra, loads its URL and shows page titles in tv_content. Without the extra, it finishes
 * at once with an empty model.
 */
package com.caldemex.wwactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.util.Contants;
import com.caldemex.util.LogManager;
import com.caldemex.wwmodel.CommonWebModel;

public class CommonWebAct extends CommonBaseWebAct {
	
	
	private CommonWebModel webModel;
	private TextView tv_content;
	private WebView webView;
	@Override
	public int setContentView() {
		return R.layout.ww_common_web_layout;
	}
	@Override
	protected void initParams() {
		webModel = (CommonWebModel)getIntent().getSerializableExtra("data");
		if(webModel==null){
			webModel = new CommonWebModel();
			finish();
		}else{
			LogManager.LogShow("commonweb url="+webModel.url);
			// URLs under these user pages get titleLeftStyle 3, so initViews and onResume install
			// the right title button through Contants.setRightButton.
			if(webModel.url.contains("http://app.company.example/h5/user")){
				webModel.titleLeftStyle = 3;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(webModel.titleLeftStyle==3){
			changeTitleBarRightView();
		}
		
	}
	@Override
	protected void initViews() {
		webView = (WebView)findViewById(R.id.webView);
		tv_content = (TextView)findViewById(R.id.tv_content);
		tv_content.setText("");
		
		if(webModel.titleLeftStyle==3){
			changeTitleBarRightView();
		}
	}
	@Override
	protected void initDatas() {
		initView(webView, webModel.url, tv_content);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	@Override
	public void changeTitleBarRightView() {
		Contants.setRightButton(this);
	}
	
	
	
}
