/*
 * Lets the user tap points on an image sized from the intent extras, choose one of three tag
 * categories, type a label and drop a draggable tag at that point, then submit every tag in one
 * POST request. A tap on the image toggles the category bar; a category opens the text dialog,
 * whose confirm builds a TagInfo in editTagInfo and hands it to addTagInfo, which creates the
 * TagView and its drag listener. tagInfoList and tagViews are grown and shrunk together, and
 * changeButtonState re-checks the submit button after each change. Drag state lives in shared
 * fields written on ACTION_DOWN and read on each later ACTION_MOVE and ACTION_UP, and getData
 * turns tagInfoList into the request.
 */
package com.caldemex.wwactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pmmq.pmmqproject.ui.tag.TagInfo;
import com.pmmq.pmmqproject.ui.tag.TagInfo.Direction;
import com.pmmq.pmmqproject.ui.tag.TagView;
import com.pmmq.pmmqproject.ui.tag.TagView.TagViewListener;
import com.pmmq.pmmqproject.ui.tag.TagViewLeft;
import com.pmmq.pmmqproject.ui.tag.TagViewRight;
import com.pmmq.pmmqproject.util.NormalUtils;
import com.squareup.picasso.Picasso;
import com.caldemex.R;
import com.caldemex.http.HttpClientCustom;
import com.caldemex.http.HttpException;
import com.caldemex.http.HttpPostRunnable;
import com.caldemex.http.HttpRequestResultCallback;
import com.caldemex.util.Contants;
import com.caldemex.util.DisplayUtil;
import com.caldemex.util.LogManager;
import com.caldemex.util.ProgressDialogUtil;
import com.caldemex.util.ToastUtil;
import com.caldemex.wwrequest.innermodel.AddTagViewModel;
import com.caldemex.wwrequest.model.RequestAddTagView;
import com.caldemex.wwrequest.model.RequestBaseParentModel;
import com.caldemex.wwresponse.model.ResponseCollect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity implements OnClickListener, TagViewListener{

	private static final int TEXTSIZE = 12;
	/**
	 * Box size in pixels for the image and the category bar; every tag margin and fraction is
	 * measured against these two values.
	 */
	private int mViewWidth;
	private int mViewHeight;
	private Drawable palaceHoler;

	private TextView tv_content;
	private TextView tv_back;
	private TextView tv_other;
	
	private RelativeLayout mImageRootLayout;
	private LinearLayout mTagLinearLayout;
	
	private ImageView mImageView;
	private TextView mTagNormal;
	private TextView mTagGeo;
	private TextView mTagUser;
	private Button btn_ok;
	
	/**
	 * Mirrors whether mTagLinearLayout is visible, so showTagLinearLayout can toggle it.
	 */
	private Boolean isTagLayShow=false;
	
	/**
	 * Last tap on the image in view pixels, set on ACTION_UP and later read by getDirection and
	 * editTagInfo when the dialog is confirmed.
	 */
	private float mPointX = 0;
	private float mPointY = 0;
	/**
	 * Appended and removed together with tagInfoList, so both lists always hold the same tags.
	 */
	private List<TagView> tagViews = new ArrayList<TagView>();
	private List<TagInfo>tagInfoList=new ArrayList<TagInfo>();
	/**
	 * Static cache shared by every instance; 0 means it is not computed yet.
	 */
	private static int statusBarHeight;
	private int imageType;
	private String imageUrl;
	private String fromtype;
	private String imgId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated before the base class's onCreate runs.
		setContentView(com.caldemex.R.layout.ww_add_tag_activity);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initParams() {
		imageType=getIntent().getExtras().getInt("imageType");
		imgId=getIntent().getExtras().getString("imgId");
		imageUrl=getIntent().getExtras().getString("imageUrl");
		fromtype=getIntent().getStringExtra("fromtype");
		// Leaves at once when there is no image id, or when neither a source type nor an image URL
		// was passed.
		if(TextUtils.isEmpty(imgId)||(TextUtils.isEmpty(fromtype)&&TextUtils.isEmpty(imageUrl))){
			back();
			return;
		}
		LogManager.LogShow("PARAMS---->"+imageType+" "+imgId+" "+imageUrl+" "+fromtype);
		mViewWidth = getResources().getDisplayMetrics().widthPixels;
		// Integer division rounds the width down first: at width 1080, type 2 gives 270*3 = 810
		// and type 3 gives 360*4 = 1440. Unknown types fall back to a square.
		switch (imageType) {
		case 1:
			mViewHeight = mViewWidth;
			palaceHoler=getResources().getDrawable(R.drawable.ww_default_case_4x4);
			break;
		case 2:
			mViewHeight = (mViewWidth/4)*3;
			palaceHoler=getResources().getDrawable(R.drawable.ww_default_case_4x3);
			break;
		case 3:
			mViewHeight = (mViewWidth/3)*4;
			palaceHoler=getResources().getDrawable(R.drawable.ww_default_case_3x4);
			break;
		default:
			mViewHeight = mViewWidth;
			palaceHoler=getResources().getDrawable(R.drawable.ww_default_case_4x4);
			break;
		}
	}

	@Override
	protected void initViews() {
		btn_ok=(Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		tv_back=(TextView) findViewById(R.id.tv_back);
		tv_content=(TextView) findViewById(R.id.tv_content);
		tv_other=(TextView) findViewById(R.id.tv_other);
		tv_content.setText("标记灵感");
		tv_back.setOnClickListener(this);
		mImageView = (ImageView) findViewById(R.id.at_image);
		//记录图片上的点击坐标，并显示标签类型选择栏
		mImageView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the release records a point, but returning true for every action keeps the
				// view receiving the gesture, so ACTION_UP arrives.
				switch (event.getAction()) {

				case MotionEvent.ACTION_UP:
					//记录View被点击的坐标
					mPointX = event.getX();
					mPointY = event.getY();
					// The bar toggles, so a tap while it is open closes it instead of opening it
					// again, though the point is still overwritten.
					showTagLinearLayout(mPointX, mPointY);
					break;
				}

				return true;

			}
		});
		// The same placeholder shows while loading and when loading fails.
		Picasso.with(this).load(imageUrl).error(palaceHoler).placeholder(palaceHoler).into(mImageView);
		mImageRootLayout = (RelativeLayout) findViewById(R.id.at_image_layout);
		mTagLinearLayout=(LinearLayout)findViewById(R.id.at_tag_layout);
		// One params object sizes both layouts, so the category bar exactly covers the image area
		// that holds the tags.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(mViewWidth,mViewHeight);
		mImageRootLayout.setLayoutParams(params);
		mTagLinearLayout.setLayoutParams(params);
		mTagNormal=(TextView) findViewById(R.id.at_tag_image1);
		mTagGeo=(TextView) findViewById(R.id.at_tag_image2);
		mTagUser=(TextView) findViewById(R.id.at_tag_image3);
		mTagNormal.setOnClickListener(this);
		mTagGeo.setOnClickListener(this);
		mTagUser.setOnClickListener(this);
	}

	@Override
	protected void initDatas() {
		changeButtonState();
	}

	@Override
	protected void initListeners() {

	}
	@SuppressLint("ClickableViewAccessibility") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			back();
			break;
		case R.id.btn_ok:
			getData();
			break;
		// The three category buttons pass tag types 1 to 3, which reach TagInfo.tagtype through
		// the dialog.
		case R.id.at_tag_image1:
			showAddressDialog(1);
			break;
		case R.id.at_tag_image2:
			showAddressDialog(2);
			break;
		case R.id.at_tag_image3:
			showAddressDialog(3);
			break;
		}

	}

	/**
	 * 获取各类数据，并编辑标签
	 */
	private void editTagInfo(int tagtype,String name) {
		//点击消失tagview
		showTagLinearLayout(0,0);
		//根据坐标创建taginfo
		TagInfo tagInfo = new TagInfo();
		// The position is stored as a fraction of the box, e.g. a tap at 540 of 1080 gives pic_x
		// 0.5.
		tagInfo.bid = 2;
		tagInfo.bname = name;
		tagInfo.tagtype=tagtype;
		tagInfo.direct = getDirection(tagInfo.bname);
		tagInfo.pic_x = mPointX / mViewWidth;
		tagInfo.pic_y = mPointY / mViewHeight;
		tagInfo.type = TagInfo.Type.CustomPoint;
		// The margins put the tag's anchor 15 scaled units from its edge at the tap: at scale 3,
		// tap x 300 gives leftMargin 255; a Right tag at x 1000 in a 1080 box gets rightMargin
		// 1080 - 1000 - 45 = 35.
		switch (tagInfo.direct) {
		case Left:
			tagInfo.leftMargin = (int) (mPointX - 15*DisplayUtil.getScale());
			tagInfo.topMargin = (int) (mPointY - 15*DisplayUtil.getScale());
			tagInfo.rightMargin = 0;
			tagInfo.bottomMargin = 0;
			break;
		case Right:
			tagInfo.leftMargin = 0;
			tagInfo.topMargin = (int) (mPointY -15*DisplayUtil.getScale());
			tagInfo.rightMargin = mViewWidth - (int) mPointX-(int)(15*DisplayUtil.getScale());
			tagInfo.bottomMargin = 0;
			break;
		}
		// The limit is checked only after the TagInfo is built, so a sixth tag is dropped and only
		// the toast appears.
		if(tagInfoList.size()>=5){
			ToastUtil.showToast("标签最多不能超过5个");
		}else{
			addTagInfo(tagInfo);
		}
	}
	
	/**
	 * 添加标签到图片上
	 * @param tagInfo 
	 */
	@SuppressLint("ClickableViewAccessibility") private void addTagInfo(final TagInfo tagInfo){
		//根据taginfo，创建tagview
		TagView tagView = null;
		switch (tagInfo.direct) {
		case Left:
			tagView = new TagViewLeft(AddTagActivity.this, null);
			break;
		case Right:
			tagView = new TagViewRight(AddTagActivity.this, null);
			break;
		default:
			break;
		}
		tagView.setData(tagInfo);
		tagView.setTagViewListener(this);

		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(tagInfo.leftMargin, tagInfo.topMargin,
				tagInfo.rightMargin, tagInfo.bottomMargin);
		mImageRootLayout.addView(tagView, params);
		
		// ACTION_DOWN and ACTION_MOVE return false and ACTION_UP returns true only after a move of
		// 5 pixels or more, so a real drag consumes the release and the view's own click handling
		// does not run.
		tagView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean istouch=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xInView = event.getX();
					// yInView is the vertical touch offset that the ACTION_MOVE clamp subtracts
					// from yInScreen.
					yInView = event.getY()-getStatusBarHeight()-v.getHeight()/2-DisplayUtil.dip2px(AddTagActivity.this, 18)/2;
					xDownInScreen = event.getRawX();
					yDownInScreen = event.getRawY()-getStatusBarHeight();
					xInScreen = event.getRawX();
					yInScreen = event.getRawY()-getStatusBarHeight();
					// 记录手指按下的位置
					x1 = event.getRawX();
					y1 = event.getRawY()-getStatusBarHeight();
					break;
					
				case MotionEvent.ACTION_MOVE: 
					xInScreen = event.getRawX();
					yInScreen = event.getRawY() -getStatusBarHeight();
					// Clamps the finger position so yInScreen - yInView stays between 0 and
					// mViewHeight minus the tag height, before the delta is applied.
					if(yInScreen - yInView<0){
						yInScreen=yInView;
					}
					else if(yInScreen+v.getHeight()-yInView>mViewHeight){
						yInScreen=mViewHeight-v.getHeight()+yInView;
					}
					//主要代码，判断tagview的位置是否越界
					updateTagViewPosition(v,tagInfo);
					// The reference point moves to the current position, so each move adds only
					// the change since the last event.
					xDownInScreen = xInScreen;
					yDownInScreen = yInScreen;
					break;
					
				case MotionEvent.ACTION_UP:
					// The margins are already clamped, so the fractions stay inside the box.
					switch (tagInfo.direct) {
					case Left:
						// On release, the anchor position is stored as a fraction of the view
						// width and height, e.g. left 255, scale 3, width 1080 gives x (255 + 45) /
						// 1080 ≈ 0.278.
						tagInfo.pic_x =(v.getLeft()+15*DisplayUtil.getScale()) / mViewWidth;
						tagInfo.pic_y =(v.getTop()+15*DisplayUtil.getScale()) / mViewHeight;
						break;
					case Right:
						tagInfo.pic_x = (v.getRight()-15*DisplayUtil.getScale())/mViewWidth;
						tagInfo.pic_y = (v.getTop()+15*DisplayUtil.getScale())/mViewHeight;
						break;
					}
					//判断位移是否超出5
					if (Math.abs(x1 - xInScreen) < 5 && Math.abs(y1 - yInScreen) < 5) {
						istouch = false;
					} else {
						istouch = true;
					}
					break;
				}
				return istouch;
			}
		});
		// The list entries are added only after the view is attached and wired.
		tagInfoList.add(tagInfo);
		tagViews.add(tagView);
		changeButtonState();
	}
	
	//获得相对图片的x坐标
	private float xInView;
	//获得相对图片的y坐标
	private float yInView;
	//获得相对手机屏幕的x坐标
	private float xInScreen;
	//获得相对手机屏幕的y坐标
	private float yInScreen;
	//手指按到屏幕上时坐标x
	private float xDownInScreen;
	//手指按到屏幕上时坐标y
	private float yDownInScreen;
	//tagview被按下时坐标x
	private float x1;
	//tagview被按下时坐标y
	private float y1;
	
	/**
	 * Shifts the tag by the delta since the last move event and keeps it inside the box. A Left
	 * tag moves leftMargin by the delta, and a Right tag, anchored to the right edge, moves
	 * rightMargin by the opposite amount. The horizontal clamp uses the text-based width from
	 * getTagViewWidth, and the vertical clamp uses the view's measured height. The margins are
	 * written back into tagInfo, so ACTION_UP and later moves start from them.
	 */
	private void updateTagViewPosition(View v,TagInfo tagInfo) {
		float distanceX = xInScreen - xDownInScreen;
		float distanceY = yInScreen - yDownInScreen;
		int width = (int) getTagViewWidth(tagInfo.bname);
		switch (tagInfo.direct) {
		case Left:
			tagInfo.leftMargin = (int) (tagInfo.leftMargin + distanceX);
			tagInfo.topMargin = (int) (tagInfo.topMargin + distanceY);
			if (tagInfo.leftMargin < 0) {
				tagInfo.leftMargin = 0;
			} else if (tagInfo.leftMargin + width > mViewWidth) {
				tagInfo.leftMargin = mViewWidth - width;
			}
			break;
		case Right:
			tagInfo.topMargin = (int) (tagInfo.topMargin + distanceY);
			tagInfo.rightMargin = (int) (tagInfo.rightMargin - distanceX);
			if (tagInfo.rightMargin < 0) {
				tagInfo.rightMargin = 0;
			} else if (tagInfo.rightMargin + width > mViewWidth) {
				tagInfo.rightMargin = mViewWidth - width;
			}
			break;
		}

		if (tagInfo.topMargin < 0) {
			tagInfo.topMargin = 0;
		} else if (tagInfo.topMargin + v.getHeight() > mViewHeight) {
			tagInfo.topMargin = mViewHeight - v.getHeight();
		}

		// New params replace the old ones, so the tag is laid out again at the clamped margins.
		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(tagInfo.leftMargin, tagInfo.topMargin,
				tagInfo.rightMargin, tagInfo.bottomMargin);
		v.setLayoutParams(params);
	}

	/**
	 * 获取标签view的宽度
	 * @param str
	 */
	private float getTagViewWidth(String str) {
		float width;
		float showSize = NormalUtils.GetTextWidth(str, TEXTSIZE*DisplayUtil.getScale());
		width = (46*DisplayUtil.getScale()+ showSize);
		return width;
	}

	private float getTagViewHeight(String str) {
		float height;
		// A fixed 30 scaled units; the label does not affect it.
		height = 30*DisplayUtil.getScale();
		return height;
	}

	/**
	 * A tag points right when a left-pointing one would cross the right edge: width 1080, tap x
	 * 950, label 100 pixels at scale 3 gives 950 + 100 + 96 = 1146 > 1080, so Right.
	 */
	private Direction getDirection(String str) {
		float showSize = NormalUtils.GetTextWidth(str, TEXTSIZE*DisplayUtil.getScale());
		showSize += 32*DisplayUtil.getScale();
		if (mPointX + showSize > mViewWidth) {
			return Direction.Right;
		} else {
			return Direction.Left;
		}
	}
	
	/**
	 * 是否显示和消失标签
	 * @param x
	 * @param y
	 */
	private void showTagLinearLayout(float x,float y){
		if(isTagLayShow){
			mTagLinearLayout.setVisibility(View.GONE);
			isTagLayShow=false;
			setTagViewEnable(true);
		}
		else{
			mTagLinearLayout.setVisibility(View.VISIBLE);
			// One animation object is shared by the three buttons, so they move together.
			TranslateAnimation anim = new TranslateAnimation(0f, 0f, -(mViewWidth/2), 0.0f);
			anim.setInterpolator(new BounceInterpolator());
			anim.setDuration(1000);
			mTagNormal.setAnimation(anim);
			mTagGeo.setAnimation(anim);
			mTagUser.setAnimation(anim);
			anim.startNow();
			isTagLayShow=true;
			setTagViewEnable(false);
		}
	}
	
	private void setTagViewEnable(Boolean enabled){
		for(TagView view:tagViews){
			view.setEnabled(enabled);
		}
	}
	
	/**
	 * Returns the status bar height, read through reflection on an internal dimension resource,
	 * plus 45 dp. The sum is cached in the static field; if the reflection throws, only the 45 dp
	 * is stored. The drag code subtracts it from raw screen coordinates.
	 */
	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int height = DisplayUtil.dip2px(this, 45);
			statusBarHeight += height;
		}
		return statusBarHeight;
	}

	@Override
	public void onTagViewClicked(View view, final TagInfo info) {
		//弹出对话框，确定是否删除
		new AlertDialog.Builder(this)
		.setTitle("确定删除吗？")
		.setPositiveButton("确定",new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
	    	   	mImageRootLayout.removeView(view);
	    	   	tagViews.remove(view);
	    	   	tagInfoList.remove(info);
	    	   	changeButtonState();
		   }})
		.setNegativeButton("取消", 
		new DialogInterface.OnClickListener() {
		   	public void onClick(DialogInterface dialog, int whichButton) {
		   	}
		   }).show();
	}
		
	/**输入标签内容的对话框**/
	public void showAddressDialog(final int type) {
		// The dialog is shown before setContentView, so its window exists when the custom layout
		// replaces the default content.
		final Dialog timedialog = new AlertDialog.Builder(this).create();
		timedialog.show();
		timedialog.setContentView(R.layout.ww_addtag_dialog);

		final TextView tv_title = (TextView) timedialog.findViewById(R.id.tv_title);
		final EditText edit_address=(EditText) timedialog.findViewById(R.id.edit_address);
		Drawable drawableLeftRight = null;
		switch (type) {
		case 1:
			drawableLeftRight = getResources().getDrawable(
					R.drawable.ww_zhaoxing);
			tv_title.setText("造型");
			edit_address.setHint("留下您对该造型案例的第一感觉...");
			break;
		case 2:
			drawableLeftRight = getResources().getDrawable(
					R.drawable.ww_ideaa);
			tv_title.setText("创意");
			edit_address.setHint("留下您对该创意案例的第一感觉...");
			break;
		case 3:
			drawableLeftRight = getResources().getDrawable(
					R.drawable.ww_jiajusub);
			tv_title.setText("家居");
			edit_address.setHint("留下您对该家居案例的第一感觉...");
			break;
		}
		drawableLeftRight.setBounds(0, 0, drawableLeftRight.getMinimumWidth(),
				drawableLeftRight.getMinimumHeight());
		tv_title.setCompoundDrawables(drawableLeftRight, null, null, null);
		// Clearing this flag and forcing the soft input visible lets the keyboard open for the
		// text field inside the AlertDialog.
		timedialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		timedialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		Button buttonsure = (Button) timedialog
				.findViewById(R.id.dialog_PositiveButton);
		Button buttoncancle = (Button) timedialog
				.findViewById(R.id.dialog_NegativeButton);
		buttonsure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank or whitespace-only entry shows an error and keeps the dialog open;
				// otherwise the trimmed text becomes the tag label.
				if(edit_address.getText().toString().trim().equals("")){
					edit_address.requestFocus();
					edit_address.setError("内容不能为空");
				}
				else{
					editTagInfo(type, edit_address.getText().toString().trim());
					timedialog.dismiss();
				}
			}
		});

		buttoncancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				timedialog.dismiss();
			}
		});
	}
	
	/**
	 * Submission is possible only while at least one tag exists.
	 */
	private void changeButtonState(){
		if (tagInfoList.size()>0) {
			btn_ok.setTextColor(getResources().getColor(R.color.ww_white));
			btn_ok.setBackgroundResource(R.drawable.ww_btn_press_shape);
			btn_ok.setEnabled(true);
		}else{
			btn_ok.setTextColor(getResources().getColor(R.color.ww_text_color_strong));
			btn_ok.setBackgroundResource(R.drawable.ww_btn_ennormal_shape);
			btn_ok.setEnabled(false);
		}
	}
	
	/**
	 * Converts every tag into a model with its label, fractional offsets and type, all as strings,
	 * serializes the list with Gson into a single JSON field, and posts it under request number
	 * 300008 with the image id and source type.
	 */
	private void getData() {
		if (tagInfoList.size() > 0) {
			List<AddTagViewModel> labelListStr = new ArrayList<AddTagViewModel>();
			for (int i = 0; i < tagInfoList.size(); i++) {

				AddTagViewModel model = new AddTagViewModel();
				model.setContent(tagInfoList.get(i).bname);
				model.setOffsetX(String.valueOf(tagInfoList.get(i).pic_x));
				model.setOffsetY(String.valueOf(tagInfoList.get(i).pic_y));
				model.setTagType(String.valueOf(tagInfoList.get(i).tagtype));
				labelListStr.add(model);
				
			}
			String lable= new Gson().toJson(labelListStr);
			//加载Loading的弹出框
			ProgressDialogUtil.initProgressDialog(AddTagActivity.this);
			RequestBaseParentModel baseModel=new  RequestBaseParentModel();
			RequestAddTagView q=new RequestAddTagView();
			q.setImgId(imgId);
			q.setType(fromtype);
			q.setLabelListStr(lable);
			baseModel.setNo("300008");
			baseModel.setData(q);
				
			HttpPostRunnable<ResponseCollect> post=new HttpPostRunnable<ResponseCollect>(
					AddTagActivity.this, baseModel,
					"", ResponseCollect.class, new HttpRequestResultCallback() {
						@Override
						public void onSuccess(Object result) {
							ResponseCollect response=(ResponseCollect) result;
							ProgressDialogUtil.canclePregressDialog();
							// A null or non-200 response shows a toast and keeps the screen open;
							// only code 200 sets RESULT_OK and closes it.
							if(response==null){
								ToastUtil.showToast(Contants.service_error);
								return;
							}
							if(response.getCode()!=200){
								ToastUtil.showToast(response.getInfo()+"");
								return;
							}
							ToastUtil.showToast(response.getInfo()+"");
							//通知UI更新
							setResult(Activity.RESULT_OK);
							back();
						}

						@Override
						public void onFail(HttpException e) {
							// Failure and cancellation both close the loading dialog first; only
							// failure shows an error toast.
							ProgressDialogUtil.canclePregressDialog();
							ToastUtil.showToast(Contants.service_error);
						}
						@Override
						public void onCancle() {
							ProgressDialogUtil.canclePregressDialog();
						}
					});
			HttpClientCustom.getInstance().execute(post);
			addRequest(post);
		} else {
			ToastUtil.showToast("您没有采摘信息哦");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean back() {
		// Always finishes the activity and returns false.
		finish();
		return false;
	}
}
