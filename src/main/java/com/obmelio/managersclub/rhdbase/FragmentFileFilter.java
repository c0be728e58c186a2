/*
 * Filename filter that accepts a file only when its name contains the list fragment's cache
 * prefix; deleteCacheFiles uses it.
 */
package com.obmelio.managersclub.rhdbase;

import java.io.File;
import java.io.FilenameFilter;

class FragmentFileFilter implements FilenameFilter {
    final RhdBaseListFragment fragment;
    FragmentFileFilter(RhdBaseListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean accept(File dir, String name) {
        boolean result = false;
        // Any exception, such as one from a null prefix, leaves the result false, so the file is
        // rejected.
        try {
            result = name.contains(fragment.getCachePrefix());
        } catch(Exception e) {
        }
        return result;
    }
}
