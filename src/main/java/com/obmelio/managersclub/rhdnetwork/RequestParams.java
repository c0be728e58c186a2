/*
 * Builds the key/value parameter maps sent for each server command, and signs every one of them.
 * Each public builder creates a new HashMap, puts the command name under "command", adds its
 * arguments, and usually calls attachSession to add the logged-in user's session. It then ends
 * with signRequest, which adds "timestamp", "uiniqueid" and "version" and then an MD5 "sign" over
 * all the other entries. signRequest must run after every other key is placed, because anything
 * added later is not covered by the signature. The builders for login, register, setCode,
 * editOpenId, modifyPassword, findUserPwd and getLoadingPicture skip attachSession, while
 * getPositionDetail looks up the session inline.
 */
package com.obmelio.managersclub.rhdnetwork;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.EducationEntity;
import com.obmelio.managersclub.rhdbeans.HonorEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.utils.DateUtils;
import com.obmelio.managersclub.utils.Md5Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 网络请求需要的参数类
 * 
 */
public final class RequestParams {

	/** Command: 删除教育信息 */
	public static HashMap<String, String> deleteEducation(String id) {
		// Every builder starts from a new map, so no state is carried between calls and callers
		// may change the returned map. An id passed as null is still put here, and signRequest
		// then writes it into the signed text as the four letters "null".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.educationexperiencedel");
		params.put("id", id);
		// The session must be in the map before signRequest hashes it, so it is attached first.
		// With no logged-in account the map carries no "session" key at all.
		attachSession(params);
		// Signing is always the last step before return, because a key put after it would not be
		// covered by "sign".
		signRequest(params);
		return params;
	}

