/*
 * Reads and writes the logged-in student's profile in the p_student table. One shared instance is
 * built lazily. toContentValues maps StudentData fields to columns and parseCursor maps rows back.
 * query and getCurrentStudent select rows whose user_id equals the cur_user_id preference, without
 * the role condition that createQuery adds. getCurrentStudent returns the first such row, or null.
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
import com.evvodex.trigsams.entity.StudentData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息的访问层对象（学生信息）
 * 使用singleton（单例）模式。所以用之前需要先调用getInstance初始化
 * 
 *
 */
public class StudentDao extends UserScopedDao<StudentData>{
	
	private static volatile StudentDao instance = null;
	
	private StudentDao(Context context) {
		super(context);
	}
	
	/**
	 * Double-checked locking on the volatile field; the shared instance keeps only the context
	 * from the first call.
	 */
	public static StudentDao getInstance(Context context){
		if(instance==null){
			synchronized (StudentDao.class) {
				if(instance==null){
					instance = new StudentDao(context);
				}
			}
		}
		return instance;
	}
	
	@Override
	public String getTableName() {
		return "p_student";
	}
	
	/**
	 * 从sqlite查询返回的结果中解析出所要的实体对象列表
	 */
	@Override
	public List<StudentData> parseCursor(Cursor cursor) {
		// Returns null for a null cursor, and otherwise one StudentData per row, possibly none.
		// Columns are looked up by name, so the query must return them all. The cursor is closed
		// here, so callers must not read it afterwards.
		List<StudentData> datas = null;
		Log.d("parseTListFromCursor cursor", ":" + cursor + ":");
		if (cursor != null) {
			datas = new ArrayList<StudentData>();
			while (cursor.moveToNext()) {
				Log.d("parseTListFromCursor moveToNext", ":" + cursor + ":");
				StudentData data = new StudentData();
				// _id and update_time are read back here even though toContentValues never writes
				// them.
				data.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				Log.d("parseTListFromCursor moveToNext getId", ":" + data.getId() + ":");
				data.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
				data.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
				Log.d("parseTListFromCursor moveToNext getUserId", ":" + data.getUserId() + ":");
				data.setUserRole(cursor.getString(cursor.getColumnIndex("user_role")));
				data.setUserCookie(cursor.getString(cursor.getColumnIndex("user_cookie")));
				data.setUserIconUrl(cursor.getString(cursor.getColumnIndex("user_icon_url")));
				data.setRealName(cursor.getString(cursor.getColumnIndex("stu_real_name")));
				data.setDepartment(cursor.getString(cursor.getColumnIndex("stu_department")));
				data.setMajor(cursor.getString(cursor.getColumnIndex("stu_major")));
				data.setDirection(cursor.getString(cursor.getColumnIndex("stu_direction")));
				data.setStuType(cursor.getString(cursor.getColumnIndex("stu_type")));
				data.setGradeName(cursor.getString(cursor.getColumnIndex("stu_grade_name")));
				data.setClassName(cursor.getString(cursor.getColumnIndex("stu_class_name")));
				data.setCardNo(cursor.getString(cursor.getColumnIndex("stu_card_no")));
				data.setCardType(cursor.getString(cursor.getColumnIndex("stu_card_type")));
				data.setEmail(cursor.getString(cursor.getColumnIndex("stu_email")));
				data.setPhone(cursor.getString(cursor.getColumnIndex("stu_phone")));
				data.setAddress(cursor.getString(cursor.getColumnIndex("stu_address")));
				data.setCode(cursor.getString(cursor.getColumnIndex("stu_code")));
				data.setPic(cursor.getString(cursor.getColumnIndex("stu_pic")));
				data.setStuid(cursor.getString(cursor.getColumnIndex("stu_id")));
				data.setClassid(cursor.getString(cursor.getColumnIndex("stu_class_id")));
				data.setTeachPlan(cursor.getString(cursor.getColumnIndex("stu_teach_plan")));
				data.setHasCompulsory(cursor.getString(cursor.getColumnIndex("stu_has_compulsory")));
				data.setHasLimit(cursor.getString(cursor.getColumnIndex("stu_has_limit")));
				data.setHasOptional(cursor.getString(cursor.getColumnIndex("stu_has_optional")));
				
				datas.add(data);
			}
			cursor.close();
		}
		return datas;
	}

	@Override
	public List<StudentData> query() {
		List<StudentData> datas = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			// The user id comes from the user-scoped preference cur_user_id; unlike createQuery,
			// the role is not checked.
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
		// Casting throws ClassCastException for anything but StudentData. Neither _id nor
		// update_time is put, so an update made with these values leaves both columns unchanged.
		StudentData item = (StudentData)userData;
		ContentValues values = new ContentValues();
		values.put("user_cookie", item.getUserCookie());
		values.put("user_icon_url", item.getUserIconUrl());
		values.put("user_id", item.getUserId());
		values.put("user_role", item.getUserRole());
		values.put("stu_real_name", item.getRealName());
		values.put("stu_department", item.getDepartment());
		values.put("stu_major", item.getMajor());
		values.put("stu_direction", item.getDirection());
		values.put("stu_type", item.getStuType());
		values.put("stu_grade_name", item.getGradeName());
		values.put("stu_class_name", item.getClassName());
		values.put("stu_card_type", item.getCardType());
		values.put("stu_card_no", item.getCardNo());
		values.put("stu_email", item.getEmail());
		values.put("stu_phone", item.getPhone());
		values.put("stu_address", item.getAddress());
		values.put("stu_code", item.getCode());
		values.put("stu_pic", item.getPic());
		values.put("stu_id", item.getStuid());
		values.put("stu_class_id", item.getClassid());
		values.put("stu_teach_plan", item.getTeachPlan());
		values.put("stu_has_compulsory", item.getHasCompulsory());
		values.put("stu_has_limit", item.getHasLimit());
		values.put("stu_has_optional", item.getHasOptional());
		return values;
	}
	
	/**
	 * Uses the same filter as query but keeps one row; returns null when the database is
	 * unavailable or no row matches.
	 */
	public StudentData getCurrentStudent(){
		StudentData curUser = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db != null) {
			String curUserId = PreferenceStore.getString(Scope.User, context, "cur_user_id", "");
			Log.d("curUserId", ":" + curUserId + ":");
			Cursor cursor = db.query(getTableName(), null, "user_id=?", new String[]{curUserId}, null, null, null);
			List<StudentData> datas = parseCursor(cursor);
			// When several rows share the user id, the first one returned is used; without ORDER
			// BY, SQLite promises no particular order.
			if (ValueChecks.hasItems(datas)) {
				Log.d("datas.size", datas.size()+"");
				curUser = datas.get(0);
			}
			// The database is closed only after parseCursor has read the rows and closed the
			// cursor.
			db.close();
		}
		return curUser;
	}
}
