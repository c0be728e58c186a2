/*
 * Maps rows of the rhdgroup table to RhdGroup beans and back through the UserDatabase singleton
 * fetched in the constructor. Reads (findAll, and queryOne, which findByKey delegates to) copy
 * seventeen string columns into setters by column name. Writes (saveGroup, reached from save and
 * insertAll) put the same columns into ContentValues and pass them to updateOrInsert matched on
 * the id column. The uid column carries the bean's create_uid value in both directions. The
 * methods that touch the table are synchronized on this DAO instance, so calls on one instance do
 * not interleave; separate instances do not share that lock.
 */
package com.obmelio.managersclub.applib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obmelio.managersclub.rhdbeans.RhdGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the rhdgroup table.
 */
public class GroupDao extends BaseDao {

	/**
	 * Shared helper from UserDatabase.getInstance; every query, upsert and delete in this class
	 * goes through it.
	 */
	private UserDatabase dbHelper;

	public GroupDao(Context context) {
		dbHelper = UserDatabase.getInstance(context);
	}

	/**
	 * Returns queryOne's RhdGroup typed as Object to match the BaseDao signature, or null when no
	 * row matches.
	 */
	@Override
	public Object findByKey(String key, String objectId) {
		return queryOne(key, objectId);
	}

	/**
	 * Returns null, not an empty list, when the cursor is null or the table has no rows, so
	 * callers must null-check the result.
	 */
	@Override
	public synchronized List<RhdGroup> findAll() {
		Cursor cursor = dbHelper.queryAll("rhdgroup");
		List<RhdGroup> groups = null;
		if(cursor != null) {
			while (cursor.moveToNext()) {
				// The list is created lazily on the first row, which is why an empty table yields
				// null instead of an empty list.
				if(groups == null) 
					groups = new ArrayList<RhdGroup>();
				// Columns are looked up by name on every row, so their physical order in the table
				// does not matter.
				String pushid = cursor.getString(cursor.getColumnIndex("pushid"));
				String status = cursor.getString(cursor.getColumnIndex("status"));
				String uid = cursor.getString(cursor.getColumnIndex("uid"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String img_name = cursor.getString(cursor.getColumnIndex("img_name"));
				String hgroupid = cursor.getString(cursor.getColumnIndex("hgroupid"));
				String user_count = cursor.getString(cursor.getColumnIndex("user_count"));
				String description = cursor.getString(cursor.getColumnIndex("description"));
				String tag_id = cursor.getString(cursor.getColumnIndex("tag_id"));
				String is_hot = cursor.getString(cursor.getColumnIndex("is_hot"));
				String allow_user_add = cursor.getString(cursor.getColumnIndex("allow_user_add"));
				String is_on_off = cursor.getString(cursor.getColumnIndex("is_on_off"));
				String is_system = cursor.getString(cursor.getColumnIndex("is_system"));
				String is_admin = cursor.getString(cursor.getColumnIndex("is_admin"));
				String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
				String user_max = cursor.getString(cursor.getColumnIndex("user_max"));
				
				RhdGroup groupEntity = new RhdGroup();
				groupEntity.setPushid(pushid);
				groupEntity.setStatus(status);
				// The uid column feeds create_uid, the same pairing saveGroup uses when writing.
				groupEntity.setCreate_uid(uid);
				groupEntity.setName(name);
				groupEntity.setId(id);
				groupEntity.setImg_name(img_name);
				groupEntity.setHgroupid(hgroupid);
				groupEntity.setUser_count(user_count);
				groupEntity.setDescription(description);
				groupEntity.setTag_id(tag_id);
				groupEntity.setIs_hot(is_hot);
				groupEntity.setAllow_user_add(allow_user_add);
				groupEntity.setIs_on_off(is_on_off);
				groupEntity.setIs_system(is_system);
				groupEntity.setIs_admin(is_admin);
				groupEntity.setCreate_time(create_time);
				groupEntity.setUser_max(user_max);
				groups.add(groupEntity);
			}
			// Releases the cursor from queryAll once every row has been copied.
			cursor.close();
		}
		return groups;
	}

	/**
	 * A null group is ignored. Otherwise every bean field is written under its column name, and
	 * the id value is read once so the same string is both stored and used as the match key for
	 * updateOrInsert.
	 */
	public synchronized void saveGroup(RhdGroup group) {
		if(group == null) return;
		ContentValues values = new ContentValues();

		values.put("pushid", group.getPushid());
		values.put("status", group.getStatus());
		values.put("uid", group.getCreate_uid());
		values.put("name", group.getName());
		String id = group.getId();
		values.put("id", id);
		values.put("img_name", group.getImg_name());
		values.put("hgroupid", group.getHgroupid());
		values.put("user_count", group.getUser_count());
		values.put("description", group.getDescription());
		values.put("tag_id", group.getTag_id());
		values.put("is_hot", group.getIs_hot());
		values.put("allow_user_add", group.getAllow_user_add());
		values.put("is_on_off", group.getIs_on_off());
		values.put("is_system", group.getIs_system());
		values.put("is_admin", group.getIs_admin());
		values.put("create_time", group.getCreate_time());
		values.put("user_max", group.getUser_max());
		
		dbHelper.updateOrInsert("rhdgroup", values, "id", id);
	}

	/**
	 * The cast throws ClassCastException for a non-RhdGroup argument; null passes the cast and is
	 * then ignored by saveGroup.
	 */
	@Override
	public void save(Object object) {
		saveGroup((RhdGroup) object);
	}

	/**
	 * A null list does nothing; each element is upserted separately through saveGroup, with no
	 * transaction around the loop here. Calling the synchronized saveGroup from here works because
	 * Java monitors are reentrant.
	 */
	@Override
	public synchronized void insertAll(List objects) {
		if(objects != null) {
			for (RhdGroup rhdGroup : (List<RhdGroup>)objects) {
				saveGroup(rhdGroup);
			}
		}
	}

	/**
	 * The key argument chooses which rhdgroup column is matched against objectId, so this can
	 * delete by any column.
	 */
	@Override
	public synchronized void deleteByKey(String key, String objectId) {
		dbHelper.delete("rhdgroup", key, objectId);
	}

	/**
	 * Only the first row of the cursor is read; if several rows match the key, the rest are
	 * ignored. Returns null when the cursor is null or empty.
	 */
	public synchronized RhdGroup queryOne(String key, String objectId) {
		Cursor cursor = dbHelper.queryBy("rhdgroup", key, objectId);
		RhdGroup group = null;
		if (cursor != null && cursor.moveToNext()) {
			String pushid = cursor.getString(cursor.getColumnIndex("pushid"));
			String status = cursor.getString(cursor.getColumnIndex("status"));
			String uid = cursor.getString(cursor.getColumnIndex("uid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String img_name = cursor.getString(cursor.getColumnIndex("img_name"));
			String hgroupid = cursor.getString(cursor.getColumnIndex("hgroupid"));
			String user_count = cursor.getString(cursor.getColumnIndex("user_count"));
			String description = cursor.getString(cursor.getColumnIndex("description"));
			String tag_id = cursor.getString(cursor.getColumnIndex("tag_id"));
			String is_hot = cursor.getString(cursor.getColumnIndex("is_hot"));
			String allow_user_add = cursor.getString(cursor.getColumnIndex("allow_user_add"));
			String is_on_off = cursor.getString(cursor.getColumnIndex("is_on_off"));
			String is_system = cursor.getString(cursor.getColumnIndex("is_system"));
			String is_admin = cursor.getString(cursor.getColumnIndex("is_admin"));
			String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
			String user_max = cursor.getString(cursor.getColumnIndex("user_max"));
			
			group = new RhdGroup();
			group.setPushid(pushid);
			group.setStatus(status);
			group.setCreate_uid(uid);
			group.setName(name);
			group.setId(id);
			group.setImg_name(img_name);
			group.setHgroupid(hgroupid);
			group.setUser_count(user_count);
			group.setDescription(description);
			group.setTag_id(tag_id);
			group.setIs_hot(is_hot);
			group.setAllow_user_add(allow_user_add);
			group.setIs_on_off(is_on_off);
			group.setIs_system(is_system);
			group.setIs_admin(is_admin);
			group.setCreate_time(create_time);
			group.setUser_max(user_max);
		}
		// Closes the cursor whether or not a row was found.
		if (cursor != null) cursor.close();
		return group;
	}


}
