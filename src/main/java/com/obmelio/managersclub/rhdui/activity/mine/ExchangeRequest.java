package com.obmelio.managersclub.rhdui.activity.mine;

/**
 * Exchange request body serialized to JSON; it carries only the uuid.
 */
public class ExchangeRequest {
	private String uuid;

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
