/*
 * Opens the version-1 database file managrsclub.db for MainProvider. It delegates schema creation
 * and upgrades to every registered BaseTable, in SparseArray key order, which ascends. Each table
 * gets the helper's context before its create or upgrade step runs, so it can use it there.
 */
package com.obmelio.managersclub.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obmelio.managersclub.base.a.BaseTable;
import com.obmelio.managersclub.utils.LogUtils;

class DatabaseHelper extends SQLiteOpenHelper {

    final MainProvider provider;

    private Context context;

    DatabaseHelper(MainProvider provider, Context context) {
        super(context, "managrsclub.db", null, 1);
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.logWarn(MainProvider.TAG, "DatabaseHelper onCreate");
        // The tables registry is read when the database is first opened, not when the helper is
        // built, so tables registered during class setup are included.
        for (int i = 0, len = MainProvider.tables.size(); i < len; ++i) {
            BaseTable table = MainProvider.tables.valueAt(i);
            table.setContext(context);
            table.createTables(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.logWarn(MainProvider.TAG, "DatabaseHelper onUpgrade");
        for (int i = 0, len = MainProvider.tables.size(); i < len; ++i) {
            BaseTable table = MainProvider.tables.valueAt(i);
            table.setContext(context);
            // Each table receives the same old and new version numbers and decides itself what to
            // change.
            table.upgradeTables(db, oldVersion, newVersion);
        }
    }
}
