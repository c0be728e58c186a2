/*
 * Accepts files whose names contain the activity's cache key, so key "detail" accepts
 * "abc_detail"; any exception during the check, such as from a null key, rejects the file.
 */
package com.obmelio.managersclub.rhdbase;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter class.
 */
class DetailFileNameFilter implements FilenameFilter {
    final RhdBaseDetailActivity activity;

    DetailFileNameFilter(RhdBaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file, String name) {
        boolean ret = false;
        try {
            ret = name.contains(activity.getCacheKey());
        } catch (Exception e) {

        }

        return ret;
    }
}
