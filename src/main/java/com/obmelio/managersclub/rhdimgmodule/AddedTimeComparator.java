/*
 * Sorts ImageItem objects by addedTime, larger values first; ImageGridActivity uses it to order
 * the merged gallery list.
 */
package com.obmelio.managersclub.rhdimgmodule;

import java.util.Comparator;

class AddedTimeComparator implements Comparator {
    final ImageGridActivity activity;

    AddedTimeComparator(ImageGridActivity activity){
        super();
        this.activity = activity;
    }

    // Newest first.
    public int compareAddedTime(ImageItem lhs, ImageItem rhs) {
        long l = lhs.addedTime;
        long r = rhs.addedTime;
        // Compares rather than subtracts, so the long values are never narrowed to int; e.g. 200
        // against 100 yields -1, placing 200 first.
        return l > r ? -1 : ((l < r ? 1 : 0));
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareAddedTime((ImageItem)lhs, (ImageItem)rhs);
    }
}
