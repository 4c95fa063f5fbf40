/*
 * On first open, creates table oper_info with an autoincrement _id column and a text content
 * column.
 */
package com.caldemex.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计数据库：表 oper_info 保存页面访问记录
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "oper_info.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists oper_info(_id integer primary key autoincrement, content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DB_VERSION runs this, which drops the table, so stored rows are lost rather than
		// migrated.
		db.execSQL("drop table if exists oper_info");
		onCreate(db);
	}
}
