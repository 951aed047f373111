/*
 * Handles the logged-in teacher's profile in the p_teacher table in the same way StudentDao
 * handles students. It has one lazily built shared instance, maps between TeacherData and the tea_
 * columns plus the shared user columns, and looks rows up by the cur_user_id preference alone.
 * getCurrentTeacher returns the first matching row, or null.
 */
package com.evvodex.trigsams.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.developer.config.Scope;
import com.developer.model.BaseModel;
import com.developer.util.PreferenceStore;
import com.developer.util.ValueChecks;
import com.evvodex.trigsams.entity.TeacherData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息的访问层对象（老师信息）
 * 使用singleton（单例）模式。所以用之前需要先调用getInstance初始化
 * 
 *
 */
public class TeacherDao extends UserScopedDao<TeacherData>{
	
	private static volatile TeacherDao instance = null;
	
	private TeacherDao(Context context) {
		super(context);
	}
	
	/**
	 * Double-checked locking on the volatile field; the context from the first call is the one
	 * kept.
	 */
	public static TeacherDao getInstance(Context context){
		if(instance==null){
			synchronized (TeacherDao.class) {
				if(instance==null){
					instance = new TeacherDao(context);
				}
			}
		}
		return instance;
	}

	@Override
	public String getTableName() {
		return "p_teacher";
	}

	@Override
	public List<TeacherData> parseCursor(Cursor cursor) {
// A null cursor gives null. Otherwise each row becomes a TeacherData read by column name, and the
// cursor is closed before returning.
List<TeacherData> datas = null;
		
		Log.d("parseTListFromCursor cursor", ":" + cursor + ":");
		if (cursor != null) {
			datas = new ArrayList<TeacherData>();
			while (cursor.moveToNext()) {
				Log.d("parseTListFromCursor moveToNext", ":" + cursor + ":");
				TeacherData data = new TeacherData();
				data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				Log.d("parseTListFromCursor moveToNext getId", ":" + data.getId() + ":");
				data.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
				data.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				Log.d("parseTListFromCursor moveToNext getUserId", ":" + data.getUserId() + ":");
				data.setUserCookie(cursor.getString(cursor.getColumnIndex("user_cookie")));
				data.setUserRole(cursor.getString(cursor.getColumnIndex("user_role")));
				data.setUserIconUrl(cursor.getString(cursor.getColumnIndex("user_icon_url")));
				data.setRealName(cursor.getString(cursor.getColumnIndex("tea_real_name")));
				data.setDepartment(cursor.getString(cursor.getColumnIndex("tea_department")));
				data.setTeachGroup(cursor.getString(cursor.getColumnIndex("tea_teach_group")));
				data.setNation(cursor.getString(cursor.getColumnIndex("tea_nation")));
				data.setPolitical(cursor.getString(cursor.getColumnIndex("tea_political")));
				data.setPostName(cursor.getString(cursor.getColumnIndex("tea_post_name")));
				data.setPost(cursor.getString(cursor.getColumnIndex("tea_post")));
				data.setEmail(cursor.getString(cursor.getColumnIndex("tea_email")));
				data.setPhone(cursor.getString(cursor.getColumnIndex("tea_phone")));
				data.setAddress(cursor.getString(cursor.getColumnIndex("tea_address")));
				// The tea_code column holds what TeacherData exposes as the zip code;
				// toContentValues writes it back from getZipCode.
				data.setZipCode(cursor.getString(cursor.getColumnIndex("tea_code")));
				data.setPic(cursor.getString(cursor.getColumnIndex("tea_pic")));
				data.setTeaid(cursor.getString(cursor.getColumnIndex("tea_id")));
				
				datas.add(data);
			}
			cursor.close();
		}
		return datas;
	}
	
	@Override
	public List<TeacherData> query() {
		List<TeacherData> datas = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			// Filters only by the cur_user_id preference, so the role condition from createQuery
			// does not apply here.
			Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{PreferenceStore.getString(Scope.User, context, "cur_user_id", "")}, null, null, null);
			datas = parseCursor(cursor);
			db.close();
		}
		return datas;
	}

	/**
	 * 从数据项中构造contentValues
	 */
	@Override
	public ContentValues toContentValues(BaseModel userData) {
		// Casting throws ClassCastException for anything but TeacherData. _id and update_time are
		// not put, so an update with these values leaves them unchanged.
		TeacherData item = (TeacherData)userData;
		ContentValues values = new ContentValues();
		values.put("user_id", item.getUserId());
		values.put("user_cookie", item.getUserCookie());
		values.put("user_role", item.getUserRole());
		values.put("user_icon_url", item.getUserIconUrl());
		values.put("tea_real_name", item.getRealName());
		values.put("tea_department", item.getDepartment());
		values.put("tea_teach_group", item.getTeachGroup());
		values.put("tea_nation", item.getNation());
		values.put("tea_political", item.getPolitical());
		values.put("tea_post_name", item.getPostName());
		values.put("tea_post", item.getPost());
		values.put("tea_email", item.getEmail());
		values.put("tea_phone", item.getPhone());
		values.put("tea_address", item.getAddress());
		values.put("tea_code", item.getZipCode());
		values.put("tea_pic", item.getPic());
		values.put("tea_id", item.getTeaid());
		
		return values;
	}
	
	/**
	 * Returns null when the database is unavailable or no row has the current user id.
	 */
	public TeacherData getCurrentTeacher(){
		TeacherData curUser = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			String curUserId = PreferenceStore.getString(Scope.User, context, "cur_user_id", "");
			Log.d("curUserId", ":" + curUserId + ":");
			Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{curUserId}, null, null, null);
			List<TeacherData> datas = parseCursor(cursor);
			// When several rows share the user id, the first one the query returns is used; no
			// ORDER BY fixes which one that is.
			if (ValueChecks.hasItems(datas)) {
				Log.d("datas.size", datas.size()+"");
				curUser = datas.get(0);
			}
			// Closed after parseCursor has already consumed and closed the cursor.
			db.close();
		}
		return curUser;
	}
}
