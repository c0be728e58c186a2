/*
 * Holds one friend record: identity, permission flags, profile text and an int user_status.
 * getHeader derives an index letter from real_name. As a side effect, it stores the uppercased
 * pinyin of the first three characters in the inherited spell, spell2 and spell3 fields. Those
 * fields are therefore filled only after getHeader has run on a name that does not start with a
 * digit.
 */
package com.obmelio.managersclub.rhdbeans;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdmanager.PinyinHelper;

import java.util.Locale;

public final class RhdFriendEntity extends RhdEntity {
	private String id;
	private String uid;
	private String fid;
	private String remarks;
	private String real_name;
	private String blacklist_flag;
	private String disturb_flag;
	private String see_square_flag;
	private String be_seen_flag;
	private String create_time;
	private String husername;
	private String hpwd;
	/** 职位 */
	private String position;
	private String company;
	private String img_name;
	/**
	 * 工作状态
	 */
	private String working_status;
	// 用户的会员等级
	private int user_status;
	/** 标记是添加的好友还是个人的 */
	private String friendType;
	/**
	 * Hides the protected header in RhdEntity. The overridden getHeader and setHeader use this
	 * field, so the base field is left untouched.
	 */
	private String header;

	public String getBe_seen_flag() {
		return be_seen_flag;
	}

	public String getBlacklist_flag() {
		return blacklist_flag;
	}

	public String getCompany() {
		return company;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDisturb_flag() {
		return disturb_flag;
	}

	public String getFid() {
		return fid;
	}

	public String getFriendType() {
		return friendType;
	}

	@Override
	public String getHeader() {
		// Starting from "#" means that if anything below throws, the caught exception leaves "#"
		// as the result.
		header = "#";
		try {
			String rname = real_name;
			// A null or empty name becomes "1" and takes the digit branch. In that case the spell
			// fields are not updated and keep any earlier values.
			if(TextUtils.isEmpty(rname)) {
				rname = "1";
			}
			if (Character.isDigit(rname.charAt(0))) {
				header = "#";
			} else {
				// Positions past the end of the name become "". For example, for "Jo" first is
				// "J", second is "o" and third is "".
				String first = 0 < rname.length() ? rname.substring(0, 1) : "";
				String second = 1 < rname.length() ? rname.substring(1, 2)
						: "";
				String third = 2 < rname.length() ? rname.substring(2, 3) : "";

				String spellItem = PinyinHelper.getInstance().toPinyin(first)
						.toUpperCase(Locale.getDefault());
				String spellItem2 = PinyinHelper.getInstance().toPinyin(second)
						.toUpperCase(Locale.getDefault());
				String spellItem3 = PinyinHelper.getInstance().toPinyin(third)
						.toUpperCase(Locale.getDefault());

				// These writes happen on every non-digit call, so getSpell read before getHeader
				// returns null or a stale value.
				setSpell(spellItem);
				setSpell2(spellItem2);
				setSpell3(spellItem3);

				// If spellItem is empty, substring throws and the catch leaves "#". Otherwise only
				// its first letter decides, so a spellItem of "ABC" gives "A".
				String head = spellItem.substring(0, 1);
				if (head.matches("[A-Z]")) {
					header = head;
				} else {
					header = "#";
				}
			}
		} catch (Exception e) {
			// The exception is printed and swallowed, so callers receive "#" rather than an
			// exception.
			e.printStackTrace();
		}
		return header;
	}

	public String getHpwd() {
		return hpwd;
	}

	public String getHusername() {
		return husername;
	}

	public String getId() {
		return id;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getPosition() {
		return position;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getSee_square_flag() {
		return see_square_flag;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Defaults to 0 until setUser_status is called.
	 */
	public int getUser_status() {
		return user_status;
	}

	public String getWorking_status() {
		return working_status;
	}

	public void setBe_seen_flag(String be_seen_flag) {
		this.be_seen_flag = be_seen_flag;
	}

	public void setBlacklist_flag(String blacklist_flag) {
		this.blacklist_flag = blacklist_flag;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDisturb_flag(String disturb_flag) {
		this.disturb_flag = disturb_flag;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFriendType(String friendType) {
		this.friendType = friendType;
	}

	/**
	 * A value set here is replaced by the next getHeader call, which recomputes it from real_name.
	 */
	public void setHeader(String header) {
		this.header = header;
	}

	public void setHpwd(String hpwd) {
		this.hpwd = hpwd;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSee_square_flag(String see_square_flag) {
		this.see_square_flag = see_square_flag;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}

	public void setWorking_status(String working_status) {
		this.working_status = working_status;
	}

	@Override
	public String toString() {
		return "Friend [id=" + id + ", uid=" + uid + ", fid=" + fid
				+ ", remarks=" + remarks + ", real_name=" + real_name
				+ ", blacklist_flag=" + blacklist_flag + ", disturb_flag="
				+ disturb_flag + ", see_square_flag=" + see_square_flag
				+ ", be_seen_flag=" + be_seen_flag + ", create_time="
				+ create_time + ", husername=" + husername + ", hpwd=" + hpwd
				+ ", position=" + position + ", company=" + company
				+ ", img_name=" + img_name + ", user_status=" + user_status
				+ "]";
	}

}
