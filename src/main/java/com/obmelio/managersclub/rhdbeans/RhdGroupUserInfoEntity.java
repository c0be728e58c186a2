/*
 * Holds one group member's fields and, when the real name is set, derives a full pinyin spelling
 * and a one-character index header for alphabetical grouping. The two derived values have no
 * setters and are filled only through setReal_name. Before that call, getHeader returns "#" and
 * getSpell returns null.
 */
package com.obmelio.managersclub.rhdbeans;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdmanager.PinyinHelper;

import java.util.Locale;

/**
 * 群成员的bean
 */
public final class RhdGroupUserInfoEntity extends RhdEntity {

	private static final long serialVersionUID = 5073098065099691521L;

	private String company;

	private String disturb_flag;

	private String gid;

	private String header;

	private String husername;

	private String img_name;

	private String is_admin;

	private String position;

	private String real_name;

	private String spell;

	private String uid;

	private String user_status;

	private String working_status;

	private String mLocalImgName;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCompany() {
		return company;
	}

	public String getDisturb_flag() {
		return disturb_flag;
	}

	public String getGid() {
		return gid;
	}

	/**
	 * Falls back to "#" when header is null or empty, so callers always get a non-empty grouping
	 * key.
	 */
	@Override
	public String getHeader() {
		return TextUtils.isEmpty(header) ? "#" : header;
	}

	public String getHusername() {
		return husername;
	}

	public String getImg_name() {
		return img_name;
	}

	public String getIs_admin() {
		return is_admin;
	}

	public String getPosition() {
		return position;
	}

	public String getReal_name() {
		return real_name;
	}

	@Override
	public String getSpell() {
		return spell;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_status() {
		return user_status;
	}

	public String getWorking_status() {
		return working_status;
	}

	public String getmLocalImgName() {
		return mLocalImgName;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDisturb_flag(String disturb_flag) {
		this.disturb_flag = disturb_flag;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}

	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Stores the name, computes spell from the whole name, then computes header from the first
	 * character only. Example: null or "" gives spell "#" and header "#"; "3M" gives header "#"
	 * because it starts with a digit.
	 */
	public void setReal_name(String real_name) {
		this.real_name = real_name;
		if (TextUtils.isEmpty(real_name)) {
			spell = "#";
		} else {
			spell = PinyinHelper.getInstance().toPinyin(real_name);
		}
		// Only the local parameter becomes ""; the field keeps null. This is what lets the length
		// and charAt checks below run without throwing.
		real_name = TextUtils.isEmpty(real_name) ? "" : real_name;
		// 首字母分组：数字或非字母开头归入"#"
		if (real_name.length() == 0 || Character.isDigit(real_name.charAt(0))) {
			header = "#";
		} else {
			// Takes the first letter of the first character's pinyin and upper-cases it; a pinyin
			// starting with "w" yields header "W". An empty pinyin result would make substring(0,
			// 1) throw.
			String temp = new PinyinHelper().toPinyin(real_name.substring(0, 1)).substring(0, 1)
					.toUpperCase(Locale.getDefault());
			// Anything outside A to Z after upper-casing, such as punctuation, goes into the "#"
			// group.
			if (temp.matches("[A-Z]")) {
				header = temp.toUpperCase(Locale.getDefault());
			} else {
				header = "#";
			}
		}
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public void setWorking_status(String working_status) {
		this.working_status = working_status;
	}

	public void setmLocalImgName(String mLocalImgName) {
		this.mLocalImgName = mLocalImgName;
	}

}
