/*
 * Shares the resume card of the user named by userName and uid, and builds a RecommendFriend from
 * the list entity. ContactUtils.sendMessageAndOpenChat receives the card title, body and link
 * together with the entity's chat fields and a fixed request text.
 */
package com.obmelio.managersclub.rhdui.activity.mine;

import android.view.View;

import com.obmelio.managersclub.rhdbeans.MyResumeFriendEntity;
import com.obmelio.managersclub.rhdui.ContactUtils;
import com.obmelio.managersclub.rhdui.ContactUtils.RecommendFriend;

class ResumeShareClickListener implements View.OnClickListener {
	final RhdUserInfoActivity activity;
	final MyResumeFriendEntity entity;
	final String userName;
	final String uid;
	
	ResumeShareClickListener(RhdUserInfoActivity activity,
			MyResumeFriendEntity friendEntity, String userName, String uid) {
		this.activity = activity;
		entity = friendEntity;
		this.userName = userName;
		this.uid = uid;
	}

	public void onClick(View v) {
		String position = entity.getPosition();
		String company = entity.getCompany();
		// Position and company fall back first to the activity's card values, then to fixed
		// defaults. With a null entity position and a card position of Manager, the body shows
		// Manager. These fallbacks feed only the card body text.
		if (position == null) {
			position = activity.cardPosition;
		}
		if (company == null) {
			company = activity.cardCompany;
		}
		if (position == null) {
			position = "自由人";
		}
		if (company == null) {
			company = "无";
		}
		
		RecommendFriend recommendFriend = new RecommendFriend();
		recommendFriend.setUid(entity.getUid());
		// RecommendFriend takes the entity's own company and position only when the working status
		// is exactly "0". Any other status, null included, gives an empty company and the fixed
		// free position text; position2 and company2 below follow the same rule.
		if ("0".equals(entity.getWorking_status())) {
			recommendFriend.setCompany(entity.getCompany());
			recommendFriend.setPosition(entity.getPosition());
		} else {
			recommendFriend.setCompany("");
			recommendFriend.setPosition("自由人");
		}
		recommendFriend.setHusername(entity.getHusername());
		recommendFriend.setReal_name(entity.getReal_name());
		recommendFriend.setImg_name(entity.getImg_name());
		recommendFriend.setUser_status(entity.getUser_status());
		String company2 = null;
		String position2 = null;
		if ("0".equals(entity.getWorking_status())) {
			company2 = entity.getCompany();
			position2 = entity.getPosition();
		} else {
			company2 = "";
			position2 = "自由人";
		}
		
		ContactUtils.sendMessageAndOpenChat(activity.cardText, userName + "的名片"
				, "职位：" + position + "\n公司：" + company, "http://app.cardhost.example/interface/h5/resumecard.php?uid=" + uid, entity.getHusername(), entity.getImg_name(),
				entity.getUser_status(), entity.getUid(), entity.getReal_name(),
				position2, company2, "你好，我想认识他一下，可以帮忙推荐吗", activity, recommendFriend);
	}
}
