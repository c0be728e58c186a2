package com.obmelio.managersclub.rhdnetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Posts the command's fields and the given files (each as an "uploadimg" part) as
 * multipart/form-data on its own thread, then reports the HTTP status and body to the callback;
 * 0 means the server could not be reached.
 */
class UploadTask implements Runnable {

    private final String url;
    private final Map<String, String> params;
    private final List<String> files;
    private final ErrorCallback callback;

    UploadTask(String url, Map<String, String> params, List<String> files, ErrorCallback callback) {
        this.url = url;
        this.params = params;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public void run() {
        int code = 0;
        String body = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + MultipartRequest.BOUNDARY);
            OutputStream out = connection.getOutputStream();
            MultipartRequest.writeFields(out, params);
            if (files != null) {
                for (String path : files) {
                    File file = new File(path);
                    MultipartRequest.writeFile(out, "uploadimg", file.getName(), "image/jpeg", readAll(new FileInputStream(file)));
                }
            }
            MultipartRequest.writeEnd(out);
            out.close();
            code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in != null ? new String(readAll(in), "UTF-8") : null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback != null) {
            callback.onError(code, body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
