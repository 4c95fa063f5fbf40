/*
 * Shows one picture of a design case as a page inside CaseClientAct, together with the case's
 * designer, scores, related goods and the users who follow the case. onCreate takes the shared
 * CaseClientModel from the host activity and the CasePicModel at the "index" argument.
 * onCreateView then runs findViews, initDatas and clickEvents in that order. initDatas sizes the
 * picture by its image type and overlays the label tags, then fills in the designer and follower
 * data. Following the case sends a request, changes the shared model locally and asks the activity
 * to refresh, and changeData redraws the counters and avatars. The vertical scroll offset is
 * recorded while dragging and restored on resume.
 */
package com.caldemex.wwfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pmmq.pmmqproject.ui.tag.TagInfo;
import com.pmmq.pmmqproject.ui.tag.TagView;
import com.pmmq.pmmqproject.ui.tag.TagViewLeft;
import com.pmmq.pmmqproject.ui.tag.TagViewRight;
import com.pmmq.pmmqproject.util.NormalUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.NoScrollListView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.CommonUtil;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.ImageUtil;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.AddTagActivity;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CaseCareUserAct;
import com.caldemex.wwactivity.CaseClientAct;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.ShareActivity;
import com.caldemex.wwadapter.CaseSameProductAdapter;
import com.caldemex.wwmodel.CareUserModel;
import com.caldemex.wwmodel.CaseClientModel;
import com.caldemex.wwmodel.CasePicModel;
import com.caldemex.wwmodel.CommonShareModel;
import com.caldemex.wwmodel.CommonWebModel;
import com.caldemex.wwmodel.LabelModel;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwrequest.model.RequestLinganAttation;
import com.caldemex.wwresponse.innermodel.CartGoodsModel;
import com.caldemex.wwresponse.innermodel.LoginData;
import com.caldemex.wwresponse.model.ResponseCollect;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CaseClientFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; it stays null until onCreateView runs, and changeData checks it
	 * so refreshes sent earlier do nothing.
	 */
	private View v = null;

	private TextView tv_page;
	private TextView tv_title;
	private TextView tv_care;
	private LinearLayout ll_cace_icon;
	private ImageView iv_tech_icon;
	private TextView tv_tech_name;
	private TextView tv_tech_level;
	private TextView tv_tech_price;
	private TextView tv_tech_company;
	private TextView tv_tech_year;
	private TextView tv_same_count;
	private ImageView img;
	private ImageView img_default;
	private NoScrollListView listView;
	private CaseSameProductAdapter mAdapter;
	private RelativeLayout rel_tag;

	/**
	 * Zero-based position of this page's picture in the case's image list; the page counter shows
	 * it plus one.
	 */
	private int index = 0;
	private CaseClientModel caseModel;
	private CasePicModel picModel;

	/**
	 * Last vertical offset seen while the user dragged the scroll view; onResume scrolls back to
	 * it.
	 */
	private int scrollY;
	/**
	 * Screen width in pixels, set in initImage and reused for the picture height and for placing
	 * tags.
	 */
	private int screenW;

	private TextView tv_like;
	private TextView tv_share;
	private TextView tv_pick;
	private TextView tv_free_sign;

	private ScrollView scrollView;

	private LinearLayout ll_1;

	private TextView tv_pingfen;

	private TextView tv_housetype;

	private TextView tv_housedes;

	private LinearLayout ll_2;

	private TextView tv_pingfen2;

	private TextView tv_housetype2;

	private TextView tv_housedes2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments bundle; getInt gives 0 when the "index"
		// key is absent.
		index = this.getArguments().getInt("index");
		// The host must be a CaseClientAct, and the model is the activity's own object, so the
		// follow state and counts changed here are seen by the other pages that share it.
		caseModel = ((CaseClientAct) getActivity()).getCaseClientData();

		// The index must lie inside the image list, or get throws.
		picModel = (CasePicModel) caseModel.getImgList().get(index);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// findViews must run before initDatas and clickEvents, because both read the widget fields
		// it fills.
		v = inflater.inflate(R.layout.ww_case_client_fragment, null);
		findViews();
		initDatas();
		clickEvents();
		return v;
	}

	private void findViews() {

		tv_page = (TextView) v.findViewById(R.id.tv_page);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		scrollView = (ScrollView) v.findViewById(R.id.scrollView);

		tv_care = (TextView) v.findViewById(R.id.tv_care);
		ll_cace_icon = (LinearLayout) v.findViewById(R.id.ll_cace_icon);
		iv_tech_icon = (ImageView) v.findViewById(R.id.iv_tech_icon);
		tv_tech_name = (TextView) v.findViewById(R.id.tv_tech_name);
		tv_tech_level = (TextView) v.findViewById(R.id.tv_tech_level);
		tv_tech_price = (TextView) v.findViewById(R.id.tv_tech_price);
		tv_tech_company = (TextView) v.findViewById(R.id.tv_tech_company);
		tv_tech_year = (TextView) v.findViewById(R.id.tv_tech_year);
		tv_same_count = (TextView) v.findViewById(R.id.tv_same_count);

		tv_like = (TextView) v.findViewById(R.id.tv_like);
		tv_share = (TextView) v.findViewById(R.id.tv_share);
		tv_pick = (TextView) v.findViewById(R.id.tv_pick);
		tv_free_sign = (TextView) v.findViewById(R.id.tv_free_sign);

		listView = (NoScrollListView) v.findViewById(R.id.listView);
		img = (ImageView) v.findViewById(R.id.img);
		img_default = (ImageView) v.findViewById(R.id.img_default);
		rel_tag = (RelativeLayout) v.findViewById(R.id.rel_tag);

		ll_1 = (LinearLayout) v.findViewById(R.id.ll_1);
		tv_pingfen = (TextView) v.findViewById(R.id.tv_pingfen);
		tv_housetype = (TextView) v.findViewById(R.id.tv_housetype);
		tv_housedes = (TextView) v.findViewById(R.id.tv_housedes);

		ll_2 = (LinearLayout) v.findViewById(R.id.ll_2);
		tv_pingfen2 = (TextView) v.findViewById(R.id.tv_pingfen2);
		tv_housetype2 = (TextView) v.findViewById(R.id.tv_housetype2);
		tv_housedes2 = (TextView) v.findViewById(R.id.tv_housedes2);

		// Taps on the picture go through onClick, which handles them in the same branch as
		// tv_pick.
		img.setOnClickListener(this);

	}

	private void initDatas() {
		// initImage runs first so that screenW and the picture height are set before the tags and
		// the rest of the page are filled.
		initImage();
		// 标题
		tv_title.setText(picModel.getTypeRemark());
		// 同款商品
		tv_same_count.setText("同款商品（" + picModel.getTotalGoods() + "）");
		// Without a goods list no adapter is created, which is why the item click listener checks
		// mAdapter for null.
		if (picModel.getGoodsList() != null) {
			mAdapter = new CaseSameProductAdapter(getActivity(),
					picModel.getGoodsList());
			listView.setAdapter(mAdapter);
		}

		// 设计师

		
		int defId = 0;
		// A sex value of 2 selects the female placeholder; every other value, including 0, selects
		// the male one.
		if (caseModel.getSex() == 2) {
			defId = R.drawable.ww_default_tech_women;
		} else {
			defId = R.drawable.ww_default_tech_man;
		}
		if (!TextUtils.isEmpty(caseModel.getAvatar())) {
			// The avatar loads through Picasso with the application context and is cropped to a
			// circle. The same placeholder is shown while it loads and if the load fails.
			Picasso.with(getActivity().getApplicationContext()).load(caseModel.getAvatar()).transform(new Transformation() {
				@Override
				public Bitmap transform(Bitmap bm) {
					Bitmap result = ImageUtil.getCircleBitmap(bm);
					// The input is recycled only when a new bitmap came back; if getCircleBitmap
					// returned the same instance, it is still the result and must stay usable.
					if (result != bm) {
						bm.recycle();
					}
					return result;
				}

				@Override
				public String key() {
					// A fixed key keeps the circled result apart in the cache from an unchanged
					// copy of the same URL.
					return "circle";
				}
			}).placeholder(defId).error(defId).into(iv_tech_icon);
		}
		else{
			iv_tech_icon.setImageResource(defId);
		}
		tv_tech_name.setText(caseModel.getName());
		tv_tech_level.setText(caseModel.getPost());
		tv_tech_price.setText(caseModel.getDesignFee() + "元/㎡");
		tv_tech_company.setText("就职于" + caseModel.getCompanyName());
		tv_tech_year.setText("从业" + caseModel.getJobYear() + "年");

		setCareViewData();
		// Starts each page at the top once its content is filled.
		scrollView.scrollTo(0, 0);
	}

	private void initImage() {
		screenW =  getResources().getDisplayMetrics().widthPixels;
		// For example, the first of five pictures shows "1/5".
		tv_page.setText((index + 1) + "/" + caseModel.getImgList().size());
		int imageType = picModel.getImageType();
		ViewGroup.LayoutParams para = img.getLayoutParams();
		
		ViewGroup.LayoutParams relPara = rel_tag.getLayoutParams();
		ViewGroup.LayoutParams imgDefaultPara = img_default.getLayoutParams();
		
		int img_default_id = 0;
		
		// Type 3 is portrait: height = width * 4 / 3, so a 1080 px screen gives 1440 px. The tag
		// layer and the placeholder get the same height, and the ll_2 block carries the text.
		if(imageType == 3){
			img_default_id = R.drawable.ww_default_case_3x4;
			int viewHeight = screenW * 4/3;
			para.height = viewHeight;
			img.setLayoutParams(para);
			
			relPara.height = viewHeight;
			rel_tag.setLayoutParams(relPara);
			imgDefaultPara.height = viewHeight;
			img_default.setLayoutParams(imgDefaultPara);
			ll_2.setVisibility(View.VISIBLE);
			ll_1.setVisibility(View.GONE);
			// NumberFormat uses the default locale, so a score of 4.5 prints as "4.5" and a score
			// of 4.0 as "4".
			tv_pingfen2.setText(NumberFormat.getInstance().format(caseModel.getScore()) + "分");
			tv_housetype2.setText(caseModel.getCaseType() + " "+ caseModel.getDecorationTypes() + "；" + caseModel.getDesignStyle() + "；" + caseModel.getRenovationBudget() + "万");
			tv_housedes2.setText(caseModel.getDetail());
			
		}
		else{
			img_default_id = R.drawable.ww_default_case_4x3;
			// Other types start square at the full width. Type 2 becomes 4:3, so 1080 * 3 / 4 =
			// 810 px; multiplying before dividing keeps the integer result exact.
			int viewHeight = screenW;
			
			if(imageType == 2){
				viewHeight = screenW * 3/4;
			}
			para.height = viewHeight;
			img.setLayoutParams(para);
			para.height = viewHeight;
			img.setLayoutParams(para);
			imgDefaultPara.height = viewHeight;
			img_default.setLayoutParams(imgDefaultPara);
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.GONE);
			tv_pingfen.setText(NumberFormat.getInstance().format(caseModel.getScore()) + "分");
			tv_housetype.setText(caseModel.getCaseType() + " "+ caseModel.getDecorationTypes() + "；" + caseModel.getDesignStyle() + "；" + caseModel.getRenovationBudget() + "万");
			tv_housedes.setText(caseModel.getDetail());
		}
		
		// The placeholder sits at the same height as img and shows its own picture, so something
		// is visible when the URL is empty or still loading.
		img_default.setImageResource(img_default_id);
		
		if (!TextUtils.isEmpty(picModel.getUrl())) {
			Picasso.with(getActivity().getApplicationContext()).load(picModel.getUrl()).into(img);
		}

		// Tags are added last because addTagView reads the layout height that was just set on img.
		addTagView(img, picModel.getLabelList());
	}

	/**
	 * Places one clickable tag per label over the picture. The label offsets are scaled by the
	 * picture size in dp and by DisplayUtil.getScale(). When that scale is the density px2dip
	 * divides by, the result is back in pixels: offset 0.5 on a 360 dp wide picture at scale 3
	 * gives 540.
	 */
	@SuppressLint("NewApi")
	private void addTagView(ImageView imageView, List<LabelModel> labels) {
		// A null or empty label list leaves the tag layer empty.
		if (labels == null || labels.size() == 0) {
			return;
		}
		for (int i = 0; i < labels.size(); i++) {

			// lm is final so the tag's click listener can capture it and pass its object id to the
			// brand page.
			final LabelModel lm = labels.get(i);
			TagInfo tagInfo = new TagInfo();
			tagInfo.pic_x = lm.getOffsetX();
			tagInfo.pic_y = lm.getOffsetY();
			// Concatenating with "" yields text whatever the content type is; a null content
			// becomes the text "null".
			tagInfo.bname = lm.getContent() + "";
			tagInfo.type = TagInfo.Type.CustomPoint;

			TagView tagView = null;

			int px_w = this.screenW;
			int px_h = imageView.getLayoutParams().height;

			int dip_w = DisplayUtil.px2dip(getActivity(), px_w);
			int dip_h = DisplayUtil.px2dip(getActivity(), px_h);

			double mPointX = tagInfo.pic_x * dip_w * DisplayUtil.getScale();
			double mPointY = tagInfo.pic_y * dip_h * DisplayUtil.getScale();
			// 计算方向
			tagInfo.direct = getDirection(tagInfo.bname,
					mPointX, px_w);

			
			// A Left tag starts 15 scaled units before the point, measured from the left edge. A
			// Right tag is anchored from the right edge instead: width 1080, x 900 and scale 3
			// give 1080 - 900 - 45 = 135.
			switch (tagInfo.direct) {
			case Left:
				tagView = new TagViewLeft(getActivity(), null);
				tagInfo.leftMargin = Math.abs((int) (mPointX - 15 * DisplayUtil.getScale()));
				tagInfo.topMargin = (int) (mPointY - 15 * DisplayUtil.getScale());
				tagInfo.rightMargin = 0;
				tagInfo.bottomMargin = 0;
				break;
			case Right:
				tagView = new TagViewRight(getActivity(), null);
				tagInfo.leftMargin = 0;
				tagInfo.topMargin = (int) (mPointY - 15 * DisplayUtil.getScale());
				tagInfo.rightMargin = Math.abs(px_w  - (int) mPointX - (int) (15 * DisplayUtil.getScale()));
				tagInfo.bottomMargin = 0;
				break;
			}
		
			tagView.setData(tagInfo);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(tagInfo.leftMargin, tagInfo.topMargin,
					tagInfo.rightMargin, tagInfo.bottomMargin);
			tagView.setTagViewListener(new TagView.TagViewListener() {

				@Override
				public void onTagViewClicked(View tagView, TagInfo tagInfo) {
					Intent it = new Intent(getActivity(),
							JiancaiBrandTerminalActivity.class);
					it.putExtra("id", lm.getObjId());
					startActivity(it);
				}
			});
			rel_tag.addView(tagView, params);
		}
	}

	/**
	 * Estimates the tag width as the text width at 12 * scale plus 32 * scale of padding. If the
	 * point plus that width passes max_w, it returns Right. For example, text of 150 px at scale 3
	 * gives 150 + 96 = 246, and at x = 900 the sum 1146 exceeds 1080.
	 */
	private TagInfo.Direction getDirection(String text, double mPointX,
		int max_w) {
		int TEXTSIZE = 12;
		float showSize = NormalUtils.GetTextWidth(text, TEXTSIZE
				* DisplayUtil.getScale());
		float tagViewWidth = showSize + 32 * DisplayUtil.getScale();
		double r = tagViewWidth + mPointX;

		// 标签超出右边界时向左展开
		return r > max_w ? TagInfo.Direction.Right : TagInfo.Direction.Left;
	}

	private void clickEvents() {
		tv_care.setOnClickListener(this);
		tv_like.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		tv_pick.setOnClickListener(this);

		tv_free_sign.setOnClickListener(this);
		v.findViewById(R.id.rel_tech_client).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mAdapter != null) {
					CartGoodsModel gm = mAdapter.getItem(position);
					// A goods row opens its page in the web screen with left style 1 and a share
					// model built from the goods id.
					toWeb(gm.getGoodsName(), gm.getUrl(), 1, new CommonShareModel("13",gm.getId()+"","401"));
				}
			}
		});

		// Returning false leaves the touch to the ScrollView itself; the listener only records the
		// offset on each move event.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					scrollY = scrollView.getScrollY();
				}
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Posting defers the scroll until after layout, so the content is tall enough for the
		// saved offset to apply.
		scrollView.post(new Runnable() {

			@Override
			public void run() {

				scrollView.scrollTo(0, scrollY);
			}
		});
	}

	/**
	 * Toggles following of the case. It stops silently without a model, with a toast when offline,
	 * and when isNeedLogin reports that login is required. The request carries the case id and
	 * type "101" under a request number. The progress dialog shown before sending is closed in
	 * every callback.
	 */
	private void toCare() {

		if (caseModel == null) {
			return;
		}

		if (!NetworkStatus.isAccessNetwork(getActivity())) {
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}

		if (((BaseActivity) getActivity()).isNeedLogin()) {
			return;
		}

		RequestLinganAttation request = new RequestLinganAttation();
		request.setContextId(caseModel.getId() + "");
		request.setType("101");

		String number = "300006";
		ProgressDialogUtil.initProgressDialog(getActivity());

		RequestBaseParentModel baseModel = new RequestBaseParentModel();
		baseModel.setNo(number);
		baseModel.setData(request);

		HttpPostRunnable<ResponseCollect> post = new HttpPostRunnable<ResponseCollect>(
				getActivity(), baseModel, "", ResponseCollect.class,
				new HttpRequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						ProgressDialogUtil.canclePregressDialog();
						// A null result counts as a server error and leaves the local state
						// unchanged.
						if (result == null) {
							ToastUtil.showToast(Contants.service_error);
							return;
						}
						ResponseCollect response = ((ResponseCollect) result);
						// Any code other than 200 shows the server's message and keeps the current
						// follow state.
						if (response.getCode() != 200) {
							ToastUtil.showToast(response.getInfo() + "");
							return;
						}
						ToastUtil.showToast(response.getInfo() + "");

						// A value of 1 means the case was followed, so this success was an
						// unfollow. The count drops but never below 0, and the first list entry
						// with the current user's id is removed.
						if (caseModel.getIsCollect() == 1) {
							//取消关注
							if(caseModel.getUserSize() <=0){
								caseModel.setUserSize(0);
							}
							else{
								caseModel.setUserSize(caseModel.getUserSize() - 1);
							}
							List<CareUserModel> userList = caseModel.getUserList();
							for(int i = 0 ; i < userList.size() ; i++){
								 if(userList.get(i).getUserId() == Contants.getLoginData().getUserId()){
									 userList.remove(i);
									 break;
								 }
							}
						}
						else{
							//加关注 本地
							caseModel.setUserSize(caseModel.getUserSize() + 1);
							
							// For a follow, the current user is added locally with a profile page
							// address built from the device UUID and the user id. The list is
							// created first if the model had none.
							LoginData ld = Contants.getLoginData();
							String url = "";
							url = "http://app.homestore.example/h5/user/" + DeviceUuidFactory.
									createDeviceUuid(MeiwoApplication.getInstance()) + "/" + ld.getUserId()
									+ "/" + ld.getUserId() + "/";
							if(caseModel.getUserList() == null){
								caseModel.setUserList(new ArrayList<CareUserModel>());
							}
							caseModel.getUserList().add(new CareUserModel(ld.getUserId(), ld.getAvatar(), ld.getName(), ld.getSex(), url));
						}
						caseModel.setCollectId(response.getData().getId());
						// Flips 0 to 1; any other value, including 1, becomes 0.
						caseModel.setIsCollect(caseModel.getIsCollect() == 0 ? 1 : 0);

						((CaseClientAct) getActivity()).changeFragment();
					}

					@Override
					public void onFail(HttpException error) {
						ProgressDialogUtil.canclePregressDialog();
						ToastUtil.showToast(Contants.get_data_fail);
					}

					@Override
					public void onCancle() {
						ProgressDialogUtil.canclePregressDialog();
					}
				});
		// The request goes to the shared HTTP client singleton, and the result arrives through the
		// callbacks above.
		HttpClientCustom.getInstance().execute(post);

	}

	/**
	 * Fills the counters from the shared model; the care and like labels both show the follower
	 * count, and the like icon turns red when isCollect is 1. The avatar row is cleared first so
	 * repeated calls from changeData never add duplicates.
	 */
	private void setCareViewData() {
		tv_care.setText(caseModel.getUserSize() + "");
		tv_share.setText(caseModel.getShareCount() + "");
		tv_pick.setText(picModel.getPickCount() + "");
		tv_like.setText(caseModel.getUserSize() + "");
		
		tv_like.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(caseModel.getIsCollect() == 1 ? R.drawable.ww_likered : R.drawable.ww_like), null, null, null);
		
		final List<CareUserModel> userList = caseModel.getUserList();
		ll_cace_icon.removeAllViews();
		if(userList != null){
			int width = CommonUtil.dip2px(getActivity().getApplicationContext(), 25);
			// One params object serves every avatar: a 25 dp square with a 5 dp left margin.
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
			params.setMargins(CommonUtil.dip2px(getActivity().getApplicationContext(), 5), 0, 0, 0);
	
			for(int i = 0 ; i < userList.size() ; i++){
				ImageView imageView = new ImageView(getActivity());
				final CareUserModel cm = userList.get(i);
				
				int resId = 0;
				if (cm.getUserSex() == 2) {
					resId = R.drawable.ww_default_women;
				} else {
					resId = R.drawable.ww_default_man;
				}
				imageView.setLayoutParams(params);
				if(TextUtils.isEmpty(cm.getUserAvatar())){
					imageView.setImageResource(resId);
				}
				else{
					Picasso.with(getActivity().getApplicationContext()).load(cm.getUserAvatar()).placeholder(resId).error(resId).into(imageView);
				}
				ll_cace_icon.addView(imageView);
				
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A follower's avatar opens that user's page with left style 3.
						toWeb(cm.getUserName() +"的空间", cm.getUrl(), 3, "");
					}
				});
			}
		}
		tv_care.setText(caseModel.getUserSize() + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img:
		case R.id.tv_pick:
			// 跳转采集
			if (((BaseActivity) getActivity()).isNeedLogin()) {
				return;
			}
			// 标签绘制
			goAddTagActivity();

			break;

		case R.id.tv_care:
			//关注用户
			if (((BaseActivity) getActivity()).isNeedLogin()) {
				return;
			}
			Intent intent = new Intent(getActivity(),CaseCareUserAct.class);
			// Type 101 matches the type sent in the follow request.
			intent.putExtra("id", caseModel.getId());
			intent.putExtra("type", 101);
			startActivity(intent);
			
			break;
		case R.id.rel_tech_client:
			// 跳转设计师
			
			toWeb("设计师", caseModel.getUrl(), 0, "");
			
			break;

		case R.id.tv_like:
			// 关注
			toCare();
			break;

		case R.id.tv_share:
			// 分享
			Intent intent_share = new Intent(getActivity(), ShareActivity.class);
			// The share model carries fixed codes plus this picture's id and the case id.
			intent_share.putExtra("data", new CommonShareModel("6", picModel.getId()+"", caseModel.getId()+""));
			startActivity(intent_share);
			break;

		case R.id.tv_free_sign:
			// 免费签单
			if (((BaseActivity) getActivity()).isNeedLogin()) {
				return;
			}
			
			// Login is checked first because the reservation address is built from the logged-in
			// user's id and the case id.
			String url = "http://app.homestore.example/h5/reservation/index/" + Contants.getLoginData().getUserId() + "/5/?contentId=" + caseModel.getId();
			toWeb("", url, 0, "");
			
			break;

		}

	}

	private void goAddTagActivity() {
		Intent intent = new Intent(getActivity(), AddTagActivity.class);
		intent.putExtra("imgId", picModel.getId() + "");
		intent.putExtra("imageType", picModel.getImageType());
		intent.putExtra("imageUrl", picModel.getUrl());
		intent.putExtra("fromtype",Contants.fromtype);
		// Request code 12 is the one onActivityResult matches on.
		startActivityForResult(intent, 12);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK counts, so cancelled tag drawing leaves the pick count unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 添加标签
			case 12:
				// Raises the local pick count by one, then lets the host activity refresh its
				// pages.
				picModel.setPickCount(picModel.getPickCount() + 1);
				((CaseClientAct) getActivity()).changeFragment();

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Wraps the URL, the left-bar style and its value into a CommonWebModel passed as the "data"
	 * extra.
	 */
	private void toWeb(String title, String url, int titleLeftStyle, Object leftValue) {
		Intent intent = new Intent(getActivity(), CommonWebAct.class);
		intent.putExtra("data", new CommonWebModel(url,titleLeftStyle,leftValue));
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Entry point for the host to redraw counters and avatars after the shared model changes; it
	 * is skipped before onCreateView, when the widget fields are still null.
	 */
	public void changeData() {
		if (v != null) {
			setCareViewData();
		}
	}

}
