/*
 * Accepts files whose names contain the fragment's request type, so type "news" accepts "news_1";
 * any exception during the check, such as from a null type, rejects the file.
 */
package com.obmelio.managersclub.rhdbase;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter class.
 */
class DetailFragmentFileNameFilter implements FilenameFilter {
    final RhdBaseDetailFragment fragment;

    DetailFragmentFileNameFilter(RhdBaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File file, String name) {
        boolean ret = false;
        try {
            ret = name.contains(fragment.getRequestType());
        } catch (Exception e) {

        }

        return ret;
    }
}
