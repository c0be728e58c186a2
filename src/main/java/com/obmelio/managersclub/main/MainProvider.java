/*
 * Serves app data through a content provider, plus direct methods called on the singleton. Table
 * groups are registered once at class load, keyed by getVersion. The database helper and resolver
 * live in static fields, so every instance shares one database. Numeric Uri segments route insert
 * and query to a registered table, while delete and update use the segment as a raw SQL table
 * name. Each successful change notifies CONTENT_URI, and every cursor returned watches that Uri,
 * so any write refreshes all open cursors.
 */
package com.obmelio.managersclub.main;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.base.a.BaseTable;
import com.obmelio.managersclub.utils.ActivityRegistry;

import java.util.List;

public class MainProvider extends ContentProvider {
	
	static final String TAG = MainProvider.class.getSimpleName();
	
	/**
	 * Built during class initialization, before the registry below is filled. Its constructor
	 * takes the helper from the application instance.
	 */
	private static final MainProvider instance = new MainProvider();
	
	/**
	 * Maps each table's getVersion value to that table. A later class with the same value replaces
	 * the earlier one.
	 */
	static final SparseArray<BaseTable> tables = new SparseArray<BaseTable>(16);
	static {
		Log.i(TAG, " sMainProvider=" + instance);
		Class[] pClasses = ActivityRegistry.getActivityClasses();
		// Each class is instantiated with its no-argument constructor and cast to BaseTable. Any
		// failure is rethrown, so the whole class fails to initialize rather than running with a
		// partial registry.
		for (Class pClass : pClasses) {
			try {
				BaseTable table = (BaseTable) pClass.newInstance();
				tables.put(table.getVersion(), table);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("Unable to instantiate provider "
						+ pClass.getName() + ": " + e.toString(), e);
			}
		}
	}
	
	public static final Uri CONTENT_URI = Uri.parse("content://com.obmelio.managersclub");
	/**
	 * Its single path segment is "0", so a query on this Uri runs the selection as raw SQL.
	 */
	public static final Uri ZERO_ID_URI = ContentUris.withAppendedId(CONTENT_URI, 0);
	
	/**
	 * Static and created at most once, so every instance and every entry point share one helper
	 * and resolver.
	 */
	private static DatabaseHelper dbHelper;
	private static ContentResolver resolver;

	private String getTableName(Uri uri) {
		final List<String> pathSegments = uri.getPathSegments();
		Log.i(TAG, "getTableName " + pathSegments.get(0));
		return pathSegments.get(0);
	}
	
	/**
	 * Only the first caller creates the helper. The application context is used so the static
	 * helper does not keep a shorter-lived context alive.
	 */
	private void initDbHelper(Context context) {
		if (dbHelper == null) {
			Context appContext = context.getApplicationContext();
			dbHelper = new DatabaseHelper(this, appContext);
			resolver = appContext.getContentResolver();
		}
	}
	
	private void initDbHelperFromApp() {
		if (dbHelper == null) {
			Context appContext = MainApplication.getInstance();
			dbHelper = new DatabaseHelper(this, appContext);
			resolver = appContext.getContentResolver();
		}
	}
	
	/**
	 * Notifies CONTENT_URI only when at least one row changed. The count is returned either way.
	 */
	public synchronized int updateTable(final String table,
			final ContentValues values, final String selection,
			final String[] selectionArgs) {
		Log.i(TAG, "update2 sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		int count = dbHelper.getWritableDatabase().update(table, values,
				selection, selectionArgs);
		if (count > 0) {
			resolver.notifyChange(CONTENT_URI, null);
		}
		return count;
	}
	
	/**
	 * An unknown tableId or a non-positive row id throws SQLException instead of returning 0. On
	 * success it notifies CONTENT_URI.
	 */
	public synchronized long insertRow(int tableId, ContentValues cv) {
		Log.i(TAG, "insert2 sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		BaseTable table = tables.get(tableId);
		long rowID = 0;
		if (table != null)
			rowID = table.insert(dbHelper.getWritableDatabase(), tableId, cv);
		if (rowID > 0) {
			resolver.notifyChange(CONTENT_URI, null);
			return rowID;
		} else {
			throw new SQLException("Failed to insert row into " + tableId);
		}
	}

	/**
	 * The builder's text is run as a complete SQL statement on the writable database. The cursor
	 * watches CONTENT_URI.
	 */
	public synchronized Cursor rawQuery(int tableId, StringBuilder selection, String[] selectionArgs) {
		Log.i(TAG, "query2 sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		Cursor cur = dbHelper.getWritableDatabase().rawQuery(selection.toString(), selectionArgs);
        if (cur != null) {
        	cur.setNotificationUri(resolver, CONTENT_URI);
        }
		return cur;
	}

	/**
	 * Returns null for an unregistered tableId. A registered table that gives no builder raises
	 * IllegalArgumentException.
	 */
	public synchronized Cursor queryTable(int tableId, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		Log.i(TAG, "query1 sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		Cursor cur = null;
		BaseTable table = tables.get(tableId);
		if (table != null) {
			SQLiteQueryBuilder qb = table.buildQuery(tableId, projection, selection, selectionArgs, sortOrder);
			if (qb == null) throw new IllegalArgumentException("Unknown table_id " + tableId);
			final SQLiteDatabase db = dbHelper.getReadableDatabase();
			cur = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
			if (cur != null)
				cur.setNotificationUri(resolver, CONTENT_URI);
		}
		
		return cur;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.i(TAG, "deleteU sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		return delete(getTableName(uri), selection, selectionArgs);
	}
	
	public synchronized int delete(final String table, String selection,
			String[] selectionArgs) {
		Log.i(TAG, "delete1 sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		int count = dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
		if (count > 0) {
			resolver.notifyChange(CONTENT_URI, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues cv) {
		Log.i(TAG, "insertU sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		// A non-numeric first segment throws NumberFormatException. For example, inserting into
		// .../3 with new row id 17 returns .../3/17.
		int tableId = Integer.valueOf(getTableName(uri));
		final long id = insertRow(tableId, cv);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public boolean onCreate() {
		Log.i(TAG, "onCreate sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		// Sets up the shared helper unless another instance already has.
		initDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cur = null;
		Log.i(TAG, "querU sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		// Any numeric segment other than 0 goes to the registered table. With 0, a null selection
		// throws when the StringBuilder is built.
		final int tableId = Integer.valueOf(getTableName(uri));
		if (tableId != 0) {
			cur = queryTable(tableId, projection, selection, selectionArgs, sortOrder);
			
		} else {
			// table id 0: the selection is run as a raw SQL statement
			cur = rawQuery(tableId, new StringBuilder(selection), selectionArgs);
			
		}
		
		return cur;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		Log.i(TAG, "updateU sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		// As with delete, the first segment is taken as the SQL table name.
		return updateTable(getTableName(uri), values, selection, selectionArgs);
	}

	/**
	 * Used by MainService so the shared helper is set up from the service's context. Later
	 * instances reuse it.
	 */
	public MainProvider(Context context) {
		Log.i(TAG, "MainProvider2 sMainProvider=" + instance + " sDbHelper=" + dbHelper);
		initDbHelper(context);
	}
	
	public MainProvider() {
		initDbHelperFromApp();
	}

	/**
	 * Returns the instance made at class load, whichever instance the system creates for Uri
	 * calls.
	 */
	public static synchronized MainProvider getInstance() {
		Log.i(TAG, "getInstance sMainProvider=" + instance);
		return instance;
	}
}
