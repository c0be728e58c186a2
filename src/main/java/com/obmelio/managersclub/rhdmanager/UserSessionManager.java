/*
 * Holds the logged-in user's session state in one process-wide instance: account, friends,
 * no-friends, groups, cached ids, notification flags and free-form extras. Much of it is backed by
 * storage. Notification flags and ids are written through to UserConfigStore and read back lazily,
 * and the account, friends, no-friends and groups go through DAO classes, with the in-memory lists
 * reloaded from the database when they are null or empty. The notification setters, addFriend and
 * removeGroup call notifyListeners so that registered DataChangeListeners can refresh. clear()
 * resets the session and drops the singleton, so the next getInstance builds a fresh object that
 * reads the stored flags again.
 */
package com.obmelio.managersclub.rhdmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.obmelio.managersclub.applib.dao.AccountDao;
import com.obmelio.managersclub.applib.dao.FriendDao;
import com.obmelio.managersclub.applib.dao.GroupDao;
import com.obmelio.managersclub.applib.dao.NoFriendDao;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.FuwuHuodongEntity;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdTalentEntity;
import com.obmelio.managersclub.utils.FriendUtils;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户会话信息管理类(包含当前登录用户信息等)
 */
public class UserSessionManager {

	/**
	 * Created under lock in getInstance and set back to null by clear().
	 */
	private static UserSessionManager instance;
	private boolean loaded = false;
	private int counter = 0, unreadCount;
	public int userStatus = -1;

	/**
	 * Several of these ids are refilled by their getters from UserConfigStore whenever the cached
	 * value is null or empty.
	 */
	private String currentGroupId,jobWantedId,activityId,projectId,pendingChatId,vipClientManagerId,cardImage;
	
	private boolean newApplyNotify, newContactNotify, newWodeContactNotify,  //是否处于消息提醒状态
			receivedResumeNotify,   //是否收到简历
			jobHuntingNotify; //是否处于求职状态
	
	private Map<String, Boolean> flagsByKey;
	private Map<String,String> extraParams = new HashMap<String, String>();

	private Handler mainHandler;
	
	private List<DataChangeListener> dataListeners = new ArrayList<DataChangeListener>();
	private List<Activity> activities = new ArrayList<Activity>();
	private List<RhdFriendEntity> friends;
	private List<RhdFriendEntity> friendsBackup;
	private List<RhdNoFriendEntity> noFriends;
	private List<RhdGroup> ownedGroups, joinedGroups, followedGroups, otherGroups;
	private List<RhdNoticeEntity> notices;
	private MyResumeEntity resume;
	private RhdAccountEntity loginAccount, accountInfo;
	private RhdGroupDetailListEntity groupDetail;
	private RhdNoticeEntity notice;
	private RhdPiazzaEntity piazza;
	private RhdTalentEntity talent;
	private FuwuHuodongEntity huodong;
	private FuwuProjectEntity project;
	private FuwuZhiweiEntity zhiweiEntity;
	
	private String sessionKey, lastSearchKey, extraText, extraNote,positionId;
	private int version;

	private boolean profileComplete, stateFlag = false;

	/**
	 * Monitor for the creation check in getInstance.
	 */
	public static Object lock = new Object();
	
	/**
	 * Each flag defaults to false when its stored property is missing, and Boolean.valueOf returns
	 * true only for "true" in any letter case, so any other stored text also reads as false.
	 * mainHandler is bound to the application's main looper.
	 */
	private UserSessionManager() {
		// init boolean flag		
		String flag;
		// 初始化为false
		flag = UserConfigStore.getInstance().getProperty("newapplyandnotification");
		newApplyNotify = Boolean.valueOf(flag == null ? "false" : flag);

		flag = UserConfigStore.getInstance().getProperty("newnotificationcontact");
		newContactNotify = Boolean.valueOf(flag == null ? "false" : flag);
		
		flag = UserConfigStore.getInstance().getProperty("newwodenotificationcontact");
		newWodeContactNotify = Boolean.valueOf(flag == null ? "false" : flag);
		
		flag = UserConfigStore.getInstance().getProperty("woshoudaodejianli"); 
		receivedResumeNotify = Boolean.valueOf(flag == null ? "false" : flag);

		flag = UserConfigStore.getInstance().getProperty("isJobHuntingNotification");
		jobHuntingNotify = Boolean.valueOf(flag == null ? "false" : flag);
		
		flagsByKey = new HashMap<String, Boolean>();
		
		mainHandler = new Handler(MainApplication.getInstance().getMainLooper());
	}
	
