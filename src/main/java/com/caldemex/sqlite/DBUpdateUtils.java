/*
 * Gives static read and write helpers over a SQLite file that is copied once from the app's assets
 * into the app data directory and holds a single "station" table whose rows carry an id, a parent
 * pid, a name and flags. openDataBase copies the asset if the file is absent and then opens it.
 * getCursor keeps the shared static database open and leaves each query result in the shared
 * static cursor. Every reader walks that cursor, releases it with closeCursor before its next
 * query, and usually ends with closeDataBase. Because both fields are shared statics, calls from
 * different threads must not overlap.
 */
package com.caldemex.sqlite;

import android.content.ContentValues;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldemex.application.MeiwoApplication;
import com.caldemex.util.Contants;
import com.caldemex.util.FileUtils;
import com.caldemex.util.LogManager;
import com.caldemex.wwmodel.CityModel;
import com.caldemex.wwmodel.ParentFilterHouseItem;
import com.caldemex.wwmodel.ParentFilterHouseModel;
import com.caldemex.wwmodel.SonFilterHouseModel;
import com.caldemex.wwresponse.innermodel.TagListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class DBUpdateUtils {

	 /**
	  * Result of the most recent getCursor or getHouseTypeCode query; each new query overwrites
	  * it, and closeCursor closes it and sets it back to null.
	  */
	 public static Cursor cursor;
	 /**
	  * Shared connection used by getCursor, the transaction helpers and the insert, update and
	  * delete methods; closeDataBase closes it and clears it, and openMyDataBase reopens it when
	  * it is null or closed.
	  */
	 public static SQLiteDatabase database;
	 /**
	  * Second connection used only by getHouseTypeCode, which opens it and closes it within the
	  * same call.
	  */
	 public static SQLiteDatabase database1;
	 static String databaseName = "MeiWoWang.db";
	 /**
	  * Location of the copied database file: the directory in pathStr plus databaseName. Both
	  * openDataBase and deleteDataFile resolve this same path.
	  */
	 static String filePath = "data/data/com.caldemex/"+databaseName;// 数据库文件存放路径
	 static String pathStr = "data/data/com.caldemex";
	 
	 /**
	  * 
	  * @Title: deleteDataFile
	  * @Description: 删除原有的数据库文件
	  */
	 public static void deleteDataFile()
	 {
		 // Only the file is removed, not the open connections; the next openDataBase call finds no
		 // file and copies a fresh one from the assets.
		 File jhPath=new File(filePath);
         if(jhPath.exists()){
        	 //如果数据库存在
            jhPath.delete();
         }
	 }
	 
	 
	 /**
	  * Returns a new connection on every call without touching the static fields. When the file
	  * exists it is opened directly. Otherwise the asset is copied and the method calls itself,
	  * and that second call now takes the open branch. Returns null only when the copy throws an
	  * IOException.
	  */
	 public static SQLiteDatabase openDataBase()
	    {    	
		 // Local variable that shadows the static field; it stays null and is returned only on the
		 // failure path.
		 SQLiteDatabase database =null;
			File jhPath=new File(filePath);
	         //查看数据库文件是否存在
	          if(jhPath.exists()){
	             //存在则直接返回打开的数据库
	             return SQLiteDatabase.openOrCreateDatabase(jhPath, null);
	         }else{
	             //不存在先创建文件夹
	             File path = new File(pathStr);
	           
	             // Creates only the final directory level, and its result is ignored; if the
	             // directory cannot be made, the FileOutputStream below throws and the failure
	             // path runs.
	             path.mkdir();
	             InputStream is = null;
	             FileOutputStream fos = null;
	             try {
	                 //得到资源
	                 AssetManager am = MeiwoApplication.getInstance().getAssets();
	                 	
	                 //得到数据库的输入流
	                 is = am.open(databaseName);
	               
	                 //用输出流写到应用数据目录下
	                 fos = new FileOutputStream(jhPath);
	                 //创建byte数组  用于1KB写一次
	                 byte[] buffer = new byte[1024];
	                 // read returns -1 at end of stream, so the test "> 0" ends the loop. Each
	                 // pass writes only count bytes, so a short final chunk such as 300 bytes is
	                 // not padded to 1024.
	                 int count =0;
	                 while((count = is.read(buffer))>0){
	                     fos.write(buffer, 0, count);
	                 }
	                 //最后关闭就可以了
	                 fos.flush();
	                 fos.close();
	                 is.close();
	             } catch (IOException e) {
	                 // Both streams are closed quietly here, because the normal close calls above
	                 // may never have been reached.
	                 e.printStackTrace();
	                 FileUtils.closeQuietly(fos);
	                 FileUtils.closeQuietly(is);
	                 // The partial file is deleted so that the next call retries the copy instead
	                 // of opening a truncated database.
	                 jhPath.delete();
	                 return database;
	             }
	              // The file now exists, so this recursive call returns an opened database without
	              // copying again.
	              return openDataBase();
	         }
	    }
	  /**
	   * Closes and clears the shared connection only when it is open. A non-null but already
	   * closed connection is left in the field, and openMyDataBase reopens it in that case.
	   */
	  public static void closeDataBase(){
			if(database!=null){
				if(database.isOpen()){
			
					database.close();
					database=null;
					}
				}
		}
	  /**
	   * Ensures the shared connection is usable before callers run writes or transactions. A
	   * connection that is already open is reused. If openDataBase fails, the field stays null.
	   */
	  public static void openMyDataBase() {
			if(database!=null){
				if(!database.isOpen()){
					database=openDataBase();
				}
			}
			else{
				database=openDataBase();
			}
		}

	  /**
	   * Empties the station table but keeps the file. Requires database to be open already, for
	   * example after openMyDataBase.
	   */
	  public static void DeleteDataBase(){
		  database.execSQL("delete  from station");
	  }
	  /**
	   * Commits if setTransactionSuccessful was called since beginTransaction, and rolls back
	   * otherwise; this is the standard SQLiteDatabase behaviour.
	   */
	  public static void endTransaction(){
			database.endTransaction();
		}
	  /**
	   * Starts a transaction on the shared connection, which must already be open. Pair it with
	   * endTransaction in the same flow.
	   */
	  public static void beginTransaction()
	  {
		  database.beginTransaction();
	  }
	  /**
	   * Marks the current transaction to be committed when endTransaction runs. No further
	   * database work should run between this call and endTransaction.
	   */
	  public static void setTransactionSuccessful(){
			database.setTransactionSuccessful();
		}

	  /**
	   * Rewrites the row whose id equals tag.getId() and returns the number of rows changed; that
	   * number is 0 when no row has that id. It sets the same columns as insertData except id and
	   * is_distribution.
	   */
	  public static int updateData(TagListItem tag){
			ContentValues cv = new ContentValues();
			cv.put("name", tag.getName());
			cv.put("bundle_id", tag.getBundleId());
			cv.put("pid", tag.getPid());
			cv.put("top_id", tag.getTopId());
			cv.put("level", tag.getLevel());
			cv.put("desc", tag.getRemark());
			cv.put("is_hot", tag.getIsHot());
			// The id is bound as a "?" argument rather than written into the SQL text.
			String[] args = { String.valueOf(tag.getId()) };
			return database.update("station", cv, "id=?", args);
		}

	  /**
	   * Adds one station row with an explicit id and returns the new row id, or -1 when
	   * SQLiteDatabase.insert reports an error such as a constraint violation.
	   */
	  public static long insertData(TagListItem tag) {
			ContentValues cv = new ContentValues();
			cv.put("id", tag.getId());
			cv.put("name", tag.getName());
			cv.put("bundle_id", tag.getBundleId());
			cv.put("pid", tag.getPid());
			cv.put("top_id", tag.getTopId());
			cv.put("level", tag.getLevel());
			cv.put("desc", tag.getRemark());
			cv.put("is_hot", tag.getIsHot());
			cv.put("is_distribution", tag.getIsDistribution());
			return database.insert("station", null, cv);
		}
	  /**
	   * 
	   * @Title: getCursor 
	   * @Description: 执行查询语句
	   * @param sql
	   */
	  public static void getCursor(String sql){
			// Opens or reopens the shared connection before every query, so readers can run after
			// a closeDataBase call. If openDataBase returns null, database stays null and the
			// rawQuery call throws.
			if(database!=null){
				if(!database.isOpen()){
					database=openDataBase();
				}
			}
			else{
				database=openDataBase();
			}
			 // Replaces the shared cursor. Callers therefore finish with the previous result and
			 // close it through closeCursor before querying again.
			 cursor= database.rawQuery(sql, null);
		}
	  public static void closeCursor(){    
		   
			// The field is cleared even when the cursor was already closed, so calling this twice
			// in a row does nothing the second time.
			if(cursor!=null){
				if(!cursor.isClosed())
				cursor.close();
				cursor=null;
			}
		}
	
	  /**
	   * 
	   * @Title: getCityCode 
	   * @Description: 获取城市ID
	   * @param cityName
	   * @param level
	   * @return
	   */
	public static int getCityCode(String cityName,int level){
		// 单引号转义，避免拼接SQL被注入
		getCursor("select * from station"+
                "    where level = "+level+" and name ='"+String.valueOf(cityName).replace("'", "''")+"'");
		// Returns 0 when no row matches, so callers cannot tell a missing city from an id of 0.
		// For cityName "北京" and level 2, the query asks for level = 2 and name ='北京'. A null
		// cityName becomes the text "null" through String.valueOf.
		int cityId =0;
		if(cursor!=null&&!cursor.isClosed()&&cursor.getCount()>0){  //如果存在        	
	    	  // When several rows share the name and level, only the id of the first row in query
	    	  // order is returned.
	    	  cursor.moveToFirst(); //分类名称		
				cityId = cursor.getInt(cursor.getColumnIndex("id"));
	      }
		closeCursor();
		return cityId;
	}
	/**
	 * 
	 * @Title: getHouseTypeCode 
	 * @Description: 获取户型ID
	 * @param forumName
	 * @return
	 */
	public static int getHouseTypeCode(String forumName){
		// Works on database1 instead of the shared connection, so a concurrent user of database
		// keeps its connection; the shared cursor field is still reused.
		if(database1!=null){
			if(!database1.isOpen()){
				database1=openDataBase();
			}
		}
		else{
			database1=openDataBase();
		}
		// 单引号转义，避免拼接SQL被注入
		 cursor= database1.rawQuery("select * from station"+
                "    where pid =100101 and name ='"+String.valueOf(forumName).replace("'", "''")+"'", null);
		// Looks only among rows whose pid is 100101, the same group that
		// GetChooseHouseTypeFilterList lists; it returns 0 when the name is absent.
		int forumId =0;
		if(cursor!=null&&!cursor.isClosed()&&cursor.getCount()>0){  //如果存在        	
	    	  cursor.moveToFirst();
	    	forumId = cursor.getInt(cursor.getColumnIndex("id"));
	      }
		closeCursor();
		// database1 is closed on every call, so each lookup opens the file again through
		// openDataBase.
		if(database1!=null){
			database1.close();
			database1=null;
		}
		return forumId;
	}
	
	

	/**
	 * 
	 * @Title: GetBreandList 
	 * @Description: 获取品牌
	 * @return
	 */
	public static List<SonFilterHouseModel> GetBreandList() {
		// Builds one flat list of the pid 400101 rows in query order, with no leading "全部" entry.
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		getCursor("select * from station"+
                "    where pid =400101 ");
		if(cursor!=null){
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
		// runs and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			sonModel1.setId(id);
			sonModel1.setPid(pid);
			sonModel1.setName(name);
			sonList.add(sonModel1);
			cursor.moveToNext();
		}
		closeCursor();
		// The connection is closed only inside this branch; the next getCursor reopens it.
		closeDataBase();
		}
		return sonList;
	}

	/**
	 * 
	 * @Title: GetAttationContent 
	 * @Description: 获取的是关注内容列表
	 * @return
	 */
	public static List<List<SonFilterHouseModel>> GetAttationContent() {
		// Returns up to three lists in a fixed order: index 0 holds pid 100101, index 1 holds pid
		// 100102 and index 2 holds pid 100103. None of them has a "全部" entry.
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		getCursor("select * from station"+
                "    where pid =100101 ");
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SonFilterHouseModel sonModel = new SonFilterHouseModel();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			sonModel.setId(id);
			sonModel.setPid(pid);
			sonModel.setName(name);
			sonList.add(sonModel);
			cursor.moveToNext();
		}
		// The first list is added before the second query, so the list indices follow the query
		// order.
		sonLists.add(sonList);
		closeCursor();
		
		// 获取房屋空间
		getCursor("select * from station" + "    where pid =100102 ");
		// A fresh list is needed for each group; reusing the previous object would put every row
		// into the list already stored at index 0.
		sonList = new ArrayList<SonFilterHouseModel>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel.setId(id);
				sonModel.setPid(pid);
				sonModel.setName(name);
				sonList.add(sonModel);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			
			// 获取局部空间
			getCursor("select * from station" + "    where pid =100103 ");
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();
				}
				sonLists.add(sonList);
				closeCursor();
				closeDataBase();
			}
		}
		}
		return sonLists;
	}
	
	
	
	/**
	 * 
	 * @Title: GetHouseTypeFilterList 
	 * @Description: 获得装修攻略的户型
	 * @return
	 */
	public static ParentFilterHouseModel GetHouseTypeFilterList() {
		
		// parents and sonLists are parallel lists: parents.get(i) is the header shown for
		// sonLists.get(i). The groups are pid 100101, 100104 and 100105 in that order.
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();
		
		getCursor("select * from station"+
                "    where pid =100101 ");
		ParentFilterHouseItem parent = new ParentFilterHouseItem();
		parent.setName("户型结构");
		// Only the first header starts checked, so the first group is selected when the filter
		// opens.
		parent.setChecked(true);
		parents.add(parent);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		
		if(cursor!=null){
			cursor.moveToFirst();
			// Every group begins with a synthetic "全部" entry with id 0 and pid 0, checked by
			// default, so real rows start at index 1. A group with 5 matching rows therefore
			// yields a list of 6.
			SonFilterHouseModel sonModel = new SonFilterHouseModel();
			sonModel.setId(0);
			sonModel.setName("全部");
			sonModel.setPid(0);
			sonModel.setChecked(true);
			sonList.add(sonModel);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel1.setId(id);
				sonModel1.setPid(pid);
				sonModel1.setName(name);
				sonList.add(sonModel1);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			
			//设计风格
			getCursor("select * from station"+
	                "    where pid =100104 ");
			parent = new ParentFilterHouseItem();
			parent.setName("设计风格");
			parents.add(parent);
		    sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
			cursor.moveToFirst();
			SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
			sonModel1.setId(0);
			sonModel1.setName("全部");
			sonModel1.setPid(0);
			sonModel1.setChecked(true);
			sonList.add(sonModel1);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel2.setId(id);
				sonModel2.setPid(pid);
				sonModel2.setName(name);
				sonList.add(sonModel2);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			//装修预算
					getCursor("select * from station"+
			                "    where pid =100105 ");
					parent = new ParentFilterHouseItem();
					parent.setName("装修预算");
					parents.add(parent);
				    sonList = new ArrayList<SonFilterHouseModel>();
				if(cursor!=null){
					cursor.moveToFirst();
					SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
					sonModel2.setId(0);
					sonModel2.setName("全部");
					sonModel2.setPid(0);
					sonModel2.setChecked(true);
					sonList.add(sonModel2);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel3 = new SonFilterHouseModel();
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor.getColumnIndex("pid"));
						String name = cursor.getString(cursor.getColumnIndex("name"));
						sonModel3.setId(id);
						sonModel3.setPid(pid);
						sonModel3.setName(name);
						sonList.add(sonModel3);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					// The lists are attached to parentModel only after all three queries; if an
					// earlier branch is skipped, the returned model has neither list set.
					parentModel.setParentListData(parents);
					parentModel.setSonListDatas(sonLists);
				}
		}
		}
		return parentModel;
	}
	
	
	
	/**
	 * 
	 * @Title: GetSpaceTypeFilterList 
	 * @Description: 获得装修攻略的房屋空间
	 * @return
	 */
	public static ParentFilterHouseModel GetSpaceTypeFilterList() {
		
		// Same layout as GetHouseTypeFilterList, except that the first group is pid 100102 under
		// the header "房屋空间". It is followed by the design style group (pid 100104) and the budget
		// group (pid 100105).
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();
		
		getCursor("select * from station"+
                "    where pid =100102 ");
		ParentFilterHouseItem parent = new ParentFilterHouseItem();
		parent.setName("房屋空间");
		parent.setChecked(true);
		parents.add(parent);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
	
		if(cursor!=null){
			// The "全部" entry is inserted before the rows here as well, so index 0 of each group
			// means no filter on that group.
			cursor.moveToFirst();
			SonFilterHouseModel sonModel = new SonFilterHouseModel();
			sonModel.setId(0);
			sonModel.setName("全部");
			sonModel.setPid(0);
			sonModel.setChecked(true);
			sonList.add(sonModel);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel1.setId(id);
				sonModel1.setPid(pid);
				sonModel1.setName(name);
				sonList.add(sonModel1);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			
			//设计风格
			getCursor("select * from station"+
	                "    where pid =100104 ");
			parent = new ParentFilterHouseItem();
			parent.setName("设计风格");
			parents.add(parent);
		    sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
			cursor.moveToFirst();
			SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
			sonModel1.setId(0);
			sonModel1.setName("全部");
			sonModel1.setPid(0);
			sonModel1.setChecked(true);
			sonList.add(sonModel1);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel2.setId(id);
				sonModel2.setPid(pid);
				sonModel2.setName(name);
				sonList.add(sonModel2);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			//装修预算
					getCursor("select * from station"+
			                "    where pid =100105 ");
					parent = new ParentFilterHouseItem();
					parent.setName("装修预算");
					parents.add(parent);
				    sonList = new ArrayList<SonFilterHouseModel>();
				if(cursor!=null){
					cursor.moveToFirst();
					SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
					sonModel2.setId(0);
					sonModel2.setName("全部");
					sonModel2.setPid(0);
					sonModel2.setChecked(true);
					sonList.add(sonModel2);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel3 = new SonFilterHouseModel();
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor.getColumnIndex("pid"));
						String name = cursor.getString(cursor.getColumnIndex("name"));
						sonModel3.setId(id);
						sonModel3.setPid(pid);
						sonModel3.setName(name);
						sonList.add(sonModel3);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					// Both lists are attached only after the third query; until then parentModel
					// stays empty.
					parentModel.setParentListData(parents);
					parentModel.setSonListDatas(sonLists);
				}
		}
		}
		return parentModel;
	}
	
	
	/**
	 * 
	 * @Title: GetPartSpaceTypeFilterList 
	 * @Description: 获得装修攻略的局部空间
	 * @return
	 */
	public static ParentFilterHouseModel GetPartSpaceTypeFilterList() {
		// Same three-group layout as GetHouseTypeFilterList, except that the first group is pid
		// 100103 under "局部空间". The design style group (pid 100104) and the budget group (pid
		// 100105) follow.
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();
		
		getCursor("select * from station"+
                "    where pid =100103 ");
		ParentFilterHouseItem parent = new ParentFilterHouseItem();
		parent.setName("局部空间");
		parent.setChecked(true);
		parents.add(parent);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
	
		if(cursor!=null){
			// A checked "全部" entry with id 0 leads each group, ahead of the pid rows in query
			// order.
			cursor.moveToFirst();
			SonFilterHouseModel sonModel = new SonFilterHouseModel();
			sonModel.setId(0);
			sonModel.setName("全部");
			sonModel.setPid(0);
			sonModel.setChecked(true);
			sonList.add(sonModel);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel1.setId(id);
				sonModel1.setPid(pid);
				sonModel1.setName(name);
				sonList.add(sonModel1);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			
			//设计风格
			getCursor("select * from station"+
	                "    where pid =100104 ");
			parent = new ParentFilterHouseItem();
			parent.setName("设计风格");
			parents.add(parent);
		    sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
			cursor.moveToFirst();
			SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
			sonModel1.setId(0);
			sonModel1.setName("全部");
			sonModel1.setPid(0);
			sonModel1.setChecked(true);
			sonList.add(sonModel1);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel2.setId(id);
				sonModel2.setPid(pid);
				sonModel2.setName(name);
				sonList.add(sonModel2);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			//装修预算
					getCursor("select * from station"+
			                "    where pid =100105 ");
					parent = new ParentFilterHouseItem();
					parent.setName("装修预算");
					parents.add(parent);
				    sonList = new ArrayList<SonFilterHouseModel>();
				if(cursor!=null){
					cursor.moveToFirst();
					SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
					sonModel2.setId(0);
					sonModel2.setName("全部");
					sonModel2.setPid(0);
					sonModel2.setChecked(true);
					sonList.add(sonModel2);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel3 = new SonFilterHouseModel();
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor.getColumnIndex("pid"));
						String name = cursor.getString(cursor.getColumnIndex("name"));
						sonModel3.setId(id);
						sonModel3.setPid(pid);
						sonModel3.setName(name);
						sonList.add(sonModel3);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					// Headers and child lists are attached together, which keeps their indices
					// aligned.
					parentModel.setParentListData(parents);
					parentModel.setSonListDatas(sonLists);
				}
		}
		}
		return parentModel;
		
	}
	
	
	/**
	 * 
	 * @Title: GetJingyanList 
	 * @Description: 获取经验攻略的列表
	 * @return
	 */
	public static List<SonFilterHouseModel> GetJingyanList(){
		// The "全部" entry is added before the query, so even an empty pid 100201 result returns a
		// list of one entry.
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		SonFilterHouseModel sonModel = new SonFilterHouseModel();
		sonModel.setId(0);
		sonModel.setName("全部");
		sonModel.setPid(0);
		sonModel.setChecked(true);
		sonList.add(sonModel);
		getCursor("select * from station"+
                "    where pid =100201 ");
		if(cursor!=null){
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			sonModel1.setId(id);
			sonModel1.setPid(pid);
			sonModel1.setName(name);
			sonList.add(sonModel1);
			cursor.moveToNext();
		}
		closeCursor();
		closeDataBase();
		}
		return sonList;
	}
	
	/**
	 * 
	 * @Title: GetJobSiteTypeFilterList 
	 * @Description: 获取装修招募列表
	 * @return
	 */
	public static ParentFilterHouseModel GetJobSiteTypeFilterList(){
		// Builds two groups: house structure (pid 100101) and decoration stage (pid 100106).
		// Unlike the three-group builders, both headers here start checked.
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();
		
		getCursor("select * from station"+
                "    where pid =100101 ");
		ParentFilterHouseItem parent = new ParentFilterHouseItem();
		parent.setName("户型结构");
		parent.setChecked(true);
		parents.add(parent);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
		cursor.moveToFirst();
		SonFilterHouseModel sonModel = new SonFilterHouseModel();
		sonModel.setId(0);
		sonModel.setName("全部");
		sonModel.setPid(0);
		sonModel.setChecked(true);
		sonList.add(sonModel);
		while (!cursor.isAfterLast()) {
			SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			sonModel1.setId(id);
			sonModel1.setPid(pid);
			sonModel1.setName(name);
			sonList.add(sonModel1);
			cursor.moveToNext();
		}
		sonLists.add(sonList);
		closeCursor();
		
		getCursor("select * from station"+
                "    where pid =100106 ");
		parent = new ParentFilterHouseItem();
		// Second header. It is added before the child rows are read, and its index 1 matches
		// sonLists index 1.
		parent.setName("装修阶段");
		parent.setChecked(true);
		parents.add(parent);
		sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
		cursor.moveToFirst();
		SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
		sonModel1.setId(0);
		sonModel1.setName("全部");
		sonModel1.setPid(0);
		sonModel1.setChecked(true);
		sonList.add(sonModel1);
		while (!cursor.isAfterLast()) {
			SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			sonModel2.setId(id);
			sonModel2.setPid(pid);
			sonModel2.setName(name);
			sonList.add(sonModel2);
			cursor.moveToNext();
		}
		sonLists.add(sonList);
		closeCursor();
		closeDataBase();
		// The model is filled only once both groups are read; the connection is closed just
		// before.
		parentModel.setParentListData(parents);
		parentModel.setSonListDatas(sonLists);
		}
		}
		return parentModel;
	}
	
	/**
	 * 
	 * @Title: GetStationsList 
	 * @Description: 获取城市列表
	 * @return
	 */
	public static List<List<CityModel>> GetStationsList(){
		// Returns two lists. Index 0 holds all level 2 cities with bundle_id 99 and is_hot not
		// equal to 2, grouped by initial letter. Index 1 holds the level 2 cities with is_hot 1,
		// in query order and with no letter set.
		List<List<CityModel>> parentList = new ArrayList<List<CityModel>>();
		List<CityModel> mList = new ArrayList<CityModel>();
		CityModel model = new CityModel();
		// A fixed placeholder entry carries Contants.letters[0] and is added before any row, so it
		// stays first among the entries with that letter after regrouping.
		model.setLetter(Contants.letters[0]);
		model.setName("测试");
		mList.add(model);
		getCursor("select * from station"+
                "    where level =2"+"  and bundle_id=99"+"   and is_hot!=2");
		
		if(cursor!=null){
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CityModel model1 = new CityModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				// Only the first character decides the letter, so each name must be non-empty.
				// pinyin4j returns null for a character that is not a Chinese character, and
				// indexing that array would then throw.
				String[] pingyin=PinyinHelper.toHanyuPinyinStringArray(name.toCharArray()[0]);//这里只获取第一个汉字首字母。
				String letter = String.valueOf(pingyin[0].charAt(0)).toUpperCase();
				// For a character with several readings, the first reading in the array decides
				// the letter, so these two names are pinned to "C" no matter which reading comes
				// first.
				if(name.trim().equals("重庆")){
					letter = "C";
				}
				if(name.trim().equals("长春")){
					letter = "C";
				}
				model1.setLetter(letter);
				model1.setId(id);
				model1.setName(name);
				mList.add(model1);
				
				cursor.moveToNext();
			}
			List<CityModel> mList1 = new ArrayList<CityModel>();
			// Regroups the list by walking Contants.letters in order and, for each letter,
			// appending the matching models in their query order. If models come back with letters
			// B, A, B and A precedes B in letters, the result is A, B, B. Any model whose letter
			// is not in letters is dropped.
			for (int i = 0; i < Contants.letters.length; i++)
				for (int j = 0; j < mList.size(); j++) {
					if (mList.get(j).getLetter().equals(Contants.letters[i])) {
						mList1.add(mList.get(j));
					}
				}
			mList = mList1;
			parentList.add(mList);
		closeCursor();
		
		// The second list starts empty, and its models get only an id and a name, with no letter.
		mList = new ArrayList<CityModel>();
		 model = new CityModel();
		getCursor("select * from station"+
                "    where level =2 and is_hot=1");
		if(cursor!=null){
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CityModel model1 = new CityModel();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			model1.setId(id);
			model1.setName(name);
			mList.add(model1);
			cursor.moveToNext();
		}
		parentList.add(mList);
		closeCursor();
		closeDataBase();
		}
		}
		return parentList;
	}
	
	
	
	/**
	 * 
	 * @Title: GetTechnicianFilterList 
	 * @Description: 获取找设计师的设计风格
	 * @return
	 */
	public static List<List<SonFilterHouseModel>> GetTechnicianFilterList(){
		// Returns up to four lists: pid 100301, 100302 and 100303, each led by a checked "全部"
		// entry, and then a fixed list of sort options that is not read from the database.
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		getCursor("select * from station"+
                "    where pid =100301 ");
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
	
		if(cursor!=null){
			cursor.moveToFirst();
			SonFilterHouseModel sonModel = new SonFilterHouseModel();
			sonModel.setId(0);
			sonModel.setName("全部");
			sonModel.setPid(0);
			sonModel.setChecked(true);
			sonList.add(sonModel);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				// Logs each name of the first group as it is read.
				LogManager.LogShow("------>"+name);
				sonModel1.setId(id);
				sonModel1.setPid(pid);
				sonModel1.setName(name);
				sonList.add(sonModel1);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
				
				//获取类型风格
				getCursor("select * from station"+
		                "    where pid =100302 ");
				sonList = new ArrayList<SonFilterHouseModel>();
				if(cursor!=null){
					cursor.moveToFirst();
					SonFilterHouseModel sonModel1 = new SonFilterHouseModel();
					sonModel1.setId(0);
					sonModel1.setName("全部");
					sonModel1.setPid(0);
					sonModel1.setChecked(true);
					sonList.add(sonModel1);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor.getColumnIndex("pid"));
						String name = cursor.getString(cursor.getColumnIndex("name"));
						sonModel2.setId(id);
						sonModel2.setPid(pid);
						sonModel2.setName(name);
						sonList.add(sonModel2);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();	
				
							//获取设计风格
							getCursor("select * from station"+
					                "    where pid =100303 ");
							sonList = new ArrayList<SonFilterHouseModel>();
							if(cursor!=null){
								cursor.moveToFirst();
								SonFilterHouseModel sonModel2 = new SonFilterHouseModel();
								sonModel2.setId(0);
								sonModel2.setName("全部");
								sonModel2.setPid(0);
								sonModel2.setChecked(true);
								sonList.add(sonModel2);
								while (!cursor.isAfterLast()) {
									SonFilterHouseModel sonModel3 = new SonFilterHouseModel();
									int id = cursor.getInt(cursor.getColumnIndex("id"));
									int pid = cursor.getInt(cursor.getColumnIndex("pid"));
									String name = cursor.getString(cursor.getColumnIndex("name"));
									sonModel3.setId(id);
									sonModel3.setPid(pid);
									sonModel3.setName(name);
									sonList.add(sonModel3);
									cursor.moveToNext();
								}
								sonLists.add(sonList);
								closeCursor();	
							// The database is closed before the sort list is built, because that
							// list needs no query.
							closeDataBase();
							
							
							// 排序选项：评分与预约各两种顺序
							sonList = new ArrayList<SonFilterHouseModel>();
							
							// All four sort options share pid 110000. The ids pair with the
							// labels: 11 and 12 are the two rating orders, and 21 and 22 are the
							// two booking orders. The first option starts checked, so descending
							// rating is the default.
							SonFilterHouseModel sonModel3 = new SonFilterHouseModel();
							sonModel3.setPid(110000);
							sonModel3.setChecked(true);
							sonModel3.setId(11);
							sonModel3.setName("评分   由高到低");
							sonList.add(sonModel3);
							
							
							SonFilterHouseModel sonModel4 = new SonFilterHouseModel();
							sonModel4.setPid(110000);
							sonModel4.setChecked(false);
							sonModel4.setId(12);
							sonModel4.setName("评分   由低到高");
							sonList.add(sonModel4);
							
							
							SonFilterHouseModel sonModel5 = new SonFilterHouseModel();
							sonModel5.setPid(110000);
							sonModel5.setChecked(false);
							sonModel5.setId(21);
							sonModel5.setName("预约   由多到少");
							sonList.add(sonModel5);
							
							
							SonFilterHouseModel sonModel6 = new SonFilterHouseModel();
							sonModel6.setPid(110000);
							sonModel6.setChecked(false);
							sonModel6.setId(22);
							sonModel6.setName("预约   由少到多");
							sonList.add(sonModel6);
							
							// The sort list is added last, so it is at index 3 only when all three
							// queries above ran.
							sonLists.add(sonList);
							}
					}
		}
		return sonLists;
	}
	
	
	/**
	 * 
	 * @Title: GetChooseHouseTypeFilterList 
	 * @Description: 获取户型列表
	 * @return
	 */
	public static List<SonFilterHouseModel> GetChooseHouseTypeFilterList(){
		// Lists the pid 100101 rows with no "全部" entry. These are the same names that
		// getHouseTypeCode matches against.
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		getCursor("select * from station"+
                "    where pid =100101 ");
		sonList = new ArrayList<SonFilterHouseModel>();
		if(cursor!=null){
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				sonModel.setId(id);
				sonModel.setPid(pid);
				sonModel.setName(name);
				sonList.add(sonModel);
				cursor.moveToNext();
			}
		// Releases the cursor and the shared connection only when the query produced a cursor; the
		// list is returned in either case.
		closeCursor();
		closeDataBase();
		}
		return sonList;
	}
}
