/*
 * Handles a delete gesture on the member list of RhdAllGroupMemberActivity. The row is looked up
 * in adapter2 and recorded as the activity's currentUserInfo, then a confirm/cancel alert naming
 * the member asks about removing them from the circle, and MemberDeleteClickListener handles the
 * answer.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;

import java.io.Serializable;

class GroupMemberRemoveListener implements OnDeleteItemListener {
	final RhdAllGroupMemberActivity activity;

	final RhdGroupDetailListEntity groupDetail;

	GroupMemberRemoveListener(RhdAllGroupMemberActivity owner, RhdGroupDetailListEntity groupDetail) {
		this.activity = owner;
		this.groupDetail = groupDetail;
	}

	@Override
	public void onDeleteItem(int position) {
		Serializable obj = activity.adapter2.getItemAt(position);
		// Rows that are not RhdGroupUserInfoEntity, including null, do nothing.
		if (obj instanceof RhdGroupUserInfoEntity) {
			RhdGroupUserInfoEntity memberInfo = (RhdGroupUserInfoEntity) obj;
			activity.currentUserInfo = memberInfo;
			String deleteTipRes = "您确定要将" + memberInfo.getReal_name() + "移出本圈子吗?";
			activity.showAlertWithListener(
					"", "确认", "取消", deleteTipRes,
					new MemberDeleteClickListener(this, memberInfo)
			);
		}
	}

}
