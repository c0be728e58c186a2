package com.obmelio.managersclub.rhdnetwork.parser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a {@link ResponseParser} reads from an answer: the status code (0 is success), the
 * message, the parsed object and any other named fields.
 */
public class RhdResult implements java.io.Serializable {

	private int statusCode = -1;

	private String msg;

	private Serializable resultObj;

	private Map<String, Object> otherFields;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Serializable getResultObj() {
		return resultObj;
	}

	public void setResultObj(Serializable resultObj) {
		this.resultObj = resultObj;
	}

	public Map<String, Object> getOtherFields() {
		return otherFields;
	}

	public void setOtherFields(Map<String, Object> otherFields) {
		this.otherFields = otherFields;
	}

	public void putOtherField(String key, Object value) {
		if (otherFields == null) {
			otherFields = new HashMap<String, Object>();
		}
		otherFields.put(key, value);
	}
}
