/*
 * Shows share-channel buttons for the CommonShareModel passed in extra "data", or shares at once
 * when the model already names a platform. Each choice calls ShareService.share with the model's
 * type, object id and share number. The activity closes in onComplete or through cancel.
 */
package com.caldemex.wwactivity;

import android.os.Bundle;
import android.view.View;

import com.caldemex.R;
import com.caldemex.stub.share.ShareService;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.CommonShareModel;

/**
 * 分享：选择渠道（微信、朋友圈、短信、复制链接）后分享 extra "data" 的内容；已指定渠道（sharePlat 1..4，次序同上）时直接分享
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
	private CommonShareModel mShareModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ww_share_activity_layout);
		super.onCreate(savedInstanceState);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and only as
		// tall as its content.
		getWindow().setLayout(-1, -2);
	}

	@Override
	protected void initParams() {
		mShareModel = (CommonShareModel) getIntent().getSerializableExtra("data");
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initDatas() {
		// A platform of 0 or less lets the user choose. A positive value is passed straight to
		// share, so it has to match ShareService's platform constants.
		if (mShareModel.getSharePlat() > 0) {
			share(mShareModel.getSharePlat());
		}
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_wx).setOnClickListener(this);
		findViewById(R.id.tv_py).setOnClickListener(this);
		findViewById(R.id.tv_duanxin).setOnClickListener(this);
		findViewById(R.id.tv_lianjie).setOnClickListener(this);
		findViewById(R.id.btn_cancle).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wx:
			share(ShareService.WEIXIN);
			break;
		case R.id.tv_py:
			share(ShareService.WEIXIN_CIRCLE);
			break;
		case R.id.tv_duanxin:
			share(ShareService.SMS);
			break;
		case R.id.tv_lianjie:
			share(ShareService.LINK);
			break;
		// Covers btn_cancle and any other click, which only close the activity.
		default:
			back();
			break;
		}
	}

	private void share(int plat) {
		ShareService.share(plat, mShareModel.getType(), mShareModel.getObjId(), mShareModel.getShareObjNo(),
				new ShareService.ShareListener() {
					@Override
					public void onComplete(int platform) {
						ToastUtil.showToast("分享成功");
						// This is the only place the activity finishes after a share, so a share
						// that never completes leaves the activity open.
						finish();
					}
				});
	}

	@Override
	protected boolean back() {
		finish();
		return true;
	}
}
