package com.obmelio.managersclub.applib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

// Singleton helper for the per-user local database
public class UserDatabase extends SQLiteOpenHelper {
    private static UserDatabase instance;
    private final String tempSuffix = "_temp";
    private List<String> tableNames = new ArrayList<String>();
    private List<String> backupTableNames = new ArrayList<String>();

    private UserDatabase(Context context) {
        // Schema version 4. Upgrading only runs backupTables; no table is recreated or altered.
        super(context, getDbName(), null, 4);
    }

    /**
     * The file name is fixed when the instance is built. A new stored value takes effect only
     * after close2 clears it.
     */
    public static UserDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new UserDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private static String getDbName() {

        // Empty stored data yields a null name, which SQLiteOpenHelper treats as an in-memory
        // database.
        String storedData = SharedPrefs.getStoredData(MainApplication.getInstance());
        if (TextUtils.isEmpty(storedData)) {
            return null;
        }
        // A stored value of "abc" gives the file "abc_rhd.db".
        return storedData  + "_rhd.db";

    }

    public long insert(ContentValues initialValues, String tableName) {
        long rowId = -1;
        if (instance == null){
            return rowId;
        }
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            rowId = db.insert(tableName, null, initialValues);
            LogUtils.logInfo("common_db", "inserted returned rowId : " + rowId);
            // Caught just below, so only the log records the failure and -1 is returned.
            if (rowId == -1) {
                throw new SQLException("Failed to update  row in " + tableName);
            }
        }catch (Exception e){
            LogUtils.logError("common_db", "insert failed");
            e.printStackTrace();
        }
        return rowId;
    }

    public Cursor queryAll(String sql) {
        Cursor cur = null;
        if (instance == null){
            return cur;
        }
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            // Text is appended after "select * from", so the argument is a table name plus any
            // trailing clauses.
            cur = db.rawQuery("select * from " + sql, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cur;
    }


    public Cursor queryBy(String tableName, String field, String key) {
        Cursor cur = null;
        if (instance == null){
            return cur;
        }
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            // The field name is concatenated; only key is bound as an argument.
            cur = db.query(tableName, null, field + " = ?", new String[]{key}, null, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cur;
    }


    public void closeDatabase() {
        if (instance == null){
            return;
        }
        try {
            // May open the database just to close it. Clearing instance makes the next getInstance
            // reopen with the current stored name.
            SQLiteDatabase db = instance.getWritableDatabase();
            db.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        instance = null;
    }

    // Copies every user table into a table with the "_temp" suffix
    void backupTables(SQLiteDatabase db) {
        // Cleared first so repeated calls do not accumulate names.
        tableNames.clear();
        backupTableNames.clear();
        try {
            // Tables come back in name order. android_metadata is the locale table that Android
            // adds itself, so it is skipped.
            Cursor cur = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
            if (cur != null && cur.moveToNext()) {
                // do-while because the moveToNext in the if already sits on the first row.
                do {
                    String currentTable = cur.getString(0);
                    if ("android_metadata".equals(currentTable)) {
                        continue;
                    }
                    tableNames.add(currentTable);
                } while (cur.moveToNext());
            }
            StringBuilder sb = new StringBuilder();
            for (String tableName : tableNames) {
                // For example, "rhdgroup" becomes "rhdgroup_temp".
                String tempTable = tableName + tempSuffix;
                // Added before its copy runs, so after an exception the list also names the table
                // that failed.
                backupTableNames.add(tempTable);
                sb.delete(0, sb.length());
                sb.append("SELECT * INTO ").append(tempTable).append(" FROM ").append(tableName);
                db.execSQL(sb.toString());
            }
        } catch (Exception e) {
            // Any exception stops the remaining copies; the tables copied earlier stay.
            LogUtils.logError("common_db", "backupOldTable2TempTable failed");
            e.printStackTrace();
        }
    }


    public void updateOrInsert(String tableName, ContentValues values, String field, String key) {
        if (instance == null){
            return;
        }
        try {
            Cursor cursor = queryBy(tableName, field, key);
            boolean exists = cursor != null && cursor.getCount() > 0;
            if (cursor != null) {
                cursor.close();
            }
            // Updates every row matching the key when at least one exists; otherwise inserts.
            if (exists) {
                int updated = instance.getWritableDatabase().update(tableName, values, field + "= ?", new String[]{key});
                LogUtils.logInfo("common_db", "update returned rowId : " + updated);
            } else {
                insert(values, tableName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public int delete(String tableName, String field, String key) {
        if (instance == null){
            return -1;
        }
        // Returns -1 with no instance or on an exception, and 0 when no row matched.
        int i = -1;
        try {
            i = instance.getWritableDatabase().delete(tableName, field + " = ? ", new String[]{key});
            LogUtils.logInfo("common_db", "inserted returned rowId : " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // pref has no primary key, so every insert adds a row. Each other table is keyed on a
        // single column.
        String prefSQL = "CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);";
        db.execSQL(prefSQL);
        String rhdgroupSQL = "CREATE TABLE rhdgroup (pushid TEXT, status TEXT, uid TEXT, name TEXT, id TEXT, img_name TEXT, user_count TEXT, description TEXT, tag_id TEXT, is_hot TEXT, allow_user_add TEXT, is_on_off TEXT, is_system TEXT, is_admin TEXT, user_max TEXT, create_time TEXT, hgroupid TEXT PRIMARY KEY);";
        db.execSQL(rhdgroupSQL);
        String noticeSQL = "CREATE TABLE notice (applytype TEXT, from_uid TEXT, real_name TEXT, img_name TEXT, position TEXT, company TEXT, msg TEXT, status TEXT, gid TEXT, groupname TEXT, description TEXT, user_count TEXT, fvid TEXT PRIMARY KEY);";
        db.execSQL(noticeSQL);
        String rhdfriendsSQL = "CREATE TABLE rhdfriends (id TEXT, uid TEXT, fid TEXT PRIMARY KEY, remarks TEXT, blacklist_flag TEXT, disturb_flag TEXT, see_square_flag TEXT, be_seen_flag TEXT, create_time TEXT, husername TEXT, hpwd TEXT, position TEXT, img_name TEXT, real_name TEXT, user_status INTEGER);";
        db.execSQL(rhdfriendsSQL);
        String rhdnofriendsSQL = "CREATE TABLE rhdnofriends (id TEXT PRIMARY KEY, uid TEXT, mobile TEXT, remark_in_phone TEXT, husername TEXT, real_name TEXT);";
        db.execSQL(rhdnofriendsSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,final int oldVersion, final int newVersion) {
        LogUtils.logInfo("dev", "oldVersion: " + oldVersion + "newVersion: " + newVersion);
        // Existing tables keep their old schema, and tables missing from an older file are not
        // created here.
        backupTables(db);
    }
}
