/*
 * Holds a location; every receiver shares this same instance.
 */
package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's location body.
 */
public class LocationMessageBody extends MessageBody {
	private final String address;
	private final double latitude;
	private final double longitude;

	public LocationMessageBody(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	@Override
	MessageBody copyForReceiver() {
		return this;
	}
}
