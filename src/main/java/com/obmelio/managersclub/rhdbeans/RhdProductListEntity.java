/*
 * Wraps a list of featured items; getList returns exactly the list stored by setList, or null
 * before setList is called.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class RhdProductListEntity implements RhdListEntity<RhdProductEntity> {

	private List<RhdProductEntity> list;

	@Override
	public List<RhdProductEntity> getList() {
		return list;
	}

	public void setList(List<RhdProductEntity> list) {
		this.list = list;
	}

}
