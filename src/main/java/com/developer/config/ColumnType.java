/*
 * Lists column types, each holding the SQL type name that DatabaseHelper appends after a column
 * name.
 */
package com.developer.config;

public enum ColumnType {
	VARCHAR("varchar"),
	CHAR("char"),
	DATETIME("datetime"),
	NUMBERIC("numberic"),
	INTEGER("integer"), TEXT("text"), NUMBER("number");

	public String sqlName;

	private ColumnType(String sqlName) {
		this.sqlName = sqlName;
	}
}
