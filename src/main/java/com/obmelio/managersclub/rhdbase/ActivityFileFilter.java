/*
 * Filename filter that accepts a file only when its name contains the list activity's cache
 * prefix, so that activity's cache files can be picked out.
 */
package com.obmelio.managersclub.rhdbase;

import java.io.File;
import java.io.FilenameFilter;

class ActivityFileFilter implements FilenameFilter {
    final RhdBaseListActivity activity;
    ActivityFileFilter(RhdBaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean accept(File dir, String name) {
        boolean result = false;
        // Any exception, such as one from a null prefix passed to contains, leaves the result
        // false, so the file is rejected.
        try {
            result = name.contains(activity.getCachePrefix());
        } catch(Exception e) {
        }
        return result;
    }
}
