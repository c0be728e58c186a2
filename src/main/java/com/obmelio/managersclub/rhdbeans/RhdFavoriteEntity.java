/*
 * Wraps favorite ZixunEntity items for RhdListEntity. getList and getFavoriteList return the same
 * reference, which is null until setFavoriteList runs.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class RhdFavoriteEntity implements RhdListEntity<ZixunEntity> {

	private List<ZixunEntity> favoriteList;

	public List<ZixunEntity> getFavoriteList() {
		return favoriteList;
	}

	public List<ZixunEntity> getList() {
		return this.favoriteList;
	}

	public void setFavoriteList(List<ZixunEntity> favoriteList) {
		this.favoriteList = favoriteList;
	}
}
