/*
 * Holds app-wide constants and static helpers for per-user state. Login data, person info, the
 * selected city and the followed-item id list are stored by key in one ACache named "ACache", and
 * the getters cast the stored object back to its type. setRightButton and exit use the stored
 * login data to choose the icon and target screen; exit clears it when the dialog's cancel action
 * runs.
 */
package com.caldemex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.caldemex.R;
import com.caldemex.application.MeiwoApplication;
import com.caldemex.cache.ACache;
import com.caldemex.custom.wwview.ActionCommonDialog;
import com.caldemex.neviga.wwactivity.Hwode;
import com.caldemex.wwactivity.UserLoginActivity;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwresponse.innermodel.LoginData;
import com.caldemex.wwresponse.innermodel.PersonInfoData;

import java.io.Serializable;
import java.util.List;

public final class Contants {
	
	public static final String URLROOT = "http://app.shop.example/interface/";

	public static final String MESSAGE_MMPAY_RECEIVED_ACTION = "com.kaolaxiu.mmpay.receive.message.action";
	public static final String PERSONINFO = "PersonInfo";
	
	
	public static final String LOGINDATA = "LoginData";
	public static final String CITYMODEL = "CityModel";	
	public static final String AttationContent = "AttationContent";
	
	/**
	 * 关闭debug时，统计功能可用
	 * */
	public static boolean DebugOpen=false;
	public static String channel="2007";
	/**
	 * 27 entries: index 0 is a non-letter heading, followed by A to Z.
	 */
	public static String[] letters = new String[] { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V","W","X", "Y", "Z" };
	
	public static String type = "101";
	public static String fromtype = "2";
	public static String empty1="当前分类没有数据哦";
	public static String empty2="点击屏幕刷新数据";
	public static String network_unusefull="当前网络不可用，请检查网络连接状态";
	public static String get_data_fail="网络不给力，请稍后重试";
	public static String service_error="服务器内部错误";
	public static String system_error="系统内部错误";
	public static String mmpay_error="您的微信未安装或版本不支持";
	
	
	
	/**
	 * 设置购物车的数量
	 * */
	public static void setShopCarCount(final Activity activity) {
		// The activity's layout must contain ww_shop_car_count; otherwise findViewById returns
		// null and the calls below fail.
		TextView ww_shop_car_count=(TextView) activity.findViewById(R.id.ww_shop_car_count);
		int count=PreferenceUtil.getInt(PreferenceUtil.ww_shop_car_count, 0);
		// The count comes from preferences with a default of 0; zero or a negative count hides the
		// badge.
		if (count>0) {
			ww_shop_car_count.setVisibility(View.VISIBLE);
			ww_shop_car_count.setText(String.valueOf(count));
		}else {
			ww_shop_car_count.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置右边按钮
	 * */
	public static void setRightButton(final Activity activity) {
		TextView tv_other=(TextView) activity.findViewById(R.id.tv_other);
		tv_other.setVisibility(View.VISIBLE);
		// No stored login data means logged out: the grey icon opens the login screen, otherwise
		// the red icon opens Hwode with FromTag 1.
		if (getLoginData()==null) {
			Drawable ww_man = activity.getResources().getDrawable(
					R.drawable.ww_login_people);
			// setCompoundDrawables does not size the drawable itself, so the bounds are set to its
			// minimum size first.
			ww_man.setBounds(0, 0, ww_man.getMinimumWidth(),
					ww_man.getMinimumHeight());
			tv_other.setCompoundDrawables(null, null, ww_man, null);
			tv_other.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity , UserLoginActivity.class));
					
				}
			});
		}else {
			Drawable ww_man = activity.getResources().getDrawable(
					R.drawable.ww_login_people_red);
			ww_man.setBounds(0, 0, ww_man.getMinimumWidth(),
					ww_man.getMinimumHeight());
			tv_other.setCompoundDrawables(null, null, ww_man, null);
			tv_other.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity , Hwode.class).putExtra("FromTag", 1));					
				}
			});			
		}
	}

	/**退出登录
	 * */
	public static void exit(final Activity activity) {
		// Logout runs only in cancleAction; okAction does nothing.
		new ActionCommonDialog() {
			
			@Override
			public void okAction() {
				
			}
			
			@Override
			public void cancleAction() {
				//清空数据
				Contants.setLoginData(null);			
				//退出订单列表页面
				MeiwoApplication.getInstance().finishOrderListActivity();
				activity.startActivity(new Intent(activity , UserLoginActivity.class).putExtra("FromTag", 1));
				activity.finish();
				
			}
		}.showCommonDialog(activity, true, "取消", "确定", "是否退出账户？");
	}
	
	/**
	 * 获取数据缓存实例
	 * @return 
	 */
	public static ACache getCache(final Context context) {
		// Every getter and setter here goes through this cache named "ACache".
		ACache mCache = ACache.get(context, "ACache");
		return mCache;
	}
	
	/**
	 * 设置关注商品
	 * */
	public static void setAttation(final List<String> ids) {
		// The list must be Serializable at runtime, or this cast throws ClassCastException.
		getCache(MeiwoApplication.getInstance()).put(AttationContent, (Serializable) ids);
	}
	
	public static List<String> getAttation() {
		@SuppressWarnings("unchecked")
		List<String> ids = (List<String>) getCache(MeiwoApplication.getInstance()).getAsObject(AttationContent);
		return ids;
	}
	/**
	 * 设置当前用户选中的城市model
	 * @param citymodel
	 */
	public static void setCityModel(final CityModel citymodel) {			
		getCache(MeiwoApplication.getInstance()).put(CITYMODEL, citymodel);
	}

	/**
	 * 获取当前用户选中的城市model
	 * @return 
	 */
	public static CityModel getCityModel() {
		CityModel model=(CityModel) getCache(MeiwoApplication.getInstance()).getAsObject(CITYMODEL);	
		// With nothing cached, a default city with id 24001 and letter S is built and saved, so
		// later calls read it from the cache.
		if (model==null) {
			//默认城市上海
			model=new CityModel();
			model.setId(24001);
			model.setLetter("S");
			model.setName("上海");		
			setCityModel(model);
		}	
		return model;
	}
	/**
	 * 设置当前用户的登录数据
	 * @param LoginData
	 */
	public static void setLoginData(final LoginData LoginData) {			
		getCache(MeiwoApplication.getInstance()).put(LOGINDATA, LoginData);
		
	}

	/**
	 * 获取当前用户的登录数据
	 * @return 
	 */
	public static LoginData getLoginData() {
		LoginData model=(LoginData) getCache(MeiwoApplication.getInstance()).getAsObject(LOGINDATA);
		return model;
	}
	
	/**
	 * 设置当前用户信息
	 * @param personinfodata
	 */
	public static void setPersonInfoData(final PersonInfoData personinfodata) {			
		getCache(MeiwoApplication.getInstance()).put(PERSONINFO, personinfodata);
		
	}

	/**
	 * 获取当前用户信息
	 * @return 
	 */
	public static PersonInfoData getPersonInfoData() {
		PersonInfoData model=(PersonInfoData) getCache(MeiwoApplication.getInstance()).getAsObject(PERSONINFO);
		return model;
	}
}