	/**
	 * Listeners are called in the order they were registered, on the calling thread. A listener
	 * must not add or remove listeners inside onDataChanged, because the for-each iterator over
	 * the ArrayList would then throw ConcurrentModificationException.
	 */
	private void notifyListeners() {
		for (DataChangeListener l : dataListeners) {
			l.onDataChanged();
		}
	}
	
	public static UserSessionManager getInstance() {
		// The null check and the construction both run under lock, so concurrent first calls
		// create a single instance.
		synchronized(lock) {
			if (instance == null) {
				instance = new UserSessionManager();
			}
		}
		return instance;
	}
	
	/**
	 * This is a lazy read-through: a null or empty cached id is refilled from UserConfigStore on
	 * every call until a non-empty value is stored, and setJobWantedId writes both places. The
	 * getters for activity, project, position, VIP client manager and card image work the same
	 * way.
	 */
	public String getJobWantedId() {
		if(TextUtils.isEmpty(jobWantedId)) {
			jobWantedId = UserConfigStore.getInstance().getProperty("job_wanted_id");
		}
		return jobWantedId;
	}

	public String getActivityId() {
		if(TextUtils.isEmpty(activityId)) {
			activityId = UserConfigStore.getInstance().getProperty("activity_id");
		}
		return activityId;
	}

	public String getProjectId() {
		if(TextUtils.isEmpty(projectId)) {
			projectId = UserConfigStore.getInstance().getProperty("project_id");
		}

		return projectId;
	}

	
	public FuwuHuodongEntity getHuodong() {
		return huodong;
	}
	
	public FuwuZhiweiEntity getZhiwei() {
		return zhiweiEntity;
	}
	
	public FuwuProjectEntity getProject() {
		return project;
	}
	
	public RhdAccountEntity getAccountInfo() {
		return accountInfo;
	}
	
	public boolean getProfileComplete() {
		return profileComplete;
	}

	public int getVersion() {
		return version;
	}

