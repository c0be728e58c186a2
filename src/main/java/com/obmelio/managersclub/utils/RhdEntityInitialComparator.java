/*
 * Orders RhdEntity objects by comparing their getInitial values; the raw compare casts both
 * arguments, so other types throw ClassCastException.
 */
package com.obmelio.managersclub.utils;

import com.obmelio.managersclub.rhdbeans.RhdEntity;

import java.util.Comparator;

final class RhdEntityInitialComparator implements Comparator {
	public int compareByInitial(RhdEntity lhs, RhdEntity rhs) {
		return lhs.getInitial()
				.compareTo(rhs.getInitial());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByInitial((RhdEntity) lhs,
				(RhdEntity) rhs);
	}
}
