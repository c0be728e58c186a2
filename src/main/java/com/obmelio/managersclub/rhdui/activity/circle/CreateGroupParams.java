/*
 * Holds the name and description entered for a new group, together with the creating activity;
 * both strings stay null until they are set.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

public class CreateGroupParams {

	final RhdCreateGroupActivity activity;

	private String groupName;

	private String groupDesc;

	public CreateGroupParams(RhdCreateGroupActivity rhdGroupCreateActivity) {
		activity = rhdGroupCreateActivity;
	}

	// The createGroup request serializes these entries to JSON through their getters.
	public String getGroupName() {
		return groupName;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	/**
	 * Values are stored as given, with no trimming or checks.
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

}
