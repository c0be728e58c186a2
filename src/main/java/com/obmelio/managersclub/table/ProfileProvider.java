package com.obmelio.managersclub.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.obmelio.managersclub.base.a.BaseTable;

import java.util.HashMap;

public final class ProfileProvider extends BaseTable {
    private static final String TAG = ProfileProvider.class.getSimpleName();

    private static HashMap<String, String> projectionMap = new HashMap<String, String>();
    static {
        projectionMap.put("_id", "_id");
        projectionMap.put("a", "a");
        projectionMap.put("b", "b");
        projectionMap.put("c", "c");
    }

    @Override
    public int getVersion() {
        return 12346;
    }

    @Override
    public long insert(SQLiteDatabase db, int versionInt, ContentValues values) {
        // Stays 0 for any version other than 12346, which differs from the -1 that db.insert
        // returns on failure.
        long rowId = 0;
        switch (versionInt) {
            case 12346: {
                String table = ProfileTable.TABLE_NAME;
                rowId = db.insert(table, null, values);
            }
            break;
            default:
                break;
        }
        return rowId;
    }

    @Override
    public SQLiteQueryBuilder buildQuery(int versionInt, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Any other version gets a builder with no table and no projection map set.
        switch (versionInt) {
            case 12346: {
                String table = ProfileTable.TABLE_NAME;
                qb.setTables(table);
                qb.setProjectionMap(projectionMap);
            }
            break;
            default:
                break;
        }
        return qb;
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeat calls a no-op. The varchar widths are declared but not
        // enforced by SQLite.
        String profileSQL = "CREATE TABLE IF NOT EXISTS "
                + ProfileTable.TABLE_NAME
                + " (_id INTEGER PRIMARY KEY,"
                + "a"
                + " varchar(10),"
                + "b"
                + " varchar(10)"
                + ", "
                + "c"
                + " varchar(30) "
                + ");";
        db.execSQL(profileSQL);
    }

    /**
     * Left empty, so a version change never alters this table's schema.
     */
    @Override
    public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
