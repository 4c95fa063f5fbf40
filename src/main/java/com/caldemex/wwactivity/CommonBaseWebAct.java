/*
 * Base screen for pages shown in a WebView, which wires each page to native screens. Subclasses
 * supply the layout and a title-bar hook, then call initView with their WebView, URL and title
 * view. Every link the page follows opens a new CommonWebAct instead of loading in place. Page
 * script calls the object registered as "caldemex", whose methods hop onto the main thread through
 * mHandler to start activities, answer the page with javascript: URLs, or build the bottom bar and
 * title-bar share button from JSON. Login data is pushed into the page after a load finishes
 * without error, and isRepostLoginSuccInfo stops onPageFinished and onResume from repeating it.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.model.ScriptMenuModel;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.LogManager;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.RightShareModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestLinganAttation;
import com.caldemex.wwresponse.model.ResponseCollect;

import org.json.JSONObject;

public abstract class CommonBaseWebAct extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Returns the layout resource id that onCreate inflates before the base onCreate runs.
	 */
	public abstract int setContentView();

	/**
	 * Called after showMenu fills the bottom bar for types 1 to 4, so subclasses can adjust the
	 * right side of the title bar.
	 */
	public abstract void changeTitleBarRightView();

	/**
	 * Last URL and its time in milliseconds from shouldOverrideUrlLoading, used together to drop a
	 * repeat of the same URL within one second.
	 */
	String UrlStr = "";
	long time;
	/**
	 * Set when loginsuccess's runnable runs, which stops onPageFinished and onResume from pushing
	 * the login data again.
	 */
	private boolean isRepostLoginSuccInfo = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(setContentView());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must be called before any page script or click handler uses webView or tv_title, because
	 * both are assigned only here. It shows the progress dialog, which onPageFinished dismisses.
	 * It also enables JavaScript, and it loads baseurl last so the clients and the bridge are in
	 * place before the first page starts.
	 */
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	public void initView(WebView webView, String baseurl, TextView tv_title) {

		this.webView = webView;
		this.tv_title = tv_title;
		ProgressDialogUtil.initProgressDialog(this);

		WebSettings settings = webView.getSettings();
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);	
		settings.setSupportZoom(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);	
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Blank titles are skipped, so a page without a title keeps the previous text.
				if (!TextUtils.isEmpty(title)) {
					CommonBaseWebAct.this.tv_title.setText(title);

				}
			}
		});

		
		// Page script reaches CommonScriptInterface as window.caldemex. Its methods run on a
		// WebView background thread, which is why most of them post their work to mHandler.
		webView.addJavascriptInterface(new CommonScriptInterface(), "caldemex");

		webView.setWebViewClient(new WebViewClient() {
			// Opens each link in a new page; the same URL clicked again within a second is ignored
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				 // Example: link A at t=0 opens a page and records A. Clicking A again at t=500 ms
				 // is dropped, but at t=1000 ms, or with any other URL, another page opens.
				 // Returning true keeps this WebView on its current page either way.
				 if(!UrlStr.equals(url)||(System.currentTimeMillis()-time>=1000)){
					 time = System.currentTimeMillis();
					 UrlStr= url; 
					    Intent it2=new Intent(CommonBaseWebAct.this,CommonWebAct.class);
						it2.putExtra("data", new CommonWebModel(url, 0, ""));
						startActivity(it2);
				 }
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ProgressDialogUtil.canclePregressDialog();

				// Any load error sets onReceivedError first, so a failed page gets no login data
				// here. onResume retries after a reload.
				if (!onReceivedError&&!isRepostLoginSuccInfo&&Contants.getLoginData() != null)
					loginsuccess();

				// onResume only pushes login data once this is true.
				CommonBaseWebAct.this.onPageFinished = true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Stays true until onResume clears it and reloads the page.
				CommonBaseWebAct.this.onReceivedError = true;
			}
		});

		webView.loadUrl(baseurl);

	}

	@Override
	protected void initListeners() {
		findViewById(R.id.tv_back).setOnClickListener(this);
	}

	/**
	 * Returns true when the WebView stepped back in its history, and false when the screen was
	 * finished instead.
	 */
	@Override
	protected boolean back() {
		boolean isGoBack = false;
		if (webView.canGoBack()) {
			webView.goBack();
			isGoBack = true;
		} else {
			finish();
		}

		return isGoBack;
	}

	private WebView webView;
	private boolean onReceivedError;
	private boolean onPageFinished;

	@Override
	protected void onResume() {

		super.onResume();

		// Handles a user who logged in elsewhere after the page loaded. Once the page has finished
		// without error and login data exists, the data is pushed now.
		if (!onReceivedError&&onPageFinished&&!isRepostLoginSuccInfo&&Contants.getLoginData() != null)
			loginsuccess();

		LogManager.LogShow("isWebLoadSucc====" + onPageFinished + " "
				+ onReceivedError);
		// A failed load is reloaded each time the screen resumes. The flag is cleared first, so
		// the next load's onPageFinished can push the login data.
		if (onReceivedError) {
			onReceivedError = false;
			webView.reload();
		}

	}

	private TextView tv_title;

	/**
	 * Posts to the main thread because the JavaScript bridge calls it too, and WebView calls
	 * belong on the main thread. It calls the page's loginsuccess(userId, deviceUuid, mobile) with
	 * each value in double quotes. Contants.getLoginData() is read when the runnable runs, so it
	 * must still be non-null then.
	 */
	private void loginsuccess() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The flag is set when the push runs, not when it is posted, so a second post
				// queued before this one runs still goes through.
				isRepostLoginSuccInfo=true;
				LogManager.LogShow("loginsuccess*************");
				webView.loadUrl("javascript:loginsuccess(\""
						+ Contants.getLoginData().getUserId()
						+ "\",\""
						+ DeviceUuidFactory.createDeviceUuid(MeiwoApplication
								.getInstance()) + "\",\""
						+ Contants.getLoginData().getMobile() + "\")");
			}
		});

	}

	final class CommonScriptInterface {

		@JavascriptInterface
		public void callClient(int isLogin) {
			LogManager.LogShow("js callClient " + isLogin);
			// With isLogin 1 the page asks for login data, which is pushed only when isNeedLogin
			// returns false. Any other value does nothing.
			if (isLogin == 1)
				if (!isNeedLogin())
					loginsuccess();
		}

		@JavascriptInterface
		public void callClientShare(String json) {
			LogManager.LogShow("js callClientShare json=" + json);
			try {

				// Expects the keys type, objId and shareObjNo. A missing key or invalid JSON
				// throws, the exception is logged, and no share screen opens.
				JSONObject jsonObj = new JSONObject(json);
				toShareAct(jsonObj.getString("type"),
						jsonObj.getString("objId"),
						jsonObj.getString("shareObjNo"));

			} catch (Exception ex) {
				LogManager.LogShow(ex);
				return;
			}

		}

		@JavascriptInterface
		public void shareGoods(final String json) {
			LogManager.LogShow("js showMenu json=" + json);
			// showShare touches views, so it runs on the main thread.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					showShare(json);
				}
			});
		}

		@JavascriptInterface
		public void getMenusJson(final String json) {
			LogManager.LogShow("js showMenu json=" + json);
			
				// showMenu touches views, so it runs on the main thread.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						showMenu(json);
					}
				});
		}

		@JavascriptInterface
		public void caseTerminal(final int id) {
			LogManager.LogShow("js caseTerminal id=" + id);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Intent it = new Intent(CommonBaseWebAct.this, CaseClientAct.class);
					// The id goes in as a string extra, while brandTerminal passes the int as is.
					it.putExtra("caseId", id+"");
					startActivity(it);
				}
			});

		}

		@JavascriptInterface
		public void gongdiTerminal(final int id) {
			LogManager.LogShow("js gongdiTerminal id=" + id);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Intent it = new Intent(CommonBaseWebAct.this, CaseClientActGongDi.class);
					it.putExtra("caseId", id+"");
					startActivity(it);
				}
			});

		}
		@JavascriptInterface
		public void brandTerminal(final int id) {
			LogManager.LogShow("js brandTerminal id=" + id);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Intent it = new Intent(CommonBaseWebAct.this,
							JiancaiBrandTerminalActivity.class);
					it.putExtra("id", id);
					startActivity(it);
				}
			});

		}

		@JavascriptInterface
		public void orderDetail(final int id) {
			LogManager.LogShow("js orderDetail id=" + id);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(CommonBaseWebAct.this,
							OrderDetailActivity.class);
					intent.putExtra("OrderId", id + "");
					startActivity(intent);
				}
			});

		}

		@JavascriptInterface
		public void toShopping() {
			LogManager.LogShow("js toShopping");
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(CommonBaseWebAct.this,
							CartShoppingCartAct.class);// 购物车
					startActivity(intent);
				}
			});

		}

		@JavascriptInterface
		public void getCity() {
			LogManager.LogShow("js getCity");
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					// Answers the page by calling its setCity with the current city id as an
					// unquoted argument.
					webView.loadUrl("javascript:setCity("
							+ Contants.getCityModel().getId() + ")");
				}
			});

		}

		@JavascriptInterface
		public void getMid() {
			LogManager.LogShow("js getMid");
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					// Answers with setMid, passing the device id as a quoted string.
					webView.loadUrl("javascript:setMid(\""
							+ DeviceUuidFactory
									.createDeviceUuid(MeiwoApplication
											.getInstance()) + "\")");
				}
			});

		}

		@JavascriptInterface
		public void share(final String json) {
			LogManager.LogShow("js share json=" + json);

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						JSONObject jsonObj = new JSONObject(json);
						int id = jsonObj.getInt("id");
						jsonObj.getInt("channel");
						int channelType = jsonObj.getInt("channelType");
						Intent intent = new Intent(CommonBaseWebAct.this,ShareActivity.class);
						// The share type is fixed at "18", the JSON id becomes the object id, and
						// channelType picks the platform.
						CommonShareModel shareModel = new CommonShareModel(
								"18", id + "");
						shareModel.setSharePlat(channelType);
						intent.putExtra("data", shareModel);
						startActivity(intent);
					} catch (Exception ex) {
						LogManager.LogShow(ex);

					}
				}
			});

		}

	}

	/**
	 * Replaces rightShareModel and turns tv_other into a visible share button; if the JSON does
	 * not parse, the button is left as it was. A click shares using rightShareModel's id as both
	 * the object id and the share object number.
	 */
	private void showShare(String json) {
		try {
			rightShareModel = new Gson().fromJson(json, RightShareModel.class);
		} catch (Exception ex) {
			LogManager.LogShow(ex);
			return;
		}

		findViewById(R.id.tv_other).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_other)).setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.ww_sharegary), null,
				null, null);
		((TextView) findViewById(R.id.tv_other)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toShareAct(rightShareModel.getSharetype() + "",
						rightShareModel.getId() + "", rightShareModel.getId()
								+ "");
			}
		});

	}

	private RightShareModel rightShareModel;
	private ScriptMenuModel menuModel;
	/**
	 * Built while the activity is constructed on the main thread, so every post runs there.
	 */
	Handler mHandler = new Handler();

	/**
	 * menuModel stays null until this parse succeeds, which is why the click handlers check it.
	 * Every type gets the share count and the reservation button. Type 4 hides comments and shows
	 * likes with the attention icon; type 3 shows like and pick counts and the pick row. Types 1
	 * and 2 hide the like row and show comments.
	 */
	private void showMenu(String json) {

		try {
			menuModel = new Gson().fromJson(json, ScriptMenuModel.class);
		} catch (Exception ex) {
			LogManager.LogShow(ex);
			return;
		}

		findViewById(R.id.rel_bottom).setVisibility(View.VISIBLE);

		((TextView) findViewById(R.id.tv_share)).setText(menuModel
				.getSharecount() + "");
		findViewById(R.id.tv_share).setOnClickListener(this);

		findViewById(R.id.tv_free_sign).setOnClickListener(this);

		final int type = menuModel.getType();

		System.out.println("type =" + type);
		
		if (type == 4) {
			findViewById(R.id.ll_comment).setVisibility(View.GONE);
			setCareViewData();
			findViewById(R.id.tv_like).setOnClickListener(this);
			changeTitleBarRightView();
		} else if (type == 3) {
			((TextView) findViewById(R.id.tv_like)).setText(menuModel.getLikecount() + "");
			((TextView) findViewById(R.id.tv_pick)).setText(menuModel.getPickcount() + "");
			findViewById(R.id.tv_like).setOnClickListener(this);
			findViewById(R.id.tv_pick).setOnClickListener(this);
			findViewById(R.id.ll_pick).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_comment).setVisibility(View.GONE);
			
			changeTitleBarRightView();
			
		} else if (type == 1 || type == 2) {
			((TextView) findViewById(R.id.tv_like)).setText(menuModel.getLikecount() + "");
			
			findViewById(R.id.ll_like).setVisibility(View.GONE);

			((TextView) findViewById(R.id.tv_comment)).setText(menuModel.getCommentcount() + "");
			findViewById(R.id.tv_comment).setOnClickListener(this);

			changeTitleBarRightView();

		}

	}

	/**
	 * Sets the like count and picks the red or plain icon from the attention flag; toCare calls
	 * this again after toggling.
	 */
	private void setCareViewData() {

		((TextView) findViewById(R.id.tv_like)).setText(menuModel
				.getLikecount() + "");
		((TextView) findViewById(R.id.tv_like))
				.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								menuModel.isIsattention() == 1 ? R.drawable.ww_likered
										: R.drawable.ww_like), null, null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.tv_like:
			toCare();
			break;
		case R.id.tv_share:
			if (menuModel != null) {
					toShareAct(menuModel.getSharetype() + "",
							menuModel.getoId() + "", menuModel.getoId() + "");
			}
			break;
		case R.id.tv_pick:
			// A null menuModel means no menu JSON has arrived yet.
			if (isNeedLogin() || menuModel == null)
				return;
			Intent intent = new Intent(CommonBaseWebAct.this, AddTagActivity.class);
			intent.putExtra("imgId", menuModel.getPickimgId() + "");
			intent.putExtra("imageUrl", menuModel.getPickimgurl());
			intent.putExtra("fromtype", menuModel.getPicktype() + "");
			
			intent.putExtra("imageType", menuModel.getPickimageType());
			startActivity(intent);
			break;
		case R.id.tv_free_sign:

			if (isNeedLogin() || menuModel == null)
				return;
			// The reservation URL is built from the user id, the reservation type and the content
			// id.
			toWeb("http://app.company.example/h5/reservation/index/"+ Contants.getLoginData().getUserId() + "/"+ menuModel.getReservationtype() +"/?contentId="+ menuModel.getoId(), 0, "");
			break;
			
		case R.id.tv_comment:
			if (isNeedLogin() || menuModel == null)
				return;
			// Only types 1 and 2 have a review page; any other type does nothing.
			int type = menuModel.getType();
			if (type == 1) {
				toWeb(
						"http://app.company.example/h5/company/dianping/"
								+ DeviceUuidFactory
										.createDeviceUuid(MeiwoApplication
												.getInstance()) + "/"
								+ Contants.getLoginData().getUserId() + "/"
								+ menuModel.getoId() + "/", 0, "");
			} else if (type == 2) {
				toWeb(
						"http://app.company.example/h5/employee/dianping/"
								+ DeviceUuidFactory
										.createDeviceUuid(MeiwoApplication
												.getInstance()) + "/"
								+ Contants.getLoginData().getUserId() + "/"
								+ menuModel.getoId() + "/", 0, "");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles attention on the current content, after checking in order that a menu exists, the
	 * network is reachable and the user is logged in. The request is sent through HttpClientCustom
	 * under a progress dialog, which every callback closes.
	 */
	private void toCare() {
		if (menuModel == null)
			return;
		if(!NetworkStatus.isAccessNetwork(getApplicationContext())){
			 ToastUtil.showToast(Contants.network_unusefull);
			 return;
		}
		if (isNeedLogin())
			return;
		RequestLinganAttation attModel = new RequestLinganAttation();
		attModel.setContextId(menuModel.getoId() + "");
		attModel.setUserId(Contants.getLoginData().getUserId() + "");
		attModel.setMobile(Contants.getLoginData().getMobile() + "");
		attModel.setType(menuModel.getAttentionType() + "");
		ProgressDialogUtil.initProgressDialog(CommonBaseWebAct.this);
		RequestBaseParentModel parentModel = new RequestBaseParentModel();
		String interfaceNo = "300006";

		parentModel.setNo(interfaceNo);
		parentModel.setData(attModel);

		HttpPostRunnable<ResponseCollect> httpPostRunnable = new HttpPostRunnable<ResponseCollect>(
				this, parentModel, "", ResponseCollect.class,
				new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
						} else {

							ResponseCollect resmodel = (ResponseCollect) result;
							if (resmodel.getCode() != 200) {
								ToastUtil.showToast(resmodel.getInfo() + "");
							} else {
								ToastUtil.showToast(resmodel.getInfo() + "");

								// A flag of 1 means already attended, so the count drops but never
								// below 0. Example: count 5 with flag 1 becomes 4 with flag 0, and
								// count 0 with flag 1 stays 0. Otherwise the count rises by one.
								if (menuModel.isIsattention() == 1) {
									if (menuModel.getLikecount() <= 0) {
										menuModel.setLikecount(0);
									} else {
										menuModel.setLikecount(menuModel
												.getLikecount() - 1);
									}
								} else {
									menuModel
											.setLikecount(menuModel
													.getLikecount() + 1);
								}

								// Stores the id the server returned, then flips the flag to match
								// the new state.
								menuModel.setAttentionId(resmodel.getData()
										.getId());
								menuModel.setIsattention(menuModel
										.isIsattention() == 1 ? 0 : 1);
								setCareViewData();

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
		HttpClientCustom.getInstance().execute(httpPostRunnable);
	}

	/**
	 * Opens a CommonWebAct, passing titleLeftStyle and leftValue into its CommonWebModel
	 * unchanged.
	 */
	private void toWeb(String url, int titleLeftStyle, Object leftValue) {
    	Intent it2=new Intent(CommonBaseWebAct.this,CommonWebAct.class);
		it2.putExtra("data", new CommonWebModel(url, titleLeftStyle, leftValue));
		startActivity(it2);
	}

	private void toShareAct(String sharetype, String objId, String shareObjNo) {
		Intent intent = new Intent(CommonBaseWebAct.this,ShareActivity.class);
		intent.putExtra("data", new CommonShareModel(sharetype, objId,
				shareObjNo));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception from destroy is swallowed so that super.onDestroy still runs.
			webView.destroy();
		} catch (Exception ex) {

		}
		super.onDestroy();
	}
}
