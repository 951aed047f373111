/*
 * Defines the app's SQLite schema. On creation it builds a student table and a teacher table that
 * share the update_time, user_cookie, user_role, user_id and user_icon_url columns, plus an alarm
 * table keyed by alarm_content with an is_clock flag. commitTransaction ends a transaction begun
 * elsewhere on this helper's database, so it must follow a matching beginTransaction on the same
 * thread.
 */
package com.evvodex.trigsams.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.developer.config.ColumnType;
import com.developer.db.DatabaseHelper;

/**
 * 应用程序用到的数据库帮助类
 *
 */
public final class AppDatabaseHelper extends DatabaseHelper{

	public AppDatabaseHelper(Context context) {
		super(context);
	}
	
	/**
	 * Runs when the database file is first created. The DAOs use these column names as literal
	 * strings, so renaming a column here needs the same change in the matching toContentValues and
	 * parseCursor. All three tables carry user_id and user_role, which the user condition from
	 * UserScopedDao.createQuery filters on; without either column every scoped query fails.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//学生信息
		createTable(db, "p_student", 
				columnDefinition("update_time", ColumnType.DATETIME),//用户信息更新时间 
				columnDefinitionWithLength("user_cookie", ColumnType.VARCHAR, 100),//用户cookie
				columnDefinitionWithLength("user_role", ColumnType.VARCHAR, 50),//用户身份（学生还是老师）
				columnDefinitionWithLength("user_id", ColumnType.VARCHAR, 50),//用户ID
				columnDefinitionWithLength("user_icon_url", ColumnType.VARCHAR, 500),//用户的头像地址
				
				columnDefinitionWithLength("stu_real_name", ColumnType.VARCHAR, 500),//姓名
				columnDefinitionWithLength("stu_department", ColumnType.VARCHAR, 500),//学院
				columnDefinitionWithLength("stu_major", ColumnType.VARCHAR, 500),//专业
				columnDefinitionWithLength("stu_direction", ColumnType.VARCHAR, 500),//专业方向
				columnDefinitionWithLength("stu_type", ColumnType.VARCHAR, 500),//学生类型
				columnDefinitionWithLength("stu_grade_name", ColumnType.VARCHAR, 500),//年级名称
				columnDefinitionWithLength("stu_class_name", ColumnType.VARCHAR, 500),//班级名称
				columnDefinitionWithLength("stu_card_type", ColumnType.VARCHAR, 500),//证件类型
				columnDefinitionWithLength("stu_card_no", ColumnType.VARCHAR, 500),//证件号
				columnDefinitionWithLength("stu_email", ColumnType.VARCHAR, 500),//邮箱
				columnDefinitionWithLength("stu_phone", ColumnType.VARCHAR, 500),//电话号码
				columnDefinitionWithLength("stu_address", ColumnType.VARCHAR, 500),//地址
				columnDefinitionWithLength("stu_code", ColumnType.VARCHAR, 500),//邮编
				columnDefinitionWithLength("stu_pic", ColumnType.VARCHAR, 500),//头像图片文件名
				columnDefinitionWithLength("stu_id", ColumnType.VARCHAR, 500),//学号
				columnDefinitionWithLength("stu_class_id", ColumnType.VARCHAR, 500),//班级id
				columnDefinitionWithLength("stu_teach_plan", ColumnType.VARCHAR, 500),//学生的教学计划code
				columnDefinitionWithLength("stu_has_compulsory", ColumnType.VARCHAR, 500),//学生是否有必修课程
				columnDefinitionWithLength("stu_has_limit", ColumnType.VARCHAR, 500),//学生是否有限选课程
				columnDefinitionWithLength("stu_has_optional", ColumnType.VARCHAR, 500)//学生是否有任选课程
				);
		
		//老师信息
		createTable(db, "p_teacher", 
				columnDefinition("update_time", ColumnType.DATETIME),//用户信息更新时间 
				columnDefinitionWithLength("user_cookie", ColumnType.VARCHAR, 100),//用户cookie
				columnDefinitionWithLength("user_role", ColumnType.VARCHAR, 50),//用户身份（学生还是老师）
				columnDefinitionWithLength("user_id", ColumnType.VARCHAR, 50),//用户ID
				columnDefinitionWithLength("user_icon_url", ColumnType.VARCHAR, 500),//用户的头像地址
				
				columnDefinitionWithLength("tea_real_name", ColumnType.VARCHAR, 500),//老师姓名
				columnDefinitionWithLength("tea_department", ColumnType.VARCHAR, 500),//老师所属部门
				columnDefinitionWithLength("tea_teach_group", ColumnType.VARCHAR, 500),//教研组
				columnDefinitionWithLength("tea_nation", ColumnType.VARCHAR, 500),//老师民族
				columnDefinitionWithLength("tea_political", ColumnType.VARCHAR, 500),//政治面貌
				columnDefinitionWithLength("tea_post_name", ColumnType.VARCHAR, 500),//老师岗位名称
				columnDefinitionWithLength("tea_post", ColumnType.VARCHAR, 500),//老师岗位
				columnDefinitionWithLength("tea_email", ColumnType.VARCHAR, 500),//老师邮箱
				columnDefinitionWithLength("tea_phone", ColumnType.VARCHAR, 500),//老师电话
				columnDefinitionWithLength("tea_address", ColumnType.VARCHAR, 500),//老师地址
				columnDefinitionWithLength("tea_code", ColumnType.VARCHAR, 500),//老师邮编
				columnDefinitionWithLength("tea_pic", ColumnType.VARCHAR, 500),//老师头像文件名
				columnDefinitionWithLength("tea_id", ColumnType.VARCHAR, 500)//老师id
				);
		
		//定制闹钟
		createTable(db, "i_alarm_clock", 
				columnDefinition("update_time", ColumnType.DATETIME),//更新时间 
				columnDefinitionWithLength("user_role", ColumnType.VARCHAR, 50),//用户身份（学生还是老师）
				columnDefinitionWithLength("user_id", ColumnType.VARCHAR, 50),//用户ID
				columnDefinition("alarm_time", ColumnType.DATETIME),
				columnDefinitionWithLength("alarm_content", ColumnType.VARCHAR, 100),
				columnDefinitionWithLength("is_clock", ColumnType.VARCHAR, 50)				
				);
	}
	
	/**
	 * 提交事务
	 */
	@Override
	public void commitTransaction() {
		// This marks the transaction the caller began on this helper's database successful and
		// ends it, which commits its writes, then closes the database. Any exception is printed,
		// and the database is still closed in finally.
		SQLiteDatabase db = getWritableDatabase();
		try {
			// The transaction must be marked before endTransaction, because ending an unmarked
			// transaction rolls back every write made since beginTransaction.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction belongs to the thread that began the transaction; when no transaction
			// is open it throws IllegalStateException, and nothing here catches that.
			db.endTransaction();
			// After this close, the next DAO call reopens the database through the helper.
			db.close();
		}
	}
}
