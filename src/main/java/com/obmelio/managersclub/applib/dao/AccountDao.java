/*
 * Maps account entities to and from rows of the "accounts" table in an AccountDatabase, providing
 * the BaseDao read, write and delete operations for them. Reads run a query, walk the returned
 * Cursor, and copy each named column into a new RhdAccountEntity through its setters. Writes do
 * the reverse: they fill ContentValues from the getters. On save, rows are keyed by the username
 * column: any existing rows with that username are deleted first, then the values are written
 * through updateOrInsert. Each method that reaches the table holds the instance lock, either
 * directly or through the method it delegates to.
 */
package com.obmelio.managersclub.applib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountDao extends BaseDao {

    /**
     * Database helper used for every query, write and delete below. It is set once in the
     * constructor and not reassigned afterwards.
     */
    private AccountDatabase db;

    public AccountDao(Context context) {
        // Only obtains the database through AccountDatabase.getInstance; no table is read or
        // written until a method is called.
        db = AccountDatabase.getInstance(context);
    }

    @Override
    public Object findByKey(String _username, String entityModel) {
        // _username is passed in the key position of findOne, so it names the column to match, and
        // entityModel is the value compared against it. For example, findByKey("email", "x")
        // returns the first account whose email column equals "x", or null.
        return findOne(_username, entityModel);
    }

    /**
     * Loads every row of the accounts table, one new entity per row, in the order the cursor
     * returns them. An empty table or a null cursor yields null rather than an empty list, so
     * callers must null-check the result. The lock is held on this DAO instance only, so two
     * separate AccountDao objects do not exclude each other.
     */
    @Override
    public synchronized List<RhdAccountEntity> findAll() {
        // Stays null until the first row is seen; this is what makes the zero-row case return
        // null.
        List<RhdAccountEntity> list = null;
        Cursor cursor = db.queryAll("accounts");
        // A null cursor skips both the reading and the close, and the method returns null.
        if (cursor != null) {
            // The cursor starts before the first row, so each moveToNext reaches the next row
            // once. For example, three rows give three iterations and a three-element list.
            while (cursor.moveToNext()) {
                if (list == null) {
                    list = new ArrayList<RhdAccountEntity>();
                }

                // Column positions are looked up by name on every row, so the read does not depend
                // on column order in the table. Every name here must exist in the table, or
                // getColumnIndex returns -1. All fifty-five columns are read as strings, whatever
                // their stored type.
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String email = cursor.getString(cursor.getColumnIndex("email"));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
                String role = cursor.getString(cursor.getColumnIndex("role"));
                String auditing = cursor.getString(cursor.getColumnIndex("auditing"));
                String brand = cursor.getString(cursor.getColumnIndex("brand"));
                String husername = cursor.getString(cursor.getColumnIndex("husername"));
                String hpwd = cursor.getString(cursor.getColumnIndex("hpwd"));
                String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                String mtel = cursor.getString(cursor.getColumnIndex("mtel"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String lastlogin = cursor.getString(cursor.getColumnIndex("lastlogin"));
                String payment = cursor.getString(cursor.getColumnIndex("payment"));
                String company = cursor.getString(cursor.getColumnIndex("company"));
                String position = cursor.getString(cursor.getColumnIndex("position"));
                String allow_access_info = cursor.getString(cursor.getColumnIndex("allow_access_info"));
                String allow_add_friend = cursor.getString(cursor.getColumnIndex("allow_add_friend"));
                String need_validate = cursor.getString(cursor.getColumnIndex("need_validate"));
                String company_type = cursor.getString(cursor.getColumnIndex("company_type"));
                String last_update_time = cursor.getString(cursor.getColumnIndex("last_update_time"));
                String is_lock = cursor.getString(cursor.getColumnIndex("is_lock"));
                String now_province = cursor.getString(cursor.getColumnIndex("now_province"));
                String now_city = cursor.getString(cursor.getColumnIndex("now_city"));
                String original_province = cursor.getString(cursor.getColumnIndex("original_province"));
                String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                String status = cursor.getString(cursor.getColumnIndex("status"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String phone_type = cursor.getString(cursor.getColumnIndex("phone_type"));
                String version = cursor.getString(cursor.getColumnIndex("version"));
                String from_market = cursor.getString(cursor.getColumnIndex("from_market"));
                String open_id = cursor.getString(cursor.getColumnIndex("open_id"));
                String working_status = cursor.getString(cursor.getColumnIndex("working_status"));
                String img_name = cursor.getString(cursor.getColumnIndex("img_name"));
                String is_change_job = cursor.getString(cursor.getColumnIndex("is_change_job"));
                String last_login_time = cursor.getString(cursor.getColumnIndex("last_login_time"));
                String is_audit = cursor.getString(cursor.getColumnIndex("is_audit"));
                String workid = cursor.getString(cursor.getColumnIndex("workid"));
                String allow_send_msg = cursor.getString(cursor.getColumnIndex("allow_send_msg"));
                String deal_id = cursor.getString(cursor.getColumnIndex("deal_id"));
                String auditid = cursor.getString(cursor.getColumnIndex("auditid"));
                String session = cursor.getString(cursor.getColumnIndex("session"));
                String positiontype = cursor.getString(cursor.getColumnIndex("positiontype"));
                String invitationCode = cursor.getString(cursor.getColumnIndex("invitationCode"));
                String mybooks = cursor.getString(cursor.getColumnIndex("mybooks"));
                String user_status = cursor.getString(cursor.getColumnIndex("user_status"));
                String is_recommend = cursor.getString(cursor.getColumnIndex("is_recommend"));
                String user_pass_time = cursor.getString(cursor.getColumnIndex("user_pass_time"));
                String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                String originalPic = cursor.getString(cursor.getColumnIndex("originalPic"));
                String smallPic = cursor.getString(cursor.getColumnIndex("smallPic"));
                String cropPic = cursor.getString(cursor.getColumnIndex("cropPic"));
                String orfriend = cursor.getString(cursor.getColumnIndex("orfriend"));

                // A fresh entity per row; each setter receives the column of the matching name,
                // the inverse of the mapping in save.
                RhdAccountEntity entity = new RhdAccountEntity();
                entity.setId(id);
                entity.setNickname(nickname);
                entity.setEmail(email);
                entity.setUsername(username);
                entity.setPwd(pwd);
                entity.setRole(role);
                entity.setAuditing(auditing);
                entity.setBrand(brand);
                entity.setHusername(husername);
                entity.setHpwd(hpwd);
                entity.setReal_name(real_name);
                entity.setSex(sex);
                entity.setMtel(mtel);
                entity.setAddress(address);
                entity.setLastlogin(lastlogin);
                entity.setPayment(payment);
                entity.setCompany(company);
                entity.setPosition(position);
                entity.setAllow_access_info(allow_access_info);
                entity.setAllow_add_friend(allow_add_friend);
                entity.setNeed_validate(need_validate);
                entity.setCompany_type(company_type);
                entity.setLast_update_time(last_update_time);
                entity.setIs_lock(is_lock);
                entity.setNow_province(now_province);
                entity.setNow_city(now_city);
                entity.setOriginal_province(original_province);
                entity.setBirthday(birthday);
                entity.setStatus(status);
                entity.setDescription(description);
                entity.setPhone_type(phone_type);
                entity.setVersion(version);
                entity.setFrom_market(from_market);
                entity.setOpen_id(open_id);
                entity.setWorking_status(working_status);
                entity.setImg_name(img_name);
                entity.setIs_change_job(is_change_job);
                entity.setLast_login_time(last_login_time);
                entity.setIs_audit(is_audit);
                entity.setWorkid(workid);
                entity.setAllow_send_msg(allow_send_msg);
                entity.setDeal_id(deal_id);
                entity.setAuditid(auditid);
                entity.setSession(session);
                entity.setPositiontype(positiontype);
                entity.setInvitationCode(invitationCode);
                entity.setMybooks(mybooks);
                entity.setUser_status(user_status);
                entity.setIs_recommend(is_recommend);
                entity.setUser_pass_time(user_pass_time);
                entity.setKeyword(keyword);
                entity.setOriginalPic(originalPic);
                entity.setSmallPic(smallPic);
                entity.setCropPic(cropPic);
                entity.setOrfriend(orfriend);
                // The list is certain to exist here because it is created at the top of the first
                // iteration.
                list.add(entity);
            }
            // Closed once every row has been copied; the entities keep only the strings taken from
            // it.
            cursor.close();
        }
        return list;
    }

    /**
     * Writes one account keyed by its username; a null entity is ignored without error.
     */
    public synchronized void save(RhdAccountEntity entity) {
        if (entity != null) {
            // Column names here must match those read in findAll and findOne, or a saved field
            // will not come back on the next read. The mapping covers the same fifty-five columns.
            ContentValues values = new ContentValues();
            values.put("id", entity.getId());
            values.put("nickname", entity.getNickname());
            values.put("email", entity.getEmail());
            // Kept in a local because it is both stored as a column and used below as the key for
            // the delete and the write.
            String username = entity.getUsername();
            values.put("username", username);
            values.put("pwd", entity.getPwd());
            values.put("role", entity.getRole());
            values.put("auditing", entity.getAuditing());
            values.put("brand", entity.getBrand());
            values.put("husername", entity.getHusername());
            values.put("hpwd", entity.getHpwd());
            values.put("real_name", entity.getReal_name());
            values.put("sex", entity.getSex());
            values.put("mtel", entity.getMtel());
            values.put("address", entity.getAddress());
            values.put("lastlogin", entity.getLastlogin());
            values.put("payment", entity.getPayment());
            values.put("company", entity.getCompany());
            values.put("position", entity.getPosition());
            values.put("allow_access_info", entity.getAllow_access_info());
            values.put("allow_add_friend", entity.getAllow_add_friend());
            values.put("need_validate", entity.getNeed_validate());
            values.put("company_type", entity.getCompany_type());
            values.put("last_update_time", entity.getLast_update_time());
            values.put("is_lock", entity.getIs_lock());
            values.put("now_province", entity.getNow_province());
            values.put("now_city", entity.getNow_city());
            values.put("original_province", entity.getOriginal_province());
            values.put("birthday", entity.getBirthday());
            values.put("status", entity.getStatus());
            values.put("description", entity.getDescription());
            values.put("phone_type", entity.getPhone_type());
            values.put("version", entity.getVersion());
            values.put("from_market", entity.getFrom_market());
            values.put("open_id", entity.getOpen_id());
            values.put("working_status", entity.getWorking_status());
            values.put("img_name", entity.getImg_name());
            values.put("is_change_job", entity.getIs_change_job());
            values.put("last_login_time", entity.getLast_login_time());
            values.put("is_audit", entity.getIs_audit());
            values.put("workid", entity.getWorkid());
            values.put("allow_send_msg", entity.getAllow_send_msg());
            values.put("deal_id", entity.getDeal_id());
            values.put("auditid", entity.getAuditid());
            values.put("session", entity.getSession());
            values.put("positiontype", entity.getPositiontype());
            values.put("invitationCode", entity.getInvitationCode());
            values.put("mybooks", entity.getMybooks());
            values.put("user_status", entity.getUser_status());
            values.put("is_recommend", entity.getIs_recommend());
            values.put("user_pass_time", entity.getUser_pass_time());
            values.put("keyword", entity.getKeyword());
            values.put("originalPic", entity.getOriginalPic());
            values.put("smallPic", entity.getSmallPic());
            values.put("cropPic", entity.getCropPic());
            values.put("orfriend", entity.getOrfriend());

            // Removes every row whose username column equals this value before writing, so older
            // rows with the same username, duplicates included, are gone before the new one is
            // written. deleteByKey is synchronized on this same object; Java monitors are
            // re-entrant, so calling it while the lock is held does not block.
            deleteByKey("username", username);
            // Passes username as both the key column and its value, so updateOrInsert matches on
            // the username just cleared.
            db.updateOrInsert("accounts", values, "username", username);
        }
    }

    /**
     * Untyped entry point from BaseDao. The cast throws ClassCastException for any object that is
     * not an account, while null casts cleanly and is then ignored by the typed save.
     */
    @Override
    public void save(Object entity) {
        // Overload resolution picks save(RhdAccountEntity) because of the cast, so this does not
        // call itself.
        save((RhdAccountEntity) entity);
    }

    /**
     * Saves each element in list order through save, so each one replaces rows with the same
     * username; a null list does nothing. If two elements share a username, the later one is what
     * remains in the table. Nothing here wraps the loop in a transaction, so an exception partway
     * leaves the earlier elements already written.
     */
    @Override
    public synchronized void insertAll(List beanModels) {
        if (beanModels != null) {
            // The raw list is read through a typed iterator with no check. Each element is cast to
            // RhdAccountEntity when next() is passed to save, so a wrong element type throws
            // ClassCastException there.
            Iterator<RhdAccountEntity> iterator = beanModels.iterator();
            while (iterator.hasNext()) {
                save(iterator.next());
            }
        }
    }

    /**
     * The first parameter is the column name and the second the value; every row of accounts whose
     * column equals the value is removed.
     */
    @Override
    public synchronized void deleteByKey(String key, String _username) {
        db.delete("accounts", key, _username);
    }

    /**
     * Returns the first row of accounts whose key column equals the value, or null when the cursor
     * is null or has no rows. Further matching rows are never read, so with duplicates the result
     * depends on the cursor's row order.
     */
    public synchronized RhdAccountEntity findOne(String key, String _username) {
        // key is a column name, not a username.
        Cursor cursor = db.queryBy("accounts", key, _username);
        RhdAccountEntity user = null;

        // The null test comes first so moveToNext is never called on a null cursor; a single
        // moveToNext positions on the first row only.
        if (cursor != null && cursor.moveToNext()) {
            // Same name-based reading as in findAll. Keep both column lists in step with save when
            // adding or renaming a column.
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String username = cursor.getString(cursor.getColumnIndex("username"));
            String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
            String role = cursor.getString(cursor.getColumnIndex("role"));
            String auditing = cursor.getString(cursor.getColumnIndex("auditing"));
            String brand = cursor.getString(cursor.getColumnIndex("brand"));
            String husername = cursor.getString(cursor.getColumnIndex("husername"));
            String hpwd = cursor.getString(cursor.getColumnIndex("hpwd"));
            String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
            String sex = cursor.getString(cursor.getColumnIndex("sex"));
            String mtel = cursor.getString(cursor.getColumnIndex("mtel"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String lastlogin = cursor.getString(cursor.getColumnIndex("lastlogin"));
            String payment = cursor.getString(cursor.getColumnIndex("payment"));
            String company = cursor.getString(cursor.getColumnIndex("company"));
            String position = cursor.getString(cursor.getColumnIndex("position"));
            String allow_access_info = cursor.getString(cursor.getColumnIndex("allow_access_info"));
            String allow_add_friend = cursor.getString(cursor.getColumnIndex("allow_add_friend"));
            String need_validate = cursor.getString(cursor.getColumnIndex("need_validate"));
            String company_type = cursor.getString(cursor.getColumnIndex("company_type"));
            String last_update_time = cursor.getString(cursor.getColumnIndex("last_update_time"));
            String is_lock = cursor.getString(cursor.getColumnIndex("is_lock"));
            String now_province = cursor.getString(cursor.getColumnIndex("now_province"));
            String now_city = cursor.getString(cursor.getColumnIndex("now_city"));
            String original_province = cursor.getString(cursor.getColumnIndex("original_province"));
            String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
            String status = cursor.getString(cursor.getColumnIndex("status"));
            String description = cursor.getString(cursor.getColumnIndex("description"));
            String phone_type = cursor.getString(cursor.getColumnIndex("phone_type"));
            String version = cursor.getString(cursor.getColumnIndex("version"));
            String from_market = cursor.getString(cursor.getColumnIndex("from_market"));
            String open_id = cursor.getString(cursor.getColumnIndex("open_id"));
            String working_status = cursor.getString(cursor.getColumnIndex("working_status"));
            String img_name = cursor.getString(cursor.getColumnIndex("img_name"));
            String is_change_job = cursor.getString(cursor.getColumnIndex("is_change_job"));
            String last_login_time = cursor.getString(cursor.getColumnIndex("last_login_time"));
            String is_audit = cursor.getString(cursor.getColumnIndex("is_audit"));
            String workid = cursor.getString(cursor.getColumnIndex("workid"));
            String allow_send_msg = cursor.getString(cursor.getColumnIndex("allow_send_msg"));
            String deal_id = cursor.getString(cursor.getColumnIndex("deal_id"));
            String auditid = cursor.getString(cursor.getColumnIndex("auditid"));
            String session = cursor.getString(cursor.getColumnIndex("session"));
            String positiontype = cursor.getString(cursor.getColumnIndex("positiontype"));
            String invitationCode = cursor.getString(cursor.getColumnIndex("invitationCode"));
            String mybooks = cursor.getString(cursor.getColumnIndex("mybooks"));
            String user_status = cursor.getString(cursor.getColumnIndex("user_status"));
            String is_recommend = cursor.getString(cursor.getColumnIndex("is_recommend"));
            String user_pass_time = cursor.getString(cursor.getColumnIndex("user_pass_time"));
            String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
            String originalPic = cursor.getString(cursor.getColumnIndex("originalPic"));
            String smallPic = cursor.getString(cursor.getColumnIndex("smallPic"));
            String cropPic = cursor.getString(cursor.getColumnIndex("cropPic"));
            String orfriend = cursor.getString(cursor.getColumnIndex("orfriend"));

            // The entity is created only once a row has been found, so a miss leaves user null.
            user = user == null ? new RhdAccountEntity() : user;
            user.setId(id);
            user.setNickname(nickname);
            user.setEmail(email);
            user.setUsername(username);
            user.setPwd(pwd);
            user.setRole(role);
            user.setAuditing(auditing);
            user.setBrand(brand);
            user.setHusername(husername);
            user.setHpwd(hpwd);
            user.setReal_name(real_name);
            user.setSex(sex);
            user.setMtel(mtel);
            user.setAddress(address);
            user.setLastlogin(lastlogin);
            user.setPayment(payment);
            user.setCompany(company);
            user.setPosition(position);
            user.setAllow_access_info(allow_access_info);
            user.setAllow_add_friend(allow_add_friend);
            user.setNeed_validate(need_validate);
            user.setCompany_type(company_type);
            user.setLast_update_time(last_update_time);
            user.setIs_lock(is_lock);
            user.setNow_province(now_province);
            user.setNow_city(now_city);
            user.setOriginal_province(original_province);
            user.setBirthday(birthday);
            user.setStatus(status);
            user.setDescription(description);
            user.setPhone_type(phone_type);
            user.setVersion(version);
            user.setFrom_market(from_market);
            user.setOpen_id(open_id);
            user.setWorking_status(working_status);
            user.setImg_name(img_name);
            user.setIs_change_job(is_change_job);
            user.setLast_login_time(last_login_time);
            user.setIs_audit(is_audit);
            user.setWorkid(workid);
            user.setAllow_send_msg(allow_send_msg);
            user.setDeal_id(deal_id);
            user.setAuditid(auditid);
            user.setSession(session);
            user.setPositiontype(positiontype);
            user.setInvitationCode(invitationCode);
            user.setMybooks(mybooks);
            user.setUser_status(user_status);
            user.setIs_recommend(is_recommend);
            user.setUser_pass_time(user_pass_time);
            user.setKeyword(keyword);
            user.setOriginalPic(originalPic);
            user.setSmallPic(smallPic);
            user.setCropPic(cropPic);
            user.setOrfriend(orfriend);
        }

        // Reached on both the found and not-found paths, so the cursor is released either way. The
        // null test covers queryBy returning no cursor.
        if (cursor != null) {
            cursor.close();
        }

        // Either a fully populated entity or null; a missing row never produces a partly filled
        // one.
        return user;
    }
}
