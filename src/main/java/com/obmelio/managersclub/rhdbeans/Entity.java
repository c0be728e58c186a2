package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;

/**
 * One choice of a dictionary list (multiselect_json) in the pickers: its 1-based id, its text and
 * whether it is checked.
 */
public class Entity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String value;
	private boolean checked;

	public Entity(int id, String value, boolean checked) {
		this.id = id;
		this.value = value;
		this.checked = checked;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isSelected() {
		return checked;
	}

	public void setChacked(boolean checked) {
		this.checked = checked;
	}
}
