package com.obmelio.managersclub.config;

import android.os.Environment;

import java.io.File;

/**
 * Where pictures are kept while they wait to be uploaded (taken photos, scaled copies of the
 * picked ones); the folder is emptied after each publish.
 */
public final class UploadPaths {

    /** Upload folder, ending with a separator. */
    public static final String uploadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "managersclub" + File.separator + "upload" + File.separator;

    private UploadPaths() {
    }
}
