/*
 * Represents a phone contact that is not yet on the friend list and derives a one-letter index
 * header from the contact's display name. The header is computed only inside setRemark_in_phone,
 * so that setter must run before getHeader can return anything other than '#'.
 */
package com.obmelio.managersclub.rhdbeans;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdmanager.PinyinHelper;

import java.util.Locale;

/**
 * 
 * @description 手机通讯录列表联系人,若没有姓名，则直接显示手机号 
 */
public final class RhdNoFriendEntity extends RhdEntity {

	/**
	 * Has no setter; only setRemark_in_phone fills it.
	 */
	private String header;
	private String husername;//对应RhdFriendEntity里的hx_username（好友信息里的环信名）
	private String id;
	private String mobile;//手机通讯录中的手机号
	private String real_name;//手机通讯录联系人姓名
	private String remark_in_phone;//手机通讯录联系人名字（唯一），如果没有姓名，则显示电话号码
	private String uid;

	@Override
	public String getHeader() {
		// Falls back to '#' while header is null or empty, for example before setRemark_in_phone
		// has been called.
		return TextUtils.isEmpty(header) ? "#" : header;
	}

	public String getHusername() {
		return husername;
	}

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getRemark_in_phone() {
		return remark_in_phone;
	}

	public String getUid() {
		return uid;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setRemark_in_phone(String remark_in_phone) {
		// The field keeps the raw argument, which may be null; only the local copy below is turned
		// into "" for the header logic.
		this.remark_in_phone = remark_in_phone;
		if (TextUtils.isEmpty(remark_in_phone)) {
			remark_in_phone = "";
		}
		// 若为空或取出来的为数字，则设置header为#
		if (remark_in_phone.isEmpty() || Character.isDigit(remark_in_phone.charAt(0))) {
			header = "#";
		} else {
			// 将不定长度的汉字字符串转成拼音
			String pinyin = new PinyinHelper().toPinyin(remark_in_phone
					.substring(0, 1));
			// 只取拼音的第一个字符
			String str = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
			// For example, a pinyin starting with 'z' gives "Z"; a non-Latin first letter fails
			// the match and gives '#', as does a default locale such as Turkish that upper-cases
			// 'i' to a dotted capital.
			if (str.matches("[A-Z]")) {
				this.header = str.toUpperCase(Locale.getDefault());
			} else {
				this.header = "#";
			}
		}

	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
