package com.obmelio.managersclub.rhdui.activity.mine;

/**
 * Exchange request body serialized to JSON; it carries only the uuid.
 */
public class ExchangeRequest {
	private String uuid;

	/** fastjson writes only the fields that have a getter. */
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
