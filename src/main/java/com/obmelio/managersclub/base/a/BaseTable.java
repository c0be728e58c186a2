/*
 * Defines one group of tables served by MainProvider. getVersion gives its registry key,
 * createTables and upgradeTables run from the open helper, and buildQuery and insert serve
 * provider calls.
 */
package com.obmelio.managersclub.base.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

public abstract class BaseTable {
	
	public BaseTable() {
		super();
	}
	
	/**
	 * Set by DatabaseHelper just before createTables or upgradeTables runs.
	 */
	protected Context context;
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public abstract int getVersion();
	public abstract void createTables (SQLiteDatabase db);
	public abstract void upgradeTables(SQLiteDatabase db, int from, int to);
	
	public abstract SQLiteQueryBuilder buildQuery(int tableId,
			String[] projection, String selection, String[] selectionArgs, String sortOrder);
	
	public abstract long insert(SQLiteDatabase db, int tableId, ContentValues cv);

}
