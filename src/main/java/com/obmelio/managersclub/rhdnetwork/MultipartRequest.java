package com.obmelio.managersclub.rhdnetwork;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obmelio.managersclub.rhdbeans.BitmapUploadPayload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Uploads bitmaps with the command's form fields as one multipart/form-data POST. The listener
 * gets the request code as its tag, like the other API calls.
 */
public class MultipartRequest extends Request<String> {

    static final String BOUNDARY = "----RhdFormBoundary7MA4YWxkTrZu0gW";

    private final Map<String, String> params;
    private final List<BitmapUploadPayload> payloads;
    private ResponseListener<String> listener;
    private String requestCode;

    public MultipartRequest(String url, Map<String, String> params, List<BitmapUploadPayload> payloads) {
        super(Method.POST, url, null);
        this.params = params;
        this.payloads = payloads;
        setShouldCache(false);
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    @SuppressWarnings("unchecked")
    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeFields(out, params);
            for (BitmapUploadPayload payload : payloads) {
                writeFile(out, payload.getFormName(), payload.getFileName(), payload.getMimeType(), payload.getJpegBytes());
            }
            writeEnd(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    static void writeFields(OutputStream out, Map<String, String> fields) throws IOException {
        if (fields == null) {
            return;
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                    + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
        }
    }

    static void writeFile(OutputStream out, String name, String fileName, String mimeType, byte[] data) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + fileName + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n").getBytes("UTF-8"));
        out.write(data);
        out.write("\r\n".getBytes("UTF-8"));
    }

    static void writeEnd(OutputStream out) throws IOException {
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onSuccess(requestCode, 0, response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) {
            listener.onError(requestCode, error.networkResponse != null ? error.networkResponse.statusCode : -1);
        }
    }
}
