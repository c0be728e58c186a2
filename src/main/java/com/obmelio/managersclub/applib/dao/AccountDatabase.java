package com.obmelio.managersclub.applib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// Singleton helper for the local accounts database
public class AccountDatabase extends SQLiteOpenHelper {
    /**
     * Built from the application context, so no Activity is kept alive by this static field.
     */
    private static AccountDatabase instance;
    private final String tempSuffix = "_temp";
    private List<String> tableNames = new ArrayList<String>();
    private List<String> backupTableNames = new ArrayList<String>();

    private AccountDatabase(Context context) {
        // Schema version 2. Opening a file of any other version runs onUpgrade, which discards all
        // accounts.
        super(context, getDbName(), null, 2);
    }

    public static AccountDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AccountDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private static String getDbName() {
        String name = "accounts.db";
        return name;
    }

    public long insert(ContentValues initialValues, String tableName) {
        long rowId = -1;
        // Returns -1 both when there is no instance and when the insert fails.
        if (instance == null){
            return rowId;
        }
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            rowId = db.insert(tableName, null, initialValues);

            if (rowId == -1) {
                // Caught just below, so callers never see this exception and get -1 instead.
                throw new SQLException("Failed to update  row in " + tableName);
            }
        }catch (Exception e){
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
            // The argument is pasted after "select * from": queryAll("accounts") runs "select *
            // from accounts". Returns null on any error.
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
            // The field name is concatenated into the clause, while key is bound as an argument. A
            // null column list returns every column.
            cur = db.query(tableName, null, field + " = ?", new String[]{key}, null, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cur;
    }


    /**
     * Failures are only logged, so onUpgrade still goes on to recreate the table.
     */
    void dropTable(SQLiteDatabase db, String tableName) {
        try {
            db.execSQL("drop table if exists " + tableName);
        } catch (Exception e) {
            Log.e("dev", "dropTable failed");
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
            // Updates every row whose field equals key if at least one exists; otherwise inserts a
            // new row.
            if (exists) {
                instance.getWritableDatabase().update(tableName, values, field + "= ?", new String[]{key});
            } else {
                insert(values, tableName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void delete(String tableName, String field, String key) {
        if (instance == null){
            return;
        }
        try {
            // Returns nothing, so a failed delete is visible only in the stack trace.
            instance.getWritableDatabase().delete(tableName, field + " = ? ", new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, so inserting an existing username fails and insert returns
        // -1.
        String accountsSQL = "CREATE TABLE accounts (username TEXT PRIMARY KEY, nickname TEXT, email TEXT, id TEXT, pwd TEXT, role TEXT, auditing TEXT, brand TEXT, husername TEXT, hpwd TEXT, real_name TEXT, sex TEXT, mtel TEXT, address TEXT, lastlogin TEXT, payment TEXT, company TEXT, position TEXT, allow_access_info TEXT, allow_add_friend TEXT, need_validate TEXT, company_type TEXT, last_update_time TEXT, is_lock TEXT, now_province TEXT, now_city TEXT, original_province TEXT, birthday TEXT, status TEXT, description TEXT, phone_type TEXT, version TEXT, from_market TEXT, open_id TEXT, working_status TEXT, img_name TEXT, is_change_job TEXT, last_login_time TEXT, is_audit TEXT, workid TEXT, allow_send_msg TEXT, deal_id TEXT, auditid TEXT, session TEXT, positiontype TEXT, invitationCode TEXT, is_recommend TEXT, user_pass_time TEXT, keyword TEXT, originalPic TEXT, smallPic TEXT, cropPic TEXT, orfriend TEXT, mybooks TEXT, user_status TEXT);";
        db.execSQL(accountsSQL);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db,final int oldVersion, final int newVersion) {
        // Drops all stored accounts on any version change. The recreated schema must stay
        // identical to onCreate's.
        dropTable(db,"accounts");
        String accountsSQL = "CREATE TABLE accounts (username TEXT PRIMARY KEY, nickname TEXT, email TEXT, id TEXT, pwd TEXT, role TEXT, auditing TEXT, brand TEXT, husername TEXT, hpwd TEXT, real_name TEXT, sex TEXT, mtel TEXT, address TEXT, lastlogin TEXT, payment TEXT, company TEXT, position TEXT, allow_access_info TEXT, allow_add_friend TEXT, need_validate TEXT, company_type TEXT, last_update_time TEXT, is_lock TEXT, now_province TEXT, now_city TEXT, original_province TEXT, birthday TEXT, status TEXT, description TEXT, phone_type TEXT, version TEXT, from_market TEXT, open_id TEXT, working_status TEXT, img_name TEXT, is_change_job TEXT, last_login_time TEXT, is_audit TEXT, workid TEXT, allow_send_msg TEXT, deal_id TEXT, auditid TEXT, session TEXT, positiontype TEXT, invitationCode TEXT, is_recommend TEXT, user_pass_time TEXT, keyword TEXT, originalPic TEXT, smallPic TEXT, cropPic TEXT, orfriend TEXT, mybooks TEXT, user_status TEXT);";
        db.execSQL(accountsSQL);
    }
}
