/*
 * Shares the shown user's card with a common friend. It builds the card text from the user's info,
 * picks a link flag from the friend state, the common friend count and the access setting, and
 * builds a RecommendFriend for the user. It then sends all of this to the friend's chat through
 * ContactUtils.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendDetailCommonFriendEntity;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.ContactUtils.RecommendFriend;

import java.util.List;

class ShareCardClickListener implements View.OnClickListener {
	final RhdUserInfoActivity activity;
	final RhdSearchFriendDetailCommonFriendEntity friend;
	
	ShareCardClickListener(RhdUserInfoActivity activity, RhdSearchFriendDetailCommonFriendEntity friendEntity) {
		this.activity = activity;
		this.friend = friendEntity;
	}
	
	@Override
	public void onClick(View v) {
		EMMessage.createSendMessage(EMMessage.Type.TXT);
		RhdAccountEntity userEntity = activity.resumeEntity.getUserinfo();
		String textStatus;
		// Working status "1" shows no position or company in the text.
		if ("1".equals(userEntity.getWorking_status())) {
			textStatus = userEntity.getReal_name() + "\n职位：自由人\n公司：无";
		} else {
			textStatus = userEntity.getReal_name() + "\n职位：" + userEntity.getPosition() + "\n公司：" + userEntity.getCompany();
		}
		RhdAccountEntity userEntity2 = activity.resumeEntity.getUserinfo();
		List<RhdSearchFriendDetailCommonFriendEntity> friendList = activity.resumeEntity.getFriendlist();
		int commonFriendSize = 0;
		if (friendList != null) {
			commonFriendSize = friendList.size();
		}
		String orfriendStr = userEntity2.getOrfriend();
		int allowAccess = 0;
		// An access or friend-state string that is null or not a number throws here; the exception
		// is caught and the value stays 0.
		try {
			allowAccess = Integer.valueOf(userEntity2.getAllow_access_info());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int orfriend = 0;
		try {
			orfriend = Integer.valueOf(orfriendStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Pick the card flag from the friend state, common friends and access setting
		String cardFlag;
		// Friend state 1 always takes the first flag. Otherwise, with common friends only an
		// access value of exactly 1 gives the second flag, and without them any access value other
		// than 0 does. So access 2 gives the first flag with three common friends and the second
		// with none.
		if (orfriend == 1) {
			cardFlag = "&flag=rhddgyn7f80v9cij6mhwxbak";
		} else {
			if (commonFriendSize > 0) {
				if (allowAccess == 1) {
					cardFlag = "&flag=rhd8nlcjv471fbw6mdai29hy";
				} else {
					cardFlag = "&flag=rhddgyn7f80v9cij6mhwxbak";
				}
				
			} else {
				if (allowAccess == 0) {
					cardFlag = "&flag=rhddgyn7f80v9cij6mhwxbak";
				} else {
					cardFlag = "&flag=rhd8nlcjv471fbw6mdai29hy";
				}
			}
		}
		
		RecommendFriend recommendFriend = new RecommendFriend();
		recommendFriend.setUid(userEntity.getId());
		// This check is on status "0", while the text above checks "1". So a status such as "2"
		// puts the real position in the text but the fixed free position in RecommendFriend.
		if ("0".equals(userEntity.getWorking_status())) {
			recommendFriend.setCompany(userEntity.getCompany());
			recommendFriend.setPosition(userEntity.getPosition());
		} else {
			recommendFriend.setCompany("");
			recommendFriend.setPosition("自由人");
		}
		recommendFriend.setHusername(userEntity.getHusername());
		recommendFriend.setReal_name(userEntity.getReal_name());
		recommendFriend.setImg_name(userEntity.getImg_name());
		recommendFriend.setRole(userEntity.getRole());
		recommendFriend.setUser_status(userEntity.getUser_status());
		String company = null;
		String position = null;
		if ("0".equals(userEntity.getWorking_status())) {
			company = userEntity.getCompany();
			position = userEntity.getPosition();
		} else {
			company = "";
			position = "自由人";
		}
		// The card link carries the user's id plus the chosen flag, while the chat target fields
		// come from the friend this listener was built with.
		ContactUtils.sendMessageAndOpenChat(textStatus, userEntity.getReal_name() + "的名片"
				, userEntity.getPosition() + "\n" + userEntity.getCompany(), "http://app.cardhost.example/interface/h5/resumecard.php?uid="+userEntity.getId() + cardFlag, friend.getHusername(), friend.getImg_name(),
				friend.getUser_status(), friend.getUid(), friend.getReal_name(),
				position, company, "我想认识" + userEntity.getReal_name() + ", 能不能帮我引荐一下", activity, recommendFriend);
	}
}