	/** Command: 删除荣誉称号 */
	public static HashMap<String, String> deleteHonour(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same shape as deleteEducation; only the command name differs, and the id is again put
		// even when it is null.
		params.put("command", "rapi.usercenter.honourdel");
		params.put("id", id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 创建群组 */
	public static HashMap<String, String> createGroup(String members) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The members argument is sent as one opaque string, with no splitting or checking here.
		params.put("command", "rapi.group.creatgroup");
		params.put("members", members);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 获取群组详细信息 */
	public static HashMap<String, String> getGroupDetail(String groupid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The groupid is put without a null check, unlike getGroupMembers, which leaves out a null
		// groupid.
		params.put("command", "rapi.group.getgroupdetail");
		params.put("groupid", groupid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 搜索群组 */
	public static HashMap<String, String> searchGroup(String keyword) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The keyword is sent as given; a null or empty keyword still produces the key.
		params.put("command", "rapi.group.searchgroup");
		params.put("keyword", keyword);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除我的职位需求（流程服务） */
	public static HashMap<String, String> deletePositionStatus0(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// deletePositionStatus0 and deletePositionStatus1 send the same command and key and differ
		// only in the literal "status" value.
		params.put("command", "rapi.service.delposition");
		params.put("pid", pid);
		// The status is fixed at "0" here; the sibling method below fixes it at "1".
		params.put("status", "0");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除已经申请的职位（流程服务） */
	public static HashMap<String, String> deletePositionStatus1(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.delposition");
		params.put("pid", pid);
		// The status is "1" here, so callers choose the variant by calling the matching method
		// rather than by passing an argument.
		params.put("status", "1");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除我的项目（融资服务） */
	public static HashMap<String, String> deleteProjectStatus0(String project_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The project pair follows the position pair: same command and project_id, with status "0"
		// here.
		params.put("command", "rapi.service.delproject");
		params.put("project_id", project_id);
		params.put("status", "0");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除已经申请的项目（融资服务） */
	public static HashMap<String, String> deleteProjectStatus1(String project_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.delproject");
		params.put("project_id", project_id);
		// The status is "1"; otherwise the map is identical to deleteProjectStatus0.
		params.put("status", "1");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除我的投资信息（融资服务） */
	public static HashMap<String, String> deleteMoneyStatus0(String investment_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The investment pair follows the same 0/1 status split as the position and project pairs
		// above.
		params.put("command", "rapi.service.delmoney");
		params.put("investment_id", investment_id);
		params.put("status", "0");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除我投资的信息（融资服务） */
	public static HashMap<String, String> deleteMoneyStatus1(String investment_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.delmoney");
		params.put("investment_id", investment_id);
		// The status is "1"; otherwise the map is identical to deleteMoneyStatus0.
		params.put("status", "1");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 我的项目信息（融资服务） */
	public static HashMap<String, String> getSelfProjectList(String projectId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This command name is shared with getProjectList; the fixed target="self" below is the
		// only difference between the two maps.
		params.put("command", "rapi.service.projectlist");
		// Only null is filtered out, so an empty projectId is still sent as an empty "project_id".
		if (projectId != null) {
			params.put("project_id", projectId);
		}
		// The target is always "self" for this builder, whatever projectId is.
		params.put("target", "self");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 我报名的活动列表 */
	public static HashMap<String, String> getMyApplyActivity(String activity_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.myapplyactivity");
		// A null argument leaves the id key out, so the map then holds only the command, an
		// optional session and the signing fields.
		if (activity_id != null) {
			params.put("project_id", activity_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 查看是否已经报名活动 */
	public static HashMap<String, String> isActivityApplied(String activityId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The activity id is put unconditionally, null included.
		params.put("command", "rapi.service.activitywhetherapplied");
		params.put("activity_id", activityId);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 申请加入群组 */
	public static HashMap<String, String> applyAddGroup(String gid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The gid is put unconditionally.
		params.put("command", "rapi.book.applyaddgroup");
		params.put("gid", gid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除好友 */
	public static HashMap<String, String> deleteUser(String uid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.deluser");
		// The uid argument travels under the key "userid".
		params.put("userid", uid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 查询已报名职位 */
	public static HashMap<String, String> getAppliedPositions(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.appliedposition");
		// TextUtils.isEmpty is true for both null and "", so either value leaves pid out. Builders
		// that check only for null would still send "".
		if (!TextUtils.isEmpty(pid)) {
			params.put("pid", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 简历列表 */
	public static HashMap<String, String> getResumeList(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike most builders, this one attaches the session before its argument. The order of
		// puts before signRequest does not affect the signature, because signRequest sorts the
		// keys.
		params.put("command", "rapi.usercenter.resumelist");
		attachSession(params);
		params.put("pid", pid);
		signRequest(params);
		return params;
	}

	/** Command: 我收藏的文章列表 */
	public static HashMap<String, String> getFavoriteList(String favoriteid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The favoriteid is optional; it is left out when it is null or empty.
		params.put("command", "rapi.usercenter.favoritelist");
		if (!TextUtils.isEmpty(favoriteid)) {
			params.put("favoriteid", favoriteid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 发送邮件 */
	public static HashMap<String, String> sendMail(String rid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// As in getResumeList, the session is attached before rid. The signature is the same
		// either way, since signRequest sorts by key.
		params.put("command", "rapi.public.sendmail");
		attachSession(params);
		params.put("rid", rid);
		signRequest(params);
		return params;
	}

	/** Command: 获取新评论数 */
	public static HashMap<String, String> getNewCommentNum(String square_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The command value is hashed verbatim, mixed case included; only the keys are sorted,
		// never the values.
		params.put("command", "rapi.square.getNewCommentNum");
		if (!TextUtils.isEmpty(square_id)) {
			params.put("square_id", square_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 查看消息详情 */
	public static HashMap<String, String> getMessageDetail(String square_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The square_id is optional; with none the map carries only the command, an optional
		// session and the signing fields.
		params.put("command", "rapi.square.messageDetail");
		if (!TextUtils.isEmpty(square_id)) {
			params.put("square_id", square_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除评论 */
	public static HashMap<String, String> deleteComment(String comment_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// A blank comment_id is dropped rather than sent empty.
		params.put("command", "rapi.square.commentDel");
		if (!TextUtils.isEmpty(comment_id)) {
			params.put("comment_id", comment_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除消息 */
	public static HashMap<String, String> deleteSquare(String square_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same optional square_id handling as getMessageDetail, under a different command.
		params.put("command", "rapi.square.squareDel");
		if (!TextUtils.isEmpty(square_id)) {
			params.put("square_id", square_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 通过群组id获取群组 */
	public static HashMap<String, String> getGroupByGroupId(String groupId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The groupid is put unconditionally, even when null.
		params.put("command", "rapi.group.getgroupBygroupid");
		params.put("groupid", groupId);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 商品详情 */
	public static HashMap<String, String> getProduct(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The pid is left out when it is null or empty.
		params.put("command", "rapi.usercenter.getProduct");
		if (!TextUtils.isEmpty(pid)) {
			params.put("pid", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 我的好友列表 */
	public static HashMap<String, String> getMyBooks() {
		HashMap<String, String> params = new HashMap<String, String>();
		// This builder takes no arguments: the map is just the command, an optional session and
		// the signing fields.
		params.put("command", "rapi.book.getmybooks");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 修改群设置 */
	public static HashMap<String, String> modifyGroupName(int modifyType, Map<String, String> params, String gid) {
		// A separate output map is built; the caller's params map is only read from and never
		// changed.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("command", "rapi.book.groupnamemodify");
		// 修改群名称传1 群简介传2 是否允许成员间互加好友传3 免打扰传4 是否允许群被搜索传5
		switch (modifyType) {
		case 1:
			// If params has no "1" entry, get returns null and "name" is put with a null value,
			// which signs as "null".
			requestParams.put("name", params.get("1"));
			requestParams.put("modifytype", "1");
			break;
		case 2:
			requestParams.put("description", params.get("2"));
			requestParams.put("modifytype", "2");
			break;
		case 3:
			// Entries "3", "4" and "5" are forwarded as given; no value format is checked or
			// converted here.
			requestParams.put("allow_user_add", params.get("3"));
			requestParams.put("modifytype", "3");
			break;
		case 4:
			requestParams.put("disturb_flag", params.get("4"));
			requestParams.put("modifytype", "4");
			break;
		case 5:
			requestParams.put("allow_search", params.get("5"));
			requestParams.put("modifytype", "5");
			break;

		// Any modifyType outside 1 to 5 adds neither a field nor modifytype, but the request is
		// still built with command, gid and session.
		default:
			break;
		}
		// The gid is added after the switch, so it is present for every modifyType, including the
		// unmatched ones.
		requestParams.put("gid", gid);
		attachSession(requestParams);
		signRequest(requestParams);
		return requestParams;
	}

	/** Command: 添加教育信息 */
	public static HashMap<String, String> addEducation(EducationEntity entity) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.educationexperienceadd");
		// The entity must not be null, or the first getter call throws. The five fields below are
		// put even when their getters return null.
		params.put("school_name", entity.getSchool_name());
		params.put("professional", entity.getProfessional());
		params.put("education", entity.getEducation());
		params.put("from_time", entity.getFrom_time());
		params.put("to_time", entity.getTo_time());
		// The id is included only when the entity carries one; when it is null the key is left out
		// entirely.
		if (entity.getId() != null) {
			params.put("id", entity.getId());
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 添加荣誉称号 */
	public static HashMap<String, String> addHonour(HonorEntity entity) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.honouradd");
		// The honour text is put unconditionally. The optional id below follows the same null rule
		// as in addEducation.
		params.put("honour", entity.getHonour());
		if (entity.getId() != null) {
			params.put("id", entity.getId());
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 用户信息修改 */
	public static HashMap<String, String> editUserInfo(RhdAccountEntity loginAccount) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.public.userinfoedit");
		// The loginAccount must not be null. The eight fields from sex to working_status are
		// always present, even with null values.
		params.put("sex", loginAccount.getSex());
		params.put("now_province", loginAccount.getNow_province());
		params.put("now_city", loginAccount.getNow_city());
		params.put("original_province", loginAccount.getOriginal_province());
		params.put("birthday", loginAccount.getBirthday());
		// The server key "mobile" is filled from the account's getMtel value.
		params.put("mobile", loginAccount.getMtel());
		params.put("email", loginAccount.getEmail());
		params.put("working_status", loginAccount.getWorking_status());
		String keyword = loginAccount.getKeyword();
		// Only keyword is filtered with isEmpty. The three fields after it are checked only for
		// null, so an empty is_change_job, payment or description is still sent.
		if (!TextUtils.isEmpty(keyword)) {
			params.put("keyword", keyword);
		}
		if (loginAccount.getIs_change_job() != null) {
			params.put("is_change_job", loginAccount.getIs_change_job());
		}
		if (loginAccount.getPayment() != null) {
			params.put("payment", loginAccount.getPayment());
		}
		if (loginAccount.getDescription() != null) {
			params.put("description", loginAccount.getDescription());
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 设置验证码 */
	public static HashMap<String, String> setCode(String mobile) {
		HashMap<String, String> params = new HashMap<String, String>();
		// No attachSession call is made here, so this map never carries a session, even when a
		// user is logged in.
		params.put("command", "rapi.public.setcode");
		params.put("mobile", mobile);
		signRequest(params);
		return params;
	}

	/** Command: 修改openid */
	public static HashMap<String, String> editOpenId(String id, String open_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Like setCode, this is signed without a session key.
		params.put("command", "rapi.public.openidedit");
		params.put("id", id);
		params.put("open_id", open_id);
		signRequest(params);
		return params;
	}

	/** Command: 添加好友 */
	public static HashMap<String, String> addGroupUser(String userId, String husername, String msg) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.adduser");
		params.put("userid", userId);
		params.put("husername", husername);
		params.put("msg", msg);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 修改密码 */
	public static HashMap<String, String> modifyPassword(String code, String mobile, String password, String repeat_password) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The command string is sent exactly as written. The argument repeat_password travels
		// under the shorter key "repassword".
		params.put("command", "rapi.pubilc.mondypwd");
		// No session is attached; this map holds only the verification code, the mobile and the
		// two passwords plus the signing fields.
		params.put("code", code);
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("repassword", repeat_password);
		signRequest(params);
		return params;
	}

	/** Command: 登录 */
	public static HashMap<String, String> login(String username, String password, String phone_type, String open_id, String vcode) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Login is built without a session key. The username argument is sent under "mobile".
		params.put("command", "rapi.public.login");
		params.put("mobile", username);
		params.put("password", password);
		params.put("open_id", open_id);
		params.put("phone_type", phone_type);
		// All five login values are put unconditionally; any null among them signs as "null".
		params.put("vcode", vcode);
		signRequest(params);
		return params;
	}

	/** Command: 寻找职位列表 */
	public static HashMap<String, String> getJobList(String pid, String brand, String position_nature, String city, String keyword, String jobId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This command name is shared with getJobListByProvince and searchJobs, which fill
		// different subsets of keys.
		params.put("command", "rapi.service.joblist");
		// Only null is filtered for pid; an empty pid is still sent.
		if (pid != null) {
			params.put("pid", pid);
		}
		// The target is always "self" here, unlike getJobListByProvince, which sends no target.
		params.put("target", "self");
		// A null filter is turned into "" so that city, position_nature, brand and keyword are
		// always present. An empty value adds just the key name to the signed text; for example,
		// city="" contributes "city".
		if (city == null) {
			params.put("city", "");
		} else {
			params.put("city", city);
		}
		if (position_nature == null) {
			params.put("position_nature", "");
		} else {
			params.put("position_nature", position_nature);
		}
		if (brand == null) {
			params.put("brand", "");
		} else {
			params.put("brand", brand);
		}
		if (keyword == null) {
			params.put("keyword", "");
		} else {
			params.put("keyword", keyword);
		}

		// The jobId argument is sent as "job_wanted_id", and only when it is non-empty.
		if (!TextUtils.isEmpty(jobId)) {
			params.put("job_wanted_id", jobId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 求职列表 */
	public static HashMap<String, String> getJobWantedList(String province, String city, String target, String id, String positionType, String payment, String jobWantedType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedList");
		// Province and city are put unconditionally, while the five following fields are dropped
		// when empty.
		params.put("province", province);
		params.put("city", city);
		if (!TextUtils.isEmpty(target)) {
			params.put("target", target);
		}
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		if (!TextUtils.isEmpty(positionType)) {
			params.put("positionType", positionType);
		}
		if (!TextUtils.isEmpty(payment)) {
			params.put("payment", payment);
		}
		if (!TextUtils.isEmpty(jobWantedType)) {
			params.put("jobWantedType", jobWantedType);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 注册 */
	public static HashMap<String, String> register(String easemobAccountName, String mobile, String code, String password, String phoneType, String openid, String invitationCode, String vcode) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Registration, like login, has no attachSession call.
		params.put("command", "rapi.public.reg");
		// The first argument is stored under "real_name".
		params.put("real_name", easemobAccountName);
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("password", password);
		params.put("phone_type", phoneType);
		params.put("open_id", openid);
		// The invitation code is the only optional field here; vcode below is always put.
		if (!TextUtils.isEmpty(invitationCode)) {
			params.put("invitationCode", invitationCode);
		}
		params.put("vcode", vcode);
		signRequest(params);
		return params;
	}

	/** 编辑投资信息（融资服务） */
	public static HashMap<String, String> editMoney(String id, String industry, String stage, String type, String provide_plan, String money, String money_unit, String description, String is_anonymous) {
		HashMap<String, String> params = new HashMap<String, String>();
		// All nine values, id included, are put unconditionally, so nulls appear as "null" in the
		// signed text.
		params.put("command", "rapi.service.moneyedit");
		params.put("id", id);
		params.put("industry", industry);
		params.put("stage", stage);
		params.put("type", type);
		params.put("provide_plan", provide_plan);
		params.put("money", money);
		params.put("money_unit", money_unit);
		params.put("description", description);
		params.put("is_anonymous", is_anonymous);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 添加工作经验 */
	public static HashMap<String, String> addWorkExperience(String company_name, String position, String from_time, String to_time, String company_type, String brand, String description, String id,
			String card_img, String apply) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.workexperienceadd");
		params.put("company_name", company_name);
		params.put("position", position);
		params.put("from_time", from_time);
		params.put("to_time", to_time);
		params.put("company_type", company_type);
		params.put("brand", brand);
		params.put("description", description);
		// The id is checked only for null, while card_img and apply use isEmpty. So an empty id is
		// still sent but an empty card_img is not.
		if (id != null) {
			params.put("id", id);
		}
		if (!TextUtils.isEmpty(card_img)) {
			params.put("card_img", card_img);
		}
		if (!TextUtils.isEmpty(apply)) {
			params.put("apply", apply);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 发布职位需求（流程服务） */
	public static HashMap<String, String> sendPosition(String province, String city, String company_name, String position_name, String position_nature, String brand, String skill, String payment,
			String work_year, String description, String multiselect_city, String multiselect_province, String company_description) {
		HashMap<String, String> params = new HashMap<String, String>();
		// All thirteen arguments are put unconditionally; none of them is checked or defaulted.
		params.put("command", "rapi.service.sendposition");
		params.put("province", province);
		params.put("city", city);
		params.put("company_name", company_name);
		params.put("position_name", position_name);
		params.put("position_nature", position_nature);
		params.put("brand", brand);
		params.put("skill", skill);
		params.put("payment", payment);
		params.put("work_year", work_year);
		params.put("description", description);
		params.put("multiselect_city", multiselect_city);
		params.put("multiselect_province", multiselect_province);
		params.put("company_description", company_description);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 编辑职位（流程服务） */
	public static HashMap<String, String> editPosition(String id, String province, String city, String company_name, String position_name, String position_nature, String brand, String skill,
			String payment, String work_year, String description, String multiselect_city, String multiselect_province, String company_description) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This takes the same thirteen fields as sendPosition, plus "id", under a different
		// command.
		params.put("command", "rapi.service.positionedit");
		params.put("id", id);
		params.put("province", province);
		params.put("city", city);
		params.put("company_name", company_name);
		params.put("position_name", position_name);
		params.put("position_nature", position_nature);
		params.put("brand", brand);
		params.put("skill", skill);
		params.put("payment", payment);
		params.put("work_year", work_year);
		params.put("description", description);
		params.put("multiselect_city", multiselect_city);
		params.put("multiselect_province", multiselect_province);
		params.put("company_description", company_description);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 发布项目（融资服务） */
	public static HashMap<String, String> publishProject(String projectName, String projectStage, String industry, String financingStage, String money, String moneyUnit, String giveShare, String needPartner, String partnerNum, String needInvestor, String investorNum, String description, String isAnonymous, String siteUrl, String projectLogo) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Each of the fifteen fields is dropped when null or empty, so blank form values never
		// reach the map.
		params.put("command", "rapi.service.pubproject");
		if (!TextUtils.isEmpty(projectName)) {
			params.put("project_name", projectName);
		}
		if (!TextUtils.isEmpty(projectStage)) {
			params.put("project_stage", projectStage);
		}
		if (!TextUtils.isEmpty(industry)) {
			params.put("industry", industry);
		}
		if (!TextUtils.isEmpty(financingStage)) {
			params.put("financing_stage", financingStage);
		}
		if (!TextUtils.isEmpty(money)) {
			params.put("money", money);
		}
		if (!TextUtils.isEmpty(moneyUnit)) {
			params.put("money_unit", moneyUnit);
		}
		if (!TextUtils.isEmpty(giveShare)) {
			params.put("give_share", giveShare);
		}
		if (!TextUtils.isEmpty(needPartner)) {
			params.put("need_partner", needPartner);
		}
		if (!TextUtils.isEmpty(partnerNum)) {
			params.put("partner_num", partnerNum);
		}
		if (!TextUtils.isEmpty(needInvestor)) {
			params.put("need_investor", needInvestor);
		}
		if (!TextUtils.isEmpty(investorNum)) {
			params.put("investor_num", investorNum);
		}
		if (!TextUtils.isEmpty(description)) {
			params.put("description", description);
		}
		if (!TextUtils.isEmpty(isAnonymous)) {
			params.put("is_anonymous", isAnonymous);
		}
		// The site URL key is camel case ("siteUrl"), unlike the snake-case keys around it.
		if(!TextUtils.isEmpty(siteUrl)){
			params.put("siteUrl", siteUrl);
		}
		if(!TextUtils.isEmpty(projectLogo)){
			params.put("project_logo", projectLogo);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 编辑项目（融资服务） */
	public static HashMap<String, String> editProject(String id, String projectName, String projectStage, String industry, String financingStage, String money, String moneyUnit, String giveShare, String needPartner, String partnerNum, String needInvestor, String investorNum, String description, String isAnonymous, String siteUrl, String projectLogo) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This mirrors publishProject field for field, adding an optional "id" and using a
		// different command.
		params.put("command", "rapi.service.projectedit");
		// Even the id is filtered with isEmpty, so a blank id produces a map with no id key at
		// all.
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		if (!TextUtils.isEmpty(projectName)) {
			params.put("project_name", projectName);
		}
		if (!TextUtils.isEmpty(projectStage)) {
			params.put("project_stage", projectStage);
		}
		if (!TextUtils.isEmpty(industry)) {
			params.put("industry", industry);
		}
		if (!TextUtils.isEmpty(financingStage)) {
			params.put("financing_stage", financingStage);
		}
		if (!TextUtils.isEmpty(money)) {
			params.put("money", money);
		}
		if (!TextUtils.isEmpty(moneyUnit)) {
			params.put("money_unit", moneyUnit);
		}
		if (!TextUtils.isEmpty(giveShare)) {
			params.put("give_share", giveShare);
		}
		if (!TextUtils.isEmpty(needPartner)) {
			params.put("need_partner", needPartner);
		}
		if (!TextUtils.isEmpty(partnerNum)) {
			params.put("partner_num", partnerNum);
		}
		if (!TextUtils.isEmpty(needInvestor)) {
			params.put("need_investor", needInvestor);
		}
		if (!TextUtils.isEmpty(investorNum)) {
			params.put("investor_num", investorNum);
		}
		if (!TextUtils.isEmpty(description)) {
			params.put("description", description);
		}
		if (!TextUtils.isEmpty(isAnonymous)) {
			params.put("is_anonymous", isAnonymous);
		}
		if(!TextUtils.isEmpty(siteUrl)){
			params.put("siteUrl", siteUrl);
		}
		if(!TextUtils.isEmpty(projectLogo)){
			params.put("project_logo", projectLogo);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 投资列表（融资服务） */
	public static HashMap<String, String> getMoneyList(String mid, boolean self) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.moneylist");
		// The mid argument is sent as "investment_id" when it is non-empty.
		if (!TextUtils.isEmpty(mid)) {
			params.put("investment_id", mid);
		}
		// The boolean decides the target: true adds target="self", false leaves the key out.
		if (self) {
			params.put("target", "self");
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 添加时间戳、唯一标识、版本号，并按键名排序计算签名 */
	@SuppressLint("SimpleDateFormat")
	public static void signRequest(HashMap<String, String> params) {
		// The timestamp is the current time as fourteen digits (year, month, day, hour, minute,
		// second) from DateUtils.formatNow. Signing the same map twice within one second therefore
		// reuses the same timestamp.
		String timestamp = DateUtils.formatNow("yyyyMMddHHmmss");
		params.put("timestamp", timestamp);
		// A "sign" left from an earlier call is removed first, so re-signing a map never hashes
		// the previous signature. Without this, the old sign would be part of the sorted text.
		if (params.containsKey("sign")) {
			params.remove("sign");
		}
		// The uiniqueid is the timestamp followed by eighteen zeros, 32 characters in all, so it
		// changes only once per second.
		params.put("uiniqueid", timestamp + "000000000000000000");
		// The version comes from the application singleton, which must already be set up when any
		// builder runs.
		params.put("version", MainApplication.getInstance().getVersionName());
		// The secret is only appended to the text that is hashed; it is never put into params.
		String appSecret = "YOUR_APP_SECRET";
		// Copying into a TreeMap orders the keys by natural String order: case-sensitive, with
		// uppercase letters sorting before lowercase. For example, "square_id" sorts before
		// "square_zambia_id" because 'i' comes before 'z'.
		SortedMap<String, String> signedMap = new TreeMap<String, String>();
		signedMap.putAll(params);
		Iterator<String> it = signedMap.keySet().iterator();
		String key;
		StringBuilder builder = new StringBuilder();
		// Each key is followed directly by its value, with no separators. For deleteEducation("7")
		// with session s, the text is "commandrapi.usercenter.educationexperiencedel", then "id7",
		// "sessions", "timestamp"+T, "uiniqueid"+U and "version"+V, and finally the secret.
		while (it.hasNext()) {
			key = (String) it.next();
			// Values are read back from params; a null value is appended by StringBuilder as the
			// text "null", so a null id contributes "idnull".
			builder.append(key).append(params.get(key));
		}
		// The MD5 digest covers the sorted pairs plus the secret; the output format is whatever
		// Md5Utils.md5 returns.
		String mdb = Md5Utils.md5(builder.append(appSecret).toString());
		// The sign is put after hashing, so it is never part of its own input.
		params.put("sign", mdb);
	}

	/** 删除求职评论 */
	public static HashMap<String, String> deleteJobWantedComment(String commentId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The comment id is dropped when blank.
		params.put("command", "rapi.service.jobWantedCommentDel");
		if (!TextUtils.isEmpty(commentId)) {
			params.put("comment_id", commentId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 支付 */
	public static HashMap<String, String> pay(String orderInfo) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The orderInfo value is passed through unchanged as one string and is left out when
		// empty.
		params.put("command", "rapi.usercenter.pay");
		if (!TextUtils.isEmpty(orderInfo)) {
			params.put("orderInfo", orderInfo);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取消费记录 */
	public static HashMap<String, String> getConsumerRecord(String consumerRecordId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The consumerRecordId is optional.
		params.put("command", "rapi.usercenter.getconsumerRecord");
		if (!TextUtils.isEmpty(consumerRecordId)) {
			params.put("consumerRecordId", consumerRecordId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 兑换 */
	public static HashMap<String, String> exchange(String goodetail) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.exchange");
		// The goodetail value is sent verbatim when non-empty.
		if (!TextUtils.isEmpty(goodetail)) {
			params.put("goodetail", goodetail);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 添加好友 */
	public static HashMap<String, String> addFriend(String husername) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The husername is optional here, unlike addGroupUser, which always puts it.
		params.put("command", "rapi.group.addFriend");
		if (!TextUtils.isEmpty(husername)) {
			params.put("husername", husername);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取手机通讯录 */
	public static HashMap<String, String> getMobileList() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments beyond the command.
		params.put("command", "rapi.book.getMobileList");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 找回密码 */
	public static HashMap<String, String> findUserPwd(String mobile) {
		HashMap<String, String> params = new HashMap<String, String>();
		// No session is attached; only the mobile is sent with the signing fields.
		params.put("command", "rapi.public.finduserpwd");
		params.put("mobile", mobile);
		signRequest(params);
		return params;
	}

	/** 获取单个职位信息 */
	public static HashMap<String, String> getPositionDetail(String pid, String resume_wanted_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.positiondetail");
		// The pid is put unconditionally, while resume_wanted_id is dropped when empty.
		params.put("pid", pid);
		if (!TextUtils.isEmpty(resume_wanted_id)) {
			params.put("resume_wanted_id", resume_wanted_id);
		}

		// These lines repeat what attachSession does: the session is taken from the current login
		// account, and nothing is put when there is no account or no session.
		String session = null;

		RhdAccountEntity loginAccount = UserSessionManager.getInstance().getLoginAccount();
		if (loginAccount != null) {
			session = loginAccount.getSession();
		}

		// A null session leaves the key out rather than sending an empty value.
		if (session != null)
			params.put("session", session);
		signRequest(params);
		return params;
	}

	/** 简历编辑 */
	public static HashMap<String, String> editResume(String info, String pid, String orupdate) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.resumeedit");
		params.put("info", info);
		params.put("pid", pid);
		params.put("orupdate", orupdate);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 举报用户 */
	public static HashMap<String, String> reportUser(String uid, String reporttype, String msg, String squareId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.usercenterreport");
		// The report type, message and user id are always sent; the square_id is added only when
		// non-empty.
		params.put("reporttype", reporttype);
		params.put("msg", msg);
		params.put("userid", uid);
		if (!TextUtils.isEmpty(squareId)) {
			params.put("square_id", squareId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 职位列表(流程服务;省级查询) */
	public static HashMap<String, String> getJobListByProvince(String pid, String brand, String position_nature, String city, String province,
			String payment, String work_year, String keyword) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This is the same command as getJobList, but it sends no target, and it leaves keyword
		// out when it is null instead of sending "".
		params.put("command", "rapi.service.joblist");
		if (pid != null) {
			params.put("pid", pid);
		}
		if (keyword != null) {
			params.put("keyword", keyword);
		}
		// City, position_nature, brand and province are never missing: null becomes "", so each at
		// least adds its key name to the signed text.
		if (city == null) {
			params.put("city", "");
		} else {
			params.put("city", city);
		}
		if (position_nature == null) {
			params.put("position_nature", "");
		} else {
			params.put("position_nature", position_nature);
		}
		if (brand == null) {
			params.put("brand", "");
		} else {
			params.put("brand", brand);
		}
		if (province == null) {
			params.put("province", "");
		} else {
			params.put("province", province);
		}
		// Payment and work_year are put without any check, so null values sign as "null".
		params.put("payment", payment);
		params.put("work_year", work_year);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 发布投资信息（融资服务） */
	public static HashMap<String, String> publishMoney(String industry, String stage, String type, String provide_plan, String money, String money_unit, String description, String is_anonymous) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.pubmoney");
		params.put("industry", industry);
		params.put("stage", stage);
		params.put("type", type);
		params.put("provide_plan", provide_plan);
		params.put("money", money);
		params.put("money_unit", money_unit);
		params.put("description", description);
		params.put("is_anonymous", is_anonymous);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Attach session */
	public static void attachSession(HashMap<String, String> params) {
		// The login account is read at the moment of each call, so a builder picks up whatever
		// session is current when it runs.
		String session = null;
		RhdAccountEntity loginAccount = UserSessionManager.getInstance().getLoginAccount();
		if (loginAccount != null) {
			session = loginAccount.getSession();
		}
		// This only adds a key; it never removes a "session" that is already in the map.
		if (session != null)
			params.put("session", session);
	}

	/** 获取我的群组 */
	public static HashMap<String, String> getMyGroup() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments; the map is the command plus session and signing fields.
		params.put("command", "rapi.book.getmygroup");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 搜索职位 */
	public static HashMap<String, String> searchJobs(String keyword) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This reuses the job list command with only a keyword, so none of the filter keys that
		// getJobList fills are present.
		params.put("command", "rapi.service.joblist");
		params.put("keyword", keyword);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 申请活动 */
	public static HashMap<String, String> applyActivity(String activity_id, String question) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.applyactivity");
		// Both the activity_id and the question are put unconditionally.
		params.put("activity_id", activity_id);
		params.put("question", question);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 简历状态设置 */
	public static HashMap<String, String> setResumeStatus(String resume_id, String formattype, String status) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.resumeSetStutas");
		attachSession(params);
		params.put("resume_id", resume_id);
		// The formattype argument is sent under the key "submitType".
		params.put("submitType", formattype);
		// The status is the one optional field here, and it is left out only when null.
		if (status != null)
			params.put("status", status);
		signRequest(params);
		return params;
	}

	/** Command: 提交允许设置 */
	public static HashMap<String, String> setAllowSettings(String need_validate, String allow_access_info, String allow_add_friend, String allow_send_msg) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.setallow");
		// All four settings are sent as given strings; no value is checked or converted here.
		params.put("need_validate", need_validate);
		params.put("allow_access_info", allow_access_info);
		params.put("allow_add_friend", allow_add_friend);
		params.put("allow_send_msg", allow_send_msg);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 搜索人脉 */
	public static HashMap<String, String> searchConnections(String province, String city, String brand, String company_type, String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.renmai");
		// The explicit null-and-length tests behave the same as TextUtils.isEmpty, so empty
		// filters are omitted.
		if (city != null && city.length() > 0) {
			params.put("city", city);
		}
		if (brand != null && brand.length() > 0) {
			params.put("brand", brand);
		}
		if (company_type != null && company_type.length() > 0) {
			params.put("company_type", company_type);
		}
		if (province != null && province.length() > 0) {
			params.put("province", province);
		}
		// The pid argument is sent under the plain key "id".
		if (pid != null && pid.length() > 0) {
			params.put("id", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 发布求职信息 */
	public static HashMap<String, String> submitJobWanted(String skill, String description, String job_province, String job_city, String positionType, String payment, String jobWantedType, String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedSubmit");
		// The skill, description and both job location fields are put unconditionally; the last
		// four arguments are optional.
		params.put("skill", skill);
		params.put("description", description);
		params.put("job_province", job_province);
		params.put("job_city", job_city);
		if (!TextUtils.isEmpty(positionType)) {
			params.put("positionType", positionType);
		}
		if (!TextUtils.isEmpty(payment)) {
			params.put("payment", payment);
		}
		if (!TextUtils.isEmpty(jobWantedType)) {
			params.put("jobWantedType", jobWantedType);
		}
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 群组列表 */
	public static HashMap<String, String> getGroupList() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments beyond the command.
		params.put("command", "rapi.group.grouplist");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取职位的关注列表 */
	public static HashMap<String, String> getPositionInterestList(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.positionInterestList");
		// Only null is filtered for pid; an empty pid is sent.
		if (pid != null) {
			params.put("pid", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command：收藏或取消收藏 */
	public static HashMap<String, String> setFavorite(String article_id, String set_type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.favorite");
		// The set_type argument goes out under "settype", with no underscore.
		params.put("settype", set_type);
		params.put("article_id", article_id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 提交评论 */
	public static HashMap<String, String> submitComment(String square_id, String comment_id, String content) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.commentSubmit");
		// All three fields are optional and independent, so any combination, including none,
		// produces a valid map.
		if (!TextUtils.isEmpty(square_id)) {
			params.put("square_id", square_id);
		}
		if (!TextUtils.isEmpty(comment_id)) {
			params.put("comment_id", comment_id);
		}
		if (!TextUtils.isEmpty(content)) {
			params.put("content", content);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/**
	 * 获取服务的最新状态
	 * 
	 * @param position_id
	 *            职位ID
	 * @param job_wanted_id
	 *            求职ID
	 * @param activity_id
	 *            活动ID
	 * @param project_id
	 *            项目ID
	 */
	public static HashMap<String, String> getServiceNewStatus(String position_id, String job_wanted_id, String activity_id, String project_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Any subset of the four ids may be given; each blank one is simply left out.
		params.put("command", "rapi.book.getServiceNewStatus");
		if (!TextUtils.isEmpty(position_id)) {
			params.put("position_id", position_id);
		}
		if (!TextUtils.isEmpty(job_wanted_id)) {
			params.put("job_wanted_id", job_wanted_id);
		}
		if (!TextUtils.isEmpty(activity_id)) {
			params.put("activity_id", activity_id);
		}
		if (!TextUtils.isEmpty(project_id)) {
			params.put("project_id", project_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/**
	 * 发布一条消息
	 * 
	 * @param content
	 *            消息内容
	 * @param pubType
	 *            发布类型
	 * @param msgType
	 *            消息类型
	 * @param pid
	 *            服务ID
	 * @param url
	 *            跳转链接
	 */
	public static HashMap<String, String> publishMessage(String content, String pubType, String msgType, String pid, String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.messagePub");
		// All five fields are filtered with isEmpty, so a message with empty content produces a
		// map with no "content" key.
		if (!TextUtils.isEmpty(content)) {
			params.put("content", content);
		}
		if (!TextUtils.isEmpty(pubType)) {
			params.put("pubType", pubType);
		}
		if (!TextUtils.isEmpty(msgType)) {
			params.put("msgType", msgType);
		}
		if (!TextUtils.isEmpty(pid)) {
			params.put("pid", pid);
		}
		if (!TextUtils.isEmpty(url)) {
			params.put("url", url);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取我的简历 */
	public static HashMap<String, String> getMyResume() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.myresume");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 查看是否已经申请了职位 */
	public static HashMap<String, String> isPositionApplied(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.positionwhetherapplied");
		params.put("pid", pid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除求职信息 */
	public static HashMap<String, String> deleteJobWanted(String id, String jobWantedStatus) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.delJobWanted");
		params.put("id", id);
		// The status is optional; the id is always put.
		if (!TextUtils.isEmpty(jobWantedStatus)) {
			params.put("jobWantedStatus", jobWantedStatus);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/**
	 * 获取消息
	 * 
	 * @param squareId
	 *            消息ID
	 * @param pubType
	 *            发布类型
	 * @param target
	 *            目标
	 */
	public static HashMap<String, String> getMessage(String squareId, String pubType, String target) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.getMessage");
		// Each of the three filters is dropped when blank.
		if (!TextUtils.isEmpty(squareId)) {
			params.put("square_id", squareId);
		}
		if (!TextUtils.isEmpty(pubType)) {
			params.put("pubType", pubType);
		}
		if (!TextUtils.isEmpty(target)) {
			params.put("target", target);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/**
	 * 搜索用户
	 * 
	 * @param keyword
	 *            关键字
	 * @param brand
	 *            品牌
	 * @param city
	 *            城市
	 * @param province
	 *            省
	 * @param real_name
	 *            真实名
	 */
	public static HashMap<String, String> searchUser(String keyword, String brand, String city, String province, String real_name) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.searchUser");
		// With every argument empty, the map holds only the command, an optional session and the
		// signing fields.
		if (!TextUtils.isEmpty(keyword)) {
			params.put("keyword", keyword);
		}
		if (!TextUtils.isEmpty(brand)) {
			params.put("brand", brand);
		}
		if (!TextUtils.isEmpty(city)) {
			params.put("city", city);
		}
		if (!TextUtils.isEmpty(province)) {
			params.put("province", province);
		}
		if (!TextUtils.isEmpty(real_name)) {
			params.put("real_name", real_name);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	public static HashMap<String, String> upload() {
		// Only the command, session and signing fields are in this map; uploadFile below builds
		// the same map under "rapi.public.uploadFile".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.public.upload");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 详细信息（融资服务） */
	public static HashMap<String, String> getMoneyDetail(String mid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.moneydetail");
		// The mid argument is sent as "mid", unlike getMoneyList, which sends an id as
		// "investment_id".
		params.put("mid", mid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 提交求职简历 */
	public static HashMap<String, String> submitResumeWanted(String position_id, String job_wanted_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.resumeWantedSubmit");
		params.put("position_id", position_id);
		params.put("job_wanted_id", job_wanted_id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 提交求职评论 */
	public static HashMap<String, String> submitJobWantedComment(String jobWantedId, String comment_id, String content) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedCommentSubmit");
		if (!TextUtils.isEmpty(jobWantedId)) {
			params.put("jobWantedId", jobWantedId);
		}
		if (!TextUtils.isEmpty(comment_id)) {
			params.put("comment_id", comment_id);
		}
		if (!TextUtils.isEmpty(content)) {
			params.put("content", content);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 获取未处理统计 */
	public static HashMap<String, String> getNoDeal() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.getNoDeal");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 项目详情（融资服务） */
	public static HashMap<String, String> getProjectDetail(String projectId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.projectdetail");
		// The projectId argument is sent under "pid", not "project_id".
		params.put("pid", projectId);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 意见反馈 */
	public static HashMap<String, String> submitFeedback(String mobile, String content) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.feedbacksumbit");
		// Both mobile and content are put unconditionally.
		params.put("mobile", mobile);
		params.put("content", content);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取消息推荐 */
	public static HashMap<String, String> getRecommend() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.getRecommend");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 活动列表 */
	public static HashMap<String, String> getActivityList(String activity_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.activitylist");
		// This one-argument overload sends only an optional activity_id. The three-argument
		// overload further down uses the same command with city, date and type.
		if (activity_id != null) {
			params.put("activity_id", activity_id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 通知设置 */
	public static HashMap<String, String> setNotice(String fvid, String status) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.setnotice");
		// Both fvid and status are always put.
		params.put("fvid", fvid);
		params.put("status", status);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取新评论 */
	public static HashMap<String, String> getNewComment() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.getNewComment");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 活动详情 */
	public static HashMap<String, String> getActivityDetail(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.activityDetail");
		// The id is put unconditionally.
		params.put("id", id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 用户详情 */
	public static HashMap<String, String> searchUserDetail(String userId, String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.searchuserdetail");
		params.put("userid", userId);
		// A non-null pid adds two keys at once: position_interested_id and viewType="1". A null
		// pid adds neither.
		if (pid != null) {
			params.put("position_interested_id", pid);
			params.put("viewType", "1");
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 上传文件 */
	public static HashMap<String, String> uploadFile() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.public.uploadFile");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 融资项目列表（融资服务） */
	public static HashMap<String, String> getProjectList(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This has the same command as getSelfProjectList but no target key.
		params.put("command", "rapi.service.projectlist");
		if (pid != null) {
			params.put("project_id", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	public static HashMap<String, String> setPositionInterest(String position_id, String setType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.positionInterest");
		// Both values are put unconditionally.
		params.put("position_id", position_id);
		params.put("setType", setType);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/**
	 * 申请成为VIP
	 */
	public static HashMap<String, String> applyVip() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments; the session identifies whose request it is.
		params.put("command", "rapi.usercentre.applyVip");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 是否收藏 */
	public static HashMap<String, String> isFavorite(String articleId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.isorfavorite");
		params.put("article_id", articleId);
		attachSession(params);
		signRequest(params);
		return params;
	}

	public static HashMap<String, String> removeGroupUser(String gid, String uid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.delgroupuser");
		// The uid and gid are both put without checks.
		params.put("uid", uid);
		params.put("gid", gid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 标记 */
	public static HashMap<String, String> getMyFlag() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.myFlag");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 文章详情 */
	public static HashMap<String, String> getArticleDetail(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.articleDetail");
		params.put("id", id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 邀请加入群组 */
	public static HashMap<String, String> inviteAddGroup(String gid, String userid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The userid and gid are always put, even when null.
		params.put("command", "rapi.book.inviteaddgroup");
		params.put("userid", userid);
		params.put("gid", gid);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 注销 */
	public static HashMap<String, String> logout() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The current session is attached; if no one is logged in, the map has no session key.
		params.put("command", "rapi.public.logout");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 文章列表 */
	public static HashMap<String, String> getArticleList(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.articlelist");
		if (id != null) {
			params.put("id", id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 重置密码 */
	public static HashMap<String, String> resetPassword(String pwd, String repeat_pwd) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.resetpwd");
		// The session is attached here, unlike modifyPassword, and the key names differ: "pwd" and
		// "repeat_pwd".
		attachSession(params);
		params.put("pwd", pwd);
		params.put("repeat_pwd", repeat_pwd);
		signRequest(params);
		return params;
	}

	/** 获取职位状态 */
	public static HashMap<String, String> getPositionState() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.getpositionstate");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 投资 */
	public static HashMap<String, String> invest(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.invest");
		// Only null is filtered out for the id.
		if (id != null) {
			params.put("id", id);
		}

		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 消息点赞 */
	public static HashMap<String, String> setSquareZambia(String squareId, String squareZambiaId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.ZambiaSet");
		// Each id is dropped when blank.
		if (!TextUtils.isEmpty(squareId)) {
			params.put("square_id", squareId);
		}
		if (!TextUtils.isEmpty(squareZambiaId)) {
			params.put("square_zambia_id", squareZambiaId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 融资详情 */
	public static HashMap<String, String> getInvestDetail(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.investDetail");
		params.put("id", id);

		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 搜索信息 */
	public static HashMap<String, String> searchMessage(String keyword, String squareId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.searchMessage");
		// The keyword is always put, while square_id is optional.
		params.put("keyword", keyword);
		if (!TextUtils.isEmpty(squareId)) {
			params.put("square_id", squareId);
		}

		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取求职收到的职位 */
	public static HashMap<String, String> getJobWantedReceivedPositions(String jobWantedId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedReceivedPosition");
		params.put("job_wanted_id", jobWantedId);

		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 重绑手机号 */
	public static HashMap<String, String> rebindMobile(String mobile, String code) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Unlike setCode, this is sent with the session attached.
		params.put("command", "rapi.public.remobile");
		params.put("mobile", mobile);
		params.put("code", code);

		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取启动页 */
	public static HashMap<String, String> getLoadingPicture(String phoneType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.public.getLoadingPicture");
		// There is no session; only phoneType and the signing fields are sent.
		params.put("phoneType", phoneType);

		signRequest(params);
		return params;
	}

	/** 获取求职评论列表 */
	public static HashMap<String, String> getJobWantedCommentList(String jobWantedId, String jobWantedCommentId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedCommentList");
		// Both ids are optional and use the camel-case keys jobWantedId and jobWantedCommentId.
		if (!TextUtils.isEmpty(jobWantedId)) {
			params.put("jobWantedId", jobWantedId);
		}
		if (!TextUtils.isEmpty(jobWantedCommentId)) {
			params.put("jobWantedCommentId", jobWantedCommentId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 查看岗位的用户列表 */
	public static HashMap<String, String> getPositionViewUserList(String position_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.positionViewUserList");
		// The position_id is put without a null check.
		params.put("position_id", position_id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取求职评论用户列表 */
	public static HashMap<String, String> getJobWantedCommentUserList(String jobWantedId, String resumeWantedId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedCommentUserList");
		// Each of the two ids is omitted when blank.
		if (!TextUtils.isEmpty(jobWantedId)) {
			params.put("jobWantedId", jobWantedId);
		}
		if (!TextUtils.isEmpty(resumeWantedId)) {
			params.put("resumeWantedId", resumeWantedId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取职位的关注用户列表 */
	public static HashMap<String, String> getPositionBeinterestUsers(String position_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This produces exactly the same map as getPositionBeinterestUserList below, for any
		// position_id.
		params.put("command", "rapi.service.positionBeinterestUserList");
		params.put("position_id", position_id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取职位的关注用户列表 */
	public static HashMap<String, String> getPositionBeinterestUserList(String position_id) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same command and key as getPositionBeinterestUsers.
		params.put("command", "rapi.service.positionBeinterestUserList");
		params.put("position_id", position_id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 通讯录导入 */
	public static HashMap<String, String> importBook(String info) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.bookimport");
		// The info value is sent whole as one string, even when null.
		params.put("info", info);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取通知设置 */
	public static HashMap<String, String> getNotice(String fvid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.notice");
		// The fvid is optional here, while setNotice always puts it.
		if (!TextUtils.isEmpty(fvid)) {
			params.put("fvid", fvid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 搜索用户 */
	public static HashMap<String, String> searchUserByName(String realName) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.searchuser");
		// The real name is put unconditionally.
		params.put("real_name", realName);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 搜索群组 */
	public static HashMap<String, String> searchResultGroup(String keyword) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.searchresultgroup");
		// The same keyword rule applies as in searchGroup, under a different command.
		params.put("keyword", keyword);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 获取单个简历信息 */
	public static HashMap<String, String> getResumeDetail(String resumeId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.resumedetail");
		// The resumeId is sent under "resume_id".
		params.put("resume_id", resumeId);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** Command: 删除工作经验 */
	public static HashMap<String, String> deleteWorkExperience(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.workexperiencedel");
		// The id is always put.
		params.put("id", id);
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 通讯录添加联系人 */
	public static HashMap<String, String> addBook(String info) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.addbook");
		// Here info is dropped when null, unlike importBook, which always puts it.
		if (info != null) {
			params.put("info", info);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 同意好友申请 */
	public static HashMap<String, String> agreeFriend(String userId, String message) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.agreefriend");
		// The user id and message are each left out when null. refuseFriend below builds the same
		// keys under its own command.
		if (userId != null) {
			params.put("userid", userId);
		}
		if (message != null) {
			params.put("msg", message);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 拒绝好友申请 */
	public static HashMap<String, String> refuseFriend(String userId, String message) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.refusefriend");
		// Same null rules as agreeFriend.
		if (userId != null) {
			params.put("userid", userId);
		}
		if (message != null) {
			params.put("msg", message);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 投递简历（申请职位） */
	public static HashMap<String, String> applyService(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.applyposition");
		// The pid is put only when non-null.
		if (pid != null) {
			params.put("pid", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 通讯录列表 */
	public static HashMap<String, String> getBookList(String page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.booklist");
		// The page is passed as a string and left out when null; empty strings are still sent.
		if (page != null) {
			params.put("page", page);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 城市列表 */
	public static HashMap<String, String> getCityList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.public.citylist");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 广场评论列表 */
	public static HashMap<String, String> getCommentList(String squareId, String commentId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.commentList");
		// Both ids are checked only for null, so "" values reach the map.
		if (squareId != null) {
			params.put("square_id", squareId);
		}
		if (commentId != null) {
			params.put("comment_id", commentId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 人脉列表 */
	public static HashMap<String, String> getConnectionList(String city, String district, String industry, String page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.connectionlist");
		// Each of the four filters is independent and null-checked only.
		if (city != null) {
			params.put("city", city);
		}
		if (district != null) {
			params.put("district", district);
		}
		if (industry != null) {
			params.put("industry", industry);
		}
		if (page != null) {
			params.put("page", page);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 好友列表 */
	public static HashMap<String, String> getFriendList() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments beyond the command.
		params.put("command", "rapi.book.friendlist");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 按群名称查询群组 */
	public static HashMap<String, String> getGroupByGroupName(String groupName) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.getgroupBygroupname");
		// The groupName is sent as "groupname" when non-null.
		if (groupName != null) {
			params.put("groupname", groupName);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 群组成员 */
	public static HashMap<String, String> getGroupMembers(String groupid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.getgroupmembers");
		// A null groupid is left out, unlike getGroupDetail, which always puts it.
		if (groupid != null) {
			params.put("groupid", groupid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 求职详情 */
	public static HashMap<String, String> getJobWantedDetail(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedDetail");
		// This map is identical to the one from getJobWantedDetailById below for the same id.
		if (id != null) {
			params.put("id", id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 按编号查询求职详情 */
	public static HashMap<String, String> getJobWantedDetailById(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.jobWantedDetail");
		// This has the same command and null rule as getJobWantedDetail.
		if (id != null) {
			params.put("id", id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 我的人脉 */
	public static HashMap<String, String> getMyConnections(String city) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.book.myconnections");
		// The city is the only optional filter.
		if (city != null) {
			params.put("city", city);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 职位状态 */
	public static HashMap<String, String> getPositionStatus(String pid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.positionstatus");
		// The pid is null-checked only.
		if (pid != null) {
			params.put("pid", pid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 兑换记录 */
	public static HashMap<String, String> getProductRecord() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments beyond the command.
		params.put("command", "rapi.usercenter.productrecord");
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 简历描述 */
	public static HashMap<String, String> getResumeDescription(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.usercenter.resumedescription");
		// The id is left out when null.
		if (id != null) {
			params.put("id", id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 广场消息列表 */
	public static HashMap<String, String> getSquareList(String type, String squareId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.squarelist");
		// The type and square_id are each optional and null-checked only.
		if (type != null) {
			params.put("type", type);
		}
		if (squareId != null) {
			params.put("square_id", squareId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 用户详情 */
	public static HashMap<String, String> getUserDetail(String userId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.userdetail");
		// The userId goes under "userid" when non-null.
		if (userId != null) {
			params.put("userid", userId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 按环信账号查询用户信息 */
	public static HashMap<String, String> getUserInfo(String husername) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.public.userinfo");
		// The husername is put only when non-null.
		if (husername != null) {
			params.put("husername", husername);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 按编号查询多个用户 */
	public static HashMap<String, String> getUserList(String userIds) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.userlist");
		// The ids are sent together as one string under "userids"; nothing here splits or checks
		// them.
		if (userIds != null) {
			params.put("userids", userIds);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 用户的广场消息列表 */
	public static HashMap<String, String> getUserSquareList(String userId, String squareId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.square.userSquareList");
		// Both arguments are optional and independent.
		if (userId != null) {
			params.put("userid", userId);
		}
		if (squareId != null) {
			params.put("square_id", squareId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 发布活动 */
	public static HashMap<String, String> publishActivity(String title, String city, String district, String start_time, String end_time, String address, String fee, String quota, String png, String name, String mobile, String company, String info) {
		HashMap<String, String> params = new HashMap<String, String>();
		// All thirteen fields are null-checked only, so empty strings from a form are still sent.
		params.put("command", "rapi.service.pubactivity");
		if (title != null) {
			params.put("title", title);
		}
		if (city != null) {
			params.put("city", city);
		}
		if (district != null) {
			params.put("district", district);
		}
		if (start_time != null) {
			params.put("start_time", start_time);
		}
		if (end_time != null) {
			params.put("end_time", end_time);
		}
		if (address != null) {
			params.put("address", address);
		}
		if (fee != null) {
			params.put("fee", fee);
		}
		if (quota != null) {
			params.put("quota", quota);
		}
		if (png != null) {
			params.put("png", png);
		}
		if (name != null) {
			params.put("name", name);
		}
		if (mobile != null) {
			params.put("mobile", mobile);
		}
		if (company != null) {
			params.put("company", company);
		}
		if (info != null) {
			params.put("info", info);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 发布求职 */
	public static HashMap<String, String> publishJobWanted(String title, String city, String district, String industry, String payment, String start_time, String end_time, String info) {
		HashMap<String, String> params = new HashMap<String, String>();
		// All eight fields follow the same null-only rule as publishActivity.
		params.put("command", "rapi.service.pubjobwanted");
		if (title != null) {
			params.put("title", title);
		}
		if (city != null) {
			params.put("city", city);
		}
		if (district != null) {
			params.put("district", district);
		}
		if (industry != null) {
			params.put("industry", industry);
		}
		if (payment != null) {
			params.put("payment", payment);
		}
		if (start_time != null) {
			params.put("start_time", start_time);
		}
		if (end_time != null) {
			params.put("end_time", end_time);
		}
		if (info != null) {
			params.put("info", info);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 设置群管理员 */
	public static HashMap<String, String> setGroupManager(String gid, String uid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.group.setmanager");
		// The gid and uid are each left out when null.
		if (gid != null) {
			params.put("gid", gid);
		}
		if (uid != null) {
			params.put("uid", uid);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 调研列表 */
	public static HashMap<String, String> getSurveyList(String surveyId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.surveylist");
		// The surveyId is sent as "survey_id".
		if (surveyId != null) {
			params.put("survey_id", surveyId);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 调研详情 */
	public static HashMap<String, String> getSurveyDetail(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.surveydetail");
		// The id is optional.
		if (id != null) {
			params.put("id", id);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 按城市、日期和类型查询活动列表 */
	public static HashMap<String, String> getActivityList(String city, String date, String type) {
		// This overload shares its command with the one-argument getActivityList; each filter here
		// is left out only when null.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("command", "rapi.service.activitylist");
		if (city != null) {
			params.put("city", city);
		}
		if (date != null) {
			params.put("date", date);
		}
		if (type != null) {
			params.put("type", type);
		}
		attachSession(params);
		signRequest(params);
		return params;
	}

	/** 新通知数与简历是否已读 */
	public static HashMap<String, String> getUnreadCounts() {
		HashMap<String, String> params = new HashMap<String, String>();
		// There are no arguments; the map is the command plus session and signing fields.
		params.put("command", "rapi.book.unreadcount");
		attachSession(params);
		signRequest(params);
		return params;
	}
}
