/*
 * Stores RhdNoFriendEntity beans in the rhdnofriends table through the UserDatabase singleton,
 * using six string columns: id, uid, mobile, remark_in_phone, husername and real_name. It follows
 * the same read, upsert-by-id and delete pattern as GroupDao. On top of that, replaceAll wipes the
 * table and bulk-inserts a list inside one SQLite transaction with a precompiled statement. The
 * methods that touch the table are synchronized on the DAO instance.
 */
package com.obmelio.managersclub.applib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the rhdnofriends table.
 */
public class NoFriendDao extends BaseDao {
	
	/**
	 * Shared helper from UserDatabase.getInstance, used by every method, including replaceAll for
	 * its writable database.
	 */
	private UserDatabase dbHelper;
	
	public NoFriendDao(Context context){
		dbHelper = UserDatabase.getInstance(context);
	}

	@Override
	public Object findByKey(String key, String objectId) {
		return queryOne(key, objectId);
	}

	@Override
	public synchronized List<RhdNoFriendEntity> findAll() {
		Cursor cursor = dbHelper.queryAll("rhdnofriends");
		List<RhdNoFriendEntity> entities = null;
		if(cursor != null ) {
			while (cursor.moveToNext()) {
				if(entities == null) entities = new ArrayList<RhdNoFriendEntity>();
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String uid = cursor.getString(cursor.getColumnIndex("uid"));
				String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
				String remark_in_phone = cursor.getString(cursor.getColumnIndex("remark_in_phone"));
				String husername = cursor.getString(cursor.getColumnIndex("husername"));
				String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
				
				RhdNoFriendEntity entity = new RhdNoFriendEntity();
				entity.setId(id);
				entity.setUid(uid);
				entity.setMobile(mobile);
				entity.setRemark_in_phone(remark_in_phone);
				entity.setHusername(husername);
				entity.setReal_name(real_name);
				entities.add(entity);
			}
			cursor.close();
		}
		return entities;
	}
	
	/**
	 * A null entity is ignored; otherwise the row is upserted through updateOrInsert, matched on
	 * the id column with the entity's id.
	 */
	public synchronized void saveEntity(RhdNoFriendEntity entity) {
		
		if(entity == null) return;
		
		ContentValues values = new ContentValues();

		String id = entity.getId();
		values.put("id", id);
		values.put("uid", entity.getUid());
		values.put("mobile", entity.getMobile());
		values.put("remark_in_phone", entity.getRemark_in_phone());
		values.put("husername", entity.getHusername());
		values.put("real_name", entity.getReal_name());
		
		dbHelper.updateOrInsert("rhdnofriends", values, "id", id);
	}

	@Override
	public void save(Object object) {
		// A non-RhdNoFriendEntity argument throws ClassCastException here; null passes the cast
		// and is then ignored.
		saveEntity((RhdNoFriendEntity)object);
	}

	@Override
	public synchronized void insertAll(List objects) {
		// Each entity becomes its own upsert; a null element is skipped by saveEntity, and a
		// wrongly typed element throws ClassCastException in the loop.
		if(objects == null) return;
		for (RhdNoFriendEntity entity : (List<RhdNoFriendEntity>)objects) {
			saveEntity(entity);
		}
	}

	@Override
	public synchronized void deleteByKey(String key, String objectId) {
		// The key argument names the column compared with objectId, so the delete can target any
		// column.
		dbHelper.delete("rhdnofriends", key, objectId);
	}
	
	/**
	 * Replaces the whole table content with the given list in one transaction.
	 */
	public synchronized void replaceAll(List<RhdNoFriendEntity> list) {
		// db starts as null so the finally block can tell whether getWritableDatabase returned
		// before it ends the transaction and closes the database.
		SQLiteDatabase db = null;
		try {
        	db = dbHelper.getWritableDatabase();
        	// the delete belongs to the transaction: a contact that cannot be stored keeps the old list
			db.beginTransaction();
			db.execSQL("DELETE FROM rhdnofriends");
			
			// Compiled once and rebound for each row, so the loop reuses one prepared INSERT
			// instead of building ContentValues per entity.
			SQLiteStatement stmt = db.compileStatement("INSERT INTO rhdnofriends" + 
					"(" + "id" + ", " + "uid" + ", " + "mobile" + ", "	+ "remark_in_phone" + ", " + "husername" + ", " + "real_name" + ")" +
					" VALUES(?, ?, ?, ?, ?, ?)");
			// A null list throws NullPointerException here; the catch swallows it, and since
			// setTransactionSuccessful is never reached, the delete is rolled back.
			for (int i = 0; i < list.size(); i++) {
				RhdNoFriendEntity entity = list.get(i);
                // bindString rejects null values with IllegalArgumentException, so any entity with
                // a null field aborts and rolls back the whole batch.
                stmt.bindString(1, entity.getId());
                stmt.bindString(2, entity.getUid());
                stmt.bindString(3, entity.getMobile());
                stmt.bindString(4, entity.getRemark_in_phone());
                stmt.bindString(5, entity.getHusername());
                stmt.bindString(6, entity.getReal_name());
                stmt.executeInsert();
			}
			// Reached only after every insert has succeeded; without it, endTransaction would roll
			// back both the delete and the inserts.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
        	if(db != null) {
        		db.endTransaction();
        		db.close();
        	}
        }
	}
	

	/**
	 * Returns the first matching row only, or null when the cursor is null or empty; the cursor is
	 * always closed before returning.
	 */
	public synchronized RhdNoFriendEntity queryOne(String key, String objectId) {
		Cursor cursor = dbHelper.queryBy("rhdnofriends", key, objectId);
		RhdNoFriendEntity entity = null;
		if (cursor != null && cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String uid = cursor.getString(cursor.getColumnIndex("uid"));
			String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			String remark_in_phone = cursor.getString(cursor.getColumnIndex("remark_in_phone"));
			String husername = cursor.getString(cursor.getColumnIndex("husername"));
			String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
			
			entity = new RhdNoFriendEntity();
			entity.setId(id);
			entity.setUid(uid);
			entity.setMobile(mobile);
			entity.setRemark_in_phone(remark_in_phone);
			entity.setHusername(husername);
			entity.setReal_name(real_name);
		}
		if (cursor != null) cursor.close();
		return entity;
	}

}
