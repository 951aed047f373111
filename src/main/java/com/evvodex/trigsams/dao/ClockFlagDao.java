/*
 * Adds alarm flag handling to a user-scoped table whose rows are found by a key column that the
 * subclass names. Each method takes the user id and role condition from createQuery and appends a
 * condition on the key column, plus is_clock for isClocked. It copies the query's arguments into a
 * longer array so the extra values fill the last placeholders, and it opens and closes the
 * database on each call. setClocked and setUnclocked write "1" or "0" to is_clock and then notify
 * observers.
 */
package com.evvodex.trigsams.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.model.BaseModel;
import com.developer.model.TagInfo;

/**
 * 定义定闹钟相关功能的数据访问层对象必须实现的接口
 * 如：设置闹钟，查询闹钟等
 * 
 */
public abstract class ClockFlagDao<T extends BaseModel> extends UserScopedDao<T> {

	/**
	 * 获取被存储记录中用于闹钟定制的键的字段名。不同的Dao类不一样
	 */
	public abstract String getKeyColumn();
	
	public ClockFlagDao(Context context) {
		super(context);
	}
	
	/**
	 * 检查指定的键对应的记录是否存在
	 */
	public boolean hasRecord(String key) {
		// True when at least one of the current user's rows matches the key; also false when the
		// database is unavailable.
		boolean hasRecord = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			TagInfo query = createQuery();
			String selection = query.getName() + " and " + getKeyColumn()
					+ " =? ";

			String[] selectionArgs = new String[query.getTags().length + 1];
			System.arraycopy(query.getTags(), 0, selectionArgs, 0,
					query.getTags().length);
			selectionArgs[selectionArgs.length - 1] = key;

			Cursor cursor = db.query(getTableName(), null, selection,
					selectionArgs, null, null, null);
			if (cursor != null) {
				hasRecord = cursor.moveToFirst();
				cursor.close();
			}
			db.close();
		}
		return hasRecord;
	}
	
	/**
	 * 检查指定的键对应的记录的是否被定制了闹钟
	 */
	public boolean isClocked(String key) {
		boolean isClocked = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			TagInfo query = createQuery();
			String selection = query.getName() + " and " + getKeyColumn()
					+ "=? and is_clock=? ";

			// Two extra slots: with the two user arguments the array is {userId, role, key, "1"},
			// matching the four placeholders in order.
			String[] selectionArgs = new String[query.getTags().length + 2];
			System.arraycopy(query.getTags(), 0, selectionArgs, 0,
					query.getTags().length);
			selectionArgs[selectionArgs.length - 2] = key;

			selectionArgs[selectionArgs.length - 1] = "1";

			Cursor cursor = db.query(getTableName(), new String[]{"_id"}, selection, selectionArgs, null, null, null);
			if (cursor != null) {
				isClocked = cursor.moveToFirst();
				cursor.close();
			}
			db.close();
		}
		return isClocked;
	}
	
	/**
	 * 标记指定的记录已定制闹钟
	 */
	public int setClocked(String key) {
		int rows = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			TagInfo query = createQuery();
			String selection = query.getName() + " and " + getKeyColumn()
					+ " =?";

			String[] selectionArgs = new String[query.getTags().length + 1];
			System.arraycopy(query.getTags(), 0, selectionArgs, 0,
					query.getTags().length);
			selectionArgs[selectionArgs.length - 1] = key;

			ContentValues values = new ContentValues();
			values.put("is_clock", "1");

			// Updates every matching row of this user, so duplicate keys are all flagged. It
			// returns 0 when nothing matches or when the database is unavailable.
			rows = db.update(getTableName(), values, selection, selectionArgs);
			db.close();
		}
		// Observers are notified even when no row changed or the database was unavailable.
		notifyObservers();
		return rows;
	}
	
	/**
	 * 标记指定的记录已取消定制闹钟
	 */
	public int setUnclocked(String key) {
		int rows = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			TagInfo query = createQuery();
			String selection = query.getName() + " and " + getKeyColumn()
					+ "=?";

			String[] selectionArgs = new String[query.getTags().length + 1];
			System.arraycopy(query.getTags(), 0, selectionArgs, 0,
					query.getTags().length);
			selectionArgs[selectionArgs.length - 1] = key;

			ContentValues values = new ContentValues();
			values.put("is_clock", "0");

			rows = db.update(getTableName(), values, selection, selectionArgs);
			db.close();
		}
		notifyObservers();
		return rows;
	}
}
