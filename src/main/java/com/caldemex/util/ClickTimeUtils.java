/*
 * Records usage statistics as semicolon-joined rows in the local oper_info table and counts them.
 * insertClick and onPause each build a field list, join it with ';', insert one row, then close
 * the database and helper; insertClick then calls query to count the rows. onResume stores the
 * start time that the next onPause writes together with the end time, so the two calls must be
 * paired per page. Each method does nothing when DebugOpen is true. The static db and helper are
 * opened and closed inside each call, so no connection stays open between calls.
 */
package com.caldemex.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.caldemex.application.MeiwoApplication;
import com.caldemex.sqlite.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class ClickTimeUtils {

	/**
	 * Shared by all methods and set to null after each close, so the next call's null check opens
	 * a fresh writable database.
	 */
	private static SQLiteDatabase db;
	private static DBHelper helper;
	private static String startTime;// 当前页面打开的起始时间
	private static String endTime;// 当前页面关闭的结束时间
	/**
	 * query reads every row only when the count is at least this value: 99 rows just closes, 100
	 * rows walks all rows.
	 */
	private static int maxPostCount=100;//记录条数达到100条时，读取全部记录
	private static int maxDeleteCount=120;
	/**
	 * Row count from the latest query, reset to 0 before each read.
	 */
	private static int counts=0;
	/**
	 * Copied once when this class is initialized, so later changes to Contants.DebugOpen have no
	 * effect here.
	 */
	private static boolean DebugOpen=Contants.DebugOpen;
    /**
     * Appends three fields to the caller's list: ["5","btn"] becomes "5;btn;<time>;<deviceId>;2".
     */
    public static void insertClick(List<String> infos){  	
    	if(!DebugOpen){
    		TelephonyManager tm = (TelephonyManager) MeiwoApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    		infos.add(DateTools.getCurrentDateTime());//采集时间    	
    		infos.add(tm.getDeviceId());//设备号 	 		
    		infos.add("2");//渠道；用于区分是Android(2),还是IOS(1)的指标数据 	 		
    		
    		StringBuffer sb = new StringBuffer();
    		for (int i = 0; i < infos.size(); i++) {
    			sb.append(infos.get(i) + ";");
    		}
    		// Drops the ';' after the last field; the list is never empty here because three
    		// fields were just appended.
    		String content = sb.substring(0, sb.length() - 1);	
    		// A new helper on every call; the database is opened only when db is null.
    		helper=new DBHelper(MeiwoApplication.getInstance());
    		if (db == null) {
    			db = helper.getWritableDatabase();
    		}
    		ContentValues values=new ContentValues();
    		values.put("content", content);
    		// "content" is passed as the nullColumnHack column for the insert.
    		db.insert("oper_info", "content", values);
    		if (db != null) {
    			db.close();
    		}
    		db = null;
    		if (helper!=null) {
    			helper.close();
    		}
    		helper = null;
    		// Runs after the connection is closed and opens its own.
    		query();//查询记录条数	
    	}
        
    }
    
    /**开始计时
     * */
    public static void onResume(String PageId){
     	if(!DebugOpen){
     		// Kept in a static field until the next onPause reads it.
     		startTime= DateTools.getCurrentDateTime();     		
     	}
    }
    
    /**结束计时
     * */
    public static void onPause(String PageId){
      	if(!DebugOpen){
      		endTime= DateTools.getCurrentDateTime();       		   
            List<String> infos = new ArrayList<String>();	
            TelephonyManager tm = (TelephonyManager) MeiwoApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // Page rows have the order: type 1, page id, start time, end time, device id, channel
            // 2.
            infos.add("1");//字段type：表示数据类型 如果是页面的信息，则值为1，采集的是页面的id编号
            infos.add(PageId);//采集的是页面编号   	 		
            // If onResume was never called, the string concatenation below writes "null" for this
            // field.
            infos.add(startTime);//开始时间    	
            infos.add(endTime);//结束时间  	 		
            infos.add(tm.getDeviceId());//IMEI  	 		
            infos.add("2");//渠道；用于区分是Android(2),还是IOS(1)的指标数据 
            
            StringBuffer sb = new StringBuffer();
    		for (int i = 0; i < infos.size(); i++) {
    			sb.append(infos.get(i) + ";");
    		}
    		String content = sb.substring(0, sb.length() - 1);
    		helper=new DBHelper(MeiwoApplication.getInstance());
    		if (db == null) {
    			db = helper.getWritableDatabase();
    		}
    		
    		ContentValues values=new ContentValues();
    		values.put("content", content);
    		
    		db.insert("oper_info", "content", values);
    		if (db != null) {
    			db.close();
    		}
    		db = null;
    		if (helper!=null) {
    			helper.close();
    		}
    		helper = null;	
    	}
    }
    
    public static void query(){  
    	if(!DebugOpen){
    		helper=new DBHelper(MeiwoApplication.getInstance());
    		if (db == null) {
    			db = helper.getWritableDatabase();
    		}
    		// The row count comes from the cursor over every row of the table.
    		Cursor cursor = db.rawQuery("select * from oper_info", null);
    		counts=0;
    		counts=cursor.getCount();
    		if (counts<maxPostCount) {
    			if (cursor!=null) {
        			cursor.close();
        		}    			
        		if(db!=null){
        			db.close();
        		}
        		db=null;
        		if (helper!=null) {
        			helper.close();
        		}
        		helper=null;	
    		}else {
    			if (cursor != null) {
        			StringBuffer sb=new StringBuffer();
        			cursor.moveToFirst();
        			int count=0;
        			// Logs each row with a 1-based index and joins the contents with '|'.
        			while(cursor.isAfterLast() == false) {
        				String content = cursor.getString(cursor.getColumnIndex("content"));
        				LogManager.LogShow((++count)+"--"+"content "+content);	
        				cursor.moveToNext();
        				sb.append(content+"|");        				
        			}
        			
        			if (cursor!=null) {
            			cursor.close();
            		}
        			
            		if(db!=null){
            			db.close();
            		}
            		db=null;
            		if (helper!=null) {
            			helper.close();
            		}
            		helper=null;		
        		}
    			
    		}
    	}     	      
    }
    
    /**
     * A null where clause removes every row in oper_info.
     */
    public static void delete(){
    	if(!DebugOpen){
    		helper=new DBHelper(MeiwoApplication.getInstance());
    		if (db == null) {
    			db = helper.getWritableDatabase();
    		}
    		
    		db.delete("oper_info", null, null);
    		if(db!=null){
    			db.close();
    		}
    		db=null;
    		if (helper!=null) {
    			helper.close();
    		}
    		helper=null;	
    	}    	
    }
   
}
