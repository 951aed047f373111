/*
 * A base class for table access. Subclasses supply the table name, the mapping from model to
 * ContentValues and the parsing of a cursor into models. createQuery supplies the selection and
 * its arguments for update and query. insert and update each open a writable database, write,
 * close it and then notify the registered observers in the order they were added. query opens a
 * readable database, parses the cursor and closes it.
 */
package com.developer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.model.BaseModel;
import com.developer.model.TagInfo;
import com.developer.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T extends BaseModel> {

	protected Context context;
	protected DatabaseHelper dbHelper;

	protected List<DataObserver> observers;

	public BaseDao(Context c) {
		context = c;
		dbHelper = new DatabaseHelper(context);

		observers = new ArrayList<DataObserver>();
	}

	public final long insert(T t) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = -1;
		if (db != null) {
			// Stays -1 if the database is null or the insert fails.
			rowId = db.insert(getTableName(), "", toContentValues(t));

			db.close();

			// Observers are notified after the close, even when the insert returned -1.
			notifyObservers();
		}
		return rowId;
	}

	protected TagInfo createQuery() {
		return new TagInfo();
	}

	public abstract List<T> parseCursor(Cursor c);

	public final void addObserver(DataObserver observer) {
		LogUtils.logCaller(getClass().getSimpleName(), "observer:" + observer);

		if (null != observer) {
			// Null observers and ones already registered are ignored.
			if (!observers.contains(observer)) {
				LogUtils.logCaller(getClass().getSimpleName(), "add:" + observer);

				observers.add(observer);
			}
		}
	}

	public final long update(T t) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = -1;
		if (db != null) {
			TagInfo tag = createQuery();
			// SQLiteDatabase.update returns the number of rows changed, so this value is a count
			// and not a row id.
			rowId = db.update(getTableName(), toContentValues(t), tag.getName(), tag.getTags());

			db.close();

			notifyObservers();
		}
		return rowId;
	}

	public List<T> query() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<T> list = null;
		if (db != null) {
			TagInfo tag = createQuery();
			// The database is closed right after parsing, so parseCursor must read everything it
			// needs before it returns.
			Cursor c = db.query(getTableName(), null, tag.getName(), tag.getTags(), null, null, null);

			list = parseCursor(c);

			db.close();
		}
		// Returns null when the database is null.
		return list;
	}

	public final void removeObserver(DataObserver observer) {
		LogUtils.logCaller(getClass().getSimpleName(), "observers.size():" + observers.size());

		if (null != observer) {
			if (observers.contains(observer)) {
				LogUtils.logCaller(getClass().getSimpleName(), "observer:" + observer);

				observers.remove(observer);
			}
		}
	}

	public abstract ContentValues toContentValues(BaseModel t);

	public abstract String getTableName();

	public final void notifyObservers() {
		LogUtils.logCaller(getClass().getSimpleName(), "observers.size():" + observers.size());

		if (observers.size() > 0) {
			// Iterates the live list, so adding or removing an observer from within onDataChanged
			// would throw ConcurrentModificationException.
			for (DataObserver observer : observers) {
				LogUtils.logCaller(getClass().getSimpleName(), "observer:" + observer);

				observer.onDataChanged();
			}
		}
	}
}
