/*
 * Describes one candidate member when building a group. It holds text identity fields plus two
 * boolean marks, whether the person is already a current contact and whether they are selected.
 * Both marks are false until their setters run.
 */
package com.obmelio.managersclub.rhdbeans;

public final class RhdCreateGroupMembersEntity extends RhdEntity {
	private String husername;
	private String uid;
	private String image_name;
	private String user_status;
	private String myUserName;
	/** 是否是当前用户的联系人 */
	private boolean isCurrContact = false;
	/** 是否被选中 */
	private boolean isSelected = false;

	public boolean isCurrContact() {
		return isCurrContact;
	}

	public String getHusername() {
		return husername;
	}

	public String getImage_name() {
		return image_name;
	}

	public String getMyUserName() {
		return myUserName;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setCurrContact(boolean isCurrContact) {
		this.isCurrContact = isCurrContact;
	}

	public void setHusername(String husername) {
		this.husername = husername;
	}

	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}

	public void setMyUserName(String myUserName) {
		this.myUserName = myUserName;
	}

	/**
	 * setSelected is the only accessor for isSelected here; its value is read back only by
	 * toString.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	@Override
	public String toString() {
		// The label printed is CreateGroupMembersEntity, and user_status is not included in the
		// output.
		return "CreateGroupMembersEntity [husername=" + husername + ", uid="
				+ uid + ", myUserName=" + myUserName + ", image_name="
				+ image_name + ", isCurrContact=" + isCurrContact
				+ ", isSelected=" + isSelected + "]";
	}

}
