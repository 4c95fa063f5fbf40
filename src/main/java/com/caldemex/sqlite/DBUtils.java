/*
 * Reads the app's bundled SQLite database of tag rows (table "station") and turns those rows into
 * city, brand and filter lists for the UI. openDataBase copies the database from assets into app
 * storage the first time, then opens the file. Each query method calls getCursor or
 * openMyDataBase, walks the shared static cursor, calls closeCursor, and usually ends with
 * closeDataBase. Because the connection and the cursor are shared static fields, the steps of one
 * method must not interleave with another's, and each cursor must be closed before the next query
 * replaces it.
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

public class DBUtils {

	/**
	 * Shared connection used by every query, write and transaction method except getHouseTypeCode;
	 * it is opened lazily and set back to null by closeDataBase.
	 */
	public static SQLiteDatabase database;

	/**
	 * Second connection, touched only by getHouseTypeCode; closeDataBase does not close or clear
	 * it.
	 */
	public static SQLiteDatabase database1;

	/**
	 * Single shared result set; each query assigns it, and closeCursor closes it and sets it to
	 * null, so two queries cannot be read at once.
	 */
	public static Cursor cursor;

	/**
	 * Name of the asset that openDataBase copies and of the file it produces.
	 */
	static String databaseName = "MeiWoWang.db";

	/**
	 * Location of the working copy; openDataBase tests it for existence to decide between opening
	 * it and copying the asset first.
	 */
	static String filePath = "data/data/com.caldemex/" + databaseName;

	/**
	 * Parent folder of filePath, created before the asset is copied into it.
	 */
	static String pathStr = "data/data/com.caldemex";

	/**
	 ** Description :删除文件
	 ** 
	 ** 
	 */
	public static void deleteDataFile() {
		// Once the file is gone, the next openDataBase copies a fresh database from assets,
		// dropping any rows written by insertData or updateData.
		File jhPath = new File(filePath);
		if (jhPath.exists()) {
			jhPath.delete();
		}
	}

	/**
	 ** Description :打开数据库
	 ** 
	 **
	 */
	public static SQLiteDatabase openDataBase() {
		// Stays null when copying the asset fails, so callers get null back instead of an
		// exception.
		SQLiteDatabase tempDb = null;
		File jhPath = new File(filePath);
		if (jhPath.exists()) {
			// The file is known to exist here, so this opens the copied database rather than
			// creating an empty one.
			tempDb = SQLiteDatabase.openOrCreateDatabase(jhPath, null);
		}

		else {
			// 数据库文件不存在时先从 assets 中复制
			File path = new File(pathStr);
			// The copy target's folder must exist before FileOutputStream can create the file
			// inside it.
			path.mkdir();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				AssetManager am = MeiwoApplication.getInstance().getAssets();
				is = am.open(databaseName);
				fos = new FileOutputStream(jhPath);
				// Copies in 1 KB chunks: a 5000-byte asset takes writes of 1024, 1024, 1024, 1024
				// and 904 bytes.
				byte[] buffer = new byte[1024];
				int count = 0;

				// read returns -1 at end of stream, which ends the loop; a 0 return would also end
				// it.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is.close();
				// Calls itself now that the file exists, so the second call takes the open branch
				// and does not copy again.
				tempDb = openDataBase();
			} catch (IOException e) {
				e.printStackTrace();
				FileUtils.closeQuietly(is);
				FileUtils.closeQuietly(fos);
				// Deletes the partly written file so the next call copies again instead of opening
				// a truncated database.
				jhPath.delete();
			}
		}
		return tempDb;
	}

	/**
	 ** Description :关闭数据库
	 **
	 **
	 */
	public static void closeDataBase() {
		// Closes only the shared connection and clears it, so the next getCursor or openMyDataBase
		// reopens it through openDataBase.
		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
	}

	/**
	 ** Description :打开数据库（如果数据库不存在就重新打开，如果存在直接赋值）
	 **
	 **
	 */
	public static void openMyDataBase() {
		// Reuses an open connection; opens again both when none exists and when one was closed.
		if (database != null) {
			if (!database.isOpen()) {
				database = openDataBase();
			}
		} else {
			database = openDataBase();
		}
	}

	/**
	 ** Description :删除数据库中的表数据
	 **
	 **
	 */
	public static void DeleteDataBase() {
		// Empties the station table but keeps the database file; openDataBase must already have
		// set database.
		database.execSQL("delete  from station");
	}

	/**
	 * These three wrappers act on the shared connection, so openMyDataBase must run first; the
	 * usual order is beginTransaction, writes, setTransactionSuccessful, then endTransaction,
	 * which commits only if the success flag was set.
	 */
	public static void endTransaction() {
		database.endTransaction();
	}

	public static void beginTransaction() {
		database.beginTransaction();
	}

	public static void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 ** Description :向数据库表中更新数据
	 **
	 **
	 */
	public static int updateData(TagListItem item) {
		// Sets every column insertData writes except id and is_distribution, so an update leaves
		// those two as they were.
		ContentValues cv = new ContentValues();
		cv.put("name", item.getName());
		cv.put("bundle_id", item.getBundleId());
		cv.put("pid", item.getPid());
		cv.put("top_id", item.getTopId());
		cv.put("level", item.getLevel());
		cv.put("desc", item.getRemark());
		cv.put("is_hot", item.getIsHot());
		String[] args = { String.valueOf(item.getId()) };
		// Matches on id, bound as text; returns the number of rows changed, which is 0 when no row
		// has that id.
		int len = database.update("station", cv, "id=?", args);
		return len;
	}

	/**
	 ** Description :向数据库表中插入数据
	 **
	 **
	 */
	public static long insertData(TagListItem item) {
		ContentValues cv = new ContentValues();
		// Unlike updateData, this writes the id and the is_distribution flag as well.
		cv.put("id", item.getId());
		cv.put("name", item.getName());
		cv.put("bundle_id", item.getBundleId());
		cv.put("pid", item.getPid());
		cv.put("top_id", item.getTopId());
		cv.put("level", item.getLevel());
		cv.put("desc", item.getRemark());
		cv.put("is_hot", item.getIsHot());
		cv.put("is_distribution", item.getIsDistribution());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
		// on a clashing id.
		long len = database.insert("station", null, cv);
		return len;
	}

	/**
	 ** Description :获取结果集
	 **
	 **
	 */
	public static void getCursor(String sql) {
		// Same open-or-reopen rule as openMyDataBase, repeated so every query runs on a live
		// connection.
		if (database != null) {
			if (!database.isOpen()) {
				database = openDataBase();
			}
		} else {
			database = openDataBase();
		}
		// Overwrites the shared cursor without closing the old one, so callers must call
		// closeCursor before the next query.
		cursor = database.rawQuery(sql, null);
	}

	/**
	 ** Description :关闭结果集
	 **
	 **
	 */
	public static void closeCursor() {
		// Safe to call twice: the second call finds the field null and does nothing.
		if (cursor != null) {
			if (!cursor.isClosed()) {
				cursor.close();
			}
			cursor = null;
		}
	}

	/**
	 ** Description:根据城市名称和级别找到城市的ID
	 **
	 **
	 */
	public static int getCityCode(String cityName, int level) {
		int code = 0;
		// level is concatenated into the SQL while name is bound as a parameter; for example level
		// 2 and "北京" query rows at level 2 named 北京.
		String SQL = "select * from station    " + "where level = " + level
				+ " and name =?";
		openMyDataBase();
		// String.valueOf turns a null cityName into the text "null", so it matches a row named
		// "null", not a NULL column.
		cursor = database.rawQuery(SQL, new String[] { String.valueOf(cityName) });
		if (cursor != null && !cursor.isClosed()) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Only the first matching row is used when several share the name and level.
				code = cursor.getInt(cursor.getColumnIndex("id"));
			}
		}
		closeCursor();

		// 0 means no row matched; the shared connection is left open for later calls.
		return code;
	}
	
	public static int getHouseTypeCode(String houseType) {
		// Uses its own connection field with the same open-or-reopen rule as getCursor.
		if (database1 != null) {
			if (!database1.isOpen()) {
				database1 = openDataBase();
			}
		} else {
			database1 = openDataBase();
		}
		int code = 0;
		// Looks up the name only among the children of pid 100101, the same group that
		// GetAttationContent lists first.
		String sql = "select * from station    " + "where pid =100101 and name =?";
		cursor = database1.rawQuery(sql, new String[] { String.valueOf(houseType) });
		if (cursor != null && !cursor.isClosed()) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				code = cursor.getInt(cursor.getColumnIndex("id"));
			}
		}
		closeCursor();
		// Closes the shared connection only; database1 stays open for the next call, which reuses
		// it.
		closeDataBase();

		return code;
	}

	/**
	 ** Description:获取品牌列表
	 **
	 **
	 */
	public static List<SonFilterHouseModel> GetBreandList() {
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		// All rows whose parent id is 400101, in the order the table returns them, with no "全部"
		// entry added.
		String hql = "select * from station    " + "where pid =400101 ";
		getCursor(hql);

		if (cursor != null) {
			// moveToFirst fails on an empty result and isAfterLast is then true, so the loop runs
			// zero times and an empty list comes back.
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
			closeCursor();
			// Both closes sit inside the null check, so a null cursor would leave the connection
			// open.
			closeDataBase();
		}

		return sonList;
	}

	/**
	 ** Description:获取经验列表
	 **
	 **
	 */
	public static List<SonFilterHouseModel> GetJingyanList() {
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		// A preset "全部" entry with id 0 and pid 0 comes first and is checked, so the list starts
		// with the no-filter choice selected.
		SonFilterHouseModel quanbu = new SonFilterHouseModel();
		quanbu.setId(0);
		quanbu.setName("全部");
		quanbu.setPid(0);
		quanbu.setChecked(true);
		sonList.add(quanbu);
		// The rows of parent 100201 follow the "全部" entry in table order.
		String hql = "select * from station    " + "where pid =100201 ";
		getCursor(hql);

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
			closeCursor();
			closeDataBase();
		}

		return sonList;
	}

	/**
	 ** Description:获取城市列表
	 **
	 **
	 */
	public static List<List<CityModel>> GetStationsList() {
		// Index 0 holds all cities sorted by initial letter; index 1, added only if the second
		// query yields a cursor, holds the hot cities.
		List<List<CityModel>> parentList = new ArrayList<List<CityModel>>();// 城市
		List<CityModel> mList = new ArrayList<CityModel>();
		 // A fixed entry named "测试", given the first value of Contants.letters, goes in before the
		 // queried cities, so the letter sort below puts it first.
		 CityModel test = new CityModel();
		 test.setLetter(Contants.letters[0]);
		 test.setName("测试");
		 mList.add(test);

		String hql = "select * from station    "
				+ "where level =2  and bundle_id=99   and is_hot!=2";
		getCursor(hql);

		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CityModel model = new CityModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String letter = "";

				// The initial comes from the first character's first pinyin reading: 北京 gives
				// "bei3", so the letter is "B".
				char[] array = name.toCharArray();

				String[] pingyin = PinyinHelper
						.toHanyuPinyinStringArray(array[0]);
				// pingyin[0] is only the first reading the library returns for a character with
				// several, so the two cities below get a fixed letter.
				letter = String.valueOf(pingyin[0].charAt(0)).toUpperCase();

				// 多音字城市的首字母
				if (name.trim().equals("重庆")) {
					letter = "C";
				}
				if (name.trim().equals("长春")) {
					letter = "C";
				}
				// Both override checks use the trimmed name, so surrounding spaces in the stored
				// name do not stop the override.
				model.setLetter(letter);
				model.setId(id);
				model.setName(name);
				mList.add(model);
				cursor.moveToNext();
			}
			List<CityModel> mList1 = new ArrayList<CityModel>();
			// Buckets cities in the order of Contants.letters, keeping table order within a
			// letter; for example with A, B, C and cities 长春(C), 北京(B), the result is 北京, 长春. A
			// city whose letter is absent from Contants.letters is dropped.
			for (int i = 0; i < Contants.letters.length; i++) {
				for (int j = 0; j < mList.size(); j++) {
					if (mList.get(j).getLetter().equals(Contants.letters[i])) {
						mList1.add(mList.get(j));
					}
				}
			}
			mList = mList1;
			parentList.add(mList);
			closeCursor();

			// Starts a new list rather than clearing mList, because mList is already stored in
			// parentList.
			mList = new ArrayList<CityModel>();
			CityModel model = new CityModel();
			// 热门城市
			hql = "select * from station    "
					+ "where level =2 and is_hot=1";
			getCursor(hql);
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					model = new CityModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					model.setId(id);
					model.setName(name);
					mList.add(model);
					cursor.moveToNext();
				}
				parentList.add(mList);
				closeCursor();
				// The shared connection is closed only when both queries produced a cursor.
				closeDataBase();
			}
		}

		return parentList;
	}

	/**
	 ** Description:获取户型结构、房屋空间、局部空间的所有内容
	 **
	 **
	 */
	public static List<List<SonFilterHouseModel>> GetAttationContent() {
		// Returns up to three lists, for parents 100101, 100102 and 100103 in that order, without
		// "全部" entries.
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();

		String hql1 = "select * from station    "
				+ "where pid =100101 ";
		// Each later query runs only inside the previous one's null check, and closeCursor runs
		// before each new getCursor so the shared cursor is not overwritten while open.
		getCursor(hql1);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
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
			String hql2 = "select * from station    "
					+ "where pid =100102 ";
			getCursor(hql2);
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor
							.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();

				}
				sonLists.add(sonList);
				closeCursor();
				String hql3 = "select * from station    "
						+ "where pid =100103 ";
				getCursor(hql3);
				sonList = new ArrayList<SonFilterHouseModel>();
				if (cursor != null) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel = new SonFilterHouseModel();
						int id = cursor
								.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor
								.getColumnIndex("pid"));
						String name = cursor.getString(cursor
								.getColumnIndex("name"));
						sonModel.setId(id);
						sonModel.setPid(pid);
						sonModel.setName(name);
						sonList.add(sonModel);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					// Only the end of the full chain closes the connection; a null cursor part way
					// through returns the lists built so far.
					closeDataBase();
				}
			}

		}

		return sonLists;
	}

	/**
	 ** Description:获取户型结构、设计风格、装修预算的筛选内容
	 **
	 **
	 */

	public static ParentFilterHouseModel GetHouseTypeFilterList() {
		// Builds tab headings (parents) and option lists (sonLists) that line up by index: 0 is
		// 户型结构 from pid 100101, 1 is 设计风格 from 100104, 2 is 装修预算 from 100105.
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();

		String hql1 = "select * from station    "
				+ "where pid =100101 ";
		getCursor(hql1);
		ParentFilterHouseItem item1 = new ParentFilterHouseItem();
		item1.setName("户型结构");
		// Only the first heading is marked checked, so the first tab starts selected.
		item1.setChecked(true);
		parents.add(item1);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();

		if (cursor != null) {
			cursor.moveToFirst();
			// Each option list starts with a checked "全部" entry with id 0, added after the null
			// check and before the rows.
			SonFilterHouseModel quanbu = new SonFilterHouseModel();
			quanbu.setId(0);
			quanbu.setName("全部");
			quanbu.setPid(0);
			quanbu.setChecked(true);
			sonList.add(quanbu);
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
			String hql2 = "select * from station    "
					+ "where pid =100104 ";
			getCursor(hql2);

			ParentFilterHouseItem item2 = new ParentFilterHouseItem();
			item2.setName("设计风格");
			parents.add(item2);
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				SonFilterHouseModel quanbu2 = new SonFilterHouseModel();
				quanbu2.setId(0);
				quanbu2.setName("全部");
				quanbu2.setPid(0);
				quanbu2.setChecked(true);
				sonList.add(quanbu2);
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor
							.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();

				}
				sonLists.add(sonList);
				closeCursor();
				String hql3 = "select * from station    "
						+ "where pid =100105 ";
				getCursor(hql3);
				ParentFilterHouseItem item3 = new ParentFilterHouseItem();
				item3.setName("装修预算");
				parents.add(item3);
				sonList = new ArrayList<SonFilterHouseModel>();
				if (cursor != null) {
					cursor.moveToFirst();
					SonFilterHouseModel quanbu3 = new SonFilterHouseModel();
					quanbu3.setId(0);
					quanbu3.setName("全部");
					quanbu3.setPid(0);
					quanbu3.setChecked(true);
					sonList.add(quanbu3);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel = new SonFilterHouseModel();
						int id = cursor
								.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor
								.getColumnIndex("pid"));
						String name = cursor.getString(cursor
								.getColumnIndex("name"));
						sonModel.setId(id);
						sonModel.setPid(pid);
						sonModel.setName(name);
						sonList.add(sonModel);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					// Both lists go into the model only after all three queries succeed; otherwise
					// an empty model is returned.
					parentModel.setParentListData(parents);
					parentModel.setSonListDatas(sonLists);
				}
			}

		}
		return parentModel;
	}

	/**
	 * Same three-tab layout as GetHouseTypeFilterList, but tab 0 is 房屋空间 from pid 100102; tabs 1
	 * and 2 are again 设计风格 (100104) and 装修预算 (100105).
	 */
	public static ParentFilterHouseModel GetSpaceTypeFilterList() {
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();

		String hql1 = "select * from station    "
				+ "where pid =100102 ";
		getCursor(hql1);
		ParentFilterHouseItem item = new ParentFilterHouseItem();
		item.setName("房屋空间");
		item.setChecked(true);
		parents.add(item);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		if (cursor != null) {
			cursor.moveToFirst();
			SonFilterHouseModel quanbu = new SonFilterHouseModel();
			quanbu.setId(0);
			quanbu.setName("全部");
			quanbu.setPid(0);
			quanbu.setChecked(true);
			sonList.add(quanbu);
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
			String hql2 = "select * from station    "
					+ "where pid =100104 ";
			getCursor(hql2);
			ParentFilterHouseItem item1 = new ParentFilterHouseItem();
			item1.setName("设计风格");
			parents.add(item1);
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				SonFilterHouseModel quanb1 = new SonFilterHouseModel();
				quanb1.setId(0);
				quanb1.setName("全部");
				quanb1.setPid(0);
				quanb1.setChecked(true);
				sonList.add(quanb1);
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor
							.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();

				}
				sonLists.add(sonList);
				closeCursor();
				String hql3 = "select * from station    "
						+ "where pid =100105 ";
				getCursor(hql3);
				ParentFilterHouseItem item2 = new ParentFilterHouseItem();
				item2.setName("装修预算");
				parents.add(item2);
				sonList = new ArrayList<SonFilterHouseModel>();
				if (cursor != null) {
					cursor.moveToFirst();
					SonFilterHouseModel quanbu2 = new SonFilterHouseModel();
					quanbu2.setId(0);
					quanbu2.setName("全部");
					quanbu2.setPid(0);
					quanbu2.setChecked(true);
					sonList.add(quanbu2);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel = new SonFilterHouseModel();
						int id = cursor
								.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor
								.getColumnIndex("pid"));
						String name = cursor.getString(cursor
								.getColumnIndex("name"));
						sonModel.setId(id);
						sonModel.setPid(pid);
						sonModel.setName(name);
						sonList.add(sonModel);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					parentModel.setParentListData(parents);
					parentModel.setSonListDatas(sonLists);
				}
			}

		}
		return parentModel;
	}

	/**
	 * Same three-tab layout again, with tab 0 as 局部空间 from pid 100103 and the same style and
	 * budget tabs.
	 */
	public static ParentFilterHouseModel GetPartSpaceTypeFilterList() {
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();

		String hql1 = "select * from station    "
				+ "where pid =100103 ";
		getCursor(hql1);
		ParentFilterHouseItem item = new ParentFilterHouseItem();
		item.setName("局部空间");
		item.setChecked(true);
		parents.add(item);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		if (cursor != null) {
			cursor.moveToFirst();
			SonFilterHouseModel quanbu = new SonFilterHouseModel();
			quanbu.setId(0);
			quanbu.setName("全部");
			quanbu.setPid(0);
			quanbu.setChecked(true);
			sonList.add(quanbu);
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
			String hql2 = "select * from station    "
					+ "where pid =100104 ";
			getCursor(hql2);
			ParentFilterHouseItem item1 = new ParentFilterHouseItem();
			item1.setName("设计风格");
			parents.add(item1);
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				SonFilterHouseModel quanbu2 = new SonFilterHouseModel();
				quanbu2.setId(0);
				quanbu2.setName("全部");
				quanbu2.setPid(0);
				quanbu2.setChecked(true);
				sonList.add(quanbu2);
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor
							.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();

				}
				sonLists.add(sonList);
				closeCursor();
				String hql3 = "select * from station    "
						+ "where pid =100105 ";
				getCursor(hql3);
				ParentFilterHouseItem item2 = new ParentFilterHouseItem();
				item2.setName("装修预算");
				parents.add(item2);
				sonList = new ArrayList<SonFilterHouseModel>();
				if (cursor != null) {
					cursor.moveToFirst();
					SonFilterHouseModel quanbu3 = new SonFilterHouseModel();
					quanbu3.setId(0);
					quanbu3.setName("全部");
					quanbu3.setPid(0);
					quanbu3.setChecked(true);
					sonList.add(quanbu3);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel = new SonFilterHouseModel();
						int id = cursor
								.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor
								.getColumnIndex("pid"));
						String name = cursor.getString(cursor
								.getColumnIndex("name"));
						sonModel.setId(id);
						sonModel.setPid(pid);
						sonModel.setName(name);
						sonList.add(sonModel);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					parentModel.setParentListData(parents);
					parentModel.setSonListDatas(sonLists);
				}
			}

		}
		return parentModel;
	}

	/**
	 * Two tabs only: 户型结构 from pid 100101 and 装修阶段 from pid 100106, each list starting with a
	 * checked "全部".
	 */
	public static ParentFilterHouseModel GetJobSiteTypeFilterList() {
		ParentFilterHouseModel parentModel = new ParentFilterHouseModel();
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		List<ParentFilterHouseItem> parents = new ArrayList<ParentFilterHouseItem>();

		String hql1 = "select * from station    "
				+ "where pid =100101 ";
		getCursor(hql1);
		ParentFilterHouseItem item1 = new ParentFilterHouseItem();
		item1.setName("户型结构");
		item1.setChecked(true);
		parents.add(item1);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		if (cursor != null) {
			cursor.moveToFirst();
			SonFilterHouseModel quanbu = new SonFilterHouseModel();
			quanbu.setId(0);
			quanbu.setName("全部");
			quanbu.setPid(0);
			quanbu.setChecked(true);
			sonList.add(quanbu);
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
			String hql2 = "select * from station    "
					+ "where pid =100106 ";
			getCursor(hql2);
			ParentFilterHouseItem item2 = new ParentFilterHouseItem();
			item2.setName("装修阶段");
			// Unlike the three-tab builders, the second heading is also marked checked, so both
			// headings start selected.
			item2.setChecked(true);
			parents.add(item2);
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				SonFilterHouseModel quanbu1 = new SonFilterHouseModel();
				quanbu1.setId(0);
				quanbu1.setName("全部");
				quanbu1.setPid(0);
				quanbu1.setChecked(true);
				sonList.add(quanbu1);
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor
							.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();

				}
				sonLists.add(sonList);
				closeCursor();
				closeDataBase();
				parentModel.setParentListData(parents);
				parentModel.setSonListDatas(sonLists);
			}

		}
		return parentModel;
	}

	/***
	 ** Description:获取工长筛选表
	 **
	 */
	public static List<List<SonFilterHouseModel>> GetTechnicianFilterList() {
		// Returns four lists with no headings: options for parents 100301, 100302 and 100303, each
		// starting with a checked "全部", and then a fixed list of sort choices.
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();

		String hql1 = "select * from station    "
				+ "where pid =100301 ";
		getCursor(hql1);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
		if (cursor != null) {
			cursor.moveToFirst();
			SonFilterHouseModel quanbu = new SonFilterHouseModel();
			quanbu.setId(0);
			quanbu.setName("全部");
			quanbu.setPid(0);
			quanbu.setChecked(true);
			sonList.add(quanbu);
			while (!cursor.isAfterLast()) {
				SonFilterHouseModel sonModel = new SonFilterHouseModel();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				int pid = cursor.getInt(cursor.getColumnIndex("pid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				// Writes each name of the first group to the app log as the rows are read.
				LogManager.LogShow("------>" + name);
				sonModel.setId(id);
				sonModel.setPid(pid);
				sonModel.setName(name);
				sonList.add(sonModel);
				cursor.moveToNext();
			}
			sonLists.add(sonList);
			closeCursor();
			String hql2 = "select * from station    "
					+ "where pid =100302 ";
			getCursor(hql2);
			sonList = new ArrayList<SonFilterHouseModel>();
			if (cursor != null) {
				cursor.moveToFirst();
				SonFilterHouseModel quanbu1 = new SonFilterHouseModel();
				quanbu1.setId(0);
				quanbu1.setName("全部");
				quanbu1.setPid(0);
				quanbu1.setChecked(true);
				sonList.add(quanbu1);
				while (!cursor.isAfterLast()) {
					SonFilterHouseModel sonModel = new SonFilterHouseModel();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					int pid = cursor.getInt(cursor.getColumnIndex("pid"));
					String name = cursor.getString(cursor
							.getColumnIndex("name"));
					sonModel.setId(id);
					sonModel.setPid(pid);
					sonModel.setName(name);
					sonList.add(sonModel);
					cursor.moveToNext();

				}
				sonLists.add(sonList);
				closeCursor();
				String hql3 = "select * from station    "
						+ "where pid =100303 ";
				getCursor(hql3);
				sonList = new ArrayList<SonFilterHouseModel>();
				if (cursor != null) {
					cursor.moveToFirst();
					SonFilterHouseModel quanbu2 = new SonFilterHouseModel();
					quanbu2.setId(0);
					quanbu2.setName("全部");
					quanbu2.setPid(0);
					quanbu2.setChecked(true);
					sonList.add(quanbu2);
					while (!cursor.isAfterLast()) {
						SonFilterHouseModel sonModel = new SonFilterHouseModel();
						int id = cursor
								.getInt(cursor.getColumnIndex("id"));
						int pid = cursor.getInt(cursor
								.getColumnIndex("pid"));
						String name = cursor.getString(cursor
								.getColumnIndex("name"));
						sonModel.setId(id);
						sonModel.setPid(pid);
						sonModel.setName(name);
						sonList.add(sonModel);
						cursor.moveToNext();
					}
					sonLists.add(sonList);
					closeCursor();
					closeDataBase();
					// 排序选项
					sonList = new ArrayList<SonFilterHouseModel>();
					// The sort choices do not come from the database; all have pid 110000 and ids
					// 11 and 12 (rating high to low, low to high) and 21 and 22 (bookings many to
					// few, few to many), and only the first is checked.
					SonFilterHouseModel quanbu3 = new SonFilterHouseModel();
					quanbu3.setPid(110000);
					quanbu3.setChecked(true);
					quanbu3.setId(11);
					quanbu3.setName("评分   由高到低");
					sonList.add(quanbu3);
					SonFilterHouseModel quanbu4 = new SonFilterHouseModel();
					quanbu4.setPid(110000);
					quanbu4.setChecked(false);
					quanbu4.setId(12);
					quanbu4.setName("评分   由低到高");
					sonList.add(quanbu4);
					SonFilterHouseModel quanbu5 = new SonFilterHouseModel();
					quanbu5.setPid(110000);
					quanbu5.setChecked(false);
					quanbu5.setId(21);
					quanbu5.setName("预约   由多到少");
					sonList.add(quanbu5);
					SonFilterHouseModel quanbu6 = new SonFilterHouseModel();
					quanbu6.setPid(110000);
					quanbu6.setChecked(false);
					quanbu6.setId(22);
					quanbu6.setName("预约   由少到多");
					sonList.add(quanbu6);
					sonLists.add(sonList);
				}
			}
		}
		return sonLists;
	}
	public static List<SonFilterHouseModel> GetChooseHouseTypeFilterList() {
		// The outer list is never filled or returned; the method returns only the flat list below.
		List<List<SonFilterHouseModel>> sonLists = new ArrayList<List<SonFilterHouseModel>>();
		
		String hql1 = "select * from station    "
				+ "where pid =100101 ";
		getCursor(hql1);
		List<SonFilterHouseModel> sonList = new ArrayList<SonFilterHouseModel>();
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
			closeCursor();
			closeDataBase();
		}
		// Rows of parent 100101 with no "全部" entry, the same set getHouseTypeCode searches by
		// name.
		return sonList;
	}
	
}
