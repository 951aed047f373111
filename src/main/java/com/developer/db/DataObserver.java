/*
 * A callback that BaseDao.notifyObservers invokes, which insert and update call.
 */
package com.developer.db;

public interface DataObserver {
	public void onDataChanged();
}
