package com.obmelio.managersclub.rhdbeans;

/**
 * 类名：找人：一级标签。Every field is text, as the server sends it.
 */
public class RhdFindSomebodyParentTagEntity extends RhdEntity {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
