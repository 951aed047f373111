/*
 * Stores exam alarm records in the i_alarm_clock table, scoped to the logged-in user and role and
 * keyed by alarm_content. One shared instance is built lazily. toContentValues and parseCursor map
 * between AlarmClockData and the table's columns, and getClockedAlarms adds is_clock = "1" to the
 * user condition from createQuery to list the alarms that are set.
 */
package com.evvodex.trigsams.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.model.BaseModel;
import com.developer.model.TagInfo;
import com.evvodex.trigsams.entity.AlarmClockData;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟的数据访问层对象
 * 
 *
 */
public class AlarmClockDao extends ClockFlagDao<AlarmClockData>{
	
	private static volatile AlarmClockDao instance = null;
	
	private AlarmClockDao(Context context) {
		super(context);
	}
	
	/**
	 * Double-checked locking: the volatile field lets the first check skip the lock, and the
	 * second check inside the lock stops two threads that both saw null from each building an
	 * instance. Only the context from the first call is kept.
	 */
	public static AlarmClockDao getInstance(Context context) {
		if (instance == null) {
			synchronized (AlarmClockDao.class) {
				if (instance == null) {
					instance = new AlarmClockDao(context);
				}
			}
		}
		return instance;
	}
	
	@Override
	public String getTableName() {
		return "i_alarm_clock";
	}
	
	@Override
	public String getKeyColumn() {
		return "alarm_content";
	}
	
	/**
	 * 从数据项中构造contentValues
	 * 
	 * @param alarmClock 闹钟数据对象，不能是null
	 */
	@Override
	public ContentValues toContentValues(BaseModel alarmClock) {
		AlarmClockData item = (AlarmClockData) alarmClock;
		ContentValues values = new ContentValues();
		values.put("user_id", item.getUserId());
		values.put("user_role", item.getRole());
		values.put("alarm_time", item.getAlarmTime());
		values.put("alarm_content", item.getAlarmContent());
		values.put("is_clock", item.getIsClock());
		return values;
	}
	
	/**
	 * 从sqlite查询返回的结果中解析出所要的实体对象列表
	 */
	@Override
	public List<AlarmClockData> parseCursor(Cursor cursor) {
		List<AlarmClockData> items = null;
		if (cursor != null) {
			items = new ArrayList<AlarmClockData>();
			// Returns null for a null cursor, and otherwise a list that may be empty; the cursor
			// is closed here, so callers must not read it afterwards.
			while (cursor.moveToNext()) {
				AlarmClockData item = new AlarmClockData();
				item.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
				item.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				item.setRole(cursor.getString(cursor.getColumnIndex("user_role")));
				item.setAlarmTime(cursor.getString(cursor.getColumnIndex("alarm_time")));
				item.setAlarmContent(cursor.getString(cursor.getColumnIndex("alarm_content")));
				item.setIsClock(cursor.getString(cursor.getColumnIndex("is_clock")));

				items.add(item);
			}
			cursor.close();
		}
		return items;
	}
	
	/**
	 * 获取所有已定义的闹钟
	 * 
	 * @return 数据库不可用时返回null
	 */
	public List<AlarmClockData> getClockedAlarms(){
		List<AlarmClockData> clocked = null;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			TagInfo query = createQuery();
			String selection = query.getName() + " and is_clock=?";

			// With the two user arguments, the array becomes {userId, role, "1"}, filling the
			// three placeholders in order.
			String[] selectionArgs = new String[query.getTags().length + 1];
			System.arraycopy(query.getTags(), 0, selectionArgs, 0,
					query.getTags().length);
			selectionArgs[selectionArgs.length - 1] = "1";
			Cursor cursor = db.query(getTableName(), null, selection, selectionArgs, null, null, null);
			clocked = parseCursor(cursor);
			db.close();
		}
		return clocked;
	}

}
