/*
 * A SQLiteOpenHelper for the database file "trig.db" at version 1, with empty create and upgrade
 * hooks. Its static helpers build create-table SQL from column fragments, and commitTransaction
 * ends a transaction the caller started.
 */
package com.developer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.developer.config.ColumnType;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "trig.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 字段定义
	protected static String columnDefinition(String columnName, ColumnType colType) {
		StringBuffer sb = new StringBuffer();

		// The fragment starts with a comma so it can follow the _id column; for example, ("name",
		// VARCHAR) gives ",name varchar".
		sb.append(",").append(columnName).append(" ").append(colType.sqlName);

		return sb.toString();
	}

	// 字段定义
	protected static String columnDefinitionWithLength(String columnName, ColumnType columnType, int length) {
		StringBuffer sb = new StringBuffer(columnDefinition(columnName, columnType));

		// The length is appended after the type; for example, length 20 gives ",name varchar(20)".
		sb.append("(").append(length).append(")");

		return sb.toString();
	}

	protected static void createTable(SQLiteDatabase db, String tabName, String... columnDefinitions) {
		StringBuffer sb = new StringBuffer();

		// Every table gets an autoincrement _id primary key; with no definitions the SQL is
		// "create table if not exists t(_id integer primary key autoincrement)".
		sb.append("create table if not exists ").append(tabName).append("(_id integer primary key autoincrement");

		for (String columnDef : columnDefinitions) {
			sb.append(columnDef);
		}

		sb.append(")");

		db.execSQL(sb.toString());
	}

	public void commitTransaction() {
		SQLiteDatabase db = getWritableDatabase();
		// Marks the transaction the caller began on this database successful and ends it, which
		// commits its writes, then closes the database.
		try {
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even if marking fails, in which case ending the transaction rolls it back.
			db.endTransaction();
			db.close();
		}
	}
}
