/*
 * Holds a tag's id, keyword and father_id as plain strings, with no check that father_id matches
 * the id of any existing tag.
 */
package com.obmelio.managersclub.rhdbeans;

public class RhdFindSomebodyChildTagEntity extends RhdEntity {
	private static final long serialVersionUID = 1579591197874169131L;
	private String id;
	private String keyword;
	private String father_id;

	public String getFather_id() {
		return father_id;
	}

	public String getId() {
		return id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setFather_id(String father_id) {
		this.father_id = father_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
