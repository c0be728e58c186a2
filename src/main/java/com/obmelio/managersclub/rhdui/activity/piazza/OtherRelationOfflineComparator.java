/*
 * Comparator that orders find-somebody entities by header string, sending each "#" header behind
 * all the others.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyEntity;

import java.util.Comparator;

class OtherRelationOfflineComparator implements Comparator<RhdFindSomebodyEntity> {

	final RhdFindSomebodyResultActivity activity;

	OtherRelationOfflineComparator(RhdFindSomebodyResultActivity activity) {
		this.activity = activity;
	}

	public int compareHeaders(RhdFindSomebodyEntity friend1,
			RhdFindSomebodyEntity friend2) {

		String h1 = friend1.getHeader();
		String h2 = friend2.getHeader();

		if ("#".equals(h1) && !"#".equals(h2)) {
			return 1;
		} else if (!"#".equals(h1) && "#".equals(h2)) {
			return -1;
		}

		// This line is reached when both headers or neither header is "#". It uses natural String
		// order, so "C" sorts before "D" and equal headers return 0. A null header throws unless
		// the other header is "#".
		return h1.compareTo(h2);
	}

	@Override
	public int compare(RhdFindSomebodyEntity lhs, RhdFindSomebodyEntity rhs) {
		return compareHeaders(lhs, rhs);
	}

}
