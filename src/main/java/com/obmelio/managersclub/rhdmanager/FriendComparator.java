/*
 * Orders friends by their header string and puts "#" after every other header; for example, "A"
 * against "#" gives -1, two "#" headers compare equal, and other pairs use String.compareTo.
 */
package com.obmelio.managersclub.rhdmanager;

import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;

import java.util.Comparator;

public class FriendComparator implements Comparator {
	final UserSessionManager manager;
	public FriendComparator(UserSessionManager um){ manager = um; }
	@Override
	public int compare(Object o1, Object o2) {
		return compareByHeader((RhdFriendEntity) o1, (RhdFriendEntity) o2);
	}
	public int compareByHeader(RhdFriendEntity friend1, RhdFriendEntity friend2) {
		String header1 = friend1.getHeader();
		String header2 = friend2.getHeader();

		return "#".equals(header1) && !"#".equals(header2) ? 1 : !"#"
				.equals(header1) && "#".equals(header2) ? -1 : header1
				.compareTo(header2);
	}
}
