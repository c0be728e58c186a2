/*
 * Wraps a list of notice entries; getList and getNoticeList return the same stored reference,
 * which is null until setNoticeList is called.
 */
package com.obmelio.managersclub.rhdbeans;

import java.util.List;

public class RhdNoticeListEntity implements RhdListEntity<RhdNoticeEntity> {

	private List<RhdNoticeEntity> noticeList;

	@Override
	public List<RhdNoticeEntity> getList() {
		return noticeList;
	}

	public List<RhdNoticeEntity> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<RhdNoticeEntity> noticeList) {
		this.noticeList = noticeList;
	}

}
