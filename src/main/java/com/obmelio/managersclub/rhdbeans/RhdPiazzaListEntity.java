/*
 * Wraps the list of square posts as Serializable items; getList and getPiazzaList return the same
 * piazzaList reference that setPiazzaList stores.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @description 广场动态列表实体
 * 
 */
public class RhdPiazzaListEntity implements RhdListEntity<Serializable> {

	/**
	 * Serialization version id for this wrapper.
	 */
	private static final long serialVersionUID = -7215075927601397223L;
	private List<Serializable> piazzaList;

	@Override
	public List<Serializable> getList() {
		return piazzaList;
	}

	public List<Serializable> getPiazzaList() {
		return piazzaList;
	}

	public void setPiazzaList(List<Serializable> piazzaList) {
		this.piazzaList = piazzaList;
	}

}
