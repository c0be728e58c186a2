package com.obmelio.managersclub.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an asset stream into a file; MainService uses it for the bundled files.
 */
public class FileCopier {
    public void copyStream(String destFile, InputStream in) throws IOException {
        OutputStream out = new FileOutputStream(destFile);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
