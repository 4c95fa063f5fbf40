/*
 * Shows one picture of a construction-site case inside a host CaseClientActGongDi, which owns the
 * CaseClientModelGongDi that this fragment reads and changes. onCreate picks the picture at the
 * "index" argument. onCreateView then binds the views, sizes the image by its type, overlays
 * clickable labels, fills company, goods and follower views, and wires the clicks. Following or
 * unfollowing posts a request and updates the shared model in place before calling the host's
 * changeFragment, and pick results do the same. changeData lets the host redraw the follower row
 * once the view exists.
 */
package com.caldemex.wwfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pmmq.pmmqproject.ui.tag.TagInfo;
import com.pmmq.pmmqproject.ui.tag.TagView;
import com.pmmq.pmmqproject.ui.tag.TagViewLeft;
import com.pmmq.pmmqproject.ui.tag.TagViewRight;
import com.pmmq.pmmqproject.util.NormalUtils;
import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.custom.view.NoScrollListView;
import com.caldemex.custom.wwview.RatingView;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.CommonUtil;
import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.NetworkStatus;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwactivity.AddTagActivity;
import com.caldemex.wwactivity.BaseActivity;
import com.caldemex.wwactivity.CaseCareUserAct;
import com.caldemex.wwactivity.CaseClientActGongDi;
import com.caldemex.wwactivity.CommonWebAct;
import com.caldemex.wwactivity.JiancaiBrandTerminalActivity;
import com.caldemex.wwactivity.ShareActivity;
import com.caldemex.wwadapter.CaseSameProductAdapter;
import com.caldemex.wwmodel.CareUserModel;
import com.caldemex.wwmodel.CaseClientModelGongDi;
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

/**
 * One listener serves the image and the action texts, and onClick tells them apart by view id.
 */