	public List<Activity> getActivities() {
		return activities;
	}
	
	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int v) {
		unreadCount = v;
	}
	
	/**
	 * Only appends to the list that getActivities returns; clear() leaves this list as it is.
	 */
	public void addActivity(Activity a) {
		activities.add(a);
	}
	
	/**
	 * Keeps the status as an int field and as a string on the login account, then saves that
	 * account through setLoginAccount. With no account, only the field changes, and getUserStatus
	 * later reads the value back from the account.
	 */
	public void setUserStatus(Context mContext, int status) {
		userStatus = status;
		RhdAccountEntity loginAccount = getInstance().getLoginAccount();
		if (loginAccount != null) {
			loginAccount.setUser_status(String.valueOf(userStatus));
			getInstance().setLoginAccount(loginAccount);
		}
	}

	/**
	 * Turning the flag on also increments a counter stored under SharedPrefs.reservedKeyFour. A
	 * missing value reads as "0", so the first call stores "1" and the next "2"; a stored value
	 * that is not a number makes Integer.valueOf throw NumberFormatException. Turning the flag off
	 * leaves the counter unchanged.
	 */
	public void setNewApplyNotify(Context mContext, boolean v) {
		newApplyNotify = v;
		UserConfigStore.getInstance().setProperty("newapplyandnotification", String.valueOf(v));
		
		if (v) {
			String newApplyNum = UserConfigStore.getInstance().getProperty(
					SharedPrefs.reservedKeyFour);
			newApplyNum = newApplyNum == null ? "0" : newApplyNum;
			int newApplyInt = Integer.valueOf(newApplyNum).intValue() + 1;
			UserConfigStore.getInstance().setProperty(
					SharedPrefs.reservedKeyFour, String.valueOf(newApplyInt));
		}
		
		notifyListeners();
	}

	/**
	 * Unlike the other notification setters, this one writes to SharedPrefs under the caller's key
	 * and changes no field in this class.
	 */
	public void setRemindStatus(Context mContext, boolean status, String key) {
		SharedPrefs.saveBoolean(mContext, key, status);
		notifyListeners();
	}
	
	public void setHuodong(FuwuHuodongEntity v) {
		huodong = v;
	}
	
	public void setProject(FuwuProjectEntity v) {
		project = v;
	}
	
	public void setZhiwei(FuwuZhiweiEntity v) {
		zhiweiEntity = v;
	}
	
	public void setResume(MyResumeEntity v) {
		resume = v;
	}
	
	/**
	 * Replaces the cached account and saves it through AccountDao on every call.
	 */
	public void setLoginAccount(RhdAccountEntity v) {
		loginAccount = v;
		
		MainApplication mApp = MainApplication.getInstance();
		new AccountDao(mApp).save(loginAccount);
	}
	
	/**
	 * 更新好友信息 
	 */
	public void updateFriend(RhdFriendEntity v) {
		// When the cached list is null or empty, the friend is saved to the database and nothing
		// else happens. With a loaded list, only the entry with the same husername is replaced in
		// place and saved; a friend with no match is neither added nor saved.
		if(v != null){
			String u = v.getHusername();
			if (friends == null || friends.size() == 0) {
				FriendDao friendDao = new FriendDao(MainApplication.getInstance()
						.getContext());
				friendDao.save(v);
			}
			if(friends != null){
				int len = friends.size();
				if(len < 1){
					return;
				}else{
					for (int i = 0; i < len; i++) {
						if(u.equals(friends.get(i).getHusername())){
							friends.remove(i);
							friends.add(i, v);
							FriendDao friendDao = new FriendDao(MainApplication.getInstance()
									.getContext());
							friendDao.save(v);
							return;
						}
					}
				}
			}
		}
	}
	
	public void setGroupDetail(RhdGroupDetailListEntity v) {
		groupDetail = v;
	}
	
	public void setNotice(RhdNoticeEntity v) {
		notice = v;
	}

	public void setPiazza(RhdPiazzaEntity v){
		piazza=v;
	}
	
	public void setTalent(RhdTalentEntity v){
		talent=v;
	}

	public void addDataListener(DataChangeListener l) {
		dataListeners.add(l);
	}

	public void setCurrentGroupId(String v) {
		currentGroupId = v;
	}
	
	public void setFlag(String key, Boolean v) {
		flagsByKey.put(key, v);
	}

	public void putExtra(String key, String v) {
		extraParams.put(key, v);
	}

	/**
	 * Each argument is put into extraParams under a fixed key, replacing any earlier value; null
	 * arguments become null entries, which HashMap allows.
	 */
	public void setUserInfo(String userStatus, String uid, String husername,
			String real_name, String img_name, String company, String position,
			String role) {
		
		extraParams.put("user_status", userStatus);
		extraParams.put("uid", uid);
		extraParams.put("husername", husername);
		extraParams.put("real_name", real_name);
		extraParams.put("img_name", img_name);
		extraParams.put("company", company);
		extraParams.put("position", position);
		extraParams.put("role", role);
	}

	public void setFlagA(boolean v) {
		stateFlag = v;
	}

	/**
	 * A null list is ignored. Otherwise every entry is inserted through FriendDao, and the same
	 * list object becomes the cache and is sorted in place by FriendComparator, so the caller's
	 * list is reordered too.
	 */
	public void setFriends(List<RhdFriendEntity> v){
		if (v != null) {
			new FriendDao(MainApplication.getInstance().getContext())
					.insertAll(v);
			friends = v;
			
			if(friends != null){
				Collections.sort(friends, new FriendComparator(this));
			}
		}
	}
	
	/**
	 * Reads only from GroupDao by hgroupid; the in-memory group lists are not searched.
	 */
	public RhdGroup findGroupById(String id) {
		GroupDao groupDao = new GroupDao(MainApplication.getInstance().getContext());
		RhdGroup group = (RhdGroup) groupDao.findByKey("hgroupid", id);
		return group;
	}

	public void setVersion(int v) {
		version = v;
	}

	public void setNewContactNotify(Context mContext, boolean v) {
		newContactNotify = v;
		UserConfigStore.getInstance().setProperty("newnotificationcontact", String.valueOf(v));
		
		notifyListeners();
	}

	public void setFriendsBackup(List<RhdFriendEntity> v) {
		friendsBackup = v;
	}

	public void setAccountInfo(RhdAccountEntity v) {
		accountInfo = v;
	}

	/**
	 * 删除好友信息
	 */
	public boolean removeFriend(RhdFriendEntity v) {
		// Removes the first cached entry with a matching fid, then deletes by fid in the database
		// even when no list is cached; every path returns false.
		if(v != null){
			if(friends != null){
				String fid = v.getFid();
				int len = friends.size();
				int del = -1;
				for (int i = 0; i < len; i++) {
					if(fid.equals(friends.get(i).getFid())){
						del = i;
						break;
					}
				}
				if(del != -1){
					friends.remove(del);
				}
			}
			new FriendDao(MainApplication.getInstance().getContext()).deleteByKey("fid", v.getFid());
		}
		return false;
	}

	public void setProfileComplete(boolean v) {
		profileComplete = v;
	}

	public void removeDataListener(DataChangeListener l) {
		dataListeners.remove(l);
	}

	/**
	 * Only memory is reset here, and values already written to UserConfigStore and the DAOs stay.
	 * Fields not listed, such as extraParams, activities, accountInfo, huodong, project,
	 * zhiweiEntity and piazza, stay on this object, while later getInstance calls return a new
	 * one.
	 */
	public void clear() {
		newApplyNotify = false;
		newContactNotify = false;
		newWodeContactNotify = false;
		receivedResumeNotify = false;
		jobHuntingNotify = false;
		
		flagsByKey.clear();
		dataListeners.clear();
		
		counter = 0;
		unreadCount = 0;
		userStatus = -1;
		
		currentGroupId = null;
		
		loginAccount = null;
		friends = null;
		noFriends = null;
		loaded = false;
		ownedGroups = null;
		joinedGroups = null;
		followedGroups = null;
		friendsBackup = null;
		otherGroups = null;
		notices = null;
		
		groupDetail = null;
		notice = null;
		resume = null;

		stateFlag = false;
		
		sessionKey = null;
		talent = null;
		instance = null;
		
		positionId = null;
		
		jobWantedId = null;
		activityId = null;
		projectId = null;
		
		pendingChatId = null;
		vipClientManagerId = null;
		cardImage = null;
	}
	
	public void setNewWodeContactNotify(Context mContext, boolean v) {
		newWodeContactNotify = v;
		UserConfigStore.getInstance().setProperty("newwodenotificationcontact", String.valueOf(v));
		
		notifyListeners();
	}

	public void setOtherGroups(List<RhdGroup> v) {
		otherGroups = v;
	}
	
	/**
	 * Saves the friend; a friend list not loaded yet (null) is read from the database, new friend
	 * included, on its next use.
	 */
	public void addFriend(RhdFriendEntity rhdFriendEntity){
		// Listeners are notified even when no friend list was cached.
		new FriendDao(MainApplication.getInstance().getContext()).save(rhdFriendEntity);
		if (friends != null) friends.add(rhdFriendEntity);
		notifyListeners();
	}
	
	/**
	 * Deletes the group from the database by hgroupid only; the cached group lists still hold it.
	 */
	public void removeGroup(String hgroupId) {
		GroupDao groupDao = new GroupDao(MainApplication.getInstance().getContext());
		groupDao.deleteByKey("hgroupid", hgroupId);
		notifyListeners();
	}

	public void setReceivedResumeNotify(Context mContext, boolean v) {
		receivedResumeNotify = v;
		UserConfigStore.getInstance().setProperty("woshoudaodejianli", String.valueOf(v));
		
		notifyListeners();
	}
	
	/**
	 * Loaded from AccountDao by the username key, using the value SharedPrefs.getStoredData
	 * returns. A null result is looked up again on the next call.
	 */
	public RhdAccountEntity getLoginAccount() {
		if (loginAccount == null) {
			Context context = MainApplication.getInstance().getContext();
			loginAccount = (RhdAccountEntity) new AccountDao(context)
					.findByKey("username", SharedPrefs.getStoredData(context));
		}
		return loginAccount;
	}
	
	/**
	 * Fills the cache from FriendDao.findAll, unsorted, when it is null or empty. It then returns
	 * the first friend with an equal husername, or null when h is null or nothing matches.
	 */
	public RhdFriendEntity findFriendByHusername(String h){
		if(h != null){
			if (friends == null || friends.size() == 0) {
				FriendDao friendDao = new FriendDao(MainApplication.getInstance()
						.getContext());
				friends = friendDao.findAll();
			}
			if(friends != null){
				int len = friends.size();
				if(len < 1){
					return null;
				}else{
					for (int i = 0; i < len; i++) {
						RhdFriendEntity rhdFriendEntity = friends.get(i);
						if(h.equals(rhdFriendEntity.getHusername())){
							return rhdFriendEntity;
						}
					}
				}
			}
		}
		return null;
	}

	public String getCurrentGroupId() {
		return currentGroupId;
	}
	
	public void setJobHuntingNotify(Context mContext, boolean v) {
		jobHuntingNotify = v;
		UserConfigStore.getInstance().setProperty("isJobHuntingNotification", String.valueOf(v));
		
		notifyListeners();
	}

	public void setPendingChatId(String v) {
		pendingChatId = v;
	}

	/**
	 * 获取当前群组
	 */
	public RhdGroup getCurrentGroup() {
		// Searches the database by hgroupid first, then ownedGroups, joinedGroups, followedGroups
		// and otherGroups in that order, and returns the first match.
		if (currentGroupId == null) {
			return null;
		}
		
		GroupDao groupDao = new GroupDao(MainApplication.getInstance().getContext());
		RhdGroup g = (RhdGroup) groupDao.findByKey("hgroupid", currentGroupId);
		if (g != null) {
			return g;
		}
		
		if (ownedGroups != null) {
			for (RhdGroup gp : ownedGroups) {
				if (currentGroupId.equals(gp.getHgroupid())) {
					return gp;
				}
			}
		}
		
		if (joinedGroups != null) {
			for (RhdGroup gp : joinedGroups) {
				if (currentGroupId.equals(gp.getHgroupid())) {
					return gp;
				}
			}
		}
		
		if (followedGroups != null) {
			for (RhdGroup gp : followedGroups) {
				if (currentGroupId.equals(gp.getHgroupid())) {
					return gp;
				}
			}
		}
		
		if (otherGroups != null) {
			for (RhdGroup gp : otherGroups) {
				if (currentGroupId.equals(gp.getHgroupid())) {
					return gp;
				}
			}
		}
		
		return null;
	}

    /**
     * The field and the UserConfigStore property change together, so a later instance reads the
     * value back through getVipClientManagerId.
     */
    public void setVipClientManagerId(String v){
        vipClientManagerId = v;
		UserConfigStore.getInstance().setProperty("myVIPClientManager", vipClientManagerId);
    }
    
    public void setCardImage(String v){
        cardImage = v;
		UserConfigStore.getInstance().setProperty("isCardImg", cardImage);
    }

	public boolean getNewApplyNotify() {
		return newApplyNotify;
	}

	/**
	 * Parses the account's user_status again on every call. When it is not an integer, the
	 * previous field value is returned, which starts at -1 and is set back to -1 by clear().
	 */
	public int getUserStatus() {
		RhdAccountEntity loginAccount = getInstance().getLoginAccount();
		if (loginAccount != null) {
			try {
				userStatus = Integer.parseInt(loginAccount.getUser_status());
			} catch (NumberFormatException e) {
				// keep the last value
			}
		}
		return userStatus;
	}

	public void setLastSearchKey(String v) {
		lastSearchKey = v;
	}

	public void setExtraI(String v) {
		extraText = v;
	}

	public boolean getNewContactNotify() {
		return newContactNotify;
	}

	public boolean getNewWodeContactNotify() {
		return newWodeContactNotify;
	}

	public boolean getReceivedResumeNotify() {
		return receivedResumeNotify;
	}

	/**
	 * A null key gives false, but a key that was never set gives null from the map, and unboxing
	 * that result throws NullPointerException.
	 */
	public Boolean getFlag(String key) {
		return key == null ? Boolean.valueOf(false) : flagsByKey.get(key);
	}

	public void setExtraNote(String v) {
		extraNote = v;
	}

	public boolean getJobHuntingNotify() {
		return jobHuntingNotify;
	}

	public void setSessionKey(String v) {
		sessionKey = v;
	}

	/**
	 * Returns the live map, not a copy; putExtra and setUserInfo write into it, and clear() leaves
	 * it untouched.
	 */
	public Map<String, String> getExtraParams() {
		return extraParams;
	}

	public void setPositionId(String v) {
		positionId = v;
		UserConfigStore.getInstance().setProperty("position_id", positionId);
	}

	/**
	 * Reloads from NoFriendDao when the cache is null or empty, then sorts the cached list in
	 * place on every call; the caller receives the cache itself.
	 */
	public List<RhdNoFriendEntity> getNoFriends() {
		if (noFriends == null || noFriends.size() == 0) {
			NoFriendDao noFriendDao = new NoFriendDao(MainApplication.getInstance().getContext());
			noFriends = noFriendDao.findAll();
		}
		
		if(noFriends != null){
			Collections.sort(noFriends, new NoFriendComparator(this));
		}
		return noFriends;
	}
	public void setJobWantedId(String v){
		jobWantedId = v;
		UserConfigStore.getInstance().setProperty("job_wanted_id",jobWantedId);
	}
	/**
	 * Reloads from FriendDao when the cache is null or empty, then passes the cached list to
	 * FriendUtils.sortFriends and returns that same list.
	 */
	public List<RhdFriendEntity> getFriends() {
		if (friends == null || friends.size() == 0) {
			FriendDao friendDao = new FriendDao(MainApplication.getInstance().getContext());
			friends = friendDao.findAll();
		}
		
		FriendUtils.sortFriends(friends);
		return friends;
	}

	public void setActivityId(String v) {
		activityId = v;
		UserConfigStore.getInstance().setProperty("activity_id",activityId);
	}

	public String getVipClientManagerId() {
		if(TextUtils.isEmpty(vipClientManagerId)) {
			vipClientManagerId = UserConfigStore.getInstance().getProperty("myVIPClientManager");
		}
		return vipClientManagerId;
	}

	public void setProjectId(String v) {
		projectId = v;
		UserConfigStore.getInstance().setProperty("project_id",projectId);
	}

	public String getCardImage() {
		if(TextUtils.isEmpty(cardImage)) {
			cardImage = UserConfigStore.getInstance().getProperty("isCardImg");
		}
		return cardImage;
	}

	public String getExtraI() {
		return extraText;
	}

	public String getExtraNote() {
		return extraNote;
	}

	public RhdGroupDetailListEntity getGroupDetail() {
		return groupDetail;
	}

	public RhdNoticeEntity getNotice() {
		return notice;
	}

	public MyResumeEntity getResume() {
		return resume;
	}

	public boolean getFlagA() {
		return stateFlag;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public RhdTalentEntity getTalent() {
		return talent;
	}

	public String getPositionId() {
		if(TextUtils.isEmpty(positionId)) {
			positionId = UserConfigStore.getInstance().getProperty("position_id");
		}
		return positionId;
	}
}
