/*
 * Collects static helpers that build explicit Intents for the app's screens and start them. Each
 * helper fills in the extras its target screen expects under fixed string keys. Helpers taking an
 * Activity or Fragment plus a requestCode use startActivityForResult, so the result returns to
 * that caller's onActivityResult. The others use startActivity on any Context. One helper also
 * changes the user session before launching.
 */
package com.obmelio.managersclub.rhdui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.obmelio.managersclub.rhdbeans.FuwuZhiweiEntity;
import com.obmelio.managersclub.rhdimgmodule.ImageGridActivity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;
import com.obmelio.managersclub.rhdui.activity.contact.RhdFirstDegreeRenmaiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.academy.RhdAcademyActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.FuwuZhiweiActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.position.InterestPositionActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.project.FindProjectActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.FindTalentsActivity;
import com.obmelio.managersclub.rhdui.activity.fuwu.talents.RecommendMyselfActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdFindPwdActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdRegisterActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdSetPwdActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdAboutUsActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdChangePasswordActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdFeedBackActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdHelpWebActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMineZhiweiWebActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMyProfileActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdReceiveMyResunmeActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdSelectTagActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdShopActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdShopChargeActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdShopRecordsActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdVipApplyActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdFindSomebodyResultActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPiazzaDetailActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdPublishMessageActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdSearchActivity;
import com.obmelio.managersclub.rhdui.activity.piazza.RhdSearchOppotunityResultActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentLauncher {
	/**
	 * The intent is built from the fragment's host activity but started through the fragment, so
	 * the result reaches the fragment's onActivityResult rather than only the activity's.
	 */
	public static void startPublishMessageFromFragment(
			Fragment fragment, String pubType,
			int requestCode) {
		Intent intent = new Intent(
				fragment.getActivity(),
				RhdPublishMessageActivity.class);
		intent.putExtra("pubType", pubType);
		fragment.startActivityForResult(intent,
				requestCode);
	}

	/**
	 * The sign value is passed unchanged as an int extra. Its meaning is defined by
	 * FuwuZhiweiActivity.
	 */
	public static void startFuwuZhiwei(Activity context,
			int sign, int requestCode) {
		Intent intent = new Intent(context,
				FuwuZhiweiActivity.class);
		intent.putExtra("sign", sign);
		context.startActivityForResult(intent,
				requestCode);
	}

	/**
	 * All entries of the given bundle are copied into the intent, so the caller decides every key
	 * the user-info screen receives.
	 */
	public static void startUserInfo(Activity context,
			Bundle extras, int requestCode) {
		Intent intent = new Intent(context,
				RhdUserInfoActivity.class);
		intent.putExtras(extras);
		context.startActivityForResult(intent,
				requestCode);
	}
	
	/**
	 * maxCount is added only when non-null. Passing null leaves the extra out, so the grid screen
	 * uses its own default.
	 */
	public static void startImageGridForResult(Activity context,int requestCode,Integer maxCount) {
		Intent intent = new Intent(context, ImageGridActivity.class);		
		if(null != maxCount)
			intent.putExtra("maxCount", maxCount);  
		context.startActivityForResult(intent, requestCode);		
	}

	/**
	 * This is the Activity form of startPublishMessageFromFragment; it uses the same pubType key,
	 * but the result goes to the activity.
	 */
	public static void startPublishMessageForResult(
			Activity context, String pubType,
			int requestCode) {
		Intent intent = new Intent(context,
				RhdPublishMessageActivity.class);
		intent.putExtra("pubType", pubType);
		context.startActivityForResult(intent,
				requestCode);
	}

	public static void startFindProject(Activity context) {
		Intent intent = new Intent(context,
				FindProjectActivity.class);
		context.startActivity(intent);
	}

	/**
	 * This is the result-returning form of startRecommendMyself. It uses the same recommendType
	 * and entity keys, so both callers produce the same extras for RecommendMyselfActivity.
	 */
	public static void startRecommendMyselfForResult(
			Activity context, int requestCode,
			int recommendType, Serializable entity) {
		Intent intent = new Intent(context,
				RecommendMyselfActivity.class);
		intent.putExtra("recommendType",
				recommendType);
		intent.putExtra("entity", entity);
		context.startActivityForResult(intent,
				requestCode);
	}

	/**
	 * The tags travel as a string ArrayList under taglist, and the select-tag screen's result
	 * comes back under requestCode.
	 */
	public static void startSelectTag(Activity context,
			ArrayList<String> taglist, int requestCode) {
		Intent intent = new Intent(context,
				RhdSelectTagActivity.class);
		intent.putStringArrayListExtra("taglist",
				taglist);
		context.startActivityForResult(intent,
				requestCode);
	}

	/**
	 * This helper and the other helpers with only a Context argument start a screen with no extras
	 * and without waiting for a result.
	 */
	public static void startRegister(Context context) {
		Intent intent = new Intent(context,
				RhdRegisterActivity.class);
		context.startActivity(intent);
	}

	public static void startMyProfile(Context context) {
		Intent intent = new Intent(context,
				RhdMyProfileActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The entity must be Serializable because it is put into the intent as a Serializable extra.
	 */
	public static void startRecommendMyself(
			Context context, int recommendType,
			Serializable entity) {
		Intent intent = new Intent(context,
				RecommendMyselfActivity.class);
		intent.putExtra("recommendType",
				recommendType);
		intent.putExtra("entity", entity);
		context.startActivity(intent);
	}

	public static void startFirstDegreeRenmai(
			Context context) {
		Intent intent = new Intent(context,
				RhdFirstDegreeRenmaiActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The phone number goes to the set-password screen under phone; a null value is put in as is.
	 */
	public static void startSetPassword(Context context,
			String phone) {
		Intent intent = new Intent(context,
				RhdSetPwdActivity.class);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}

	public static void startFindPwd(Context context) {
		Intent intent = new Intent(context,
				RhdFindPwdActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Like startPublishMessageFromFragment, this starts from the fragment, so the search result
	 * returns to the fragment.
	 */
	public static void startSearch(Fragment fragment,
			int requestCode) {
		Intent intent = new Intent(
				fragment.getActivity(),
				RhdSearchActivity.class);
		fragment.startActivityForResult(intent,
				requestCode);
	}

	/**
	 * keyword and isMine are added only when non-null. A non-null isMine is unboxed and stored as
	 * a boolean extra.
	 */
	public static void startSearchOpportunityResult(
			Context context, String keyword,
			Boolean isMine) {
		Intent intent = new Intent(context,
				RhdSearchOppotunityResultActivity.class);
		if (null != keyword)
			intent.putExtra("keyword", keyword);
		if (null != isMine)
			intent.putExtra("isMine", isMine);
		context.startActivity(intent);
	}

	/**
	 * TextUtils.isEmpty skips both null and empty strings. For example, keyword "" with real_name
	 * "Li" sends only real_name.
	 */
	public static void startFindSomebodyResult(
			Context context, String keyword,
			String real_name) {
		Intent intent = new Intent(context,
				RhdFindSomebodyResultActivity.class);
		if (!TextUtils.isEmpty(keyword))
			intent.putExtra("keyword", keyword);
		if (!TextUtils.isEmpty(real_name))
			intent.putExtra("real_name", real_name);
		context.startActivity(intent);
	}

	/**
	 * The piazzaId is always put into the intent, even when it is null.
	 */
	public static void startPiazzaDetail(
			Context context, String piazzaId) {
		Intent intent = new Intent(context,
				RhdPiazzaDetailActivity.class);
		intent.putExtra("piazzaId", piazzaId);
		context.startActivity(intent);
	}

	public static void startLogin(Context context) {
		Intent intent = new Intent(context,
				RhdLoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The session key is written into UserSessionManager before the screen starts, which changes
	 * the shared session for the whole app, not just this launch.
	 */
	public static void startInterestPosition(
			Context context, String key, int type,
			String count, String title, String text,
			String url, String ios) {
		UserSessionManager.getInstance()
				.setSessionKey(key);
		Intent intent = new Intent(context,
				InterestPositionActivity.class);
		// type is an int extra, and count, title, url, text and ios are all string extras. The
		// keys differ from the parameter order: text is put after url.
		intent.putExtra("type", type);
		intent.putExtra("count", count);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("text", text);
		intent.putExtra("ios", ios);
		context.startActivity(intent);
	}

	/**
	 * The keys are lowercase ismine and isrealname. startFindTalents sets only ismine, so there
	 * the receiver sees no isrealname extra.
	 */
	public static void startFindTalentsFiltered(
			Context context, boolean isMine,
			boolean isRealName) {
		Intent intent = new Intent(context,
				FindTalentsActivity.class);
		intent.putExtra("ismine", isMine);
		intent.putExtra("isrealname", isRealName);
		context.startActivity(intent);
	}

	public static void startFindTalents(
			Context context, boolean isMine) {
		Intent intent = new Intent(context,
				FindTalentsActivity.class);
		intent.putExtra("ismine", isMine);
		context.startActivity(intent);
	}

	/**
	 * chatType 1 selects a one-to-one chat with userId, and startGroupChat uses 2 with groupId.
	 * RhdChatActivity is told the mode only by this value.
	 */
	public static void startPrivateChat(
			Context context, String userId,
			String myusername, String myuserId) {
		Intent intent = new Intent(context,
				RhdChatActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("myusername", myusername);
		intent.putExtra("myid", myuserId);
		intent.putExtra("chatType", 1);// 传入单聊権限
		context.startActivity(intent);
	}

	/**
	 * The group's chat id hgroupid is sent under groupId, and the app's own group id goes
	 * separately under mygroupid.
	 */
	public static void startGroupChat(Context context,
			String hgroupid, String groupname,
			String mygroupid) {
		Intent intent = new Intent(context,
				RhdChatActivity.class);
		intent.putExtra("groupId", hgroupid);
		intent.putExtra("groupname", groupname);
		intent.putExtra("mygroupid", mygroupid);
		intent.putExtra("chatType", 2);// 传入群聊権限
		context.startActivity(intent);
	}

	/**
	 * The resume list is chosen by pid, passed as a string extra.
	 */
	public static void startReceiveResume(
			Context context, String pid) {
		Intent intent = new Intent(context,
				RhdReceiveMyResunmeActivity.class);
		intent.putExtra("pid", pid);
		context.startActivity(intent);
	}

	/**
	 * shareFlag is passed as a boolean extra alongside url and title to the help web screen.
	 */
	public static void startHelpWeb(Context context,
			String url, String title, boolean shareFlag) {
		Intent intent = new Intent(context,
				RhdHelpWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("shareFlag", shareFlag);
		context.startActivity(intent);
	}

	/**
	 * The screen starts with startActivity, so no result comes back. The tag extra is fixed at 1,
	 * and the entity is passed under zhiwei.
	 */
	public static void startMineZhiweiWeb(
			Context context, int requestCode,
			FuwuZhiweiEntity entity) {
		Intent intent = new Intent(context,
				RhdMineZhiweiWebActivity.class);
		intent.putExtra("tag", 1);
		intent.putExtra("zhiwei", entity);
		context.startActivity(intent);
	}

	/**
	 * This opens the same profile screen as startMyProfile, but adds sign and pid so that screen
	 * gets those values.
	 */
	public static void startMyProfileWithId(
			Context context, int sign, String pid) {
		Intent intent = new Intent(context,
				RhdMyProfileActivity.class);
		intent.putExtra("sign", sign);
		intent.putExtra("pid", pid);
		context.startActivity(intent);
	}

	public static void startAcademy(Context context) {
		Intent intent = new Intent(context,
				RhdAcademyActivity.class);
		context.startActivity(intent);
	}

	public static void startMain(Context context) {
		Intent intent = new Intent(context,
				RhdMainActivity.class);
		context.startActivity(intent);
	}

	public static void startVipApply(Context context) {
		Intent intent = new Intent(context,
				RhdVipApplyActivity.class);
		context.startActivity(intent);
	}

	public static void startShop(Context context) {
		Intent intent = new Intent(context,
				RhdShopActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The recordId is passed as a string extra to the shop-records screen.
	 */
	public static void startShopRecords(
			Context context, String recordId) {
		Intent intent = new Intent(context,
				RhdShopRecordsActivity.class);
		intent.putExtra("recordId", recordId);
		context.startActivity(intent);
	}

	public static void startShopCharge(Context context) {
		Intent intent = new Intent(context,
				RhdShopChargeActivity.class);
		context.startActivity(intent);
	}

	public static void startAboutUs(Context context) {
		Intent intent = new Intent(context,
				RhdAboutUsActivity.class);
		context.startActivity(intent);
	}

	public static void startFeedBack(Context context) {
		Intent intent = new Intent(context,
				RhdFeedBackActivity.class);
		context.startActivity(intent);
	}

	public static void startChangePassword(
			Context context) {
		Intent intent = new Intent(context,
				RhdChangePasswordActivity.class);
		context.startActivity(intent);
	}
}