public class CaseClientFragmentGongDi extends Fragment implements View.OnClickListener{
	private TextView tv_pingfen2,tv_housetype2,tv_housedes2;
	private TextView tv_title;
	private int screenW;
	private TextView tv_page,tv_care;
	private RelativeLayout rel_tag;
	private TextView tv_same_count,tv_like,tv_share,tv_pick,tv_free_sign;
	private NoScrollListView listView;
	private CaseSameProductAdapter mAdapter;
	private ImageView img,img_default;//3X4案例图
	/**
	 * Root view. It stays null until onCreateView runs, and changeData checks it to skip
	 * refreshing views that are not yet bound.
	 */
	private View v=null;
	private LinearLayout ll_cace_icon,ll_1,ll_2;
	/**
	 * The host activity's own model object, so the counts and flags changed in toCare are seen by
	 * the host too.
	 */
	private CaseClientModelGongDi caseModel;
	private int index=0;
	private TextView tv_pingfen,tv_housetype,tv_housedes;
	/**
	 * The entry of caseModel's image list at index, and the source of every picture-specific field
	 * shown here.
	 */
	private CasePicModel picModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// Needs an arguments Bundle. getInt gives 0 when "index" is absent, so the first picture
		// is shown then.
		index=getArguments().getInt("index");
		// The cast needs the host to be CaseClientActGongDi, or a ClassCastException is thrown
		// here.
		caseModel=((CaseClientActGongDi)getActivity()).getCaseClientData();
		// index must lie within the image list, or get throws IndexOutOfBoundsException.
		picModel=caseModel.getImgList().get(index);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v=inflater.inflate(R.layout.ww_case_client_fragment_gongdi, null);
		// Order matters: initDatas and clickEvents both use the fields that findViews assigns.
		findViews();
		initDatas();
		clickEvents();
		return v;
	}

	private void findViews() {
		tv_page=(TextView) v.findViewById(R.id.tv_page);
		tv_title=(TextView) v.findViewById(R.id.tv_title);
		
		tv_care=(TextView) v.findViewById(R.id.tv_care);
		ll_cace_icon=(LinearLayout) v.findViewById(R.id.ll_cace_icon);
		tv_same_count=(TextView) v.findViewById(R.id.tv_same_count);
		tv_like=(TextView) v.findViewById(R.id.tv_like);
		tv_share=(TextView) v.findViewById(R.id.tv_share);
		tv_pick=(TextView) v.findViewById(R.id.tv_pick);
		tv_free_sign=(TextView) v.findViewById(R.id.tv_free_sign);
		listView=(NoScrollListView) v.findViewById(R.id.listView);
		
		img=(ImageView) v.findViewById(R.id.img);
		img_default=(ImageView) v.findViewById(R.id.img_default);
		rel_tag=(RelativeLayout) v.findViewById(R.id.rel_tag);
		
		ll_1=(LinearLayout) v.findViewById(R.id.ll_1);
		tv_pingfen=(TextView) v.findViewById(R.id.tv_pingfen);
		tv_housetype=(TextView) v.findViewById(R.id.tv_housetype);
		tv_housedes=(TextView) v.findViewById(R.id.tv_housedes);
		
		ll_2=(LinearLayout) v.findViewById(R.id.ll_2);
		tv_pingfen2=(TextView) v.findViewById(R.id.tv_pingfen2);
		tv_housetype2=(TextView) v.findViewById(R.id.tv_housetype2);
		tv_housedes2=(TextView) v.findViewById(R.id.tv_housedes2);
		
		// Tapping the picture is handled like tv_pick in onClick and leads to adding a tag.
		img.setOnClickListener(this);
		
	}

	/**
	 * mAdapter is only created when the goods list is non-null, so it may stay null, and the item
	 * click handler checks for that.
	 */
	private void initDatas() {
		initImage();
		tv_title.setText(picModel.getTypeRemark());
		tv_same_count.setText("同款商品（"+picModel.getTotalGoods()+"）");
		if(picModel.getGoodsList()!=null)
		{
			mAdapter=new CaseSameProductAdapter(getActivity(),picModel.getGoodsList());
			listView.setAdapter(mAdapter);
		}
		// The company header views are looked up locally because they are filled once here and
		// never touched again.
		ImageView imguser=(ImageView) v.findViewById(R.id.imguser);
		RatingView lstart=(RatingView) v.findViewById(R.id.lstart);
		TextView name=(TextView) v.findViewById(R.id.name);
		TextView distance=(TextView) v.findViewById(R.id.distance);
		TextView quantity=(TextView) v.findViewById(R.id.quantity);
		TextView tv_rating=(TextView) v.findViewById(R.id.tv_rating);
		TextView orderType=(TextView) v.findViewById(R.id.orderType);
		
		name.setText(caseModel.getComName()+"");
		distance.setText(caseModel.getDistance()+"千米");
		quantity.setText(caseModel.getQuantity()+"");
		tv_rating.setText(caseModel.getScore()+"");
		orderType.setText("承接:"+caseModel.getOrderType());
		// The star view gets the same score that tv_rating shows as text.
		lstart.setRating(caseModel.getScore());
		String headUrl=caseModel.getComImg();
		if(!TextUtils.isEmpty(headUrl))
			Picasso.with(getActivity()).load(headUrl).into(imguser);
		// Also reached later through changeData, so the follower row can be redrawn without
		// rebuilding the fragment.
		setCareViewData();
	}
	
	
	
	/**
	 * Picks one height for the image, the tag layer and the placeholder from imageType, so that
	 * label offsets line up with the picture. For screenW 1080, type 3 gives 1440, type 2 gives
	 * 810, and any other type gives 1080.
	 */
	private void initImage() {
		screenW=getResources().getDisplayMetrics().widthPixels;
		// One-based page text: index 0 of a five-picture list shows "1/5".
		tv_page.setText((index+1)+"/"+caseModel.getImgList().size());
		int imageType=picModel.getImageType();
		ViewGroup.LayoutParams imgParams=img.getLayoutParams();
		ViewGroup.LayoutParams tagParams=rel_tag.getLayoutParams();
		ViewGroup.LayoutParams imgDefaultParams=img_default.getLayoutParams();
		
		int defaultResId=0;
		if(imageType==3)
		{//长条类型
			defaultResId=R.drawable.ww_default_case_3x4;
			imgParams.height=screenW*4/3;
			img.setLayoutParams(imgParams);
			tagParams.height=screenW*4/3;
			rel_tag.setLayoutParams(tagParams);
			imgDefaultParams.height=screenW*4/3;
			img_default.setLayoutParams(imgDefaultParams);
			
			
			// Type 3 shows the ll_2 info block and every other type shows ll_1. Both blocks get
			// the same score, house and detail text.
			ll_2.setVisibility(View.VISIBLE);
			ll_1.setVisibility(View.GONE);
			// NumberFormat in the default locale drops a zero fraction, so a score of 5.0 shows as
			// "5分" and 4.5 as "4.5分".
			tv_pingfen2.setText(NumberFormat.getInstance().format(caseModel.getScore())+"分");
			tv_housetype2.setText(caseModel.getCommunity()+" "+caseModel.getDecorationTypes()+"；"+caseModel.getDesignStyle()+"；"+caseModel.getRenovationBudget()+"万"+" "+picModel.getStageNo());
			tv_housedes2.setText(caseModel.getDetail()); 
		}else{//其他类型：默认高度等于宽，横版高度等于宽*3/4
			defaultResId=R.drawable.ww_default_case_4x3;
			int height=screenW;
			if(imageType==2)//横版
			{
				height=screenW*3/4;
			}
			imgParams.height=height;
			img.setLayoutParams(imgParams);
			tagParams.height=height;
			rel_tag.setLayoutParams(tagParams);
			imgDefaultParams.height=height;
			img_default.setLayoutParams(imgDefaultParams);
			
			
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.GONE);
			tv_pingfen.setText(NumberFormat.getInstance().format(caseModel.getScore())+"分");
			tv_housetype.setText(caseModel.getCommunity()+" "+caseModel.getDecorationTypes()+"；"+caseModel.getDesignStyle()+"；"+caseModel.getRenovationBudget()+"万"+" "+picModel.getStageNo());
			tv_housedes.setText(caseModel.getDetail());
		}
		// The placeholder drawable matches the layout's aspect. The real picture is only requested
		// when the URL is non-empty.
		img_default.setImageResource(defaultResId);
		//图片
		if(!TextUtils.isEmpty(picModel.getUrl()))
			Picasso.with(getActivity().getApplicationContext()).load(picModel.getUrl()).into(img);
		
		// Must come after the height is set above, because addTagView reads img's layout height to
		// place labels.
		addTagView(img, picModel.getLabelList());
		
		
	}
	
	@SuppressLint("NewApi")
	private void addTagView(final ImageView imageView,final List<LabelModel> labels) {
		// A null or empty label list adds no views.
		if(labels==null||labels.size()==0)
			return;
		
		for(int i=0;i<labels.size();i++)
		{
			final LabelModel lm=labels.get(i);
			final TagInfo tagInfo = new TagInfo();
			tagInfo.pic_x=lm.getOffsetX();
			tagInfo.pic_y=lm.getOffsetY();
			TagView tagView=null;
			tagInfo.bname=lm.getContent()+"";
			tagInfo.type = TagInfo.Type.CustomPoint;
			int width=DisplayUtil.px2dip(getActivity(), screenW);
			int height=DisplayUtil.px2dip(getActivity(), imageView.getLayoutParams().height);
			double mPointX = tagInfo.pic_x * width*DisplayUtil.getScale();
			double mPointY = tagInfo.pic_y * height*DisplayUtil.getScale();
			
			// Tags that would run past the right edge are flipped to the right-anchored layout.
			tagInfo.direct = getDirection(tagInfo.bname, mPointX,screenW);
			switch (tagInfo.direct) {
			case Left:
				tagView = new TagViewLeft(getActivity(), null);
				// A left tag starts 15 scaled units left of and above the anchor. Math.abs keeps
				// the left margin non-negative.
				tagInfo.leftMargin = Math.abs((int) (mPointX - 15.0f*DisplayUtil.getScale()));
				tagInfo.topMargin = (int) (mPointY - 15.0f*DisplayUtil.getScale());
				tagInfo.rightMargin = 0;
				tagInfo.bottomMargin = 0;
				break;
			case Right:
				tagView = new TagViewRight(getActivity(), null);
				tagInfo.leftMargin = 0;
				tagInfo.topMargin = (int) (mPointY - 15.0f*DisplayUtil.getScale());
				// A right tag is placed by its distance from the right edge: with screenW 1080, x
				// 900 and scale 3, the margin is 1080-900-45 = 135.
				tagInfo.rightMargin = Math.abs(screenW
						- (int) mPointX - (int) (15.0f*DisplayUtil.getScale()));
				tagInfo.bottomMargin = 0;
				break;
			}
			// getDirection only returns Left or Right, so one of the cases has always assigned
			// tagView.
			tagView.setData(tagInfo);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(tagInfo.leftMargin, tagInfo.topMargin,
					tagInfo.rightMargin, tagInfo.bottomMargin);
			// lm is final per loop pass, so each tag opens the brand page for its own objId.
			tagView.setTagViewListener(new TagView.TagViewListener() {
				
				@Override
				public void onTagViewClicked(View v, TagInfo tag) {
					//点击工地标签监听事件
					Intent it=new Intent(getActivity(),JiancaiBrandTerminalActivity.class);
					it.putExtra("id", lm.getObjId());
					startActivity(it);
				}
			});
			rel_tag.addView(tagView, params);
		}
	}

	/**
	 * Adds the label's text width at 12 scaled units to 32 scaled units of padding and the x
	 * offset. With scale 3, text width 150 and width 1080, x 900 gives 1146 and so Right, while x
	 * 800 gives 1046 and so Left.
	 */
	private TagInfo.Direction getDirection(String str,double _xOffset,int width) {
		
		int TEXTSIZE=12;
		float showSize = NormalUtils.GetTextWidth(str, TEXTSIZE*DisplayUtil.getScale());
		if (showSize + 32.0f*DisplayUtil.getScale() + _xOffset > width) {// 右排
			return TagInfo.Direction.Right;
		} else {// 左排
			return TagInfo.Direction.Left;
		}
	}
	
	private void clickEvents() {
		tv_care.setOnClickListener(this);
		tv_like.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		tv_pick.setOnClickListener(this);
		tv_free_sign.setOnClickListener(this);
		v.findViewById(R.id.rel_tech_client).setOnClickListener(this);
		
		
		// A goods row opens that item's page in the web screen, with a share model built from the
		// goods id.
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No adapter means no goods list was given, so there is no item to open.
				if(mAdapter==null)
					return;
				
				CartGoodsModel gm = mAdapter.getItem(position);
				toWeb(gm.getGoodsName(), gm.getUrl(), 1,new CommonShareModel("13", gm.getId()+"", "401"));
			}
		});
	}
	
	/**
	 * Toggles the follow state of the case. When isCollect is 0 it sends request 300006 with the
	 * case id and type 101, and otherwise it sends 300007 with the stored collectId. It stops
	 * early with no model, no network, or when login is still needed.
	 */
	private void toCare()
	{
		if(caseModel==null)
			return;
		if(!NetworkStatus.isAccessNetwork(getActivity()))
		{
			ToastUtil.showToast(Contants.network_unusefull);
			return;
		}
		if(((BaseActivity)getActivity()).isNeedLogin())//登录
			return;
		
		RequestLinganAttation request=null;
		String number=null;
		if(caseModel.getIsCollect()==0)
		{
			request=new RequestLinganAttation();
			request.setContextId(caseModel.getId()+"");
			request.setType("101");
			number="300006";
		}
		else
		{
			request=new RequestLinganAttation();
			request.setId(caseModel.getCollectId()+"");
			number="300007";
		}
		// The dialog opened here is closed in all three callbacks.
		ProgressDialogUtil.initProgressDialog(getActivity());
		RequestBaseParentModel baseModel=new RequestBaseParentModel();
		baseModel.setNo(number);
		baseModel.setData(request);
		HttpPostRunnable<ResponseCollect> post=new HttpPostRunnable<ResponseCollect>(getActivity(), baseModel, "",ResponseCollect.class,new HttpRequestResultCallback() {
			
			@Override
			public void onSuccess(Object result) {
				ProgressDialogUtil.canclePregressDialog();
				if(result==null)
				{
					ToastUtil.showToast(Contants.service_error);
					return;
				}else{
				    ResponseCollect response=(ResponseCollect) result;
				    // On a non-200 code the server message is shown and the model is left
				    // untouched.
				    if(response.getCode()!=200)
				    {
				    	ToastUtil.showToast(response.getInfo()+"");
				    	return;
				    }
				    ToastUtil.showToast(response.getInfo()+"");
				    // isCollect still holds the value from before the request here, and it is
				    // flipped only after the list is updated below.
				    if(caseModel.getIsCollect()==1)
					{//取消关注
					    // The follower count is floored at 0 rather than going negative.
					    if(caseModel.getUserSize()<=0)
					    	caseModel.setUserSize(0);
					    else
					    	caseModel.setUserSize(caseModel.getUserSize()-1);
					    List<CareUserModel> userList=caseModel.getUserList();
					    // Removes only the first entry whose id matches the logged-in user.
					    for(int i=0;i<userList.size();i++)
					    {
					    	if(userList.get(i).getUserId()==Contants.getLoginData().getUserId())
					    	{
					    		userList.remove(i);
					    		break;
					    	}
					    }
					}else{
						caseModel.setUserSize(caseModel.getUserSize()+1);
					    LoginData ld=Contants.getLoginData();
					    // The profile URL is built from the device UUID followed by the user id
					    // twice.
					    String url = "http://app.homeshow.example/h5/user/"+DeviceUuidFactory.createDeviceUuid(MeiwoApplication.getInstance())+"/"+ld.getUserId()+"/"+ld.getUserId()+"/";
					    // The list is created lazily so the new follower can be appended.
					    if(caseModel.getUserList()==null)
					    	caseModel.setUserList(new ArrayList<CareUserModel>());
					    caseModel.getUserList().add(new CareUserModel(ld.getUserId(), ld.getAvatar(), ld.getName(), ld.getSex(), url));
					}
				    // The id returned here becomes the collectId that the next unfollow request
				    // sends.
				    caseModel.setCollectId(response.getData().getId());
				    // Flips 0 to 1 and 1 to 0, matching the request just made.
				    caseModel.setIsCollect(caseModel.getIsCollect()==0?1:0);
					((CaseClientActGongDi)getActivity()).changeFragment();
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
	
	
	
	/**
	 * Rebuilds the counts and the avatar row from the shared model. removeAllViews first stops
	 * repeated calls from stacking duplicate avatars. tv_like also shows the follower count, with
	 * the red icon when isCollect is 1.
	 */
	private void setCareViewData() {
		tv_care.setText(caseModel.getUserSize()+"");
		tv_share.setText(caseModel.getShareCount()+"");
		tv_pick.setText(picModel.getPickCount()+"");
		tv_like.setText(caseModel.getUserSize()+"");
		tv_like.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(caseModel.getIsCollect()==1?R.drawable.ww_likered:R.drawable.ww_like), null, null, null);
		List<CareUserModel> userList=caseModel.getUserList();
		ll_cace_icon.removeAllViews();
		if(userList!=null)
		{
			// Avatars are 25dp squares with a 5dp left gap, and one LayoutParams object is shared
			// by all of them.
			int imgWH=CommonUtil.dip2px(getActivity().getApplicationContext(), 25);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imgWH, imgWH);
			params.setMargins(CommonUtil.dip2px(getActivity().getApplicationContext(), 5), 0, 0, 0);
			for(int i=0;i<userList.size();i++)
			{
				ImageView imageView=new ImageView(getActivity());
				final CareUserModel cm=userList.get(i);
				int defaultResId=0;
				// Sex value 2 picks the women's default, and any other value picks the men's.
				if(cm.getUserSex()==2)//2女
					defaultResId=R.drawable.ww_default_women;
				else
					defaultResId=R.drawable.ww_default_man;
				imageView.setLayoutParams(params);
				if(TextUtils.isEmpty(cm.getUserAvatar()))
				{
					imageView.setImageResource(defaultResId);
				}else{
					// The default image is shown while loading and also if loading fails.
					Picasso.with(getActivity().getApplicationContext()).load(cm.getUserAvatar()).placeholder(defaultResId).error(defaultResId).into(imageView);
				}
				ll_cace_icon.addView(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						toWeb(cm.getUserName()+"的空间", cm.getUrl(), 0, "");
					}
				});
			}
		}
		tv_care.setText(caseModel.getUserSize()+"");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// The picture and tv_pick both open the tag screen, but only once the login check passes.
		case R.id.img:
		case R.id.tv_pick:
			if(((BaseActivity)getActivity()).isNeedLogin())//登录
				return;
			goAddTagActivity();
			break;

		case R.id.tv_care:
			if(((BaseActivity)getActivity()).isNeedLogin())//登录
				return;
			// Type 101 is the same type value that toCare sends when following.
			Intent intent=new Intent(getActivity(),CaseCareUserAct.class);
			intent.putExtra("id", caseModel.getId());
			intent.putExtra("type", 101);
			startActivity(intent);
			break;
		case R.id.rel_tech_client:
			toWeb("设计师", caseModel.getUrl(), 0, "");
			break;
		case R.id.tv_like:
			//喜欢
			toCare();
			break;
			
		case R.id.tv_share:
			//分享
			Intent inte=new Intent(getActivity(),ShareActivity.class);
			// The share model carries type "16" with the picture id and the case id.
			inte.putExtra("data", new CommonShareModel("16", picModel.getId()+"",caseModel.getId()+""));
			startActivity(inte);
			break;
			
		case R.id.tv_free_sign:
			//免费签约
			if(((BaseActivity)getActivity()).isNeedLogin())//登录
				return;
			// The login check comes first because the reservation URL embeds the logged-in user's
			// id along with the case id.
			toWeb("", "http://app.homeshow.example/h5/reservation/index/"+Contants.getLoginData().getUserId()+"/5/?contentId="+caseModel.getId(), 0, "");
			break;
		}
	}
	
	/**
	 * Request code 12 is the one onActivityResult matches.
	 */
	private void goAddTagActivity() {
		Intent intent=new Intent(getActivity(),AddTagActivity.class);
		intent.putExtra("imgId", picModel.getId()+"");
		intent.putExtra("imageType", picModel.getImageType());
		intent.putExtra("imageUrl", picModel.getUrl());
		intent.putExtra("fromtype", Contants.fromtype);
		startActivityForResult(intent, 12);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 12 counts. The pick count is raised locally by one, not
		// reloaded from the server.
		if(resultCode==Activity.RESULT_OK&&requestCode==12)
		{
			picModel.setPickCount(picModel.getPickCount()+1);
			((CaseClientActGongDi)getActivity()).changeFragment();
		}
	}
	
	/*
	 * 普通网页
	 */
	private void toWeb(String title,String url,int titleLeftStyle,Object leftValue)
	{
		// The URL, left-title style and left value travel together as one CommonWebModel under
		// "data".
		Intent intent=new Intent(getActivity(),CommonWebAct.class);
		intent.putExtra("data", new CommonWebModel(url,titleLeftStyle,leftValue));
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	 /**
	  * Hook for the host after the shared model changes. Before onCreateView has run, v is null
	  * and the call does nothing.
	  */
	 public void changeData()
	 {
		if(v!=null)
			setCareViewData();
	 }
}
