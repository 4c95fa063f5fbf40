/*
 * Builds and switches the five tabs of a shared TabHost kept in static fields. Outside code must
 * set mTabHost and mInstance first. init then adds the tabs, startView selects the tab that
 * matches an intent's action string, and empty clears the tabs and drops both references. While
 * either field is null, init and startView do nothing.
 */
package com.caldemex.neviga.wwactivity;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import com.caldemex.util.Contants;
import com.caldemex.util.DeviceUuidFactory;
import com.caldemex.wwmodel.CommonWebModel;

public class ActivityController {
	
	/**
	 * Each action string pairs with the tab tag of the same word; startView compares incoming
	 * actions against these values.
	 */
	public static String linggan = "caldemex.intent.action.linggan";
	
	public static String jingyan = "caldemex.intent.action.jingyan";
	
	public static String faxian = "caldemex.intent.action.faxian";
	
	public static String guanzhu = "caldemex.intent.action.guanzhu";
	
	public static String wode = "caldemex.intent.action.wode";
	
	/**
	 * Checked for null by init and startView but never read otherwise; its non-null value only
	 * enables them.
	 */
	public static Context mInstance = null;
	
	public static TabHost mTabHost = null;
	
	/**
	 * The tabs are cleared before the reference is dropped. Repeated calls are harmless because of
	 * the null check.
	 */
	public static void empty() {
		if (mTabHost != null)
		{
			mTabHost.clearAllTabs();
			mTabHost = null;
		}
		mInstance = null;
	}
	
	/**
	 * Every tab gets an empty indicator. The order of the addTab calls fixes the tab positions,
	 * from linggan first to wode last.
	 */
	public static void init(Context context) {
		if (mTabHost != null && mInstance != null)
		{
			//灵感
			TabHost.TabSpec linggan_spec = mTabHost.newTabSpec("linggan").setIndicator("").setContent(new Intent(context, Hlinggan.class).setAction(ActivityController.linggan));
			
			// With no login data the user id stays 0, so the list URL still forms with 0 in the
			// user slot.
			int uid = 0;
			if(Contants.getLoginData()!=null){
				uid=Contants.getLoginData().getUserId();
			}
			// The URL is fixed when init runs, so a later change of user id reaches this tab only
			// after init runs again.
			String url = "http://app.homedeco.example/h5/jingyan/list/" +  DeviceUuidFactory.createDeviceUuid(context) + "/" + uid + "/";
			// Unlike the other tabs, this content intent carries a CommonWebModel under "data" and
			// sets no action.
			Intent intent = new Intent(context, Hjingyan.class);
			CommonWebModel mCommonWebModel = new CommonWebModel(url, 2, null);
			intent.putExtra("data", mCommonWebModel);
			
			//经验
			TabHost.TabSpec jingyan_spec = mTabHost.newTabSpec("jingyan").setIndicator("").setContent(intent);
			
			//发现
			TabHost.TabSpec faxian_spec = mTabHost.newTabSpec("faxian").setIndicator("").setContent(new Intent(context, Hfaxian.class).setAction(ActivityController.faxian));

			//关注
			TabHost.TabSpec guanzhu_spec = mTabHost.newTabSpec("guanzhu").setIndicator("").setContent(new Intent(context, Hguanzhu.class).setAction(ActivityController.guanzhu));
	
			//我的
			TabHost.TabSpec wode_spec = mTabHost.newTabSpec("wode").setIndicator("").setContent(new Intent(context, Hwode.class).setAction(ActivityController.wode));
			
			mTabHost.addTab(linggan_spec);
			mTabHost.addTab(jingyan_spec);
			mTabHost.addTab(faxian_spec);
			mTabHost.addTab(guanzhu_spec);
			mTabHost.addTab(wode_spec);
		}
	}
	
	/**
	 * An action matching none of the five strings leaves the current tab unchanged.
	 */
	public static void startView(Intent intent) {
		if (mTabHost != null && mInstance != null)
		{
			String intentAction = intent.getAction();
			if (intentAction.equals(ActivityController.linggan))
			{
				mTabHost.setCurrentTabByTag("linggan");
			}
			else if (intentAction.equals(ActivityController.jingyan))
			{
				mTabHost.setCurrentTabByTag("jingyan");
			}
			else if (intentAction.equals(ActivityController.faxian))
			{
				mTabHost.setCurrentTabByTag("faxian");
			}
			else if (intentAction.equals(ActivityController.guanzhu))
			{
				mTabHost.setCurrentTabByTag("guanzhu");
			}
			else if (intentAction.equals(ActivityController.wode))
			{
				mTabHost.setCurrentTabByTag("wode");
			}
		}
	}

}
