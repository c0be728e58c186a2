/*
 * Uses the same header order for no-friend entries, and getNoFriends sorts with it; for example,
 * "#" against "B" gives 1, and other pairs use String.compareTo.
 */
package com.obmelio.managersclub.rhdmanager;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;

import java.util.Comparator;

class NoFriendComparator implements Comparator {
	final UserSessionManager manager;
	NoFriendComparator(UserSessionManager um){ manager = um; }
	@Override
	public int compare(Object o1, Object o2) {
		return compareByHeader((RhdNoFriendEntity)o1, (RhdNoFriendEntity) o2);
	}
	public int compareByHeader(RhdNoFriendEntity friend1, RhdNoFriendEntity friend2) {
		String header1 = friend1.getHeader();
		String header2 = friend2.getHeader();
		
		return "#".equals(header1) && !"#".equals(header2) ? 1 : !"#"
				.equals(header1) && "#".equals(header2) ? -1 : header1
				.compareTo(header2);
	}

}
