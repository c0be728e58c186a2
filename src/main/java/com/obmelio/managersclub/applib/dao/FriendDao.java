/*
 * Maps friend entities to and from rows of the "rhdfriends" table in a UserDatabase, following the
 * same BaseDao pattern as the account DAO. Queries walk a Cursor into new RhdFriendEntity objects;
 * saves fill ContentValues from the getters and write through updateOrInsert keyed by the fid
 * column, with no delete beforehand. Each method that reaches the table holds the instance lock,
 * either directly or through the method it delegates to.
 */
package com.obmelio.managersclub.applib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendDao extends BaseDao{

	/**
	 * Database used for every query, write and delete. It is set once in the constructor from
	 * UserDatabase.getInstance.
	 */
	private UserDatabase db;

	public FriendDao(Context context) {
	    db = UserDatabase.getInstance(context);
	}

	@Override
	public Object findByKey(String username, String entityModel) {
		// username goes into the key position of findOne, so it names the column to match, and
		// entityModel is the value compared against it.
		return findOne(username, entityModel);
	}

	/**
	 * Reads every row of rhdfriends into a new entity, in cursor order. It returns null, not an
	 * empty list, when the cursor is null or has no rows.
	 */
	@Override
	public synchronized List<RhdFriendEntity> findAll() {
		List<RhdFriendEntity> list = null;
		Cursor cursor = db.queryAll("rhdfriends");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if (list == null) {
					list = new ArrayList<RhdFriendEntity>();
				}
				// Columns are found by name on each row, so the names must match the table. All
				// are read as strings except user_status, which is read with getInt.
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String uid = cursor.getString(cursor.getColumnIndex("uid"));
				String fid = cursor.getString(cursor.getColumnIndex("fid"));
				String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
				String blacklist_flag = cursor.getString(cursor.getColumnIndex("blacklist_flag"));
				String disturb_flag = cursor.getString(cursor.getColumnIndex("disturb_flag"));
				String see_square_flag = cursor.getString(cursor.getColumnIndex("see_square_flag"));
				String be_seen_flag = cursor.getString(cursor.getColumnIndex("be_seen_flag"));
				String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
				String husername = cursor.getString(cursor.getColumnIndex("husername"));
				String hpwd = cursor.getString(cursor.getColumnIndex("hpwd"));
	            String position = cursor.getString(cursor.getColumnIndex("position"));
	            String img_name = cursor.getString(cursor.getColumnIndex("img_name"));
	            String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
	            int user_status = cursor.getInt(cursor.getColumnIndex("user_status"));

	            RhdFriendEntity contact = new RhdFriendEntity();
	            contact.setId(id);
	            contact.setUid(uid);
	            contact.setFid(fid);
	            contact.setRemarks(remarks);
	            contact.setBlacklist_flag(blacklist_flag);
	            contact.setDisturb_flag(disturb_flag);
	            contact.setSee_square_flag(see_square_flag);
	            contact.setBe_seen_flag(be_seen_flag);
	            contact.setCreate_time(create_time);
	            contact.setHusername(husername);
	            contact.setHpwd(hpwd);
	            contact.setPosition(position);
	            contact.setImg_name(img_name);
	            contact.setReal_name(real_name);
	            contact.setUser_status(user_status);
	            list.add(contact);
			}
			// Closed only after every row has been copied, and only when a cursor was returned.
			cursor.close();
		}
		return list;
	}

	/**
	 * Writes one friend row keyed by its fid; a null entity is ignored.
	 */
	public synchronized void save(RhdFriendEntity user) {
		if (user != null) {
			ContentValues values = new ContentValues();
			values.put("id", user.getId());
			values.put("uid", user.getUid());
			// This local holds the fid value despite its name; it is stored as a column and then
			// reused as the write key.
			String username = user.getFid();
			values.put("fid", username);
			values.put("remarks", user.getRemarks());
			values.put("blacklist_flag", user.getBlacklist_flag());
			values.put("disturb_flag", user.getDisturb_flag());
            values.put("see_square_flag", user.getSee_square_flag());
            values.put("be_seen_flag", user.getBe_seen_flag());
            values.put("create_time", user.getCreate_time());
            values.put("husername", user.getHusername());
            values.put("hpwd", user.getHpwd());
            values.put("position", user.getPosition());
            values.put("img_name", user.getImg_name());
            values.put("real_name", user.getReal_name());
            values.put("user_status", user.getUser_status());
			// No delete precedes this write; the fid column and value are passed so updateOrInsert
			// can match an existing row for that fid.
			db.updateOrInsert("rhdfriends", values, "fid", username);
		}
	}
	
	/**
	 * The cast throws ClassCastException for objects of other types; null passes through and is
	 * then ignored by the typed save.
	 */
	@Override
	public void save(Object whatever) {
		save((RhdFriendEntity) whatever);
	}
	
	/**
	 * Saves each element in list order; a null list does nothing. Each element is cast when passed
	 * to save, so a wrong type stops the loop after earlier elements have been written.
	 */
	@Override
	public synchronized void insertAll(List whatever) {
		if (whatever != null) {
			Iterator<RhdFriendEntity> iterator = whatever.iterator();
			while (iterator.hasNext()) {
				save(iterator.next());
			}
		}
	}

	@Override
	public synchronized void deleteByKey(String key, String value) {
		// key is the column name and value the value to match; every matching row in rhdfriends is
		// removed.
		db.delete("rhdfriends", key, value);
	}
	
	/**
	 * Returns the first matching row as an entity, or null. Further matches are not read, and the
	 * cursor is closed whenever one was returned.
	 */
	public synchronized RhdFriendEntity findOne(String key, String value) {
		Cursor cursor = db.queryBy("rhdfriends", key, value);
		RhdFriendEntity contact = null;
		if (cursor != null && cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String uid = cursor.getString(cursor.getColumnIndex("uid"));
            String fid = cursor.getString(cursor.getColumnIndex("fid"));
            String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
            String blacklist_flag = cursor.getString(cursor.getColumnIndex("blacklist_flag"));
            String disturb_flag = cursor.getString(cursor.getColumnIndex("disturb_flag"));
            String see_square_flag = cursor.getString(cursor.getColumnIndex("see_square_flag"));
            String be_seen_flag = cursor.getString(cursor.getColumnIndex("be_seen_flag"));
            String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
            String husername = cursor.getString(cursor.getColumnIndex("husername"));
            String hpwd = cursor.getString(cursor.getColumnIndex("hpwd"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String img_name = cursor.getString(cursor.getColumnIndex("img_name"));
            String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
            int user_status = cursor.getInt(cursor.getColumnIndex("user_status"));

            contact = new RhdFriendEntity();
            contact.setId(id);
            contact.setUid(uid);
            contact.setFid(fid);
            contact.setRemarks(remarks);
            contact.setBlacklist_flag(blacklist_flag);
            contact.setDisturb_flag(disturb_flag);
            contact.setSee_square_flag(see_square_flag);
            contact.setBe_seen_flag(be_seen_flag);
            contact.setCreate_time(create_time);
            contact.setHusername(husername);
            contact.setHpwd(hpwd);
            contact.setPosition(position);
            contact.setImg_name(img_name);
            contact.setReal_name(real_name);
            contact.setUser_status(user_status);
        }
		if (cursor != null) {
			cursor.close();
		}
		return contact;
	}
}
