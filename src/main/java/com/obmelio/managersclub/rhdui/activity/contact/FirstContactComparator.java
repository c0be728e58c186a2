/*
 * Orders RhdNoFriendEntity items by their header string for InviteFirstSortTask: a "#" header
 * sorts after every other header, and all other headers follow String.compareTo.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;

import java.util.Comparator;

class FirstContactComparator implements Comparator {
    
    final InviteFirstSortTask task;
    
    FirstContactComparator(InviteFirstSortTask task) {
    	this.task = task;
	}

	/**
	 * Sorts entries with the "#" header after all others.
	 */
	public int compareByHeader(RhdNoFriendEntity dto1, RhdNoFriendEntity dto2) {
		
		String headerStr1 = dto1.getHeader();
		String headerStr2 = dto2.getHeader();
		
		// The "#" rule applies only when exactly one side is "#". When both or neither are, it
		// falls through to the plain comparison, so two "#" headers compare equal (0).
		if ("#".equals(headerStr1) && !"#".equals(headerStr2)) {
			return 1;
		} else if (!"#".equals(headerStr1) && "#".equals(headerStr2)) {
			return -1;
		}
		
		// This is a case-sensitive code-unit order, so "A" comes before "B" and "Z" before "a". A
		// null header on dto1 throws NullPointerException here.
		return headerStr1.compareTo(headerStr2);
			
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareByHeader((RhdNoFriendEntity)object1, (RhdNoFriendEntity)object2);
	}
}
