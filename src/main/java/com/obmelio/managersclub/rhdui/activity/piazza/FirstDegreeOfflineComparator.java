/*
 * Orders RhdFindSomebodyEntity items by their header string and puts the "#" header after every
 * other header.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyEntity;

import java.util.Comparator;

class FirstDegreeOfflineComparator implements Comparator {

    final RhdFindSomebodyResultActivity activity;

    FirstDegreeOfflineComparator(RhdFindSomebodyResultActivity activity) {
        this.activity = activity;
    }

    public int compareByHeader(RhdFindSomebodyEntity lh, RhdFindSomebodyEntity rh) {
        int diff = 0;
        String lv = lh.getHeader();
        String rv = rh.getHeader();
        // Example: headers "B", "#", "A" sort to A, B, #. Two "#" headers fall through to
        // compareTo and compare equal.
        if ("#".equals(lv) && !"#".equals(rv)) {
            diff = 1;
        } else if (!"#".equals(lv) && "#".equals(rv)) {
            diff = -1;
        } else {
            diff = lv.compareTo(rv);
        }
        return diff;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so each argument is cast and any other element type throws
        // ClassCastException.
        return compareByHeader((RhdFindSomebodyEntity) lhs, (RhdFindSomebodyEntity) rhs);
    }

}
