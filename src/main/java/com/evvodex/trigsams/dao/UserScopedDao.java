/*
 * Base for DAOs whose rows belong to one account. It gives each subclass an AppDatabaseHelper, an
 * empty observer list and a query condition on the current user id and role, both read from
 * user-scoped preferences.
 */
package com.evvodex.trigsams.dao;

import android.content.Context;

import com.developer.config.Scope;
import com.developer.db.BaseDao;
import com.developer.model.BaseModel;
import com.developer.model.TagInfo;
import com.developer.util.PreferenceStore;

import java.util.ArrayList;

/**
 * 关联到特定用户的角色和id以使得在一个客户端支持多用户帐号
 */
public abstract class UserScopedDao<T extends BaseModel> extends BaseDao<T> {
	public UserScopedDao(Context context){
		super(context);
		this.context = context;
		dbHelper = new AppDatabaseHelper(context);
		observers = new ArrayList<>();
	}

	/**
	 * 根据当前登录的是哪个角色（学生还是老师）和什么登录id来创建相应的sqlite查询语句
	 */
	@Override
	protected TagInfo createQuery() {
		String curUserRole = PreferenceStore.getString(Scope.User, context, "cur_user_role", "");
		String curUserId = PreferenceStore.getString(Scope.User, context, "cur_user_id", "");
		// The values must follow the order of the placeholders: id first, then role.
		String[] tagValues = {curUserId,curUserRole};

		TagInfo query = new TagInfo();
		query.setName("user_id=? and user_role=? ");
		query.setTags(tagValues);
		return query;
	}
}
